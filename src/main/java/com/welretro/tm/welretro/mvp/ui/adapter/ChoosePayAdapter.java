/*
 * Renders payment options with the friend-row layout. The check mark is visible only on items
 * flagged as checked. The icon comes from a drawable resource id, and the description view is
 * always hidden.
 */
package com.welretro.tm.welretro.mvp.ui.adapter;

import android.content.Context;
import android.view.View;

import app.my.br.com.baserecyclerview.adapter.CommonAdapter;
import app.my.br.com.baserecyclerview.adapter.base.ViewHolder;

import com.welretro.tm.welretro.R;
import com.welretro.tm.welretro.bean.Item;

import java.util.List;

public class ChoosePayAdapter extends CommonAdapter<Item> {
    public ChoosePayAdapter(Context context, int layoutId, List<Item> datas) {
        super(context, layoutId, datas);
    }

    @Override
    protected void convertView(final ViewHolder holder, final Item o, int position) {
        // Both branches set visibility, because a reused row would otherwise keep the mark from an
        // earlier item.
        if (o.isCheck()) {
            holder.getView(R.id.item_friend_check).setVisibility(View.VISIBLE);
        } else {
            holder.getView(R.id.item_friend_check).setVisibility(View.GONE);
        }

        holder.setText(R.id.item_friend_name, o.getName());
        holder.setImageResource(R.id.item_friend_head, o.getIcon());
        holder.getView(R.id.item_friend_desc).setVisibility(View.GONE);

    }
}
