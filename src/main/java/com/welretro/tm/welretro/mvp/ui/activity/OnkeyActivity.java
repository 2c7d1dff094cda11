/*
 * Shows an editable one-key post (title, body and a grid of pictures), fills it from the server
 * and saves it back as a multipart form. getData fetches the post into oneKey; setUpView turns its
 * comma-separated picture names into full URLs in photo, which the grid shows and every add,
 * delete and compression step edits. New pictures come from the camera or the photo picker, go
 * through Luban compression in useLuban, and are appended by refreshImage. On save, server
 * pictures are sent back by name in picurl and local pictures are uploaded as files.
 */
package com.welretro.tm.welretro.mvp.ui.activity;

import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;
import android.support.v4.content.FileProvider;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.welretro.tm.welretro.MyApp;
import com.welretro.tm.welretro.R;
import com.welretro.tm.welretro.base.BaseActivity;
import com.welretro.tm.welretro.bean.OneKeyBean;
import com.welretro.tm.welretro.commom.Constans;
import com.welretro.tm.welretro.mvp.contract.OnekeyContract;
import com.welretro.tm.welretro.mvp.presenterImpl.OneKeyPresenterImpl;
import com.welretro.tm.welretro.mvp.ui.adapter.ImageGridAdapter;
import com.welretro.tm.welretro.mvp.ui.pop_dialog.ChoosePhotoPop;
import com.welretro.tm.welretro.mvp.ui.pop_dialog.OnekeySavePop;
import com.welretro.tm.welretro.myHttp.HttpManager.ProgressSubscriber;
import com.welretro.tm.welretro.myHttp.HttpManager.SubscriberOnNextListenter;
import com.welretro.tm.welretro.myHttp.HttpMethods;
import com.welretro.tm.welretro.utils.PictureUtils;
import com.welretro.tm.welretro.utils.SystemHelper;
import com.example.codeutils.utils.EmptyUtils;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import me.iwf.photopicker.PhotoPicker;
import me.iwf.photopicker.PhotoPreview;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import top.zibin.luban.Luban;
import top.zibin.luban.OnCompressListener;

public class OnkeyActivity  extends BaseActivity<OnekeyContract.View,OneKeyPresenterImpl> implements OnekeyContract.View{
    @BindView(R.id.act_one_key_name)
    EditText actOneKeyName;
    @BindView(R.id.act_one_key_content)
    EditText actOneKeyContent;
    @BindView(R.id.act_one_key_grid)
    GridView actOneKeyGrid;
    @BindView(R.id.act_one_key_location)
    TextView actOneKeyLocation;
    /**
     * Backing list of the grid: full server URLs for pictures already saved, local file paths for
     * added ones; the save step tells the two apart by matching against pic.
     */
    private ArrayList<String> photo = new ArrayList<>();
    private String addr_id = "";
    private OnekeySavePop onekeySavePop;
    /**
     * Absolute path of the file the camera writes into, kept because onActivityResult reads the
     * picture from here rather than from the result intent.
     */
    private String mPublicPhotoPath;
    private ImageGridAdapter imageGridAdapter;
    /**
     * Grid position of the last tap; stored but only written here.
     */
    private int imagePosition;
    private ChoosePhotoPop choosePhotoPop;
    OneKeyBean oneKey = new OneKeyBean();
    /**
     * Picture names split from oneKey's picture string; only set when that string is non-empty,
     * and the save step reads it only under the same check.
     */
    String[] pic;
    @Override
    protected OneKeyPresenterImpl createPresent() {
        return new OneKeyPresenterImpl(this,this);
    }

    @Override
    protected void initTitle() {
        setTitle("一键发布编辑");
        getbtn_right().setText("保存");
    }

