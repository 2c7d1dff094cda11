package com.welretro.tm.welretro.bean;

/**
 * The order the server makes for upgrading a post: type 1 carries WeChat's pay request fields,
 * type 2 the order string for Alipay.
 */
public class PayBean {
    private int type;
    private String appid;
    private String partnerid;
    private String prepayid;
    private String noncestr;
    private String timestamp;
    private String sign;
    private String alipay_str;

    public int getType() {
        return type;
    }

    public String getAppid() {
        return appid;
    }

    public String getPartnerid() {
        return partnerid;
    }

    public String getPrepayid() {
        return prepayid;
    }

    public String getNoncestr() {
        return noncestr;
    }

    public String getTimestamp() {
        return timestamp;
    }

    public String getSign() {
        return sign;
    }

    public String getAlipay_str() {
        return alipay_str;
    }
}
