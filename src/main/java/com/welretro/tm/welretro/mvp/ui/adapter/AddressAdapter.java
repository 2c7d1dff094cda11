/*
 * Shows one row per province bean, with the province's name in item_address_name.
 */
package com.welretro.tm.welretro.mvp.ui.adapter;

import android.content.Context;

import app.my.br.com.baserecyclerview.adapter.CommonAdapter;
import app.my.br.com.baserecyclerview.adapter.base.ViewHolder;

import com.welretro.tm.welretro.R;
import com.welretro.tm.welretro.bean.ProvicBean;

import java.util.List;

public class AddressAdapter extends CommonAdapter<ProvicBean.ListBean.ProvinceBean> {
    public AddressAdapter(Context context, int layoutId, List<ProvicBean.ListBean.ProvinceBean> datas) {
        super(context, layoutId,datas);
    }

    @Override
    protected void convertView(ViewHolder holder, ProvicBean.ListBean.ProvinceBean o, int position) {

        holder.setText(R.id.item_address_name,o.getName());
    }
}
