/*
 * Lists the messages of one exchange, fetched from the server by the id passed in the intent.
 * setUpView attaches a vertical list and an adapter built over the messages field. getData posts
 * the stored token and the id, and on success stores the returned list and calls initChild.
 * Request errors are ignored, and the title's left button closes the screen.
 */
package com.welretro.tm.welretro.mvp.ui.activity;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import com.welretro.tm.welretro.MyApp;
import com.welretro.tm.welretro.R;
import com.welretro.tm.welretro.base.BaseActivity;
import com.welretro.tm.welretro.base.BasePresentImpl;
import com.welretro.tm.welretro.bean.MessageTalk;
import com.welretro.tm.welretro.commom.Constans;
import com.welretro.tm.welretro.mvp.ui.adapter.MessgeAdapter;
import com.welretro.tm.welretro.myHttp.HttpManager.ProgressSubscriber;
import com.welretro.tm.welretro.myHttp.HttpManager.SubscriberOnNextListenter;
import com.welretro.tm.welretro.myHttp.HttpMethods;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * One marked exchange (extra "id"): its messages, the marked one highlighted.
 */
public class MessageTalkActivity extends BaseActivity {
    @BindView(R.id.act_recycler)
    RecyclerView actRecycler;
    /**
     * Starts empty so the adapter built in setUpView has a list before any response arrives.
     */
    private List<MessageTalk> messages = new ArrayList<>();

    @Override
    protected int setLayoutResourceID() {
        return R.layout.act_recycler;
    }

    @Override
    protected void initTitle() {
        setTitle("聊天记录");
    }

    @Override
    protected void setUpView() {
        actRecycler.setLayoutManager(new LinearLayoutManager(this));
        actRecycler.setAdapter(new MessgeAdapter(this, R.layout.item_message_talk, messages));
    }

    @Override
    protected void setUpData() {
    }

    @Override
    protected void reFreshData() {
    }

    @Override
    protected void getData() {
        Map<String, String> map = new HashMap<>();
        // The token is read from shared preferences, with an empty default when none is stored.
        map.put("token", MyApp.sp.getString(Constans.TOKEN, ""));
        // A missing id extra falls back to 0, which is sent as the string "0".
        map.put("id", String.valueOf(getIntent().getIntExtra("id", 0)));
        HttpMethods.getInstance().biaoContent(map, new ProgressSubscriber<>(this, true,
                new SubscriberOnNextListenter<List<MessageTalk>>() {
                    @Override
                    public void next(List<MessageTalk> list) {
                        // The field is replaced with the response's list object rather than filled
                        // in place.
                        messages = list;
                        initChild();
                    }

                    @Override
                    public void getErr(int code) {
                    }
                }));
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.act_title_main_left) {
            finish();
        }
    }

    @Override
    protected BasePresentImpl createPresent() {
        return null;
    }

    @Override
    protected boolean getretunData() {
        return false;
    }
}