    @Override
    protected void setUpView() {
        onekeySavePop = new OnekeySavePop(this,this);
        actOneKeyName.setText(oneKey.getTitle());
        actOneKeyContent.setText(oneKey.getContent());
        if (EmptyUtils.isNotEmpty(oneKey.getPicture())) {
            // For example "a.jpg,b.jpg" gives two names, and photo gets the base-url string
            // followed by "a.jpg", then the same for "b.jpg".
            pic = oneKey.getPicture().split(",");
            for (int i = 0; i < pic.length; i++) {
                photo.add( getString(R.string.api_base_url) + pic[i]);
            }
        }
        choosePhotoPop = new ChoosePhotoPop(this,this);
        imageGridAdapter = new ImageGridAdapter(this);
        imageGridAdapter.setImages(photo);
        actOneKeyGrid.setAdapter(imageGridAdapter);
        // A tap one past the last picture (position equal to photo.size()) asks the presenter for
        // permissions, and requestPermissionsSuccess then opens the chooser; a tap on a picture
        // opens a read-only preview at that index.
        actOneKeyGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                imagePosition = position;
                if (position == photo.size()) {
                    mPresent.requestPermissions();
                } else {

                    PhotoPreview.builder()
                            .setPhotos(photo)
                            .setCurrentItem(position)
                            .setShowDeleteButton(false)
                            .start(OnkeyActivity.this);


                }
            }
        });
        imageGridAdapter.setDelItemImage(new ImageGridAdapter.DelItemImage(){

            @Override
            public void delClick(int positon) {
                // The adapter's position indexes photo directly, so the removal and the refresh
                // keep grid and list in step.
                photo.remove(positon);
                imageGridAdapter.setImages(photo);
                imageGridAdapter.notifyDataSetChanged();
            }
        });

    }

    @Override
    protected int setLayoutResourceID() {
        return R.layout.act_onekey;
    }

    @Override
    protected void setUpData() {
    }

    @Override
    protected void getData() {
        String token = MyApp.sp.getString(Constans.TOKEN,"");

        // The fetched post replaces oneKey; errors are ignored, so the screen keeps whatever it
        // already shows.
        HttpMethods.getInstance().getQuickInfo(token,new ProgressSubscriber<>(this, true, new SubscriberOnNextListenter<OneKeyBean>() {
            @Override
            public void next(OneKeyBean respone) {
                oneKey = respone;
                initChild();
            }

            @Override
            public void getErr(int type) {

            }
        }));
    }

    @Override
    protected void reFreshData() {

    }

    @OnClick({R.id.act_one_key_location})
    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()){
            case R.id.act_title_main_left:
                finish();
                break;
            case R.id.act_title_main_right:
                // Saving does not post at once: the title-bar right button only shows the save
                // pop, whose pop_onekey_cancel button does the upload below.
                onekeySavePop.showAtLocation((View) findViewById(R.id.act_one_key_main), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
                break;
            case R.id.pop_onekey_cancel:
                // The pop is dismissed first, so it closes even when a missing title or body stops
                // the save with a toast.
                onekeySavePop.dismiss();
                if (EmptyUtils.isEmpty(actOneKeyName.getText().toString())){
                    toastShow("请输入标题");
                    return;
                }
                if (EmptyUtils.isEmpty(actOneKeyContent.getText().toString())){
                    toastShow("请输入正文");
                    return;
                }
                List<MultipartBody.Part> parts = new ArrayList<>();
                // A copy of photo, so the removals below leave the grid as it is.
                List<String> imagePaths = new ArrayList<>(photo);
                String picurl = "";
                if (EmptyUtils.isNotEmpty(oneKey.getPicture())) {
                    // Each photo entry that equals the base-url string plus a name in pic is a
                    // server picture: its name goes into picurl and it is dropped from the upload
                    // list. With photo [URL of a.jpg, /sdcard/x.jpg, URL of b.jpg] and pic [a.jpg,
                    // b.jpg], picurl becomes "a.jpg,b.jpg," (trailing comma kept) and only
                    // /sdcard/x.jpg is left.
                    for (int  j = 0; j < imagePaths.size();j++){
                        for (int i =0;i<pic.length ;i++){
                            if ( imagePaths.get(j).equals(getString(R.string.api_base_url) + pic[i])){
                                picurl += pic[i] + ",";
                                // Steps back so the entry that moves into place j is checked too.
                                imagePaths.remove(j--);
                                break;
                            }
                        }
                    }
                }

                MultipartBody.Builder builder = new MultipartBody.Builder().setType(MultipartBody.FORM);
                // What is left is treated as local file paths, each sent as a "file[]" part under
                // its file name.
                for (int i = 0; i < imagePaths.size(); i++) {
                    File file = new File(imagePaths.get(i));
                    RequestBody requestBody = RequestBody.create(MediaType.parse("multipart/form-data"), file);
                    builder.addFormDataPart("file[]", file.getName(), requestBody);
                }
                builder.addFormDataPart("token",MyApp.sp.getString(Constans.TOKEN,""));
                builder.addFormDataPart("title",actOneKeyName.getText().toString());
                builder.addFormDataPart("content",actOneKeyContent.getText().toString());
                builder.addFormDataPart("picurl",picurl);
                // Only the parts are passed on; the presenter builds the request and calls
                // saveSuccess when done.
                parts = builder.build().parts();
                mPresent.save(parts);
                break;
            case R.id.act_one_key_location:

                break;
            case R.id.pop_more_share:
                // pop_more_share starts the camera and pop_more_exit the picker; either way the
                // chooser pop is closed.
                camare();

                choosePhotoPop.dismiss();
                break;
            case R.id.pop_more_exit:
                photo(ImageGridAdapter.MAX_IMAGES);
                choosePhotoPop.dismiss();
                break;
            case R.id.pop_more_cancel:

                choosePhotoPop.dismiss();
                break;

            default:break;
        }
    }
    private void photo(int count) {
        // Passing photo as the current selection makes the picker show those entries as already
        // chosen; the result comes back in onActivityResult under PhotoPicker.REQUEST_CODE.
        PhotoPicker.builder()
                .setPhotoCount(count)
                .setShowCamera(true)
                .setShowGif(true)
                .setSelected(photo)
                .setPreviewEnabled(true)
                .start(this, PhotoPicker.REQUEST_CODE);
    }

    private void camare() {

        // Request code 10000 ties this capture to the first branch of onActivityResult.
        Intent i = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);

        // 必须确保有一个活动来处理该intent。执行resolveActivity不为空
        if (i.resolveActivity(getPackageManager()) != null) {
            File photoFile = null;
            try {
                // 创建一个文件，存储拍摄照片
                photoFile = PictureUtils.createPublicImageFile();
                mPublicPhotoPath = photoFile.getAbsolutePath();
            } catch (IOException e) {
                e.printStackTrace();
                toastShow("无法创建照片文件");
            }
            if (photoFile != null) {
                // 存储照片文件的URI
                i.setAction(MediaStore.ACTION_IMAGE_CAPTURE);
                i.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                // The authority string must match a FileProvider declared in the manifest, or
                // getUriForFile throws; the flag lets the camera app write through the content
                // URI.
                i.putExtra(MediaStore.EXTRA_OUTPUT, FileProvider.getUriForFile(OnkeyActivity.this,
                        "com.welretro.tm.welretro.FileProvider", photoFile));
                startActivityForResult(i, 10000);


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
            // The stored absolute path is parsed back to a path; the camera gives no picture data
            // in the intent because EXTRA_OUTPUT was set.
            Uri uri = Uri.parse(mPublicPhotoPath);
            String path = uri.getPath();
            useLuban(path);

        } else if (resultCode == RESULT_OK && requestCode == PhotoPicker.REQUEST_CODE && data != null) {
            ArrayList<String> photos =
                    data.getStringArrayListExtra(PhotoPicker.KEY_SELECTED_PHOTOS);

            // Each picked path is compressed on its own and appended when its compression
            // finishes, so the grid order follows completion order.
            for (int i = 0; i< photos.size();i++) {
                useLuban(photos.get(i));
            }
        }
    }

    /**
     * Drops any entry equal to path first, so a listed path is not listed twice. The picture is
     * added back only when compression succeeds; on error a toast tells of it.
     */
    private void useLuban(final String path) {
        for (int i = 0; i< photo.size(); i++){
            if (photo.get(i).equals(path)){
                photo.remove(i);
            }
        }
        final File fileThis = new File(path);
        //Luban压缩
        Luban.with(this).load(fileThis).ignoreBy(200).setCompressListener(new OnCompressListener() {
            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(File file) {
                Log.e("压缩完成++", file.getAbsolutePath() + "");
                // A file Luban leaves as it is (a small one, or a server picture) keeps its listed
                // path; a compressed one goes in as the copy, and the user's own picture stays.
                refreshImage(file.equals(fileThis) ? path : file.getAbsolutePath());
            }


            @Override
            public void onError(Throwable e) {
                toastShow("图片压缩失败");

            }
        }).launch();


    }
    private void refreshImage(String path) {
        // Appends to the end; the grid's add cell stays after the last picture because its
        // position is photo.size().
        photo.add(path);
        imageGridAdapter.setImages(photo);
        imageGridAdapter.notifyDataSetChanged();
    }
    @Override
    protected boolean getretunData() {
        return false;
    }

    @Override
    public void requestPermissionsSuccess() {
        // The last argument lifts the pop above the navigation bar so its buttons are not hidden
        // under it.
        choosePhotoPop.showAtLocation((View) findViewById(R.id.act_one_key_main), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, SystemHelper.getNavigationBarHeight(this));

    }

    @Override
    public void saveSuccess() {
        toastShow("保存成功");
        // Closing here is the only exit after a successful save; a failed save keeps the screen
        // open.
        finish();
    }
}
