/*
 * Builds the reply screen, where the user types text with emoticons, picks up to nine pictures
 * that are compressed before being listed, and may hold a button to record one voice clip.
 * setUpView reads the post and parent ids from the launching Intent. When a target user is named,
 * it hides the picture, recording and location controls. Compressed files go into the shared photo
 * list shown by the grid adapter, and the recorder callback keeps the clip path and its length in
 * whole seconds. Publishing packs text, pictures, clip and position into multipart parts for the
 * presenter, and postHFSuccess sets result 1 and closes the screen.
 */
package com.welretro.tm.welretro.mvp.ui.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.my.br.com.baserecyclerview.adapter.MultiItemTypeAdapter;

import butterknife.BindView;
import butterknife.OnClick;

import com.welretro.tm.welretro.MyApp;
import com.welretro.tm.welretro.R;
import com.welretro.tm.welretro.base.BaseActivity;
import com.welretro.tm.welretro.commom.Constans;
import com.welretro.tm.welretro.commom.SimpleCommonUtils;
import com.welretro.tm.welretro.mvp.contract.ReplayContract;
import com.welretro.tm.welretro.mvp.presenterImpl.ReplayPresenterImpl;
import com.welretro.tm.welretro.mvp.ui.adapter.ReplayImageAdapter;
import com.welretro.tm.welretro.utils.AudioRecoderUtils;
import com.welretro.tm.welretro.utils.Player;
import com.welretro.tm.welretro.utils.SoftHideKeyBoardUtil;
import com.welretro.tm.welretro.utils.SystemHelper;
import com.example.codeutils.utils.EmptyUtils;

import java.io.File;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

import me.iwf.photopicker.PhotoPicker;
import me.iwf.photopicker.PhotoPreview;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import sj.keyboard.EmoticonsKeyBoardPopWindow;
import sj.keyboard.adpater.PageSetAdapter;
import sj.keyboard.interfaces.EmoticonClickListener;
import sj.keyboard.widget.EmoticonsEditText;

import top.zibin.luban.Luban;
import top.zibin.luban.OnCompressListener;

public class ReplayActivity extends BaseActivity<ReplayContract.View, ReplayPresenterImpl> implements ReplayContract.View {

    @BindView(R.id.act_replay_content)
    EmoticonsEditText etContent;
    @BindView(R.id.act_replay_time)
    TextView actReplayTime;
    @BindView(R.id.act_replay_del)
    ImageView actReplayDel;
    @BindView(R.id.act_replay_grid)
    RecyclerView actReplayGrid;
    @BindView(R.id.act_replay_location)
    TextView actReplayLocation;
    /**
     * 表情
     */
    @BindView(R.id.act_replay_ig1)
    ImageView actReplayIg1;
    /**
     * 相册
     */
    @BindView(R.id.act_replay_ig2)
    ImageView actReplayIg2;
    /**
     * 录音
     */
    @BindView(R.id.act_replay_ig3)
    ImageView actReplayIg3;
    @BindView(R.id.act_replay_main)
    RelativeLayout actReplayMain;
    @BindView(R.id.act_replay_ig4)
    ImageView actReplayIg4;
    @BindView(R.id.act_replay_luying_time)
    TextView actReplayLuyingTime;//录音时间
    @BindView(R.id.act_replay_luying_ig)
    ImageView actReplayLuyingIg;
    @BindView(R.id.act_replay_luying_tex)
    TextView actReplayLuyingTex;
    @BindView(R.id.act_replay_luying_L)
    LinearLayout actReplayLuyingL;
    @BindView(R.id.act_replay_yy_L)
    RelativeLayout actReplayYyL;
    @BindView(R.id.act_replay_voice)
    ImageView actReplayVoice;

