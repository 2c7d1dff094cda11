/*
 * Hosts the instant-messaging kit's conversation list as a child fragment and keeps the kit's user
 * and group caches filled from the app's own server. On setup it adds the list fragment, registers
 * a user info provider, and looks up every group conversation's group info. On each resume it
 * looks up every private and system conversation's partner. Each lookup sends the saved token with
 * the id, then writes the returned name and avatar into the kit's cache.
 */
package com.welretro.tm.welretro.mvp.ui.fragment;

import android.net.Uri;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.util.Log;
import android.widget.FrameLayout;

import butterknife.BindView;

import com.welretro.tm.welretro.MyApp;
import com.welretro.tm.welretro.R;
import com.welretro.tm.welretro.base.BaseMainFragment;
import com.welretro.tm.welretro.base.BasePresentImpl;
import com.welretro.tm.welretro.bean.GroupInfo;
import com.welretro.tm.welretro.bean.RYPersonInfo;
import com.welretro.tm.welretro.commom.Constans;
import com.welretro.tm.welretro.mvp.ui.adapter.MessgeAdapter;
import com.welretro.tm.welretro.myHttp.HttpManager.ProgressSubscriber;
import com.welretro.tm.welretro.myHttp.HttpManager.SubscriberOnNextListenter;
import com.welretro.tm.welretro.myHttp.HttpMethods;

import io.rong.imkit.RongContext;
import io.rong.imkit.RongIM;
import io.rong.imkit.fragment.ConversationListFragment;
import io.rong.imkit.widget.adapter.ConversationListAdapter;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Group;
import io.rong.imlib.model.UserInfo;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 消息
 */
public class ThreeFragment extends BaseMainFragment {

    /**
     * Built once by initConversationList and reused on later calls.
     */
    ConversationListFragment mConversationListFragment = null;
    private Conversation.ConversationType[] mConversationsTypes;
    private FragmentTransaction fragmentTransaction;
    private FragmentManager supportFragmentManager;
    @BindView(R.id.fragment_three_main)
    FrameLayout fragmentThreeMain;


    @Override
    protected int setLayoutResourceID() {
        return R.layout.fragment_three;
    }

    @Override
    protected BasePresentImpl createPresent() {
        return null;
    }

    MessgeAdapter adapter;

    @Override
    protected void setUpView() {


        initConversationList();
        supportFragmentManager = getChildFragmentManager();
        fragmentTransaction = supportFragmentManager.beginTransaction();
        // The list lives in the child fragment manager and is placed in the fragment_three_main
        // container.
        fragmentTransaction.add(R.id.fragment_three_main, mConversationListFragment).commit();


        RongIM.setUserInfoProvider(new RongIM.UserInfoProvider() {
            @Override
            public UserInfo getUserInfo(String userId) {
                Log.e("-----------", "-----------" + userId);
                findUserById(userId);
                return null;
            }
        }, true);

        getGroupData();

    }


    private void findUserById(final String userId) {
        Map<String, String> map = new HashMap<>();
        map.put("token", MyApp.sp.getString(Constans.TOKEN, ""));
        map.put("user_id", userId);

        HttpMethods.getInstance().getRYInfo(map, new ProgressSubscriber<RYPersonInfo>(getActivity(), false, new SubscriberOnNextListenter<RYPersonInfo>() {
            @Override
            public void next(RYPersonInfo data) {
                Log.e("=========", "=========" + data.getUser_info().getNickname());

                // When the returned user_info carries the requested id it describes that user;
                // otherwise friend_info is used. In both cases a non-empty remark replaces the
                // nickname.
                if (userId.equals(data.getUser_info().getId())) {
                    String name = data.getUser_info().getNickname();
                    if (!TextUtils.isEmpty(data.getRemark())) {
                        name = data.getRemark();
                    }
                    // The avatar URL is the api_base_url string resource followed by the avatar
                    // path from the response.
                    RongIM.getInstance().refreshUserInfoCache(new UserInfo(userId, name, Uri.parse(getString(R.string.api_base_url) + data.getUser_info().getAvatar())));
                } else {
                    String name = data.getFriend_info().getNickname();

                    if (!TextUtils.isEmpty(data.getRemark())) {
                        name = data.getRemark();
                    }

                    RongIM.getInstance().refreshUserInfoCache(new UserInfo(userId, name, Uri.parse(getString(R.string.api_base_url) + data.getFriend_info().getAvatar())));
                }
            }

            @Override
            public void getErr(int errorCode) {

            }
        }));
    }


