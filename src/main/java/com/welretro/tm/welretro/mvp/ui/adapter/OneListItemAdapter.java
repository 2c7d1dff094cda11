/*
 * Fills each cell of a post's picture grid with one image; every path is relative and is appended
 * to api_base_url before Glide loads it.
 */
package com.welretro.tm.welretro.mvp.ui.adapter;

import android.content.Context;
import android.widget.ImageView;

import app.my.br.com.baserecyclerview.adapter.CommonAdapter;
import app.my.br.com.baserecyclerview.adapter.base.ViewHolder;

import com.welretro.tm.welretro.R;
import com.welretro.tm.welretro.utils.GlideUtil;

import java.util.List;

public class OneListItemAdapter extends CommonAdapter<String> {

    public OneListItemAdapter(Context context, int layoutId, List<String> datas) {

        super(context, layoutId, datas);
    }

    @Override
    protected void convertView(ViewHolder holder, String path, int position) {
        // The placeholder is set first so a recycled cell shows ic_content instead of the previous
        // picture while the new one loads.
        holder.setImageResource(R.id.item_choose_photo, R.mipmap.ic_content);
        ImageView imageView = holder.getView(R.id.item_choose_photo);
        GlideUtil.loadImage(mContext,mContext.getString(R.string.api_base_url)+ path, imageView);
    }
}
