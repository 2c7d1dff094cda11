// Stand-in for the ms banner library (com.ms.banner, not served by Maven Central): the members the
// app calls. A pager of pages made by the given holders, turning to the next page every few
// seconds while auto play is on.
package com.ms.banner;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.ms.banner.holder.BannerViewHolder;
import com.ms.banner.holder.HolderCreator;

import java.util.ArrayList;
import java.util.List;

public class Banner extends FrameLayout {
    private static final long DELAY_MS = 3000;
    private final ViewPager pager;
    private final List<View> pages = new ArrayList<>();
    private boolean autoPlay;

    private final Runnable turn = new Runnable() {
        @Override
        public void run() {
            if (pages.size() > 1) {
                // From the last page this steps back to the first with an ordinary page change, so
                // the pager scrolls back across every page. A looping banner in the library keeps
                // moving forward instead.
                pager.setCurrentItem((pager.getCurrentItem() + 1) % pages.size());
            }
            postDelayed(this, DELAY_MS);
        }
    };

    public Banner(Context context, AttributeSet attrs) {
        super(context, attrs);
        pager = new ViewPager(context);
        addView(pager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public Banner setAutoPlay(boolean autoPlay) {
        this.autoPlay = autoPlay;
        return this;
    }

    public Banner setOffscreenPageLimit(int limit) {
        pager.setOffscreenPageLimit(Math.max(1, limit));
        return this;
    }

    /** Makes each page with a holder from the creator and binds it to its data at once. */
    @SuppressWarnings({"rawtypes", "unchecked"})
    public <T> Banner setPages(List<T> datas, HolderCreator<BannerViewHolder> creator) {
        pages.clear();
        for (int i = 0; i < datas.size(); i++) {
            BannerViewHolder holder = creator.createViewHolder();
            View page = holder.createView(getContext());
            holder.onBind(getContext(), i, datas.get(i));
            pages.add(page);
        }
        return this;
    }

    public Banner start() {
        pager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return pages.size();
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                container.addView(pages.get(position));
                return pages.get(position);
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView((View) object);
            }
        });
        if (autoPlay) {
            startAutoPlay();
        }
        return this;
    }

    public void startAutoPlay() {
        removeCallbacks(turn);
        postDelayed(turn, DELAY_MS);
    }

    public void stopAutoPlay() {
        removeCallbacks(turn);
    }
}
