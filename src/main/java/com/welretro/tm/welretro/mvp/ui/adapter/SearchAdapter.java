/*
 * Shows search results as posts in two layouts picked by each TieziBean's seat: seat 1 uses the
 * compact item_banner card with its "more" text hidden, any other seat the full
 * item_one_fragment_2 card. getItemViewType returns seat, onCreateViewHolder inflates by that
 * type, and convertView branches on the same value, so the view ids it looks up exist in the
 * layout it gets. Both kinds of card send taps with their position to the one OnitemClickListner,
 * which must be set before the user taps.
 */
package com.welretro.tm.welretro.mvp.ui.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import app.my.br.com.baserecyclerview.adapter.CommonAdapter;
import app.my.br.com.baserecyclerview.adapter.base.ViewHolder;

import com.welretro.tm.welretro.R;
import com.welretro.tm.welretro.bean.TieziBean;
import com.welretro.tm.welretro.utils.GlideUtil;
import com.welretro.tm.welretro.utils.SystemHelper;
import com.example.codeutils.utils.EmptyUtils;

import java.util.List;

public class SearchAdapter extends CommonAdapter<TieziBean> {

    OnitemClickListner onitemClickListner;

    public void setOnitemClickListner(OnitemClickListner onitemClickListner) {
        this.onitemClickListner = onitemClickListner;
    }

    public SearchAdapter(Context context, int layoutId, List<TieziBean> datas) {

        super(context, layoutId, datas);
    }

    @Override
    protected void convertView(ViewHolder holder, TieziBean item, final int position) {
        // Branches on the same seat value the view type came from, so the banner ids below are
        // only looked up in item_banner rows.
        if (mDatas.get(position).getSeat() == 1) {
            ImageView imageView = holder.getView(R.id.item_banner_ig);
            GlideUtil.loadCircleImage(mContext, mContext.getString(R.string.api_base_url) + item.getAvatar(), imageView);
            holder.setText(R.id.item_banner_title, item.getTitle());
            holder.setText(R.id.item_banner_content, item.getContent());
            // Only the view count is shown on the compact card; e.g., scan_count 25 gives "25次浏览".
            holder.setText(R.id.item_banner_num, item.getScan_count() + "次浏览");
            holder.setText(R.id.item_banner_time, SystemHelper.timesOne(item.getCreate_time()));

            holder.getView(R.id.item_banner_L).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onitemClickListner.onClick(position);
                }
            });

        } else {
            ImageView imageView = holder.getView(R.id.item_one_fragment_2_ig);
            GlideUtil.loadCircleImage(mContext, mContext.getString(R.string.api_base_url) + item.getAvatar(), imageView);
            // The nickname is shown as is; there is no remark substitution in this list.
            holder.setText(R.id.item_one_fragment_2_name, item.getNickname());
            holder.setText(R.id.item_one_fragment_2_address, item.getPosition());
            holder.setText(R.id.item_one_fragment_2_title, item.getTitle());
            holder.setText(R.id.item_one_fragment_2_content1, item.getContent());
            holder.setText(R.id.item_one_fragment_2_time, SystemHelper.timesOne(item.getCreate_time()));

            // Likes and views join into one line; e.g., agreecount "2" and scan_count 30 give
            // "2人喜欢 · 30次浏览".
            holder.setText(R.id.item_one_fragment_2_number, item.getAgreecount() + "人喜欢 · " + item.getScan_count() + "次浏览");
            holder.setText(R.id.item_one_fragment_2_talk, item.getReplycount());
            // The remaining-hours text is shown only when valid_time is non-empty.
            if (EmptyUtils.isNotEmpty(item.getValid_time())){
                holder.setText(R.id.item_one_fragment_2_sy,"剩余"+ item.getValid_time() + "小时");

            } else {
                holder.setText(R.id.item_one_fragment_2_sy, "");
            }
            // The whole card reports the position captured at bind.
            holder.getView(R.id.item_one_fragment_2_main).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onitemClickListner.onClick(position);

                }
            });
        }
    }

    @Override
    public int getItemViewType(int position) {
        // seat is the view type as is; 1 means the compact card, every other value the full card.
        return mDatas.get(position).getSeat();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        ViewHolder createViewHolder;
        if (viewType == 1) {
            createViewHolder = ViewHolder.createViewHolder(mContext, parent, R.layout.item_banner);
            // The "more" text is hidden once, at creation; RecyclerView only reuses a holder for
            // the same view type, so it stays hidden in every compact card.
            TextView textView = createViewHolder.getView(R.id.item_banner_more);
            textView.setVisibility(View.GONE);


        } else {
            createViewHolder = ViewHolder.createViewHolder(mContext, parent, R.layout.item_one_fragment_2);

        }
        setListener(parent, createViewHolder, viewType);
        return createViewHolder;
    }

    public interface OnitemClickListner {
        void onClick(int p);
    }


}
