/*
 * Binds each TieziBean post to a list row: circular avatar, title, place, formatted time, text,
 * view and reply counts, and a 3-column grid of its pictures filled by a nested
 * OneListItemAdapter. Tapping any picture opens TZDetailActivity for the whole post. Touches on
 * the grid are passed to the row's main view, so the row still responds when the user presses over
 * the pictures.
 */
package com.welretro.tm.welretro.mvp.ui.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

import app.my.br.com.baserecyclerview.adapter.CommonAdapter;
import app.my.br.com.baserecyclerview.adapter.MultiItemTypeAdapter;
import app.my.br.com.baserecyclerview.adapter.base.ViewHolder;

import com.welretro.tm.welretro.R;
import com.welretro.tm.welretro.bean.TieziBean;
import com.welretro.tm.welretro.mvp.ui.activity.TZDetailActivity;
import com.welretro.tm.welretro.utils.GlideUtil;
import com.welretro.tm.welretro.utils.SystemHelper;
import com.example.codeutils.utils.EmptyUtils;

import java.util.ArrayList;
import java.util.List;

public class OneListAdapter extends CommonAdapter<TieziBean> {

    public OneListAdapter(Context context, int layoutId, List<TieziBean> datas) {

        super(context, layoutId, datas);
    }

    @Override
    protected void convertView(final ViewHolder holder, final TieziBean item, int position) {
        ImageView imageView = holder.getView(R.id.item_one_list_head);
        // Avatar values are relative paths appended to the server address.
        String head = mContext.getString(R.string.api_base_url) + item.getAvatar();
        GlideUtil.loadCircleImage(mContext, head, imageView);
        holder.setText(R.id.item_one_list_name, item.getTitle());
        holder.setText(R.id.item_one_list_address, item.getPosition());
        holder.setText(R.id.item_one_list_date, SystemHelper.timesOne(item.getCreate_time()));
        holder.setText(R.id.item_one_list_content, item.getContent());
        // picture holds comma-separated relative paths; e.g., "a.jpg,b.jpg" gives two cells,
        // "a.jpg," gives one because split drops trailing empty parts, and an empty value leaves
        // the grid with no cells.
        List<String> temp = new ArrayList<>();
        if (EmptyUtils.isNotEmpty(item.getPicture())) {
            String[] str = item.getPicture().split(",");
            for (String value : str) {
                temp.add(value);
            }
        }
        RecyclerView recyclerView = holder.getView(R.id.item_one_list_recycler);
        // A new layout manager and adapter are built on every bind, so a recycled row never keeps
        // the previous post's pictures.
        recyclerView.setLayoutManager(new GridLayoutManager(mContext, 3));
        OneListItemAdapter oneListItemAdapter = new OneListItemAdapter(mContext, R.layout.item_choose_photo, temp);
        recyclerView.setAdapter(oneListItemAdapter);
        holder.setText(R.id.item_one_list_watch, String.valueOf(item.getScan_count()));
        holder.setText(R.id.item_one_list_message, String.valueOf(item.getReplycount()));
        // Each touch on the grid is handed to the row's main view, whose result decides whether
        // the grid consumes it.
        recyclerView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {

                return holder.getView(R.id.item_one_list_main).onTouchEvent(event);
            }
        });
        oneListItemAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder viewHolder, int position) {
                // The tapped picture's position is ignored; any picture opens the detail screen,
                // with the post id passed as text under "posts_id".
                Intent intent = new Intent(mContext, TZDetailActivity.class);
                intent.putExtra("posts_id", "" + item.getId());
                mContext.startActivity(intent);

            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder viewHolder, int position) {
                // Returning false leaves a long press unconsumed.
                return false;
            }
        });

    }

}
