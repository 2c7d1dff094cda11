/*
 * Lists saved addresses in swipe rows. Tapping the name reports the row position to the click
 * listener, and tapping delete reports it to the delete listener. Both listeners are called
 * without a null check, so they must be set before any row is tapped.
 */
package com.welretro.tm.welretro.mvp.ui.adapter;

import android.content.Context;
import android.util.Log;
import android.view.View;

import app.my.br.com.baserecyclerview.adapter.CommonAdapter;
import app.my.br.com.baserecyclerview.adapter.base.ViewHolder;

import com.welretro.tm.welretro.R;
import com.welretro.tm.welretro.bean.MyAddress;
import com.daimajia.swipe.SwipeLayout;
import com.example.codeutils.utils.EmptyUtils;

import java.util.List;

public class AddressManagerAdapter extends CommonAdapter<MyAddress> {
   public void setOnItemClickListner(OnItemClickListner onItemClickListner) {
        this.onItemClickListner = onItemClickListner;
    }

    /**
     * Receives the position when an address name is tapped.
     */
    OnItemClickListner onItemClickListner;

    public void setDelItemClickListner(DelItemClickListner delItemClickListner) {
        this.delItemClickListner = delItemClickListner;
    }

    /**
     * Receives the position when the delete button of a row is tapped.
     */
    DelItemClickListner  delItemClickListner;
    public AddressManagerAdapter(Context context, int layoutId, List<MyAddress> datas) {
        super(context, layoutId,datas);
    }

    @Override
    protected void convertView(ViewHolder holder, MyAddress o, int position) {
        // With no city, only the province is shown. Otherwise province, city, area and town are
        // joined with no separator. Example: "Guangdong", "Shenzhen", "Nanshan", "Yuehai" shows as
        // "GuangdongShenzhenNanshanYuehai".
        if (EmptyUtils.isEmpty(o.getCity())){
            holder.setText(R.id.item_address_manager_name,o.getProvince());
        }else {
            holder.setText(R.id.item_address_manager_name,o.getProvince()+o.getCity()+o.getArea()+o.getTown());
        }
        holder.setOnClickListener(R.id.item_address_manager_del, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position is the one captured when the row was bound.
                delItemClickListner.onItemDel(position);
            }
        });
        holder.setOnClickListener(R.id.item_address_manager_name, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onItemClickListner.onClick(position);
            }
        });
        SwipeLayout swipeLayout= holder.getView(R.id.item_address_manager_main);
        // These swipe callbacks only write log lines. Each bind replaces the row's listener.
        swipeLayout.removeAllSwipeListener();
        swipeLayout.addSwipeListener(new SwipeLayout.SwipeListener() {
            @Override
            public void onClose(SwipeLayout layout) {
                Log.e("onCloseonClose","onCloseonClose");
            }

            @Override
            public void onUpdate(SwipeLayout layout, int leftOffset, int topOffset) {
                Log.e("onUpdateonUpdate","onUpdateonUpdate");
            }

            @Override
            public void onStartOpen(SwipeLayout layout) {
                Log.e("onStartOpenonStartOpen","onStartOpenonStartOpen");
            }

            @Override
            public void onOpen(SwipeLayout layout) {
                Log.e("onOpenonOpen","onOpenonOpen");
            }

            @Override
            public void onStartClose(SwipeLayout layout) {
                Log.e("onStartClose","onStartCloseonStartClose");

            }

            @Override
            public void onHandRelease(SwipeLayout layout, float xvel, float yvel) {
                Log.e("onHandRelease","onHandReleaseonHandRelease");

            }
        });


    }
    /**
     * Implemented by the screen to act on a tapped address.
     */
    public interface OnItemClickListner{
        void onClick(int postion);
    }
    /**
     * Implemented by the screen to delete the address at the given position.
     */
    public interface DelItemClickListner{
        void onItemDel(int postion);
    }
}
