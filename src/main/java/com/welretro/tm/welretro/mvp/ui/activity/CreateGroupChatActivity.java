/*
 * Screen for creating a group chat: the user picks an avatar by camera or photo picker, enters a
 * name and an announcement, and the screen posts these as multipart parts to the presenter.
 * Tapping the avatar asks the presenter for permissions, and its requestPermissionsSuccess
 * callback opens the choice popup, whose choices launch the camera or the picker. Each returned
 * image goes through useLuban, whose success stores the compressed path in imagePath and shows it.
 * The post button checks both text fields and builds the parts from imagePath and the token; on
 * creatGroupSuccess the form is reset, a refresh event is posted and the screen closes.
 */
package com.welretro.tm.welretro.mvp.ui.activity;

import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;
import android.support.v4.content.FileProvider;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;

import com.welretro.tm.welretro.MyApp;
import com.welretro.tm.welretro.R;
import com.welretro.tm.welretro.base.BaseActivity;
import com.welretro.tm.welretro.commom.Constans;
import com.welretro.tm.welretro.mvp.contract.CreateGroupChatContract;
import com.welretro.tm.welretro.mvp.presenterImpl.CreateGoupChatPresenterImpl;
import com.welretro.tm.welretro.mvp.ui.pop_dialog.ChoosePhotoPop;
import com.welretro.tm.welretro.utils.GlideUtil;
import com.welretro.tm.welretro.utils.PictureUtils;
import com.welretro.tm.welretro.utils.SystemHelper;
import com.example.codeutils.utils.EmptyUtils;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import me.iwf.photopicker.PhotoPicker;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import org.greenrobot.eventbus.EventBus;

import top.zibin.luban.Luban;
import top.zibin.luban.OnCompressListener;

public class CreateGroupChatActivity extends BaseActivity<CreateGroupChatContract.View, CreateGoupChatPresenterImpl> implements CreateGroupChatContract.View {
    @BindView(R.id.act_create_group_chat_ig)
    ImageView actCreateGroupChatIg;
    @BindView(R.id.act_create_group_chat_name)
    EditText actCreateGroupChatName;
    @BindView(R.id.act_create_group_chat_gg)
    EditText actCreateGroupChatGg;
    @BindView(R.id.act_create_group_chat_post)
    Button actCreateGroupChatPost;
    private ChoosePhotoPop choosePhotoPop;
    /**
     * Absolute path of the file handed to the camera as its output. It is set in camare before
     * launch and read back when request 10000 returns, so the two steps must pair up.
     */
    private String mPublicPhotoPath;
    /**
     * Path of the compressed avatar, or empty when none has been chosen. The post step attaches a
     * file part only when this is non-empty.
     */
    private String imagePath="";
    @Override
    protected int setLayoutResourceID() {
        return R.layout.act_create_group_chat;
    }

    @Override
    protected void initTitle() {
        setTitle("创建群聊");
    }

    @Override
    protected void setUpView() {
        choosePhotoPop = new ChoosePhotoPop(this, this);
    }

    @Override
    protected void getData() {

    }

    @Override
    protected void setUpData() {

    }

    @Override
    protected boolean getretunData() {
        return true;
    }

    @Override
    protected void reFreshData() {

    }

    @Override
    protected CreateGoupChatPresenterImpl createPresent() {
        return new CreateGoupChatPresenterImpl(this,this);
    }

    /**
     * Opens the picker for up to count photos, with an in-picker camera, GIFs and preview. The
     * selected paths come back to onActivityResult under PhotoPicker.REQUEST_CODE and
     * KEY_SELECTED_PHOTOS.
     */
    private void photo(int count) {
        PhotoPicker
                .builder()
                .setPhotoCount(count)
                .setShowCamera(true)
                .setShowGif(true)
                .setPreviewEnabled(true)
                .start(this, PhotoPicker.REQUEST_CODE);
    }

    /**
     * Launches the system camera, writing into a new public image file. Nothing happens when no
     * app handles ACTION_IMAGE_CAPTURE or when the file cannot be created.
     */
    private void camare() {
        /*调用相机*/
        Intent takePictureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);

