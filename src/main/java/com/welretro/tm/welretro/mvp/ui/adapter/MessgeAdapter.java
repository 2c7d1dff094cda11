/*
 * Binds each MessageTalk to a row: nickname, time formatted by SystemHelper.timesOne, URL-decoded
 * content, and a background that marks the row when is_sign is 1.
 */
package com.welretro.tm.welretro.mvp.ui.adapter;

import android.content.Context;

import app.my.br.com.baserecyclerview.adapter.CommonAdapter;
import app.my.br.com.baserecyclerview.adapter.base.ViewHolder;

import com.welretro.tm.welretro.R;
import com.welretro.tm.welretro.bean.MessageTalk;
import com.welretro.tm.welretro.utils.SystemHelper;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.List;

/**
 * The messages of a marked exchange: sender, time and text, the marked one highlighted.
 */
public class MessgeAdapter extends CommonAdapter<MessageTalk> {
    public MessgeAdapter(Context context, int layoutId, List<MessageTalk> datas) {
        super(context, layoutId, datas);
    }

    @Override
    protected void convertView(ViewHolder holder, MessageTalk item, int position) {
        holder.setText(R.id.item_message_talk_name, item.getNickname());
        holder.setText(R.id.item_message_talk_time, SystemHelper.timesOne(item.getTime()));
        try {
            // Content arrives URL-encoded; decoding turns percent sequences into UTF-8 text and
            // each plus sign into a space.
            holder.setText(R.id.item_message_talk_content, URLDecoder.decode(item.getContent(), "UTF-8"));
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        // A color is set on every bind, since a recycled row may still carry the marked background
        // from an earlier item.
        holder.setBackgroundColor(R.id.item_message_talk_main, mContext.getResources()
                .getColor(item.getIs_sign() == 1 ? R.color.marked_bg : R.color.white));
    }
}
