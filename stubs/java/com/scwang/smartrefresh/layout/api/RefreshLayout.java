// Stand-in for SmartRefreshLayout (com.scwang.smartrefresh, not served by Maven Central): the
// members the app calls.
package com.scwang.smartrefresh.layout.api;

/**
 * A container that refreshes its content when pulled down.
 */
public interface RefreshLayout {
    RefreshLayout finishRefresh();

    RefreshLayout setEnableLoadMore(boolean enabled);
}