    /**
     * Created in setUpView before StartListener attaches the touch listener that drives it.
     */
    private AudioRecoderUtils mAudioRecoderUtils;
    /**
     * Path of the kept voice clip; null until a clip of at least one second ends, and null again
     * after deletion; publishing uploads it only when non-empty.
     */
    private String filePath;
    /**
     * Whole seconds as text; "0" means no clip, and both the publish check and the playback delay
     * read it.
     */
    private String time_width = "0";//录音时间
    /**
     * Created on the first emoticon tap and reused afterwards.
     */
    private EmoticonsKeyBoardPopWindow mKeyBoardPopWindow;
    ReplayImageAdapter adapter;
    /**
     * Paths shown by the grid and uploaded as reply_picture[]; also handed to the picker as the
     * current selection.
     */
    private ArrayList<String> photo = new ArrayList<>();
    /**
     * Name of the user being replied to; when non-empty, controls are hidden and the form carries
     * reply_pid.
     */
    String someOne;
    /**
     * Filled from Intent extras in setUpView; posts_id is always sent, while pid and pid_reply are
     * sent only when someOne is set.
     */
    private String posts_id = "";
    private String pid = "";
    private String pid_reply = "";

    @Override
    protected ReplayPresenterImpl createPresent() {
        return new ReplayPresenterImpl(this, this);
    }

    @Override
    protected void initTitle() {

        setTitle("回复");
        getbtn_right().setText("发表");


    }

    @Override
    protected int setLayoutResourceID() {
        return R.layout.act_replay;
    }

