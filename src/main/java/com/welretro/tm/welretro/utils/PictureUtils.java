package com.welretro.tm.welretro.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v4.content.FileProvider;
import android.widget.Toast;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import top.zibin.luban.Luban;
import top.zibin.luban.OnCompressListener;

/**
 * Files for the pictures the camera takes, and their compression.
 */
public class PictureUtils {

    /**
     * A new empty file in the public Pictures folder.
     */
    public static File createPublicImageFile() throws IOException {
        File dir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        if (!dir.exists() && !dir.mkdirs()) {
            throw new IOException("cannot create " + dir);
        }
        String stamp = new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.getDefault()).format(new Date());
        return File.createTempFile("JPEG_" + stamp + "_", ".jpg", dir);
    }

    /**
     * Opens the camera to take a picture into a new public file, for the given request code.
     * Returns that file's path, or null when there is no camera app or no file.
     */
    public static String takePhoto(Activity activity, int requestCode) {
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        if (intent.resolveActivity(activity.getPackageManager()) == null) {
            return null;
        }
        try {
            File photoFile = createPublicImageFile();
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            intent.putExtra(MediaStore.EXTRA_OUTPUT, FileProvider.getUriForFile(activity,
                    "com.welretro.tm.welretro.FileProvider", photoFile));
            activity.startActivityForResult(intent, requestCode);
            return photoFile.getAbsolutePath();
        } catch (IOException e) {
            return null;
        }
    }

    /**
     * Compresses a picture with Luban (files of 200 KB or less stay as they are), leaving the
     * original as it is, then hands the compressed file's path to done on the main thread.
     */
    public static void compress(final Context context, String path, final Compressed done) {
        Luban.with(context).load(new File(path)).ignoreBy(200).setCompressListener(new OnCompressListener() {
            @Override
            public void onStart() {
            }

            @Override
            public void onSuccess(File file) {
                done.run(file.getAbsolutePath());
            }

            @Override
            public void onError(Throwable e) {
                Toast.makeText(context, "图片压缩失败", Toast.LENGTH_SHORT).show();
            }
        }).launch();
    }

    public interface Compressed {
        void run(String path);
    }
}
