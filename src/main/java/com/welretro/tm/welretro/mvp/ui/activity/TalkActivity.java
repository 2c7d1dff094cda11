/*
 * Shows a one-to-one or group chat whose type, target id and title come from the launching
 * intent's data URI, and ties the chat library's global callbacks to this screen. setUpView parses
 * the URI, then getInfo fetches the profile or member list, and once that arrives loadInfo
 * installs a user info provider that answers through findUserById. A click on a qualifying text
 * message records its id, send time and sender and shows a popup. Tapping pop_bj then fetches the
 * neighbouring history, and tobiaoji posts it with the clicked message flagged. Leaving posts
 * refresh events over EventBus, and onDestroy detaches the global listener and provider.
 */
package com.welretro.tm.welretro.mvp.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;

import butterknife.OnClick;

import com.welretro.tm.welretro.MyApp;
import com.welretro.tm.welretro.R;
import com.welretro.tm.welretro.base.BaseActivity;
import com.welretro.tm.welretro.base.BasePresentImpl;
import com.welretro.tm.welretro.bean.BeJsonBJ;
import com.welretro.tm.welretro.bean.MyMessageBean;
import com.welretro.tm.welretro.bean.RYGroupInfo;
import com.welretro.tm.welretro.bean.RYPersonInfo;
import com.welretro.tm.welretro.commom.Constans;
import com.welretro.tm.welretro.mvp.ui.pop_dialog.BJPop;
import com.welretro.tm.welretro.mvp.ui.pop_dialog.DescChangePop;
import com.welretro.tm.welretro.myHttp.HttpManager.ProgressSubscriber;
import com.welretro.tm.welretro.myHttp.HttpManager.SubscriberOnNextListenter;
import com.welretro.tm.welretro.myHttp.HttpMethods;
import com.welretro.tm.welretro.utils.GsonUtil;
import com.welretro.tm.welretro.utils.SoftHideKeyBoardUtil;
import com.welretro.tm.welretro.utils.SystemHelper;

import io.rong.imkit.RongIM;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;
import io.rong.imlib.model.UserInfo;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

@SuppressWarnings("ALL")
public class TalkActivity extends BaseActivity {

    /**
     * Set once in setUpView from the URI's last path segment. Every branch in this class chooses
     * between GROUP and PRIVATE and does nothing for any other type.
     */
    private Conversation.ConversationType mConversationType;
    /**
     * id is the targetId query parameter: the group id in a group chat, or the other user's id in
     * a private chat. It is sent to the server, to the group card and to the history lookup.
     */
    String id, title;
    private BJPop bjPop;
    /**
     * messageid and biaojiUid are written by onMessageClick and read later by tobiaoji, so a
     * pop_bj click depends on a message click having come first.
     */
    private String messageid, biaojiUid;
    /**
     * Sent time in milliseconds of the clicked message; it anchors the history query in onClick.
     */
    private long messagetime;
    private RYPersonInfo personInfo;
    /**
     * Written by findUserById with the last id that did not match the own user's id.
     */
    private String user_id;
    /**
     * Starts empty, so findUserById finds no member before the group list arrives; the server's
     * list then replaces it whole.
     */
    private List<RYGroupInfo> infoList;
    private DescChangePop messagePop;

    /**
     * Pre-fills personInfo and infoList so the fields themselves are not null before the server
     * answers.
     */
    public TalkActivity() {
        this.personInfo = new RYPersonInfo();
        this.infoList = new ArrayList<>();
    }

    @Override
    protected int setLayoutResourceID() {
        return R.layout.act_talk;
    }

    @Override
    protected void initTitle() {
    }

    @Override
    protected void setUpView() {
        SoftHideKeyBoardUtil.assistActivity(this);
        bjPop = new BJPop(this, this);
        // The enum name is the URI's last path segment in upper case, so a path ending in /group
        // gives GROUP. A segment matching no constant makes valueOf throw
        // IllegalArgumentException.
        mConversationType = Conversation.ConversationType.valueOf(getIntent().getData()
                .getLastPathSegment().toUpperCase(Locale.US));
        // Only a group chat gets the more icon on the right title button; a private chat leaves
        // the button for getInfo to set its text.
        if (mConversationType.equals(Conversation.ConversationType.GROUP)) {
            Drawable drawable = getResources().getDrawable(R.mipmap.title_more);
            getbtn_right().setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);
        } else if (mConversationType.equals(Conversation.ConversationType.PRIVATE)) {

        }
        id = getIntent().getData().getQueryParameter("targetId");
        title = getIntent().getData().getQueryParameter("title");
        setTitle(title);
        // Runs after id is read, because the request sends id as group_id or user_id.
        getInfo(mConversationType);

