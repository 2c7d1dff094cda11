/*
 * Binds a friend row whose background and check mark depend on is_exsit and isCheck, then fills in
 * the circular avatar, the remark or else the nickname, and the intr description.
 */
package com.welretro.tm.welretro.mvp.ui.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import app.my.br.com.baserecyclerview.adapter.CommonAdapter;
import app.my.br.com.baserecyclerview.adapter.base.ViewHolder;

import com.welretro.tm.welretro.R;
import com.welretro.tm.welretro.bean.FriendBean;
import com.welretro.tm.welretro.utils.GlideUtil;

import java.util.List;

public class YQFriendAdapter extends CommonAdapter<FriendBean.ListBean> {
    public YQFriendAdapter(Context context, int layoutId, List<FriendBean.ListBean> datas) {
        super(context, layoutId, datas);
    }

    @Override
    protected void convertView(ViewHolder holder, FriendBean.ListBean item, int position) {
        // An is_exsit of 1 or 2 greys the row and hides the check mark. Any other value keeps the
        // row white and lets isCheck show or hide it.
        if (item.getIs_exsit() == 1 || item.getIs_exsit() == 2) {
            // Every branch sets both the background and the check mark, so a recycled row never
            // keeps the colour or mark of the friend it showed before.
            holder.setBackgroundColor(R.id.item_friend_L, mContext.getResources().getColor(R.color.gray));
            holder.getView(R.id.item_friend_check).setVisibility(View.GONE);
        } else {
            holder.setBackgroundColor(R.id.item_friend_L, mContext.getResources().getColor(R.color.white));
            if (item.isCheck()) {
                holder.getView(R.id.item_friend_check).setVisibility(View.VISIBLE);
            } else {
                holder.getView(R.id.item_friend_check).setVisibility(View.GONE);
            }
        }
        // The avatar URL is the server address from api_base_url followed by the avatar path.
        GlideUtil.loadCircleImage(mContext, mContext.getString(R.string.api_base_url) + item.getAvatar(), holder.getView(R.id.item_friend_head));
        String nickName = item.getNickname();
        // A non-empty remark is shown instead of the nickname.
        holder.setText(R.id.item_friend_name, TextUtils.isEmpty(item.getRemark()) ? nickName : item.getRemark());
        holder.setText(R.id.item_friend_desc, item.getIntr());

    }
}
