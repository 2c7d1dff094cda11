package com.welretro.tm.welretro.utils;

import com.amap.api.location.AMapLocationClientOption;

/**
 * The location options the app asks AMap for: one accurate fix with its address.
 */
public class LocationUtil {

    public static AMapLocationClientOption getDefaultOption() {
        AMapLocationClientOption option = new AMapLocationClientOption();
        option.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
        option.setHttpTimeOut(30000);
        option.setNeedAddress(true);
        option.setOnceLocation(true);
        return option;
    }
}
