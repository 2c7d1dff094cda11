/*
 * Describes the answer for the top region level: a single list of provinces under list.province.
 * Each province has an id and a display name.
 */
package com.welretro.tm.welretro.bean;

import java.util.List;

/**
 * The province list (v1/region/getlist, level 1).
 */
public class ProvicBean {
    private ListBean list;

    public ListBean getList() {
        return list;
    }

    public void setList(ListBean list) {
        this.list = list;
    }

    public static class ListBean {
        private List<ProvinceBean> province;

        public List<ProvinceBean> getProvince() {
            return province;
        }

        public void setProvince(List<ProvinceBean> province) {
            this.province = province;
        }

        /**
         * One province; its int id names the region, and City's entries use the same id-and-name
         * shape.
         */
        public static class ProvinceBean {
            private int id;
            private String name;

            public int getId() {
                return id;
            }

            public void setId(int id) {
                this.id = id;
            }

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }
        }
    }
}
