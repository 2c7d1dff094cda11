/*
 * Downloads an updated APK after the user accepts a prompt, shows its progress, and hands it to
 * the system installer only when the archive has the running app's package name and signatures.
 * checkUpdateInfo shows the prompt, and its positive button stores the URL and opens a progress
 * dialog that starts a background thread. That thread streams the file to saveFileName in
 * 1024-byte chunks and reports through mHandler. mHandler updates the dialog, installs on
 * DOWN_OVER or shows a toast on DOWN_ERROR. apkUrl, progress and intercept are shared between the
 * UI thread and the download thread.
 */
package com.welretro.tm.welretro.commom;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.support.v4.content.FileProvider;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.welretro.tm.welretro.R;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Arrays;
import java.util.HashSet;

public class UpdateManager {
    /*下载中*/
    private static final int DOWN_UPDATE = 1;

    /*下载结束*/
    private static final int DOWN_OVER = 2;

    /*下载失败*/
    private static final int DOWN_ERROR = 3;
    /**
     * Used for the progress dialog, the toast, the package checks and launching the installer; the
     * prompt dialog uses the context passed to checkUpdateInfo instead.
     */
    private Context mContext;

    /*升级提示*/
    private boolean isNew = false;
    /**
     * Percentage written by the download thread before each DOWN_UPDATE and read by mHandler on
     * the UI side.
     */
    private int progress;
    /**
     * Set by the Cancel button and checked before every read, so the loop stops without sending
     * DOWN_OVER and nothing is installed.
     */
    private boolean intercept = false;

    private Thread downLoadThread;
    /**
     * Both views come from the layout inflated in showDownloadDialog, which assigns them before it
     * starts the thread, so the first DOWN_UPDATE finds them set.
     */
    private ProgressBar mProgress;
    TextView text;
    private TextView textView;

    /**
     * Written by the prompt's positive button before the thread starts, then read by the runnable
     * to open the connection.
     */
    private String apkUrl = "";//下载链接
    /**
     * Computed once when the class loads, under the external storage root.
     */
    public static String savePath = Environment.getExternalStorageDirectory().getAbsolutePath() + "/download/welretro/";//apk保存到SD卡的路径
    /**
     * Every download writes to this one path, replacing what an earlier run left, and installAPK
     * reads from it.
     */
    public static String saveFileName = savePath + "city.apk";
    AlertDialog dialog;

    public UpdateManager(Context context) {
        this.mContext = context;
    }

    /**
     * Returns without showing anything when isNew is true.
     */
    public void checkUpdateInfo(Context context, String UpDescribe, String UpURL, String UpVersion) {
        if (isNew) {
            return;
        }
        showUpdateDialog(context, UpDescribe, UpURL, UpVersion);
    }

