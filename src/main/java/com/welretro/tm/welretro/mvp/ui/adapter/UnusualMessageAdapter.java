/*
 * Binds a sign message row: a circular avatar from the server address plus the avatar path, the
 * remark or else the nickname, the sign time formatted by SystemHelper.timesOne, and the
 * URL-decoded sign content.
 */
package com.welretro.tm.welretro.mvp.ui.adapter;

import android.content.Context;
import android.text.TextUtils;

import app.my.br.com.baserecyclerview.adapter.CommonAdapter;
import app.my.br.com.baserecyclerview.adapter.base.ViewHolder;

import com.welretro.tm.welretro.R;
import com.welretro.tm.welretro.bean.YCMessageBean;
import com.welretro.tm.welretro.utils.GlideUtil;
import com.welretro.tm.welretro.utils.SystemHelper;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.List;

public class UnusualMessageAdapter extends CommonAdapter<YCMessageBean.ListBean> {
    public UnusualMessageAdapter(Context context, int layoutId, List<YCMessageBean.ListBean> datas) {
        super(context, layoutId, datas);
    }

    @Override
    protected void convertView(ViewHolder holder, YCMessageBean.ListBean item, int position) {
        GlideUtil.loadCircleImage(mContext,mContext.getString(R.string.api_base_url)+item.getAvatar(), holder.getView(R.id.item_unusual_message_head));
        String nickName = item.getNickname();
        holder.setText(R.id.item_unusual_message_name, TextUtils.isEmpty(item.getRemark()) ? nickName : item.getRemark());
        holder.setText(R.id.item_unusual_message_date, SystemHelper.timesOne(item.getSign_time()));
        try {
            // The content is stored URL-encoded, so "late+again" shows as "late again". If
            // UnsupportedEncodingException is thrown, the view keeps the text from its previous
            // bind.
            holder.setText(R.id.item_unusual_message_content, URLDecoder.decode(item.getSign_content(), "UTF-8"));
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
    }
}
