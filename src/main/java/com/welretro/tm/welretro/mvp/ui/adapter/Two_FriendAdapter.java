/*
 * Binds a friend row: a circular avatar loaded from the server address plus the avatar path, the
 * remark or else the nickname as the name, and the intr text as the description.
 */
package com.welretro.tm.welretro.mvp.ui.adapter;

import android.content.Context;

import app.my.br.com.baserecyclerview.adapter.CommonAdapter;
import app.my.br.com.baserecyclerview.adapter.base.ViewHolder;

import com.welretro.tm.welretro.R;
import com.welretro.tm.welretro.bean.FriendBean;
import com.welretro.tm.welretro.utils.GlideUtil;
import com.example.codeutils.utils.EmptyUtils;

import java.util.List;

public class Two_FriendAdapter extends CommonAdapter<FriendBean.ListBean> {
    public Two_FriendAdapter(Context context, int layoutId, List<FriendBean.ListBean> datas) {
        super(context, layoutId, datas);
    }

    @Override
    protected void convertView(ViewHolder holder, FriendBean.ListBean item, int position) {
        // The avatar is a path relative to the server address.
        GlideUtil.loadCircleImage(mContext, mContext.getString(R.string.api_base_url) + item.getAvatar(), holder.getView(R.id.item_friend_head));
        // An empty remark falls back to the nickname. Otherwise the remark is shown in its place.
        if (EmptyUtils.isEmpty(item.getRemark())){
            holder.setText(R.id.item_friend_name, item.getNickname());
        }else {
            holder.setText(R.id.item_friend_name, item.getRemark());
        }
        holder.setText(R.id.item_friend_desc, item.getIntr());
    }
}