    @Override
    protected void setUpView() {
        // getStringExtra returns null for a missing key, so these empty-string defaults are
        // replaced by null in that case.
        posts_id = getIntent().getStringExtra("posts_id");
        pid = getIntent().getStringExtra("PID");
        pid_reply = getIntent().getStringExtra("pid_reply");
        //软键盘顶起布局


        SoftHideKeyBoardUtil.assistActivity(this);


        someOne = getIntent().getStringExtra(Constans.TZDETAIL_TO);
        // With no target name this is a top-level reply, and the location line shows the stored
        // city and area joined by one space.
        if (EmptyUtils.isEmpty(someOne)) {
            etContent.setHint("说说我的看法……");
            actReplayLocation.setText(MyApp.sp.getString(Constans.CITY, "") + " " + MyApp.sp.getString(Constans.AREA, ""));
        } else {
            // Replying to a named user leaves only text and emoticons available.
            etContent.setHint("回复" + someOne);
            actReplayIg2.setVisibility(View.GONE);
            actReplayIg3.setVisibility(View.GONE);
            actReplayIg4.setVisibility(View.GONE);
            actReplayLocation.setVisibility(View.GONE);
        }


        //表情
        initEmoticonsEditText();

        // The adapter gets the same list instance, and every later change is followed by refresh
        // so the grid redraws.
        adapter = new ReplayImageAdapter(this, R.layout.item_choose_photo, photo);

        actReplayGrid.setLayoutManager(new GridLayoutManager(this, 3));
        actReplayGrid.setAdapter(adapter);
        adapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                // The preview opens at the tapped index over the whole list, with its delete
                // button off; removal goes through the adapter's delete icon instead.
                PhotoPreview.builder().setPhotos(photo).setCurrentItem(position).setShowDeleteButton(false).start(ReplayActivity.this);
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                return false;
            }
        });
        adapter.setDelItemImage(new ReplayImageAdapter.DelItemImage() {
            @Override
            public void delClick(int position) {
                // Removes by position, then refreshes so grid positions match the list again.
                photo.remove(position);
                adapter.refresh(photo);
            }
        });
        mAudioRecoderUtils = new AudioRecoderUtils();
        //录音回调
        mAudioRecoderUtils.setOnAudioStatusUpdateListener(new AudioRecoderUtils.OnAudioStatusUpdateListener() {

            //录音中....db为声音分贝，time为录音时长ms
            @Override
            public void onUpdate(double db, long time) {
                // The counter is updated on every recorder tick.
                actReplayLuyingTime.setText(SystemHelper.long2String(time));//录音时间
                // Between 1 s and 120 s nothing extra happens; past 120000 ms stopRecord is
                // called, capping the clip length.
                if (time >= 1000 && time <= 120000) {

                } else if (time > 120000) {
                    mAudioRecoderUtils.stopRecord();
                }
            }

            //录音结束，filePath为保存路径
            @Override
            public void onStop(String filePath, long time) {

                // A clip under one second is thrown away, and any earlier clip is kept.
                if (time < 1000) {
                    toastShow("录音时间太短");
                    mAudioRecoderUtils.cancelRecord();
                } else {
                    // Overwrites any earlier clip path, so only the newest clip is uploaded.
                    ReplayActivity.this.filePath = filePath;
                    // Milliseconds are truncated to seconds: 2999 gives "2".
                    time_width = "" + (int) (time / 1000);
                    // Message 1 makes the handler show the clip row with its seconds.
                    handler.obtainMessage(1).sendToTarget();//设置时间


                    // The counter goes back to zero for the next recording.
                    actReplayLuyingTime.setText(SystemHelper.long2String(0));//录音时间
                }
            }

        });

        // Must come after mAudioRecoderUtils is created, because the touch listener calls it.
        StartListener();


    }

    private void initEmoticonsEditText() {

        SimpleCommonUtils.initEmoticonsEditText(etContent);

        etContent.setFocusable(true);
        etContent.setFocusableInTouchMode(true);
        // Focus is requested so the field is ready for typing when the screen opens.
        etContent.requestFocus();
    }

    private void photo(int image_size) {
        // image_size caps the selection, and passing the current list pre-selects pictures already
        // chosen.
        PhotoPicker.builder()
                .setPhotoCount(image_size)
                .setShowCamera(true)
                .setShowGif(true)
                .setSelected(photo)
                .setPreviewEnabled(true)
                .start(this, PhotoPicker.REQUEST_CODE);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful picker result is handled; a cancel leaves the current list untouched.
        if (resultCode == RESULT_OK && requestCode == PhotoPicker.REQUEST_CODE) {
            if (data != null) {
                // The list starts empty again and is refilled as each compression finishes, one
                // entry per successful path.
                photo = new ArrayList<>();
                ArrayList<String> photo_now = data.getStringArrayListExtra(PhotoPicker.KEY_SELECTED_PHOTOS);
                for (int i = 0; i < photo_now.size(); i++) {
                    String path = photo_now.get(i);
                    useLuban(path);
                }

            }
        }
    }

    /**
     * Compresses one picture asynchronously; ignoreBy(200) leaves files under 200 KB uncompressed.
     */
    private void useLuban(String path) {

        final File fileThis = new File(path);
        Luban.with(ReplayActivity.this).load(fileThis)
                .ignoreBy(200)
                .setCompressListener(new OnCompressListener() {
                    @Override
                    public void onStart() {

                    }

                    @Override
                    public void onSuccess(File file) {
                        Log.e("压缩完成++", file.getAbsolutePath() + "");
                        // The list takes the compressed file (the picked one when Luban left it
                        // as it was); the user's own picture stays as it is.
                        refreshImage(file.getAbsolutePath());

                    }

                    @Override
                    public void onError(Throwable e) {
                        // A failed picture is only reported with a toast, so the list ends shorter
                        // than the selection.
                        toastShow("图片压缩失败");
                    }
                }).launch();
    }

    /**
     * 处理从相册与相机回来的图片地址
     *
     * @param file_path
     */
    private void refreshImage(String file_path) {
        // Appends and refreshes; runs once per successful compression.
        photo.add(file_path);
        adapter.refresh(photo);
    }

    /**
     * Butter Knife wires these ids to onClick through ReplayActivity_ViewBinding.
     */
    @OnClick({R.id.act_replay_time, R.id.act_replay_del, R.id.act_replay_location
            , R.id.act_replay_ig1, R.id.act_replay_ig2, R.id.act_replay_ig3
            , R.id.act_replay_ig4, R.id.act_replay_luying_ig})
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Publishing sends nothing when the text is empty, no picture is listed and time_width
            // is still "0".
            case R.id.act_title_main_right:

                MultipartBody.Builder builder = new MultipartBody.Builder().setType(MultipartBody.FORM);
                if (EmptyUtils.isEmpty(etContent.getText().toString()) && photo.size() < 1 && time_width.equals("0"))
                    return;
                // Each picture becomes one reply_picture[] file part named after its file.
                for (int i = 0; i < photo.size(); i++) {
                    File file = new File(photo.get(i));
                    RequestBody requestFile = RequestBody.create(MediaType.parse("multipart/form-data"), file);
                    builder.addFormDataPart("reply_picture[]", file.getName(), requestFile);
                }
                builder.addFormDataPart("posts_id", posts_id);
                builder.addFormDataPart("token", MyApp.sp.getString(Constans.TOKEN, ""));
                try {
                    // The text is URL-encoded as UTF-8 before going into the form, so a space
                    // becomes "+".
                    builder.addFormDataPart("reply_content", URLEncoder.encode(etContent.getText().toString(), "UTF-8"));
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }
                // The clip and its seconds are sent only while a clip path is kept.
                if (EmptyUtils.isNotEmpty(filePath)) {
                    File file = new File(filePath);
                    RequestBody requestFile = RequestBody.create(MediaType.parse("multipart/form-data"), file);
                    builder.addFormDataPart("reply_audio", file.getName(), requestFile);
                    builder.addFormDataPart("reply_audio_time", time_width);
                }
                // The position is sent from stored city and area even when the location line is
                // hidden.
                builder.addFormDataPart("reply_position", MyApp.sp.getString(Constans.CITY, "") + " " + MyApp.sp.getString(Constans.AREA, ""));
                // reply_pid goes only with a reply to a named user, and reply_userid also needs a
                // non-empty pid_reply.
                if (!EmptyUtils.isEmpty(someOne)) {
                    builder.addFormDataPart("reply_pid", pid);
                    if (!EmptyUtils.isEmpty(pid_reply))
                        builder.addFormDataPart("reply_userid", pid_reply);
                }
                List<MultipartBody.Part> parts = new ArrayList<>();
                parts = builder.build().parts();
                // Only the part list is handed over; a successful post comes back through
                // postHFSuccess.
                mPresent.postHF(parts);

                break;
            case R.id.act_title_main_left:
                finish();
                break;
            case R.id.act_replay_ig2:
                // Picking starts only once requestPermissionsSuccess is called back.
                mPresent.requestPermissions();//权限&调用相册相机
                break;
            case R.id.act_replay_ig3://录音
                // The recording panel opens in AUDIOPPermissionsSuccess once permission is
                // granted.
                mPresent.AUDIOPermissions();
                break;


            case R.id.act_replay_time:
                // One Player serves every tap; playing again stops the clip still playing.
                if (player == null) player = new Player();
                isPlay = true;
                // The cast needs the voice icon's background to be an AnimationDrawable.
                final AnimationDrawable animationDrawable = (AnimationDrawable) actReplayVoice.getBackground();
                if (isPlay) {
                    animationDrawable.start();
                }
                player.playUrl(filePath);
                // The animation stops after time_width seconds (a "5" clip gives a 5000 ms delay),
                // and setting voice_anim again gives the icon a fresh drawable for the next play.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        animationDrawable.stop();
                        isPlay = false;
                        actReplayVoice.setBackgroundDrawable(null);
                        actReplayVoice.setBackgroundResource(R.drawable.voice_anim);
                    }
                }, Integer.parseInt(time_width) * 1000);
                break;
            case R.id.act_replay_del:
                // Hides the clip row, stops playback and resets path and seconds, so publishing no
                // longer sends a clip.
                actReplayYyL.setVisibility(View.GONE);
                if (player != null) {
                    player.stop();
                }
                filePath = null;
                time_width = "0";
                break;
            case R.id.act_replay_ig1://表情
                // The emoticon button toggles the pop-up, so a second tap dismisses it.
                if (mKeyBoardPopWindow != null && mKeyBoardPopWindow.isShowing()) {
                    mKeyBoardPopWindow.dismiss();
                    return;
                } else {
                    if (mKeyBoardPopWindow == null) {
                        initKeyBoardPopWindow();
                    }
                    mKeyBoardPopWindow.showPopupWindow();
                }
                break;
        }
    }


    //开始录音 按住
    @SuppressLint("ClickableViewAccessibility")
    public void StartListener() {
        // Pressing starts recording and releasing stops it; returning true consumes the press,
        // which keeps the rest of the gesture coming to this listener.
        actReplayLuyingIg.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        mAudioRecoderUtils.startRecord();
                        break;
                    case MotionEvent.ACTION_UP:
                        mAudioRecoderUtils.stopRecord();
                        break;
                    default:
                        break;

                }
                return true;
            }
        });
    }


    /**
     * Created with the activity on the main thread; message 1 shows the clip row and its seconds,
     * for example "3S".
     */
    @SuppressLint("HandlerLeak")
    public Handler handler = new Handler() {
        public void handleMessage(Message msg) {
            if (msg != null) {
                if (msg.what == 1) {
                    actReplayYyL.setVisibility(View.VISIBLE);//显示
                    actReplayTime.setText(time_width + "S");

                }
            }
        }
    };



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
    protected void setUpData() {

    }


    // 使Edittext失去焦点
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // The focused field is checked only at touch-down, and the event still goes on to its view
        // as usual.
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {

            View v = getCurrentFocus();

            if (isShouldHideKeyboard(v, ev)) {

                hideKeyboard(v.getWindowToken());
            }
        }
        return super.dispatchTouchEvent(ev);
    }

    // 根据EditText所在坐标和用户点击的坐标相对比，来判断是否隐藏键盘
    private boolean isShouldHideKeyboard(View v, MotionEvent event) {
        // The bounds are the field's window position plus its size; for a field at (0,100) sized
        // 300×80, a touch at y=150 falls inside.
        if (v != null && (v instanceof EditText)) {
            int[] l = {0, 0};

            v.getLocationInWindow(l);
            int left = l[0],

                    top = l[1],

                    bottom = top + v.getHeight(),

                    right = left + v.getWidth();

            if (event.getX() > left && event.getX() < right

                    && event.getY() > top && event.getY() < bottom) {
                // 点击EditText的事件，忽略它。
                actReplayLuyingL.setVisibility(View.GONE);
                // A touch inside the field keeps the keyboard and hides the recording panel so
                // typing takes over.
                return false;
            } else {

                // A touch outside the field hides the keyboard.
                return true;
            }
        }

        // 如果焦点不是EditText则忽略，这个发生在视图刚绘制完，第一个焦点不在Edittext上

        return false;
    }

    // 隐藏键盘

    private void hideKeyboard(IBinder token) {

        // A view without a window token is skipped.
        if (token != null) {

            InputMethodManager im = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);

            // HIDE_NOT_ALWAYS hides the keyboard unless it was explicitly forced open.
            im.hideSoftInputFromWindow(token, InputMethodManager.HIDE_NOT_ALWAYS);

        }

    }

    /**
     * Created on the first playback and reused; stopped on pause and on clip deletion.
     */
    private Player player;
    /**
     * Set while the voice icon animates and cleared when the delayed stop runs.
     */
    private boolean isPlay = false;

    @Override
    protected void onPause() {
        // Stops playback when the screen leaves the foreground.
        if (player != null)
            player.stop();
        super.onPause();
    }

    /**
     * 初始化键盘
     */

    private void initKeyBoardPopWindow() {
        mKeyBoardPopWindow = new EmoticonsKeyBoardPopWindow(this);

        final EmoticonClickListener emoticonClickListener = SimpleCommonUtils.getCommonEmoticonClickListener(etContent);
        PageSetAdapter pageSetAdapter = new PageSetAdapter();
        // Emoji pages fill the pop-up, and their clicks insert into etContent through the shared
        // listener.
        SimpleCommonUtils.addEmojiPageSetEntity(pageSetAdapter, this, emoticonClickListener);


        mKeyBoardPopWindow.setAdapter(pageSetAdapter);
    }

    @Override
    public void requestPermissionsSuccess() {// 权限获取成功回调
        // Allows up to nine pictures.
        photo(9);
    }

    @Override
    public void AUDIOPPermissionsSuccess() {
        // Shows the hold-to-record panel.
        actReplayLuyingL.setVisibility(View.VISIBLE);
    }

    @Override
    public void postHFSuccess() {
        toastShow("发表成功");
        // Result code 1 tells the caller that a reply was posted.
        setResult(1);
        finish();
    }
}
