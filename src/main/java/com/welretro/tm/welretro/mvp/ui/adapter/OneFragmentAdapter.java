/*
 * Binds a mixed RecyclerView list of Item rows, where each Item's icon value picks the row kind: 1
 * shows a Banner carousel built from the Item's TieziBean list, and any other value shows a single
 * post card from the Item's TieziBean. getItemViewType returns the icon, onCreateViewHolder
 * inflates the matching layout, and convertView fills it by branching on the holder's view type,
 * so all three must agree on the value 1. Taps are not handled here but passed on, with the row
 * position and for banner rows also the page index, to listeners the host sets. Those listener
 * fields are read only when a tap fires, so they must be set before the user can touch a row.
 */
package com.welretro.tm.welretro.mvp.ui.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import app.my.br.com.baserecyclerview.adapter.CommonAdapter;
import app.my.br.com.baserecyclerview.adapter.base.ViewHolder;

import com.welretro.tm.welretro.R;
import com.welretro.tm.welretro.bean.Item;
import com.welretro.tm.welretro.bean.TieziBean;
import com.welretro.tm.welretro.utils.GlideUtil;
import com.welretro.tm.welretro.utils.SystemHelper;
import com.example.codeutils.utils.EmptyUtils;
import com.ms.banner.Banner;
import com.ms.banner.holder.BannerViewHolder;
import com.ms.banner.holder.HolderCreator;

import java.util.ArrayList;
import java.util.List;

public class OneFragmentAdapter extends CommonAdapter<Item> {

    /**
     * Receives the outer row position when a post card is tapped.
     */
    OnitemClickListner onitemClickListner;

    public void setOnitemClickListner(OnitemClickListner onitemClickListner) {
        this.onitemClickListner = onitemClickListner;
    }

    /**
     * Receives the outer row position and the banner page index when a banner page is tapped.
     */
    BannerItemClickListner bannerItemClickListner;

    public void setBannerItemClickListner(BannerItemClickListner bannerItemClickListner) {
        this.bannerItemClickListner = bannerItemClickListner;
    }

    /**
     * Read on each bind of a banner row, so a new value only takes effect once that row is bound
     * again.
     */
    private boolean isAutoPlay;

    public void setAutoPlay(boolean autoPlay) {
        isAutoPlay = autoPlay;
    }


    /**
     * Receives the outer row position and the banner page index when CustomViewHolder reports
     * onItemMoreClick.
     */
    MoreClickListner moreClickListner;

    public void setMoreClickListner(MoreClickListner moreClickListner) {
        this.moreClickListner = moreClickListner;
    }

    public OneFragmentAdapter(Context context, int layoutId, List<Item> datas) {

        super(context, layoutId, datas);

    }

