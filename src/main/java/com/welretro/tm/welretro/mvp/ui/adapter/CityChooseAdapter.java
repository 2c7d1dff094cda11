/*
 * Raw-typed adapter that puts the name of a city, area or town bean into item_address_name, so one
 * list can hold any of the three levels.
 */
package com.welretro.tm.welretro.mvp.ui.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;

import app.my.br.com.baserecyclerview.adapter.CommonAdapter;
import app.my.br.com.baserecyclerview.adapter.base.ViewHolder;

import com.welretro.tm.welretro.R;
import com.welretro.tm.welretro.bean.City;

import java.util.List;

public class CityChooseAdapter extends CommonAdapter {
    public CityChooseAdapter(Context context, int layoutId, List datas) {
        super(context, layoutId, datas);
    }

    @Override
    protected void convertView(ViewHolder holder, Object o, int position) {
        // An item of any other type sets no text, so the row keeps whatever name it showed before.
        if (o instanceof City.ListBean.CityBean) {
            City.ListBean.CityBean bean = (City.ListBean.CityBean) o;
            holder.setText(R.id.item_address_name, bean.getName());
        } else if (o instanceof City.ListBean.AreaBean) {
            City.ListBean.AreaBean bean = (City.ListBean.AreaBean) o;
            holder.setText(R.id.item_address_name, bean.getName());
        } else if (o instanceof City.ListBean.TownBean) {
            City.ListBean.TownBean bean = (City.ListBean.TownBean) o;
            holder.setText(R.id.item_address_name, bean.getName());
        }

    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // The holder is passed on to the base class cast to the library's ViewHolder, so every
        // holder this adapter receives must be of that type.
        super.onBindViewHolder((ViewHolder) holder, position);
    }
}
