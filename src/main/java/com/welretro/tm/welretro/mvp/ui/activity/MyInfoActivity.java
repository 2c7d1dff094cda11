/*
 * setUpView fills the text fields from the passed-in bean and loads the avatar from the API base
 * URL joined to its avatar value. Tapping the avatar asks the presenter for permissions; on
 * success a popup offers camera or gallery. Either choice comes back through onActivityResult into
 * upload, which compresses the image and posts it as multipart form data. save sends both text
 * fields and closes the screen on success. Both requests ignore errors, leaving the screen as it
 * was.
 */
package com.welretro.tm.welretro.mvp.ui.activity;

import android.content.Intent;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;

import com.welretro.tm.welretro.MyApp;
import com.welretro.tm.welretro.R;
import com.welretro.tm.welretro.base.BaseActivity;
import com.welretro.tm.welretro.bean.MyInfoBean;
import com.welretro.tm.welretro.commom.Constans;
import com.welretro.tm.welretro.mvp.contract.MyInfoContract;
import com.welretro.tm.welretro.mvp.presenterImpl.MyInfoPresenterImpl;
import com.welretro.tm.welretro.mvp.ui.pop_dialog.ChoosePhotoPop;
import com.welretro.tm.welretro.myHttp.HttpManager.ProgressSubscriber;
import com.welretro.tm.welretro.myHttp.HttpManager.SubscriberOnNextListenter;
import com.welretro.tm.welretro.myHttp.HttpMethods;
import com.welretro.tm.welretro.utils.GlideUtil;
import com.welretro.tm.welretro.utils.PictureUtils;
import com.welretro.tm.welretro.utils.SystemHelper;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

import me.iwf.photopicker.PhotoPicker;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

/**
 * Edits the user's info (extra myInfoBean): a new avatar is uploaded at once; the nickname and
 * intro are saved with the title's save button, which returns result 1.
 */
public class MyInfoActivity extends BaseActivity<MyInfoContract.View, MyInfoPresenterImpl> implements MyInfoContract.View {
    @BindView(R.id.act_my_info_head)
    ImageView actMyInfoHead;
    @BindView(R.id.act_my_info_name)
    EditText actMyInfoName;
    @BindView(R.id.act_my_info_intr)
    EditText actMyInfoIntr;
    private ChoosePhotoPop choosePhotoPop;
    /**
     * Path returned by takePhoto, kept because onActivityResult uploads this path rather than
     * reading one from the result intent.
     */
    private String mPublicPhotoPath;

    @Override
    protected int setLayoutResourceID() {
        return R.layout.act_my_info;
    }

    @Override
    protected MyInfoPresenterImpl createPresent() {
        return new MyInfoPresenterImpl(this, this);
    }

    @Override
    protected void initTitle() {
        setTitle("个人信息");
        // The right title button becomes the save action, handled as act_title_main_right in
        // onClick.
        getbtn_right().setText("保存");
    }

    @Override
    protected boolean getretunData() {
        return true;
    }

    @Override
    protected void setUpView() {
        MyInfoBean info = (MyInfoBean) getIntent().getSerializableExtra("myInfoBean");
        actMyInfoName.setText(info.getNickname());
        actMyInfoIntr.setText(info.getIntr());
        // The avatar URL is built by appending the bean's avatar value to the api_base_url string
        // resource.
        GlideUtil.loadCircleImage(this, getString(R.string.api_base_url) + info.getAvatar(), actMyInfoHead);
        // The popup is given this activity as a listener, so its three buttons arrive in onClick
        // as the pop_more ids.
        choosePhotoPop = new ChoosePhotoPop(this, this);
    }

    @Override
    protected void setUpData() {
    }

    @Override
    protected void getData() {
    }

    @Override
    protected void reFreshData() {
    }

    /**
     * The annotation wires only the avatar view; title and popup buttons reach onClick through
     * listeners set outside this method.
     */
    @OnClick({R.id.act_my_info_head})
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.act_title_main_left:
                finish();
                break;
            case R.id.act_title_main_right:
                save();
                break;
            case R.id.act_my_info_head:
                // The photo popup opens only after the presenter reports success through
                // requestPermissionsSuccess.
                mPresent.requestPermissions();
                break;
            case R.id.pop_more_share:
                // Request code 10000 is matched in onActivityResult to tell a camera result from a
                // gallery one.
                mPublicPhotoPath = PictureUtils.takePhoto(this, 10000);
                choosePhotoPop.dismiss();
                break;
            case R.id.pop_more_exit:
                // The gallery picker allows one photo, offers a camera tile and hides GIFs; its
                // result returns under PhotoPicker.REQUEST_CODE.
                PhotoPicker.builder().setPhotoCount(1).setShowCamera(true).setShowGif(false)
                        .setPreviewEnabled(true).start(this, PhotoPicker.REQUEST_CODE);
                choosePhotoPop.dismiss();
                break;
            case R.id.pop_more_cancel:
                choosePhotoPop.dismiss();
                break;
        }
    }

    @Override
    public void requestPermissionsSuccess() {
        // Shown at the bottom of the root layout, raised by the navigation bar height so it sits
        // above that bar.
        choosePhotoPop.showAtLocation((View) findViewById(R.id.act_my_info_main), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, SystemHelper.getNavigationBarHeight(this));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled camera or picker returns here without uploading anything.
        if (resultCode != RESULT_OK) {
            return;
        }
        if (requestCode == 10000) {
            upload(mPublicPhotoPath);
        } else if (requestCode == PhotoPicker.REQUEST_CODE && data != null) {
            // Only the first selected path is used, since the picker was limited to one photo.
            upload(data.getStringArrayListExtra(PhotoPicker.KEY_SELECTED_PHOTOS).get(0));
        }
    }

    /** Compresses the picture, then uploads it as the new avatar. */
    private void upload(String path) {
        PictureUtils.compress(this, path, new PictureUtils.Compressed() {
            @Override
            public void run(final String compressed) {
                File file = new File(compressed);
                // A form with two parts: the file under avatar, named after the compressed file,
                // and the token as a text field.
                MultipartBody.Builder builder = new MultipartBody.Builder().setType(MultipartBody.FORM);
                builder.addFormDataPart("avatar", file.getName(), RequestBody.create(MediaType.parse("multipart/form-data"), file));
                builder.addFormDataPart("token", MyApp.sp.getString(Constans.TOKEN, ""));
                HttpMethods.getInstance(2).upavatar(builder.build().parts(), new ProgressSubscriber<>(MyInfoActivity.this, true,
                        new SubscriberOnNextListenter<Object>() {
                            @Override
                            public void next(Object o) {
                                toastShow("头像已更新");
                                // The avatar view shows the local compressed file rather than
                                // reloading the server copy.
                                GlideUtil.loadCircleImage(MyInfoActivity.this, compressed, actMyInfoHead);
                            }

                            @Override
                            public void getErr(int code) {
                            }
                        }));
            }
        });
    }

    private void save() {
        Map<String, String> map = new HashMap<>();
        map.put("token", MyApp.sp.getString(Constans.TOKEN, ""));
        map.put("nickname", actMyInfoName.getText().toString());
        map.put("intr", actMyInfoIntr.getText().toString());
        HttpMethods.getInstance().changeInfo(map, new ProgressSubscriber<>(this, true, new SubscriberOnNextListenter<Object>() {
            @Override
            public void next(Object o) {
                toastShow("保存成功");
                // The result is set before finish so the caller receives it.
                setResult(1);
                finish();
            }

            @Override
            public void getErr(int code) {
            }
        }));
    }
}