    /**
     * 显示软件更新对话框
     */
    private void showUpdateDialog(Context context, String UpDescribe, final String UpURL, String UpVersion) {


        // The positive button copies UpURL into apkUrl before opening the download dialog, because
        // the runnable reads the field rather than this parameter.
        new UpApkDialog.Builder(context).setMessage(UpDescribe).setTitle("当前产品是" + UpVersion + "版本")
                .setPositiveButton("马上更新", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        apkUrl = UpURL;
                        showDownloadDialog(UpURL);
                    }
                }).setNegativeButton(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        }).show();


    }

    private void showDownloadDialog(String settingurl) {
        // 构造软件下载对话框
        AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
        // 给下载对话框增加进度条
        final LayoutInflater inflater = LayoutInflater.from(mContext);
        // Inflated with no parent because builder.setView attaches it to the dialog.
        View v = inflater.inflate(R.layout.dialog_up_download, null);
        mProgress = v.findViewById(R.id.dialog_up_download_bar);
        textView = v.findViewById(R.id.dialog_up_download_number);
        builder.setView(v);
        // 取消更新
        builder.setCancelable(false);
        // The dialog is not cancelable, so the back key and outside taps do nothing and this
        // button is the user's only way to stop; the dialog closes on click while intercept tells
        // the thread to quit.
        builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                // 设置取消状态
                intercept = true;
            }
        });
        // Kept so mHandler can close the dialog later.
        dialog = builder.show();
        // 下载文件
        downloadApk();
    }

    /**
     * 下载apk
     */

    private void downloadApk() {
        // The transfer runs off the UI thread, where Android forbids network I/O; each call starts
        // a new thread.
        downLoadThread = new Thread(mdownApkRunnable);
        downLoadThread.start();
    }

    /**
     * 下载文件线程
     */
    private Runnable mdownApkRunnable = new Runnable() {
        @Override
        public void run() {
            // An exception sends DOWN_ERROR instead of DOWN_OVER, so nothing is installed.
            HttpURLConnection conn = null;
            InputStream is = null;
            FileOutputStream fos = null;
            try {
                URL url = new URL(apkUrl);

                conn = (HttpURLConnection) url.openConnection();
                conn.connect();
                // Returns -1 when the server sends no length, and the progress formula turns that
                // into 0.
                int length = conn.getContentLength();
                is = conn.getInputStream();
                File file = new File(savePath);
                if (!file.exists()) {
                    // The folder may be missing along with its parent download folder.
                    file.mkdirs();
                }
                File ApkFile = new File(saveFileName);
                // Creates the file or truncates an existing one to zero bytes.
                fos = new FileOutputStream(ApkFile);
                int count = 0;
                byte buf[] = new byte[1024];
                do {
                    if (intercept) {
                        break;
                    }
                    // Fills up to 1024 bytes and returns -1 at end of stream; DOWN_UPDATE is still
                    // sent for that last read before the end check.
                    int numread = is.read(buf);
                    count += numread;
                    // Float division keeps the fraction before scaling. For example, 512000 of
                    // 1024000 bytes gives 50. An unknown length (-1) leaves it at 0.
                    progress = length > 0 ? (int) (((float) count / length) * 100) : 0;
                    // 更新进度
                    mHandler.sendEmptyMessage(DOWN_UPDATE);
                    // The check comes after the progress message, so the dialog gets one last
                    // update before DOWN_OVER.
                    if (numread <= 0) {
                        // 下载完成通知安装
                        mHandler.sendEmptyMessage(DOWN_OVER);
                        break;
                    }
                    // Only numread bytes are valid, since a read may fill just part of buf.
                    fos.write(buf, 0, numread);
                } while (true);
                // A cancelled download leaves a partial file at saveFileName.
            } catch (Exception e) {
                e.printStackTrace();
                // Any failure, such as a malformed URL or a storage error, reaches the UI thread
                // as DOWN_ERROR.
                mHandler.sendEmptyMessage(DOWN_ERROR);
            } finally {
                // Closed on completion, cancel and failure alike.
                try {
                    if (fos != null) fos.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
                try {
                    if (is != null) is.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
                if (conn != null) conn.disconnect();
            }
        }
    };

    /**
     * 下载文件时候，更新UI
     */
    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler() {
        // The Handler was built with no Looper argument, so it runs on the thread that constructed
        // this UpdateManager; that must be the UI thread for these view calls.
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case DOWN_UPDATE:
                    // Shows one more than the computed value, so a progress of 49 displays as 50%.
                    textView.setText((progress + 1) + "%");
                    mProgress.setProgress(progress + 1);
                    break;
                case DOWN_OVER:
                    // Installing comes before dismissing; if installAPK returns early, the dialog
                    // still closes with no message.
                    installAPK();
                    dialog.dismiss();
                    break;
                case DOWN_ERROR:
                    dialog.dismiss();
                    Toast.makeText(mContext, "下载失败", Toast.LENGTH_SHORT).show();
                    break;
                default:
                    break;
            }
        }
    };

    /**
     * 安装APK文件
     */
    private void installAPK() {
        // A missing file ends the method quietly; a signature mismatch deletes the file so this
        // path no longer holds it.
        File apkfile = new File(saveFileName);
        if (!apkfile.exists()) {
            return;
        }
        if (!isSignedLikeInstalledApp(apkfile)) {
            apkfile.delete();
            return;
        }
        // ACTION_VIEW with the package-archive MIME type is the intent the system installer
        // handles.
        Intent intent = new Intent(Intent.ACTION_VIEW);
        //适配android7.0
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            intent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            Uri uri = FileProvider.getUriForFile(mContext, "com.welretro.tm.welretro.FileProvider", apkfile);
            intent.setDataAndType(uri,
                    "application/vnd.android.package-archive");
        } else {
            intent.setDataAndType(Uri.fromFile(apkfile),
                    "application/vnd.android.package-archive");
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        mContext.startActivity(intent);
    }

    /**
     * 校验下载的APK与当前应用包名及签名一致
     */
    @SuppressWarnings("deprecation")
    private boolean isSignedLikeInstalledApp(File apkfile) {
        // Reads signatures from the archive on disk and from the installed app; any exception
        // counts as a mismatch.
        try {
            PackageManager pm = mContext.getPackageManager();
            PackageInfo archive = pm.getPackageArchiveInfo(apkfile.getAbsolutePath(), PackageManager.GET_SIGNATURES);
            PackageInfo installed = pm.getPackageInfo(mContext.getPackageName(), PackageManager.GET_SIGNATURES);
            // A missing or empty signature list on either side means no match.
            if (archive == null || archive.signatures == null || archive.signatures.length == 0
                    || installed.signatures == null || installed.signatures.length == 0) {
                return false;
            }
            // Rejects an archive for another package even when the certificates match.
            if (!mContext.getPackageName().equals(archive.packageName)) {
                return false;
            }
            // Compared as sets, ignoring order and duplicates: archive {A,B} matches installed
            // {B,A}, but {A} does not match {A,B}.
            return new HashSet<Signature>(Arrays.asList(archive.signatures))
                    .equals(new HashSet<Signature>(Arrays.asList(installed.signatures)));
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    /*
     * 删除文件
     */
    public static void RecursionDeleteFile(File file) {
        // Works depth-first, because File.delete fails on a non-empty directory. A null listing is
        // treated as empty, and a path that is neither a file nor a directory is left alone.
        if (file.isFile()) {
            file.delete();
            return;
        }
        if (file.isDirectory()) {
            File[] childFile = file.listFiles();
            if (childFile == null || childFile.length == 0) {
                file.delete();
                return;
            }
            for (File f : childFile) {
                RecursionDeleteFile(f);
            }
            file.delete();
        }
    }
}
