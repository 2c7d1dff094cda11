package com.welretro.tm.welretro.base;

/**
 * The newest app release the server offers (v1/system/checkVersion): its version name and code,
 * what it changes, and where its apk is.
 */
public class VersonBean {
    private String version;
    private int version_code;
    private String describe;
    private String url;

    public String getVersion() {
        return version;
    }

    public int getVersion_code() {
        return version_code;
    }

    public String getDescribe() {
        return describe;
    }

    public String getUrl() {
        return url;
    }
}
