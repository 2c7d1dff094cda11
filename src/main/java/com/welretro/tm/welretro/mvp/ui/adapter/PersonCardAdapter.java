/*
 * Binds a person's posts as cards: a zone label from seat, place, time, title, text, a likes and
 * views line, reply count, and a 3-column picture grid. Click and long click on the card or on any
 * picture go to the same two listeners with the card position, so the host gets one kind of event
 * per card whatever part was pressed. Both listeners are read only when an event fires, so they
 * must be set before the user can touch a card.
 */
package com.welretro.tm.welretro.mvp.ui.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;

import app.my.br.com.baserecyclerview.adapter.CommonAdapter;
import app.my.br.com.baserecyclerview.adapter.MultiItemTypeAdapter;
import app.my.br.com.baserecyclerview.adapter.base.ViewHolder;

import com.welretro.tm.welretro.R;
import com.welretro.tm.welretro.bean.TieziBean;
import com.welretro.tm.welretro.utils.SystemHelper;
import com.example.codeutils.utils.EmptyUtils;

import java.util.ArrayList;
import java.util.List;

public class PersonCardAdapter extends CommonAdapter<TieziBean> {

    /**
     * Receives the card position for a click on the card or on one of its pictures.
     */
    private ItemClick itemClick;

    public void setItemClick(ItemClick itemClick) {
        this.itemClick = itemClick;
    }

    /**
     * Receives the card position for a long click on the card or on one of its pictures.
     */
    private ItemLongClick itemLongClick;

    public void setItemLongClick(ItemLongClick itemLongClick) {
        this.itemLongClick = itemLongClick;
    }

    public PersonCardAdapter(Context context, int layoutId, List<TieziBean> datas) {
        super(context, layoutId, datas);
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    protected void convertView(ViewHolder holder, TieziBean item, final int position) {
        // Seat 1 to 3 map to zone labels. Any other value clears the label.
        if (item.getSeat() == 1) {
            holder.setText(R.id.item_person_card_bj, "一区");

        } else if (item.getSeat() == 2) {
            holder.setText(R.id.item_person_card_bj, "二区");
        } else if (item.getSeat() == 3) {
            holder.setText(R.id.item_person_card_bj, "三区");
        } else {
            holder.setText(R.id.item_person_card_bj, "");
        }
        holder.setText(R.id.item_person_card_address, item.getPosition());
        holder.setText(R.id.item_person_card_time, SystemHelper.timesOne(item.getCreate_time()));
        holder.setText(R.id.item_person_card_title, item.getTitle());
        holder.setText(R.id.item_person_card_content, item.getContent());
        // Likes and views join into one line; e.g., agreecount "3" and scan_count 40 give "3人喜欢 ·
        // 40次浏览".
        holder.setText(R.id.item_person_card_like_num, item.getAgreecount() + "人喜欢 · " + item.getScan_count() + "次浏览");
        holder.setText(R.id.item_person_card_talk_num, item.getReplycount());

        //相册
        List<String> temp = new ArrayList<>();
        if (EmptyUtils.isNotEmpty(item.getPicture())) {
            // Comma-separated relative picture paths become the grid list; an empty value leaves
            // the grid with no cells.
            String[] str = item.getPicture().split(",");
            for (String value : str) {
                temp.add(value);
            }
        }
        RecyclerView recyclerView = holder.getView(R.id.item_person_card_recycler);
        // A new layout manager and adapter each bind keep a recycled card from showing the
        // previous post's pictures.
        recyclerView.setLayoutManager(new GridLayoutManager(mContext, 3));
        OneListItemAdapter oneListItemAdapter = new OneListItemAdapter(mContext, R.layout.item_choose_photo, temp);
        recyclerView.setAdapter(oneListItemAdapter);
        // Photo clicks report the outer card position. The long click consumes the press, so no
        // click follows it.
        oneListItemAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder viewHolder, int p) {
                itemClick.onClick(position);
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder viewHolder, int p) {
                itemLongClick.onLongClick(position);
                return true;
            }
        });

        LinearLayout layout = holder.getView(R.id.item_person_card_main);
        // Both card listeners report the bind-time position; the long click returns true, so
        // Android does not also send a click after a long press.
        layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                itemClick.onClick(position);

            }
        });
        layout.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                itemLongClick.onLongClick(position);

                return true;
            }
        });

        // Touches on the picture grid go to the card layout's onTouchEvent, so pressing between
        // pictures still drives the card's click and long-click handling.
        recyclerView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return layout.onTouchEvent(event);
            }
        });
    }

    public interface ItemClick {
        void onClick(int position);
    }

    public interface ItemLongClick {
        void onLongClick(int position);
    }

}
