/*
 * Sends address-list and address-delete requests through the shared HttpMethods instance and hands
 * each successful response to the modelListner supplied at construction. Both requests wrap their
 * callback in a ProgressSubscriber built from the stored context. That context must therefore be
 * an Activity, or the cast throws ClassCastException when a request starts.
 */
package com.welretro.tm.welretro.mvp.modelImpl;

import android.app.Activity;
import android.content.Context;

import com.welretro.tm.welretro.bean.MyAddress;
import com.welretro.tm.welretro.mvp.contract.AddressManagerContract;
import com.welretro.tm.welretro.myHttp.HttpManager.ProgressSubscriber;
import com.welretro.tm.welretro.myHttp.HttpManager.SubscriberOnNextListenter;
import com.welretro.tm.welretro.myHttp.HttpMethods;

import java.util.List;
import java.util.Map;

public class AddressManagerModelImpl implements AddressManagerContract.Model {
    private Context context;
    private modelListner listner;
    public AddressManagerModelImpl(Context context, modelListner listner) {
        this.context=context;
        this.listner=listner;
    }
    @Override
    public void getMyAddList(Map<String, String> map) {
        // The parsed List<MyAddress> reaches the listener unchanged through next.
        HttpMethods.getInstance().myAddress(map, new ProgressSubscriber<List<MyAddress>>((Activity)context,true, new SubscriberOnNextListenter<List<MyAddress>>() {
            @Override
            public void next(List<MyAddress> list) {
                listner.getaddSuccess(list);
            }

            @Override
            public void getErr(int msg_code) {

            }
        }));
    }

    @Override
    public void delAddress(Map<String, String> map) {
        HttpMethods.getInstance().delAddress(map, new ProgressSubscriber<Object>((Activity)context, true, new SubscriberOnNextListenter() {
            @Override
            public void next(Object o) {
                // A successful delete carries no payload, so the Object from the response is
                // dropped and only the event is reported.
                listner.delAddressSuccess();
            }

            @Override
            public void getErr(int msg_code) {

            }
        }));
    }
}
