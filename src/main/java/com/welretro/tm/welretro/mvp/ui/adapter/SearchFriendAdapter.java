/*
 * Shows friend search results as rows with a circular avatar and nickname, reusing the friend row
 * layout with its description line hidden.
 */
package com.welretro.tm.welretro.mvp.ui.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import app.my.br.com.baserecyclerview.adapter.CommonAdapter;
import app.my.br.com.baserecyclerview.adapter.base.ViewHolder;

import com.welretro.tm.welretro.R;
import com.welretro.tm.welretro.bean.FriendBean;
import com.welretro.tm.welretro.utils.GlideUtil;

import java.util.List;

public class SearchFriendAdapter extends CommonAdapter<FriendBean.ListBean> {

    public SearchFriendAdapter(Context context, int layoutId, List<FriendBean.ListBean> datas) {
        super(context, layoutId, datas);
    }

    @Override
    protected void convertView(ViewHolder holder, FriendBean.ListBean item, int position) {
        // The description line is hidden on every bind so this shared layout shows only the avatar
        // and name.
        holder.getView(R.id.item_friend_desc).setVisibility(View.GONE);
        ImageView imageView = holder.getView(R.id.item_friend_head);
        // The avatar is a relative path appended to the server address.
        GlideUtil.loadCircleImage(mContext, mContext.getString(R.string.api_base_url) + item.getAvatar(), imageView);
        holder.setText(R.id.item_friend_name, item.getNickname());
    }
}
