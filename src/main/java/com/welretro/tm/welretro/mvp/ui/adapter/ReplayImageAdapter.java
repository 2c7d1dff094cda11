/*
 * Lists the pictures picked for a reply, each with a delete control that reports the cell position
 * to the DelItemImage listener; taking the entry out of the list and refreshing is up to that
 * listener. Paths are loaded exactly as given, with no server address prefix.
 */
package com.welretro.tm.welretro.mvp.ui.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import app.my.br.com.baserecyclerview.adapter.CommonAdapter;
import app.my.br.com.baserecyclerview.adapter.base.ViewHolder;

import com.welretro.tm.welretro.R;
import com.welretro.tm.welretro.utils.GlideUtil;

import java.util.List;

public class ReplayImageAdapter extends CommonAdapter<String> {

    private DelItemImage delItemImage;

    public void setDelItemImage(DelItemImage delItemImage) {
        this.delItemImage = delItemImage;
    }

    public ReplayImageAdapter(Context context, int layoutId, List<String> datas) {

        super(context, layoutId, datas);
    }

    @Override
    protected void convertView(ViewHolder holder, String path, final int position) {
        ImageView imageView = holder.getView(R.id.item_choose_photo);
        GlideUtil.loadImage(mContext, path, imageView);
        // The delete control is made visible on every bind, so each picked picture can be removed.
        holder.getView(R.id.item_choose_photo_del).setVisibility(View.VISIBLE);
        holder.getView(R.id.item_choose_photo_del).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reports the position captured at bind; the listener field is read at click time
                // and must be set by then.
                delItemImage.delClick(position);
            }
        });
    }

    public interface DelItemImage {
        void delClick(int p);
    }

}
