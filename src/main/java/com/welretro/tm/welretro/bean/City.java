/*
 * Describes the answer for one level below a province. Each kind of entry (city, area, town)
 * carries only a region id and a display name. Because one answer fills one level, a caller must
 * read the getter that matches the level it asked for; the other two lists come back null.
 */
package com.welretro.tm.welretro.bean;

import java.util.List;

/**
 * One level of the region list below a province (v1/region/getlist, levels 2 to 4): the server
 * fills city, area or town for the level asked.
 */
public class City {
    private ListBean list;

    public ListBean getList() {
        return list;
    }

    public void setList(ListBean list) {
        this.list = list;
    }

    /**
     * Holds the three level lists side by side; a list the answer leaves out stays null rather
     * than empty, so check before iterating.
     */
    public static class ListBean {
        private List<CityBean> city;

        public List<CityBean> getCity() {
            return city;
        }

        public void setCity(List<CityBean> city) {
            this.city = city;
        }

        private List<AreaBean> area;

        public List<AreaBean> getArea() {
            return area;
        }

        public void setArea(List<AreaBean> area) {
            this.area = area;
        }

        private List<TownBean> town;

        public List<TownBean> getTown() {
            return town;
        }

        public void setTown(List<TownBean> town) {
            this.town = town;
        }

        /**
         * A city entry: its region id and the name shown to the user.
         */
        public static class CityBean {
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

        /**
         * An area entry, one level below city, shaped like CityBean with an id and a name.
         */
        public static class AreaBean {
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

        /**
         * A town entry, the lowest level here, shaped like CityBean with an id and a name.
         */
        public static class TownBean {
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