    @Override
    protected void convertView( ViewHolder holder, Item item, final int position) {
        if (holder.getItemViewType()==1){
            // One CustomViewHolder is made per bind and the HolderCreator below returns that same
            // instance on every call; its two callbacks capture this row's position, so page
            // events are reported against the right row.
            CustomViewHolder customViewHolder=new CustomViewHolder();
            List<String> temp=new ArrayList<>();
            List<TieziBean> list=item.getList();
            customViewHolder.setListner(new CustomViewHolder.BannerIteMListner() {
                @Override
                public void onItemMoreClick(int p) {
                    moreClickListner.onClick(position,p);
                }
            });

            customViewHolder.setItemClickListner(new CustomViewHolder.BannerItemClickListner() {
                @Override
                public void intemClick(int p) {
                    bannerItemClickListner.onIntemClick(position,p);
                }
            });

            Banner banner = holder.getView(R.id.item_one_fragment_1_banner);
            // Auto play is turned on while the banner is built, then the isAutoPlay flag below
            // decides whether it keeps running after start(). The off-screen limit equals the page
            // count, so with 4 pages every page stays alive.
            banner.setAutoPlay(true).setOffscreenPageLimit(list.size()).setPages(list, new HolderCreator<BannerViewHolder>() {
                @Override
                public BannerViewHolder createViewHolder() {
                    return customViewHolder;
                }
            }).start();
            if (isAutoPlay) {
                banner.startAutoPlay();
            } else {
                banner.stopAutoPlay();
            }

        }else {
            ImageView imageView = holder.getView(R.id.item_one_fragment_2_ig);
            // The avatar is a relative path appended to api_base_url before the circular load.
            GlideUtil.loadCircleImage(mContext, mContext.getString(R.string.api_base_url) + item.getTieziBean().getAvatar(), imageView);
            String name = item.getTieziBean().getNickname();
            String remark=item.getTieziBean().getRemark();
            // A non-empty remark replaces the nickname as the shown name; e.g., nickname "Tom"
            // with remark "Boss" shows "Boss".
            if (!TextUtils.isEmpty(item.getTieziBean().getRemark())){
               name= remark;
                Log.d("dwqddqwdwqdwq","备注:"+name);
            }
            holder.setText(R.id.item_one_fragment_2_name, name);
            holder.setText(R.id.item_one_fragment_2_address, item.getTieziBean().getPosition());
            holder.setText(R.id.item_one_fragment_2_time, SystemHelper.timesOne(item.getTieziBean().getCreate_time()));

            // The remaining-hours text is shown only when valid_time is non-empty.
            if (EmptyUtils.isNotEmpty(item.getTieziBean().getValid_time())) {
                holder.setText(R.id.item_one_fragment_2_sy, "剩余" + item.getTieziBean().getValid_time() + "小时");

            } else {
                holder.setText(R.id.item_one_fragment_2_sy, "");
            }
            holder.setText(R.id.item_one_fragment_2_title, item.getTieziBean().getTitle());
            holder.setText(R.id.item_one_fragment_2_content1, item.getTieziBean().getContent());
            Log.d("dqwdwqqdwqdqwdqw","xxxxx:"+item.getTieziBean().getAgreecount());
            // An empty like count or the literal text "null" both show as 0; e.g., agreecount
            // "null" with scan_count 12 gives "0人喜欢 · 12次浏览" (likes · views).
            String like=TextUtils.isEmpty(item.getTieziBean().getAgreecount()) ? "0" : item.getTieziBean().getAgreecount();
            holder.setText(R.id.item_one_fragment_2_number,("null".equals(item.getTieziBean().getAgreecount()) ? "0" : like) + "人喜欢 · " + item.getTieziBean().getScan_count() + "次浏览");
            holder.setText(R.id.item_one_fragment_2_talk, item.getTieziBean().getReplycount());
            View layout = holder.getView(R.id.item_one_fragment_2_main);
            // A tap anywhere on the card reports the position captured when this row was bound.
            layout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onitemClickListner.onClick(position);
                }
            });

        }
    }

    @Override
    public int getItemViewType(int position) {
        // The Item's icon value is the view type as is; 1 means banner, every other value means
        // post card.
        return mDatas.get(position).getIcon();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        ViewHolder createViewHolder;
        if (viewType == 1) {
            createViewHolder = ViewHolder.createViewHolder(mContext, parent, R.layout.item_one_fragment_1);

        } else {
            createViewHolder = ViewHolder.createViewHolder(mContext, parent, R.layout.item_one_fragment_2);

        }

        setListener(parent, createViewHolder, viewType);
        return createViewHolder;
    }

    public interface OnitemClickListner {
        void onClick(int p);
    }

    public interface MoreClickListner {
        /**
         * p is the outer row position and pp the page index inside that row's banner.
         */
        void onClick(int p, int pp);
    }

    public interface BannerItemClickListner {
        /**
         * p is the outer row position and pp the tapped page index inside that row's banner.
         */
        void onIntemClick(int p, int pp);
    }


}