        //首先判断相机是否可用，知否则调用系统拍摄界面
        if (takePictureIntent.resolveActivity(getPackageManager()) != null) {
            //创建调用相机的临时文件
            File photoFile = null;
            try {  //create an empty file for image
                photoFile = PictureUtils.createPublicImageFile();
                mPublicPhotoPath = photoFile.getAbsolutePath();
            } catch (IOException ex) {
                ex.printStackTrace();
            }
            // Continue only if the File was successfully created
            if (photoFile != null) {
                takePictureIntent.setAction(MediaStore.ACTION_IMAGE_CAPTURE);
                takePictureIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                // getUriForFile throws IllegalArgumentException when the file lies outside the
                // paths configured for this authority.
                Uri photoURI = FileProvider.getUriForFile(this,
                        "com.welretro.tm.welretro.FileProvider", photoFile);
                takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT, photoURI);
                // onActivityResult matches request code 10000 to tell camera results apart from
                // picker results.
                startActivityForResult(takePictureIntent, 10000);
            }
        }
    }
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 10000) {
            if (resultCode != RESULT_OK) {
                return;
            }
            // The photo is read from the saved mPublicPhotoPath, not from data. For a plain
            // absolute path, Uri.parse(...).getPath() returns the same string.
            useLuban(Uri.parse(mPublicPhotoPath).getPath());

        } else {
            if (resultCode == RESULT_OK && requestCode == PhotoPicker.REQUEST_CODE) {
                if (data != null) {
                    ArrayList<String> stringArrayListExtra = data.getStringArrayListExtra(PhotoPicker.KEY_SELECTED_PHOTOS);
                    // Each selected path is compressed separately, and every success overwrites
                    // imagePath, so with several photos the last compression to finish wins.
                    // photo(1) limits the picker to a single photo.
                    for (int i = 0; i < stringArrayListExtra.size(); i++) {
                        useLuban(stringArrayListExtra.get(i));
                    }
                }
            }
        }
    }

    /**
     * Compresses with Luban, leaving files of 200 KB or less uncompressed. imagePath becomes the
     * compressed file, and the original is left as it is.
     */
    private void useLuban(final String path) {
        final File fileThis=new File(path);
        // launch() returns at once and the result arrives later in the listener, so imagePath is
        // not yet updated when useLuban returns.
        Luban.with(this)
                .load(fileThis)                     //传人要压缩的图片
                .ignoreBy(200)
                .setCompressListener(new OnCompressListener() {
                    @Override
                    public void onStart() {
                    }

                    @Override
                    public void onSuccess(File file) {
                        Log.e("压缩完成++", file.getAbsolutePath()+"");
                        // The compressed file becomes the avatar; the user's own picture stays.
                        refreshImage(file.getAbsolutePath());
                    }

                    @Override
                    public void onError(Throwable e) {
                        // On failure the avatar and imagePath keep their previous values.
                        toastShow("图片压缩失败");
                    }
                }).launch();    //启动压缩
    }
    /**
     * Shows the image cropped to a circle and records its path for upload. The parameter shadows
     * the field, which is why this.imagePath is used.
     */
    private void refreshImage(final String imagePath) {
        GlideUtil.loadCircleImage(this,imagePath,actCreateGroupChatIg);
        this.imagePath=imagePath;
    }
    @Override
    @OnClick({R.id.act_create_group_chat_ig, R.id.act_create_group_chat_post})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.act_title_main_left:
                finish();
                break;
            // pop_more_share starts the camera and pop_more_exit opens the picker for one photo;
            // both close the popup afterwards.
            case R.id.pop_more_share:
                camare();
                choosePhotoPop.dismiss();
                break;
            case R.id.pop_more_exit:
                photo(1);
                choosePhotoPop.dismiss();
                break;
            case R.id.pop_more_cancel:
                choosePhotoPop.dismiss();
                break;
            case R.id.act_create_group_chat_ig:
                // The popup appears only after the presenter reports granted permissions through
                // requestPermissionsSuccess.
                mPresent.requestPermissions();
                break;
            case R.id.act_create_group_chat_post:
                // The name is checked before the announcement, so when both are empty only the
                // name prompt shows.
                if (EmptyUtils.isEmpty(actCreateGroupChatName.getText().toString())){
                    toastShow("请填写群名称");
                    return;
                }
                if (EmptyUtils.isEmpty(actCreateGroupChatGg.getText().toString())){
                    toastShow("请填写群公告");
                    return;
                }

                MultipartBody.Builder builder=new MultipartBody.Builder()
                        .setType(MultipartBody.FORM);
                final File file = new File(imagePath);
                // The image, when one was picked, goes in the "file" part. Token, group_name and
                // group_intro travel as plain form fields in the same body.
                if (EmptyUtils.isNotEmpty(imagePath)) {
                    RequestBody requestBody = RequestBody.create(MediaType.parse("multipart/form-data"), file);
                    builder.addFormDataPart("file",file.getName(),requestBody);
                }
                // A missing stored token is sent as an empty string rather than left out.
                builder.addFormDataPart("token", MyApp.sp.getString(Constans.TOKEN,""));
                builder.addFormDataPart("group_name", actCreateGroupChatName.getText().toString());
                builder.addFormDataPart("group_intro", actCreateGroupChatGg.getText().toString());
                // The built body is discarded; only its list of parts reaches the presenter.
                List<MultipartBody.Part> parts = builder.build().parts();
                mPresent.creatGroup(parts);
                break;
        }
    }

    @Override
    public void requestPermissionsSuccess() {
        // Anchored at the bottom centre of the root layout and raised by the navigation bar
        // height, so it sits above that bar.
        choosePhotoPop.showAtLocation((View) findViewById(R.id.act_create_group_chat_main), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, SystemHelper.getNavigationBarHeight(this));
    }

    @Override
    public void creatGroupSuccess() {
        // Resets the avatar, path and both fields, then posts a plain string event for subscribers
        // of Two_GroupChatFragment_refresh before finishing.
        toastShow("创建成功");
        actCreateGroupChatIg.setImageResource(R.mipmap.goup_chat_add);
        imagePath="";
        actCreateGroupChatName.setText("");
        actCreateGroupChatGg.setText("");
        EventBus.getDefault().post("Two_GroupChatFragment_refresh");
        finish();
    }
}
