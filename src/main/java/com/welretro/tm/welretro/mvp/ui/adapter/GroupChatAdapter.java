/*
 * Lists groups with icon and name, hides the description line, and shows the item_friend_bj badge
 * only for groups whose level is 1.
 */
package com.welretro.tm.welretro.mvp.ui.adapter;

import android.content.Context;
import android.view.View;

import app.my.br.com.baserecyclerview.adapter.CommonAdapter;
import app.my.br.com.baserecyclerview.adapter.base.ViewHolder;

import com.welretro.tm.welretro.R;
import com.welretro.tm.welretro.bean.GroupBean;
import com.welretro.tm.welretro.utils.GlideUtil;

import java.util.List;

public class GroupChatAdapter extends CommonAdapter<GroupBean> {

    public GroupChatAdapter(Context context, int layoutId, List<GroupBean> datas) {
        super(context, layoutId,datas);
    }

    @Override
    protected void convertView(ViewHolder holder, GroupBean o, int position) {
        holder.getView(R.id.item_friend_desc).setVisibility(View.GONE);
        // The group icon value is a path appended to the server address.
        GlideUtil.loadCircleImage(mContext, mContext.getString(R.string.api_base_url) + o.getGroup_icon(), holder.getView(R.id.item_friend_head));

        holder.setText(R.id.item_friend_name,o.getGroup_name());

        // Both branches set visibility, because a reused row would otherwise keep the badge state
        // of an earlier group.
        if (o.getLevel()==1){
            holder.getView(R.id.item_friend_bj).setVisibility(View.VISIBLE);
        }else {
            holder.getView(R.id.item_friend_bj).setVisibility(View.GONE);
        }
    }
}
