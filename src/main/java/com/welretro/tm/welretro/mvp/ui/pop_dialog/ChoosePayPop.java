/*
 * Builds the payment choice pop: two Items in a fixed order feed a ChoosePayAdapter in a vertical
 * list, and a tap closes the pop and passes the tapped position to the ChooseOnclick set on it.
 */
package com.welretro.tm.welretro.mvp.ui.pop_dialog;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import app.my.br.com.baserecyclerview.adapter.MultiItemTypeAdapter;

import com.welretro.tm.welretro.R;
import com.welretro.tm.welretro.base.BasePop;
import com.welretro.tm.welretro.bean.Item;
import com.welretro.tm.welretro.mvp.ui.adapter.ChoosePayAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * The ways to pay: 0 WeChat, 1 Alipay. A tap reports the chosen way and closes the pop.
 */
public class ChoosePayPop extends BasePop {
    /**
     * Must be set through setChooseOnclick before any tap, as the click handler calls it directly.
     */
    private ChooseOnclick chooseOnclick;

    public ChoosePayPop(Context context) {
        super(context);
        mMenuView = inflater.inflate(R.layout.pop_choose_pay, null);
        List<Item> ways = new ArrayList<>();
        ways.add(way("微信支付", R.mipmap.ic_wechat_pay));
        ways.add(way("支付宝", R.mipmap.ic_alipay));
        // The order rows are added fixes the type codes: the first is 0, the second 1.
        ChoosePayAdapter adapter = new ChoosePayAdapter(context, R.layout.item_friend, ways);
        adapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                // Dismisses first, so the callback runs with the pop already closed.
                dismiss();
                chooseOnclick.chooseOnclic(position);
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                // Returning false leaves long presses unhandled.
                return false;
            }
        });
        RecyclerView list = mMenuView.findViewById(R.id.pop_choose_pay_recycler);
        list.setLayoutManager(new LinearLayoutManager(context));
        list.setAdapter(adapter);
        this.setContentView(mMenuView);
    }

    /**
     * Builds one row's Item from its label and icon resource.
     */
    private static Item way(String name, int icon) {
        Item item = new Item();
        item.setName(name);
        item.setIcon(icon);
        return item;
    }

    public void setChooseOnclick(ChooseOnclick chooseOnclick) {
        this.chooseOnclick = chooseOnclick;
    }

    public interface ChooseOnclick {
        void chooseOnclic(int type);
    }
}