        /**对聊天界面点击事件的监听*/
        RongIM.setConversationClickListener(new RongIM.ConversationClickListener() {
            // Passes the tapped user's id, so the card screen shows that person whatever the
            // conversation type.
            @Override
            public boolean onUserPortraitClick(Context context, Conversation.ConversationType conversationType, UserInfo userInfo, String s) {
                Intent intent = new Intent(TalkActivity.this, PersonCardActivity.class);
                intent.putExtra("user_id", userInfo.getUserId());
                startActivity(intent);
                return false;
            }

            @Override
            public boolean onUserPortraitLongClick(Context context, Conversation.ConversationType conversationType, UserInfo userInfo, String s) {
                return false;
            }

            // The sender is recorded for every clicked message, but the popup shows only for text
            // messages (object name RC:TxtMsg). In a group, the sender must differ from the
            // logged-in UID kept in preferences. In a private chat, the sender must be the other
            // party, id. The message id and sent time kept here feed the pop_bj branch of onClick.
            @Override
            public boolean onMessageClick(Context context, View view, Message message) {
                biaojiUid = message.getSenderUserId();
                if (mConversationType.equals(Conversation.ConversationType.GROUP)) {
                    if (message.getObjectName().equals("RC:TxtMsg") && !MyApp.sp.getString(Constans.UID, "").equals(message.getSenderUserId())) {
                        messageid = String.valueOf(message.getMessageId());
                        messagetime = message.getSentTime();
                        SystemHelper.showAsDropDown(bjPop, view, -50, -320);
                    }
                } else if (mConversationType.equals(Conversation.ConversationType.PRIVATE)) {
                    if (message.getObjectName().equals("RC:TxtMsg") && id.equals(message.getSenderUserId())) {
                        messageid = String.valueOf(message.getMessageId());
                        messagetime = message.getSentTime();
                        SystemHelper.showAsDropDown(bjPop, view, -50, -320);
                    }
                }
                return false;
            }

            @Override
            public boolean onMessageLongClick(Context context, View view, Message message) {
                Log.e("------", message.getObjectName() + "-------" + message.toString());
                return false;
            }

            @Override
            public boolean onMessageLinkClick(Context context, String s, Message message) {
                return false;
            }
        });
    }

    /**
     * Builds a token-bearing request and fetches either the group member list or the private chat
     * profile. Both success paths store the data before calling loadInfo, so the provider answers
     * from it. getErr is empty in both, so a failed fetch leaves the provider uninstalled.
     */
    private void getInfo(Conversation.ConversationType conversationType) {
        Map<String, String> map = new HashMap<>();
        map.put("token", MyApp.sp.getString(Constans.TOKEN, ""));
        if (conversationType.equals(Conversation.ConversationType.GROUP)) {
            map.put("group_id", id);
            HttpMethods.getInstance()
                    .getRYGroupInfo(map, new ProgressSubscriber<>(TalkActivity.this, false,
                            new SubscriberOnNextListenter<List<RYGroupInfo>>() {
                                @Override
                                public void next(List<RYGroupInfo> beNewDetailBean) {
                                    infoList = beNewDetailBean;
                                    loadInfo();
                                }

                                @Override
                                public void getErr(int code) {

                                }
                            }));
        } else if (conversationType.equals(Conversation.ConversationType.PRIVATE)) {
            map.put("user_id", id);
            HttpMethods.getInstance()
                    .getRYInfo(map, new ProgressSubscriber<>(TalkActivity.this, false,
                            new SubscriberOnNextListenter<RYPersonInfo>() {
                                @Override
                                public void next(RYPersonInfo ryPersonInfo) {
                                    personInfo = ryPersonInfo;
                                    // An is_friend of 0 switches the right title button to the
                                    // add-friend text, and a click on it then opens the request
                                    // popup in onClick.
                                    if (ryPersonInfo.getIs_friend() == 0) {
                                        getbtn_right().setText("添加好友");
                                    }
                                    loadInfo();
                                    // Pushes both the own user and the friend into the library's
                                    // cache. Each avatar URL is the api_base_url string plus the
                                    // server's relative avatar path, and the friend id is made a
                                    // String by concatenation.
                                    RongIM.getInstance().refreshUserInfoCache(new UserInfo(ryPersonInfo.getUser_info().getId(), ryPersonInfo.getUser_info().getNickname(),
                                            Uri.parse(getString(R.string.api_base_url) + ryPersonInfo.getUser_info().getAvatar())));
                                    RongIM.getInstance().refreshUserInfoCache(new UserInfo(ryPersonInfo.getFriend_info().getId() + "", ryPersonInfo.getFriend_info().getNickname(),
                                            Uri.parse(getString(R.string.api_base_url) + ryPersonInfo.getFriend_info().getAvatar())));
                                }

                                @Override
                                public void getErr(int code) {

                                }
                            }));
        }
    }

    /**
     * Registers findUserById as the chat library's user info provider. The second argument, true,
     * asks the library to cache what the provider returns.
     */
    private void loadInfo() {
        RongIM.setUserInfoProvider(new RongIM.UserInfoProvider() {
            @Override
            public UserInfo getUserInfo(String s) {
                return findUserById(s);
            }
        }, true);
    }

    /**
     * Returns null for conversation types other than group and private. In a group the member with
     * this id names it; a sender who is no member gives null.
     */
    private UserInfo findUserById(String s) {
        UserInfo userInfo = null;
        if (mConversationType.equals(Conversation.ConversationType.GROUP)) {
            // Scans the whole list without stopping, so if two entries share an id, the later one
            // wins.
            for (RYGroupInfo item : infoList) {
                if (s.equals(item.getUser_id())) {
                    userInfo = new UserInfo(s, item.getNickname(),
                            Uri.parse(getString(R.string.api_base_url) + item.getAvatar()));
                }
            }
        } else if (mConversationType.equals(Conversation.ConversationType.PRIVATE)) {
            // The own user's id gets user_info. Any other id, including one outside this chat, is
            // answered with friend_info, so the other party needs no exact id match.
            if (s.equals(personInfo.getUser_info().getId())) {
                userInfo = new UserInfo(s, personInfo.getUser_info().getNickname(),
                        Uri.parse(getString(R.string.api_base_url) + personInfo.getUser_info().getAvatar()));
            } else {
                user_id = s;
                userInfo = new UserInfo(s, personInfo.getFriend_info().getNickname(),
                        Uri.parse(getString(R.string.api_base_url) + personInfo.getFriend_info().getAvatar()));
            }
            Log.e("-----------", "-----------" + userInfo.getUserId());
            Log.e("-----------", "-----------" + userInfo.getName());
        }
        return userInfo;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back posts the same two refresh events as the left title button, so the friend and group
        // chat lists reload. It returns true so the default back handling does not also run.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            EventBus.getDefault().post("Two_FriendFragment_refresh");
            EventBus.getDefault().post("Two_GroupChatFragment_refresh");
            finish();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @OnClick({})
    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.act_title_main_left:
                EventBus.getDefault().post("Two_FriendFragment_refresh");
                EventBus.getDefault().post("Two_GroupChatFragment_refresh");
                finish();
                break;
            // In a group, this opens the group card with request code 1, which onActivityResult
            // matches. In a private chat, it shows the request popup at the bottom, raised by the
            // navigation bar height.
            case R.id.act_title_main_right:
                if (mConversationType.equals(Conversation.ConversationType.GROUP)) {
                    Intent intent = new Intent(TalkActivity.this, GroupCardActivity.class);
                    intent.putExtra("group_id", id);
                    startActivityForResult(intent, 1);
                } else if (mConversationType.equals(Conversation.ConversationType.PRIVATE)) {
                    messagePop = new DescChangePop(this, "添加好友", "备注", this);
                    messagePop.showAtLocation((View) findViewById(R.id.act_talk_main), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, SystemHelper.getNavigationBarHeight(this));
                }
                break;
            // Closes the popup, then asks the library for up to two messages before and two after
            // messagetime in this conversation and hands them to tobiaoji. A failed query only
            // shows a toast.
            case R.id.pop_bj:
                bjPop.dismiss();
                RongIMClient.getInstance().getHistoryMessages(mConversationType, id, messagetime, 2, 2, new RongIMClient.ResultCallback<List<Message>>() {
                    @Override
                    public void onSuccess(List<Message> messages) {
                        Log.e("----------", "----------" + messages.toString());
                        tobiaoji(messages);
                    }

                    @Override
                    public void onError(RongIMClient.ErrorCode errorCode) {
                        toastShow("标记失败");
                    }
                });
                break;
            // addFriend reads the popup's text, so it must run before dismiss. Both popup-button
            // cases rely on messagePop having been created by the private-chat branch above.
            case R.id.pop_desc_btn_left:
                addFriend();
                messagePop.dismiss();
                break;
            case R.id.pop_desc_btn_right:
                messagePop.dismiss();
                break;
        }

    }

    /**
     * Builds the payload from the fetched history. Only text messages are kept, and each is
     * flagged is_sign 1 if its id equals messageid and 0 otherwise. The whole object is serialized
     * to JSON under msg and posted with a progress indicator; only success shows a toast.
     */
    private void tobiaoji(List<Message> messages) {
        BeJsonBJ bj = new BeJsonBJ();
        bj.setUid(biaojiUid);
        List<BeJsonBJ.ListBean> list = new ArrayList<>();
        for (Message message :
                messages) {
            if (message.getObjectName().equals("RC:TxtMsg")) {
                BeJsonBJ.ListBean bean = new BeJsonBJ.ListBean();
                MyMessageBean myMessageBean = new MyMessageBean();
                // Serializes the library's content object to JSON and reads it back as
                // MyMessageBean to reach its text, which is then URL-encoded as UTF-8.
                myMessageBean = GsonUtil.GsonToBean(GsonUtil.GsonString(message.getContent()), MyMessageBean.class);
                try {
                    bean.setContent(URLEncoder.encode(myMessageBean.getContent(), "UTF-8"));
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }
                if (messageid.equals(message.getMessageId() + "")) {
                    bean.setIs_sign(1);
                } else {
                    bean.setIs_sign(0);
                }
                // Milliseconds become whole seconds padded to ten digits: 1234567 ms gives 1234,
                // formatted as 0000001234.
                bean.setTime(String.format("%010d", message.getSentTime() / 1000));
                bean.setUser_id(message.getSenderUserId());
                list.add(bean);
            }
        }
        bj.setList(list);
        Map<String, String> map = new HashMap<>();
        map.put("token", MyApp.sp.getString(Constans.TOKEN, ""));
        map.put("msg", GsonUtil.GsonString(bj));
        HttpMethods.getInstance()
                .biaoji(map, new ProgressSubscriber<>(TalkActivity.this, true,
                        new SubscriberOnNextListenter() {
                            @Override
                            public void next(Object beLoginBean) {
                                toastShow("已标记");
                            }

                            @Override
                            public void getErr(int code) {

                            }
                        }));
    }

    /**
     * Sends id as the target user, with the popup's text as apply_reason; on success it posts a
     * friend list refresh.
     */
    private void addFriend() {
        Map<String, String> map = new HashMap<>();
        map.put("token", MyApp.sp.getString(Constans.TOKEN, ""));
        map.put("user_id", id);
        map.put("apply_reason", messagePop.getTextPwd());
        HttpMethods.getInstance()
                .addFriend(map, new ProgressSubscriber<>(TalkActivity.this, true,
                        new SubscriberOnNextListenter() {
                            @Override
                            public void next(Object beLoginBean) {
                                toastShow("好友请求已发送");
                                EventBus.getDefault().post("Two_FriendFragment_refresh");
                            }

                            @Override
                            public void getErr(int code) {

                            }
                        }));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 1 is the group card launch. A result code of 1 from it posts a group list
        // refresh and closes this chat.
        if (requestCode == 1 && resultCode == 1) {
            EventBus.getDefault().post("Two_GroupChatFragment_refresh");
            finish();
        }
    }

    /**
     * The click listener and user info provider are global; this finished screen lets go of them.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        RongIM.setConversationClickListener(null);
        RongIM.setUserInfoProvider(null, true);
    }

    @Override
    protected BasePresentImpl createPresent() {
        return null;
    }

    @Override
    protected boolean getretunData() {
        return true;
    }

    @Override
    protected void setUpData() {

    }

    @Override
    protected void reFreshData() {

    }

    @Override
    protected void getData() {

    }
}
