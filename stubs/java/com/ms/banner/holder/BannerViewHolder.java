// Stand-in for the ms banner library (com.ms.banner, not served by Maven Central): the members the
// app calls.
package com.ms.banner.holder;

import android.content.Context;
import android.view.View;

/**
 * Makes a banner page's view, then fills it with its data.
 */
public interface BannerViewHolder<T> {
    View createView(Context context);

    void onBind(Context context, int position, T data);
}
