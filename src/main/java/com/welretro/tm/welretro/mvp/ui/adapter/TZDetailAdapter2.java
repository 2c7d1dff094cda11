/*
 * Binds one reply to a post: avatar, display name, time, an optional voice clip with its play
 * animation, URL-decoded text, a three-column picture grid, a location and a nested list of child
 * replies. Clicks on the voice area, a child reply, the more button and the item_replay_L area are
 * passed with the row's position to four listener interfaces, which the owner sets through the
 * setters. The voice animation only starts or stops when a row is bound, following the item's
 * isPlay flag. The inner adapters are created anew on every bind.
 */
package com.welretro.tm.welretro.mvp.ui.adapter;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import app.my.br.com.baserecyclerview.adapter.CommonAdapter;
import app.my.br.com.baserecyclerview.adapter.MultiItemTypeAdapter;
import app.my.br.com.baserecyclerview.adapter.base.ViewHolder;

import com.welretro.tm.welretro.R;
import com.welretro.tm.welretro.bean.HFBean;
import com.welretro.tm.welretro.utils.GlideUtil;
import com.welretro.tm.welretro.utils.SystemHelper;
import com.example.codeutils.utils.EmptyUtils;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.List;

public class TZDetailAdapter2 extends CommonAdapter<HFBean.ListBean> {
    /**
     * These four listeners stay null until their setters run. The click handlers call them with no
     * null check, so each must be set before its view can be clicked.
     */
    ItemChildClick itemChildClick;
    ItemVoiceClick itemVoiceClick;
    MoreListner moreListner;
    OnItemHUiClick onItemHUiClick;

    public TZDetailAdapter2(Context context, int layoutId, List<HFBean.ListBean> datas) {
        super(context, layoutId, datas);
    }

    public void setOnItemHUiClick(OnItemHUiClick onItemHUiClick) {
        this.onItemHUiClick = onItemHUiClick;
    }

    public void setItemVoiceClick(ItemVoiceClick itemVoiceClick) {
        this.itemVoiceClick = itemVoiceClick;
    }

    public void setItemChildClick(ItemChildClick itemChildClick) {
        this.itemChildClick = itemChildClick;
    }

    public void setMoreListner(MoreListner moreListner) {
        this.moreListner = moreListner;
    }

    @Override
    protected void convertView(ViewHolder holder, HFBean.ListBean item, final int position) {
        GlideUtil.loadCircleImage(mContext, mContext.getString(R.string.api_base_url) + item.getAvatar(), holder.getView(R.id.item_replay_head));
        String nickName = item.getNickname();
        // A non-empty remark is shown in place of the nickname.
        holder.setText(R.id.item_replay_nicName, TextUtils.isEmpty(item.getRemark()) ? nickName : item.getRemark());
        holder.setText(R.id.item_replay_time, SystemHelper.timesOne(item.getCreate_time()));
        //秒数展示
        if (EmptyUtils.isNotEmpty(item.getReply_audio())) {
            holder.getView(R.id.item_replay_voice_R).setVisibility(View.VISIBLE);
            holder.setText(R.id.item_replay_s, item.getReply_audio_time() + "s");
        } else {
            holder.getView(R.id.item_replay_voice_R).setVisibility(View.GONE);
        }
        final ImageView voice = holder.getView(R.id.item_replay_voice);
        // The voice view's background must be an AnimationDrawable, or this cast throws
        // ClassCastException.
        final AnimationDrawable animationDrawable = (AnimationDrawable) voice.getBackground();
        // A rebound row drops the stop that an earlier bind of it posted.
        voice.removeCallbacks((Runnable) voice.getTag(R.id.item_replay_voice));
        if (item.isPlay()) {
            animationDrawable.start();
            // Stop the animation once the audio duration has elapsed
            Runnable stop = new Runnable() {
                @Override
                public void run() {
                    animationDrawable.stop();
                    voice.setBackgroundDrawable(null);
                    voice.setBackgroundResource(R.drawable.voice_anim);
                }
            };
            voice.setTag(R.id.item_replay_voice, stop);
            // reply_audio_time holds whole seconds as text, so "5" posts the stop 5000 ms later. A
            // value that is not an integer throws NumberFormatException.
            voice.postDelayed(stop, Integer.parseInt(item.getReply_audio_time()) * 1000);
        } else {
            // Rows that are not playing stop the animation and reload voice_anim from its
            // resource, which also resets recycled rows that were animating.
            animationDrawable.stop();
            voice.setBackgroundDrawable(null);
            voice.setBackgroundResource(R.drawable.voice_anim);
        }
        holder.getView(R.id.item_replay_voice_R).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position is the one captured at bind time, not one read from the holder at
                // click time.
                itemVoiceClick.onItemVoiceClick(position);
            }
        });
        if (EmptyUtils.isNotEmpty(item.getReply_content())) {
            try {
                // Content is stored URL-encoded, so "hi+there%21" shows as "hi there!". If
                // UnsupportedEncodingException is thrown, the view keeps the text it showed
                // before.
                holder.setText(R.id.item_replay_content, URLDecoder.decode(item.getReply_content(), "UTF-8"));
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
        } else {
            holder.setText(R.id.item_replay_content, "");
        }
        List<String> datas = new ArrayList<>();
        if (EmptyUtils.isNotEmpty(item.getReply_picture())) {
            // Picture names are separated by commas, so "a.jpg,b.jpg" gives two entries. An empty
            // value leaves the grid with an empty list.
            String[] split = item.getReply_picture().split(",");
            for (String pictureSplit : split) {
                datas.add(pictureSplit);
            }
        }
        RecyclerView recyclerView = holder.getView(R.id.item_replay_recycler1);
        recyclerView.setLayoutManager(new GridLayoutManager(mContext, 3));
        recyclerView.setAdapter(new OneListItemAdapter(mContext, R.layout.item_choose_photo, datas));
        holder.setText(R.id.item_replay_address, item.getReply_position());
        RecyclerView recyclerView1 = holder.getView(R.id.item_replay_recycler2);
        final ReplayChildAdapter replayChildAdapter = new ReplayChildAdapter(mContext, R.layout.item_replay_child, item.getReplyChild());
        recyclerView1.setLayoutManager(new LinearLayoutManager(mContext));
        recyclerView1.setAdapter(replayChildAdapter);
        replayChildAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int po) {
                // Passes the outer reply's position first and the tapped child's position second.
                itemChildClick.onChildClic(position, po);
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                // Returning false leaves long presses on child replies unconsumed.
                return false;
            }
        });
        holder.getView(R.id.item_replay_more).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                moreListner.onCheckMore(v, position);
            }
        });
        holder.getView(R.id.item_replay_L).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onItemHUiClick.onItemVoiceClick(position);
            }
        });
    }

    public interface MoreListner {
        void onCheckMore(View view, int position);
    }

    public interface ItemChildClick {
        /**
         * The first argument is the reply's row position and the second is the child reply's
         * position within it.
         */
        void onChildClic(int position, int positon);
    }

    public interface ItemVoiceClick {
        void onItemVoiceClick(int position);
    }

    public interface OnItemHUiClick {
        void onItemVoiceClick(int po);
    }
}
