/*
 * Collects a title, content and pictures, then sends them as one multipart form. Adding a picture
 * runs in steps: the grid's add cell asks the presenter for permissions, requestPermissionsSuccess
 * shows the choice pop, the pop starts the camera or the picker, onActivityResult receives the
 * paths, and addPhoto compresses each one before it joins photo. photo is the list the grid
 * adapter shows, so every change to it is followed by notifyDataSetChanged. After either upload
 * succeeds, an event is posted and the screen closes.
 */
package com.welretro.tm.welretro.mvp.ui.activity;

import android.content.Intent;
import android.view.Gravity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.TextView;

import butterknife.BindView;

import com.welretro.tm.welretro.MyApp;
import com.welretro.tm.welretro.R;
import com.welretro.tm.welretro.base.BaseActivity;
import com.welretro.tm.welretro.commom.Constans;
import com.welretro.tm.welretro.mvp.contract.FBContract;
import com.welretro.tm.welretro.mvp.presenterImpl.FBPresenterImpl;
import com.welretro.tm.welretro.mvp.ui.adapter.ImageGridAdapter;
import com.welretro.tm.welretro.mvp.ui.pop_dialog.ChoosePhotoPop;
import com.welretro.tm.welretro.utils.PictureUtils;
import com.welretro.tm.welretro.utils.SystemHelper;
import com.example.codeutils.utils.EmptyUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.Map;

import me.iwf.photopicker.PhotoPicker;
import me.iwf.photopicker.PhotoPreview;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import org.greenrobot.eventbus.EventBus;

/**
 * Publishes a post for the current area: title, content and up to nine pictures. A post with
 * pictures goes through postImage, a text-only one through postTiezi.
 */
public class FBActivity extends BaseActivity<FBContract.View, FBPresenterImpl> implements FBContract.View {
    @BindView(R.id.act_fb_title)
    EditText actFbTitle;
    @BindView(R.id.act_fb_content)
    EditText actFbContent;
    @BindView(R.id.act_fb_grid)
    GridView actFbGrid;
    @BindView(R.id.act_fb_location)
    TextView actFbLocation;
    /** Local paths of the pictures, in the order the grid shows them. */
    private ArrayList<String> photo = new ArrayList<>();
    /**
     * Where the camera writes its picture; set when the camera starts and read back when request
     * 10000 returns, so it must survive until then.
     */
    private String mPublicPhotoPath;
    private ImageGridAdapter imageGridAdapter;
    private ChoosePhotoPop choosePhotoPop;

    @Override
    protected FBPresenterImpl createPresent() {
        return new FBPresenterImpl(this, this);
    }

    @Override
    protected void initTitle() {
        setTitle("发布");
        getbtn_right().setText("发布");
    }

