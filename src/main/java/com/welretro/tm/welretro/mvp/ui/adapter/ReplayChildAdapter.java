/*
 * Shows each nested reply as one styled line: the author's shown name, an optional "回复了" (replied
 * to) target name, then the URL-decoded reply text, with both name parts colored text9999.
 */
package com.welretro.tm.welretro.mvp.ui.adapter;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.widget.TextView;

import app.my.br.com.baserecyclerview.adapter.CommonAdapter;
import app.my.br.com.baserecyclerview.adapter.base.ViewHolder;

import com.welretro.tm.welretro.R;
import com.welretro.tm.welretro.bean.HFBean;
import com.example.codeutils.utils.EmptyUtils;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.List;

public class ReplayChildAdapter extends CommonAdapter<HFBean.ListBean.ReplyChildBean> {


    public ReplayChildAdapter(Context context, int layoutId, List<HFBean.ListBean.ReplyChildBean> datas) {
        super(context, layoutId, datas);
    }

    @Override
    protected void convertView(ViewHolder holder, HFBean.ListBean.ReplyChildBean item, int position) {
        String reply = item.getReply_content();
        String content = "";
        // reply_content arrives URL-encoded and is decoded as UTF-8, so "%E4%BD%A0" style escapes
        // and "+" become readable text; if UnsupportedEncodingException is thrown, content stays
        // "" and only the names show.
        try {
            content = URLDecoder.decode(reply, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        String fr = item.getNickname();
        // A non-empty remark replaces the nickname, then a full-width colon is appended.
        if (!TextUtils.isEmpty(item.getRemark())){
            fr=item.getRemark();
        }
        fr = fr + "：";
        String to = "";
        String result = fr;
        // With a reply target the line reads name, "回复了", target, text; e.g., fr "Ann：", replyname
        // "Bob", content "hi" give "Ann：回复了Bob：hi".
        if (EmptyUtils.isNotEmpty(item.getReplyname())) {
            to = item.getReplyname() + "：";
            result = fr + "回复了" + to + content;
        }else {
            result = fr + content;
        }
        SpannableStringBuilder spannable = new SpannableStringBuilder(result);
        // The first span colors the author part, colon included, from 0 to fr.length().
        spannable.setSpan(new ForegroundColorSpan(mContext.getResources().getColor(R.color.text9999)), 0, fr.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        if (EmptyUtils.isNotEmpty(item.getReplyname())) {
            // The offset 3 skips the three characters of "回复了"; e.g., fr "Ann：" (4) and to "Bob："
            // (4) color characters 7 to 11.
            spannable.setSpan(new ForegroundColorSpan(mContext.getResources().getColor(R.color.text9999)), fr.length() + 3, fr.length() + 3 + to.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        TextView textView = holder.getView(R.id.item_replay_child_text);
        textView.setText(spannable);
    }
}
