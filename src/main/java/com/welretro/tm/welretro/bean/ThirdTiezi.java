package com.welretro.tm.welretro.bean;

import java.util.List;

/**
 * A page of the home feed's third zone: hasMore 0 on the last page, listRow the page size.
 */
public class ThirdTiezi {
    private List<TieziBean> list;
    private int hasMore;
    private int listRow;

    public List<TieziBean> getList() {
        return list;
    }

    public int getHasMore() {
        return hasMore;
    }

    public int getListRow() {
        return listRow;
    }
}