    @Override
    protected void setUpView() {
        actFbLocation.setText(MyApp.sp.getString(Constans.CITY, "") + " " + MyApp.sp.getString(Constans.AREA, ""));
        choosePhotoPop = new ChoosePhotoPop(this, this);
        imageGridAdapter = new ImageGridAdapter(this);
        imageGridAdapter.setImages(photo);
        actFbGrid.setAdapter(imageGridAdapter);
        actFbGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The cell after the last picture adds pictures; the others open a preview.
                if (position == photo.size()) {
                    mPresent.requestPermissions();
                } else {
                    // The preview starts at the tapped picture and has no delete button, so
                    // pictures leave the list only through the grid's own delete.
                    PhotoPreview.builder().setPhotos(photo).setCurrentItem(position).setShowDeleteButton(false).start(FBActivity.this);
                }
            }
        });
        imageGridAdapter.setDelItemImage(new ImageGridAdapter.DelItemImage() {
            @Override
            public void delClick(int positon) {
                photo.remove(positon);
                imageGridAdapter.notifyDataSetChanged();
            }
        });
    }

    @Override
    protected int setLayoutResourceID() {
        return R.layout.act_fb;
    }

    @Override
    protected void setUpData() {
    }

    @Override
    protected void getData() {
    }

    @Override
    protected boolean getretunData() {
        return true;
    }

    @Override
    protected void reFreshData() {
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.act_title_main_left:
                finish();
                break;
            case R.id.act_title_main_right:
                publish();
                break;
            case R.id.pop_more_share:
                // 10000 is the request code onActivityResult matches for the camera.
                mPublicPhotoPath = PictureUtils.takePhoto(this, 10000);
                choosePhotoPop.dismiss();
                break;
            case R.id.pop_more_exit:
                // The picker is capped at the free slots: with MAX_IMAGES at nine and three
                // pictures already chosen, setPhotoCount gets 6.
                PhotoPicker.builder()
                        .setPhotoCount(ImageGridAdapter.MAX_IMAGES - photo.size())
                        .setShowCamera(true)
                        .setShowGif(true)
                        .setPreviewEnabled(true)
                        .start(this, PhotoPicker.REQUEST_CODE);
                choosePhotoPop.dismiss();
                break;
            case R.id.pop_more_cancel:
                choosePhotoPop.dismiss();
                break;
        }
    }

    private void publish() {
        // Title is checked before content; either one empty stops publishing with a toast and
        // sends nothing.
        if (EmptyUtils.isEmpty(actFbTitle.getText().toString())) {
            toastShow("请输入标题");
            return;
        }
        if (EmptyUtils.isEmpty(actFbContent.getText().toString())) {
            toastShow("请输入正文");
            return;
        }
        MultipartBody.Builder builder = new MultipartBody.Builder().setType(MultipartBody.FORM);
        for (String path : photo) {
            File file = new File(path);
            // Each picture becomes a part named file[] with its file name, in photo's order; with
            // no pictures no file part is added.
            builder.addFormDataPart("file[]", file.getName(), RequestBody.create(MediaType.parse("multipart/form-data"), file));
        }
        // The token and the current area, as the other requests for an area send them.
        for (Map.Entry<String, String> field : MainActivity.areaMap().entrySet()) {
            builder.addFormDataPart(field.getKey(), field.getValue());
        }
        builder.addFormDataPart("title", actFbTitle.getText().toString());
        builder.addFormDataPart("content", actFbContent.getText().toString());
        // position is the city and area text that setUpView put in the location view.
        builder.addFormDataPart("position", actFbLocation.getText().toString());
        // The same form goes to either call; only whether any picture was added picks which.
        if (photo.isEmpty()) {
            mPresent.postTiezi(builder.build().parts());
        } else {
            mPresent.postImage(builder.build().parts());
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled camera or picker adds nothing, and mPublicPhotoPath is then not read.
        if (resultCode != RESULT_OK) {
            return;
        }
        if (requestCode == 10000) {
            addPhoto(mPublicPhotoPath);
        } else if (requestCode == PhotoPicker.REQUEST_CODE && data != null) {
            for (String path : data.getStringArrayListExtra(PhotoPicker.KEY_SELECTED_PHOTOS)) {
                addPhoto(path);
            }
        }
    }

    /**
     * Compresses the picture, then adds the compressed file to the grid.
     */
    private void addPhoto(String path) {
        // The checks run on the compressed path: a duplicate of a picture already shown is
        // dropped, and so is any picture once MAX_IMAGES are in the grid, so a further one is
        // ignored without notice.
        PictureUtils.compress(this, path, new PictureUtils.Compressed() {
            @Override
            public void run(String compressed) {
                if (!photo.contains(compressed) && photo.size() < ImageGridAdapter.MAX_IMAGES) {
                    photo.add(compressed);
                    imageGridAdapter.notifyDataSetChanged();
                }
            }
        });
    }

    @Override
    public void requestPermissionsSuccess() {
        // The pop sits at the bottom, centred, and is raised by the navigation bar's height so the
        // bar does not cover it.
        choosePhotoPop.showAtLocation((View) findViewById(R.id.act_fb_main), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, SystemHelper.getNavigationBarHeight(this));
    }

    @Override
    public void postImageSuccess() {
        published();
    }

    @Override
    public void postTieziSuccess() {
        published();
    }

    private void published() {
        toastShow("发布成功");
        // Posts the string oneFragment on the default EventBus, the same event MainActivity posts
        // after a one-key publish, before the screen closes.
        EventBus.getDefault().post("oneFragment");
        finish();
    }
}