    @Override
    protected void getData() {

    }


    private Fragment initConversationList() {
        // The list fragment and its query URI are created only on the first call.
        if (mConversationListFragment == null) {

            ConversationListFragment listFragment = new ConversationListFragment();
            ConversationListAdapter adapter = new ConversationListAdapter(RongContext.getInstance());
            listFragment.setAdapter(adapter);

            Uri uri = Uri.parse("rong://" + MyApp.getInstance().getApplicationInfo().packageName).buildUpon()
                    .appendPath("conversationlist")
                    .appendQueryParameter(Conversation.ConversationType.PRIVATE.getName(), "false") //设置私聊会话非聚合显示

                    .appendQueryParameter(Conversation.ConversationType.SYSTEM.getName(), "false")//设置系统会话非聚合显示
                    .appendQueryParameter(Conversation.ConversationType.GROUP.getName(), "false")//设置群组会话非聚合显示
                    .build();

            mConversationsTypes = new Conversation.ConversationType[]{Conversation.ConversationType.PRIVATE,
                    Conversation.ConversationType.SYSTEM, Conversation.ConversationType.GROUP};

            listFragment.setUri(uri);
            mConversationListFragment = listFragment;

            return listFragment;
        } else {
            return mConversationListFragment;
        }


    }


    public void changeddata() {

        // Only private and system conversations are covered here; group ones are handled by
        // getGroupData.
        Conversation.ConversationType[] conversationTypes = {Conversation.ConversationType.PRIVATE, Conversation.ConversationType.SYSTEM};
        RongIM.getInstance().getConversationList(new RongIMClient.ResultCallback<List<Conversation>>() {
            @Override
            public void onSuccess(List<Conversation> conversations) {
                if (conversations != null) {
                    for (int i = 0; i < conversations.size(); i++) {

                        // Sends one server request per conversation to refresh its partner's name
                        // and avatar; errors are ignored.
                        findUserById(conversations.get(i).getTargetId());

                    }

                }
            }

            @Override
            public void onError(RongIMClient.ErrorCode e) {

            }
        }, conversationTypes);


    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, so names and remarks changed elsewhere reach the list.
        changeddata();
    }

    private void getGroupData() {
        // Runs once from setUpView, unlike the user lookups, which repeat on each resume.
        Conversation.ConversationType[] conversationTypes = {Conversation.ConversationType.GROUP};
        RongIM.getInstance().getConversationList(new RongIMClient.ResultCallback<List<Conversation>>() {
            @Override
            public void onSuccess(List<Conversation> conversations) {
                if (conversations != null) {
                    for (int i = 0; i < conversations.size(); i++) {

                        findGounpInfo(conversations.get(i).getTargetId());

                    }

                }
            }

            @Override
            public void onError(RongIMClient.ErrorCode e) {

            }
        }, conversationTypes);
    }

    private void findGounpInfo(String targetId) {

        Map<String, String> map = new HashMap<>();
        map.put("token", MyApp.sp.getString(Constans.TOKEN, ""));
        map.put("group_id", targetId);

        HttpMethods.getInstance().group_info(map, new ProgressSubscriber<GroupInfo>(getActivity(), true, new SubscriberOnNextListenter<GroupInfo>() {
            @Override
            public void next(GroupInfo data) {
                // The group id is turned into a string for the cache; the icon URL is built from
                // api_base_url like the user avatars.
                RongIM.getInstance().refreshGroupInfoCache(new Group(String.valueOf(data.getId()), data.getGroup_name(), Uri.parse(getString(R.string.api_base_url) + data.getGroup_icon())));

            }

            @Override
            public void getErr(int errorCode) {

            }
        }));
    }

    @Override
    protected void setUpData() {

    }
}
