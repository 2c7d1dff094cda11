/*
 * Loads one level of a region hierarchy by calling HttpMethods.getCity with a level number and a
 * parameter map. It routes the City result to a different modelListner callback depending on that
 * level. The context must be an Activity because each request casts it for its ProgressSubscriber.
 */
package com.welretro.tm.welretro.mvp.modelImpl;

import android.app.Activity;
import android.content.Context;

import com.welretro.tm.welretro.bean.City;
import com.welretro.tm.welretro.mvp.contract.ChooseCityContract;
import com.welretro.tm.welretro.myHttp.HttpManager.ProgressSubscriber;
import com.welretro.tm.welretro.myHttp.HttpManager.SubscriberOnNextListenter;
import com.welretro.tm.welretro.myHttp.HttpMethods;

import java.util.Map;

public class ChooseCityModelImpl  implements ChooseCityContract.Model{
    private Context context;
    private modelListner listner;
    public ChooseCityModelImpl(Context context, modelListner listner) {
        this.context=context;
        this.listner=listner;
    }

    /**
     * i selects the callback: 2 goes to getCitySuccess, 3 to getAreaSuccess and 4 to
     * getTownSuccess. Any other value, such as 1, matches no branch and sends no request. The same
     * i is also passed on to getCity.
     */
    @Override
    public void getProvince(int i, Map<String, String> map) {
        if (i==2){
            HttpMethods.getInstance().getCity(i, map, new ProgressSubscriber<City>((Activity) context, true, new SubscriberOnNextListenter<City>() {
                @Override
                public void next(City city) {
                    listner.getCitySuccess(city);
                }

                @Override
                public void getErr(int msg_code) {

                }
            }));
        }
        // The checks are separate ifs, but since i holds one value at most one of them runs; for
        // example getProvince(3, map) reaches only this block.
        if (i==3){
            HttpMethods.getInstance().getCity(i, map, new ProgressSubscriber<City>((Activity)context, true, new SubscriberOnNextListenter<City>() {
                @Override
                public void next(City list) {
                    listner.getAreaSuccess(list);
                }

                @Override
                public void getErr(int msg_code) {

                }
            }));
        }
        if (i==4){
            HttpMethods.getInstance().getCity(i, map, new ProgressSubscriber<City>((Activity)context, true, new SubscriberOnNextListenter<City>() {
                @Override
                public void next(City list) {
                    listner.getTownSuccess(list);
                }

                @Override
                public void getErr(int msg_code) {

                }
            }));
        }
    }

}
