// Stand-in for LRecyclerView (com.github.jdsjlzx, not served by Maven Central): the members the
// app calls.
package com.github.jdsjlzx.interfaces;

public interface OnLoadMoreListener {
    void onLoadMore();
}
