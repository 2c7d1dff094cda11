/*
 * Banner page holder for posts. createView inflates item_banner and keeps its child views in
 * fields, and onBind fills those views from one post. onBind also hooks two click callbacks that
 * report the page position. The name shown is the remark when one is set, otherwise the nickname.
 * Both listeners are called without a null check, so they must be set before a page is tapped.
 */
package com.welretro.tm.welretro.mvp.ui.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.welretro.tm.welretro.R;
import com.welretro.tm.welretro.bean.TieziBean;
import com.welretro.tm.welretro.utils.GlideUtil;
import com.welretro.tm.welretro.utils.SystemHelper;
import com.ms.banner.holder.BannerViewHolder;

/**
 * <p>banner 自定义holder</p>
 */
public class CustomViewHolder implements BannerViewHolder<TieziBean> {
    /**
     * These views are filled only by createView, so onBind must run on the same instance after
     * createView.
     */
    private ImageView image;
    private TextView title;
    private TextView content;
    private TextView number;
    private TextView time;
    private TextView more;
    private LinearLayout linearLayout;

    /**
     * Receives the position when the "more" view of a page is tapped.
     */
    public void setListner(BannerIteMListner listner) {
        this.listner = listner;
    }

    private BannerIteMListner listner;

    /**
     * Receives the position when the body of a page is tapped.
     */
    public void setItemClickListner(BannerItemClickListner itemClickListner) {
        this.itemClickListner = itemClickListner;
    }

    private BannerItemClickListner itemClickListner;
    @Override
    public View createView(Context context) {
        // 返回item_banner.xml的视图
        View view = LayoutInflater.from(context).inflate(R.layout.item_banner, null);
        image= view.findViewById(R.id.item_banner_ig);
        title= view.findViewById(R.id.item_banner_title);
        content= view.findViewById(R.id.item_banner_content);
        number= view.findViewById(R.id.item_banner_num);
        time= view.findViewById(R.id.item_banner_time);
        more= view.findViewById(R.id.item_banner_more);
        linearLayout= view.findViewById(R.id.item_banner_L);
        return view;
    }

    @Override
    public void onBind(Context context, final int position, TieziBean data) {
        more.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The position is the one captured in this onBind call.
                listner.onItemMoreClick(position);
            }
        });
        linearLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                itemClickListner.intemClick(position);
            }
        });
        // The avatar value is a path appended to the server address string.
        GlideUtil.loadCircleImage(context, context.getString(R.string.api_base_url)+ data.getAvatar(), image);
        String userName = data.getNickname();
        // A non-empty remark replaces the nickname. Example: nickname "Amy" with remark "Tom"
        // shows "Tom", while a null or empty remark keeps "Amy".
        if (!TextUtils.isEmpty(data.getRemark())) {
            userName = data.getRemark();
        }
        title.setText(userName);
        content.setText(data.getTitle());
        // The view count is followed by the "次查看" suffix, so a count of 12 shows as "12次查看".
        number.setText(data.getScan_count()+"次查看");
        time.setText(SystemHelper.timesOne(data.getCreate_time()));
    }
    public interface BannerItemClickListner {
        void intemClick(int postion);
    }
    public interface  BannerIteMListner{
        void onItemMoreClick(int postion);
    }
}
