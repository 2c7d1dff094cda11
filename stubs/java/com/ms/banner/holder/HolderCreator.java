// Stand-in for the ms banner library (com.ms.banner, not served by Maven Central): the members the
// app calls.
package com.ms.banner.holder;

public interface HolderCreator<VH extends BannerViewHolder> {
    VH createViewHolder();
}
