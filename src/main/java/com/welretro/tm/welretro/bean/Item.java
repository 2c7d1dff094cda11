package com.welretro.tm.welretro.bean;

import java.util.List;

/**
 * A row of a list on screen: its kind or icon, a name, whether it is ticked, and the post or
 * posts it shows.
 */
public class Item {
    private int icon;
    private String name;
    private boolean check;
    private List<TieziBean> list;
    private TieziBean tieziBean;

    public int getIcon() {
        return icon;
    }

    public void setIcon(int icon) {
        this.icon = icon;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public boolean isCheck() {
        return check;
    }

    public List<TieziBean> getList() {
        return list;
    }

    public void setList(List<TieziBean> list) {
        this.list = list;
    }

    public TieziBean getTieziBean() {
        return tieziBean;
    }

    public void setTieziBean(TieziBean tieziBean) {
        this.tieziBean = tieziBean;
    }
}
