package com.welretro.tm.welretro.bean;

/**
 * One of the user's saved addresses: its own id (for deletion), the region it names (addr_id) and
 * the names of that region's levels, empty below its level.
 */
public class MyAddress {
    private String id;
    private String addr_id;
    private String province;
    private String city;
    private String area;
    private String town;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getAddr_id() {
        return addr_id;
    }

    public void setAddr_id(String addr_id) {
        this.addr_id = addr_id;
    }

    public String getProvince() {
        return province;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getArea() {
        return area;
    }

    public void setArea(String area) {
        this.area = area;
    }

    public String getTown() {
        return town;
    }

    public void setTown(String town) {
        this.town = town;
    }
}
