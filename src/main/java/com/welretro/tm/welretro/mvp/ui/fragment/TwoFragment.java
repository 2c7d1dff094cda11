/*
 * Shows the friends screen: a pager with two tabs for friends and group chats, both with custom
 * tab views, plus buttons that open search, new friend requests and group creation. setUpView
 * builds the pager; setUpData runs on every resume and shows the new-request marker from
 * MainActivity's flag.
 */
package com.welretro.tm.welretro.mvp.ui.fragment;

import android.content.Intent;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.welretro.tm.welretro.R;
import com.welretro.tm.welretro.base.BaseMainFragment;
import com.welretro.tm.welretro.base.BasePresentImpl;
import com.welretro.tm.welretro.mvp.ui.activity.CreateGroupChatActivity;
import com.welretro.tm.welretro.mvp.ui.activity.MainActivity;
import com.welretro.tm.welretro.mvp.ui.activity.NewFriendsActivity;
import com.welretro.tm.welretro.mvp.ui.activity.SearcFriendhActivity;
import com.ogaclejapan.smarttablayout.SmartTabLayout;
import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItemAdapter;
import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItems;

/**
 * 朋友
 */

public class TwoFragment extends BaseMainFragment {


    @BindView(R.id.fragment_two_tab)
    SmartTabLayout fragmentTwoTab;
    @BindView(R.id.fragment_two_viewpager)
    ViewPager fragmentTwoViewpager;
    @BindView(R.id.fragment_two_search)
    TextView fragmentTwoSearch;
    @BindView(R.id.fragment_two_new)
    LinearLayout fragmentTwoNew;
    @BindView(R.id.fragment_two_create)
    LinearLayout fragmentTwoCreate;
    @BindView(R.id.fragment_two_new_ms)
    View fragmentTwoNewMs;
    /**
     * Taken from the activity in setUpView before setType, because the tab provider uses it to
     * inflate each tab.
     */
    private LayoutInflater inflater;


    @Override
    protected int setLayoutResourceID() {
        return R.layout.fragment_two;
    }

    @Override
    protected BasePresentImpl createPresent() {
        return null;
    }


    FragmentPagerItemAdapter adapter;
    /**
     * Titles in tab order; entry 0 goes with Two_FriendFragment and entry 1 with
     * Two_GroupChatFragment.
     */
    final String[] tabTitles = {"好友", "群聊"};

    @Override
    protected void setUpView() {


        inflater = getActivity().getLayoutInflater();
        setType();

    }

    private void setType() {
        FragmentPagerItems.Creator creator1 = FragmentPagerItems.with(getActivity());

        creator1.add(tabTitles[0], Two_FriendFragment.class);
        creator1.add(tabTitles[1], Two_GroupChatFragment.class);

        // Pages belong to the child fragment manager, so they are tied to this fragment's
        // lifecycle.
        adapter = new FragmentPagerItemAdapter(getChildFragmentManager(), creator1.create());
        fragmentTwoViewpager.setAdapter(adapter);

        // The custom tab view is set before setViewPager, which creates the tabs from it.
        setSmartTitle();
        fragmentTwoTab.setViewPager(fragmentTwoViewpager);
        // A limit of 2 keeps both pages alive while the other tab is shown.
        fragmentTwoViewpager.setOffscreenPageLimit(2);

    }

    private void setSmartTitle() {
        fragmentTwoTab.setCustomTabView(new SmartTabLayout.TabProvider() {
            @Override
            public View createTabView(ViewGroup container, int position, PagerAdapter adapter) {
                View view = inflater.inflate(R.layout.layout_navigation_top_item, container, false);
                TextView title = view.findViewById(R.id.txt_title);

                // The modulo keeps the index inside the two titles even if the pager reports more
                // positions.
                title.setText(tabTitles[position % tabTitles.length]);
                return view;
            }
        });
    }

    @Override
    protected void getData() {

    }

    @Override
    protected void setUpData() {

        // The marker for new friend requests follows MainActivity.hasTrue each time the fragment
        // resumes.
        if (MainActivity.hasTrue) {
            fragmentTwoNewMs.setVisibility(View.VISIBLE);
        } else {
            fragmentTwoNewMs.setVisibility(View.GONE);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        setUpData();
    }

    @Override
    @OnClick({R.id.fragment_two_new, R.id.fragment_two_create, R.id.fragment_two_search})
    public void onClick(View v) {
        // Each bound view opens its own screen; search opens SearcFriendhActivity, the new entry
        // opens NewFriendsActivity, and create opens CreateGroupChatActivity.
        switch (v.getId()) {
            case R.id.act_title_main_right:
                startActivity(new Intent(getActivity(), SearcFriendhActivity.class));
                break;
            case R.id.fragment_two_search:
                startActivity(new Intent(getActivity(), SearcFriendhActivity.class));
                break;
            case R.id.fragment_two_new:
                startActivity(new Intent(getActivity(), NewFriendsActivity.class));
                break;
            case R.id.fragment_two_create:
                startActivity(new Intent(getActivity(), CreateGroupChatActivity.class));
                break;
            default:
                break;
        }
    }
}
