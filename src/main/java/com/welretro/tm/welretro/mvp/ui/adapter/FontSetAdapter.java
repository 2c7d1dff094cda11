/*
 * Font-size option list. The name comes from each item, and the check_true image appears only on
 * the row whose index equals checkItem. All other rows get check_false.
 */
package com.welretro.tm.welretro.mvp.ui.adapter;

import android.content.Context;

import app.my.br.com.baserecyclerview.adapter.CommonAdapter;
import app.my.br.com.baserecyclerview.adapter.base.ViewHolder;

import com.welretro.tm.welretro.R;
import com.welretro.tm.welretro.bean.Item;

import java.util.List;

public class FontSetAdapter extends CommonAdapter<Item> {
    /**
     * Index of the selected row, 2 by default. setCheckItem only stores the index, so the images
     * change only when rows are next bound.
     */
    private int checkItem=2;

    public void setCheckItem(int checkItem) {
        this.checkItem = checkItem;
    }

    public FontSetAdapter(Context context, int layoutId, List<Item> datas) {
        super(context, layoutId,datas);
    }

    @Override
    protected void convertView(ViewHolder holder, Item o, int position) {

        holder.setText(R.id.item_font_set_name,o.getName());
        if (checkItem==position){
            holder.setImageResource(R.id.item_font_set_check,R.mipmap.check_true);
        }else {
            holder.setImageResource(R.id.item_font_set_check,R.mipmap.check_false);
        }
    }
}
