/*
 * Model behind the main screen: each public method sends one request through the HttpMethods
 * singleton and, on success, hands the parsed result to the modelListner given at construction.
 * The result reaches the listener through a SubscriberOnNextListenter wrapped in a
 * ProgressSubscriber built from the stored Context. Every getErr in this class is empty, so the
 * listener only ever hears about successes. Location permissions are requested separately through
 * RxPermissions, and a counter shared across emissions tells the listener once both are granted in
 * one round.
 */
package com.welretro.tm.welretro.mvp.modelImpl;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.support.v4.app.FragmentActivity;
import android.util.Log;
import android.widget.Toast;

import com.welretro.tm.welretro.bean.ApplyListBean;
import com.welretro.tm.welretro.bean.CheckBean;
import com.welretro.tm.welretro.bean.City;
import com.welretro.tm.welretro.bean.ImageBean;
import com.welretro.tm.welretro.bean.MyAddress;
import com.welretro.tm.welretro.bean.ProvicBean;
import com.welretro.tm.welretro.bean.RongToken;
import com.welretro.tm.welretro.mvp.contract.MainContract;
import com.welretro.tm.welretro.myHttp.HttpManager.ProgressSubscriber;
import com.welretro.tm.welretro.myHttp.HttpManager.SubscriberOnNextListenter;
import com.welretro.tm.welretro.myHttp.HttpMethods;
import com.tbruyelle.rxpermissions2.Permission;
import com.tbruyelle.rxpermissions2.RxPermissions;

import io.reactivex.functions.Consumer;

import java.util.List;
import java.util.Map;

public class MainModelImpl implements MainContract.Model {
    /**
     * Cast to Activity for every request and to FragmentActivity in requestPermissions, so an
     * application Context would fail with ClassCastException.
     */
    private Context context;
    /**
     * Target of every success callback; it is set once in the constructor and never checked for
     * null.
     */
    private MainContract.Model.modelListner listner;
    /**
     * Its length (2) is the number of grants a round needs before requestPermissionsSuccess fires.
     */
    private String[] permissions = new String[]{
            Manifest.permission.ACCESS_FINE_LOCATION,
            Manifest.permission.ACCESS_COARSE_LOCATION};
    /**
     * Counts grants within one requestPermissions round; each round starts from 0.
     */
    private int grantedCount = 0;
    public MainModelImpl(Context context, MainContract.Model.modelListner listner) {
        this.context = context;
        this.listner = listner;
    }

    /**
     * The level i picks both the response type and the callback. 1 parses a ProvicBean into
     * getProvinceSuccess, and 2, 3 and 4 parse a City into getCitySuccess, getAreaSuccess or
     * getTownSuccess. Any other value sends no request and gives no callback. The same i is also
     * passed on to getCity.
     */
    @Override
    public void getProvince(int i, Map<String, String> map) {
        /*省1市2区3镇4*/
        if (i == 1) {
            HttpMethods.getInstance()
                    .getCity(i, map, new ProgressSubscriber<ProvicBean>((Activity) context, true, new SubscriberOnNextListenter<ProvicBean>() {
                        @Override
                        public void next(ProvicBean bean) {
                            listner.getProvinceSuccess(bean);
                        }

                        @Override
                        public void getErr(int code) {

                        }
                    }));

        } else if (i == 2) {
            HttpMethods.getInstance()
                    .getCity(i, map, new ProgressSubscriber<City>((Activity) context, true, new SubscriberOnNextListenter<City>() {
                        @Override
                        public void next(City bean) {
                            listner.getCitySuccess(bean);
                        }

                        @Override
                        public void getErr(int code) {

                        }
                    }));
        } else if (i == 3) {
            HttpMethods.getInstance()
                    .getCity(i, map, new ProgressSubscriber<City>((Activity) context, true, new SubscriberOnNextListenter<City>() {
                        @Override
                        public void next(City bean) {
                            listner.getAreaSuccess(bean);
                        }

                        @Override
                        public void getErr(int code) {

                        }
                    }));
        } else if (i == 4) {
            HttpMethods.getInstance()
                    .getCity(i, map, new ProgressSubscriber<City>((Activity) context, true, new SubscriberOnNextListenter<City>() {
                        @Override
                        public void next(City bean) {
                            listner.getTownSuccess(bean);
                        }

                        @Override
                        public void getErr(int code) {

                        }
                    }));
        }
    }

    /**
     * Hands the whole List<MyAddress> to getaddSuccess unchanged.
     */
    @Override
    public void getMyAddList(Map<String, String> map) {
        HttpMethods.getInstance()
                .myAddress(map, new ProgressSubscriber<List<MyAddress>>((Activity) context, true, new SubscriberOnNextListenter<List<MyAddress>>() {
                    @Override
                    public void next(List<MyAddress> bean) {
                        listner.getaddSuccess(bean);
                    }

                    @Override
                    public void getErr(int code) {

                    }
                }));
    }

    /**
     * requestEach emits one Permission per name, so accept runs once for fine and once for coarse
     * location. Trace: fine granted gives 1, then coarse granted gives 2, which equals
     * permissions.length, so requestPermissionsSuccess fires. If either is denied, the count stays
     * below 2 and this round gives no success callback, only a toast. The returned Disposable is
     * dropped, which the CheckResult suppression allows.
     */
    @Override
    @SuppressLint("CheckResult")
    public  void requestPermissions() {
        RxPermissions rxPermissions = new RxPermissions((FragmentActivity) context);
        // Needed because an earlier round with one denial leaves the count at 1; without the
        // reset, a single grant now would reach 2.
        grantedCount = 0;
        rxPermissions.requestEach(permissions)
                .subscribe(new Consumer<Permission>() {
                    @Override
                    public void accept(Permission permission) throws Exception {
                        if (permission.granted) {
                            grantedCount ++;

                            if (grantedCount == permissions.length){
                                listner.requestPermissionsSuccess();
                                grantedCount = 0;
                            }
                        } else if (permission.shouldShowRequestPermissionRationale) {
                            Toast.makeText(context, "用户拒绝了权限可能导致部分功能无法使用", Toast.LENGTH_SHORT).show();
                            Log.e("-----TAG", permission.name + " 非不再询问拒绝");
                        } else {
                            Toast.makeText(context, "用户拒绝了权限可能导致部分功能无法使用", Toast.LENGTH_SHORT).show();
                            Log.e("-----TAG", permission.name + " 完全拒绝.");
                        }
                    }
                });
    }

    /**
     * The response body is ignored; addrcollectSuccess carries no data and only signals
     * completion.
     */
    @Override
    public void addrcollect(int i, Map<String, String> map) {
        HttpMethods.getInstance()
                .addrcollect(i, map, new ProgressSubscriber((Activity) context, true, new SubscriberOnNextListenter() {
                    @Override
                    public void next(Object o) {
                        listner.addrcollectSuccess();
                    }

                    @Override
                    public void getErr(int code) {

                    }
                }));
    }

    /**
     * This method, getHasMessage and upAddress pass false as the ProgressSubscriber flag, where
     * the other requests pass true.
     */
    @Override
    public void getImage() {
        HttpMethods.getInstance()
                .getMainImage(new ProgressSubscriber<ImageBean>((Activity) context,false, new SubscriberOnNextListenter<ImageBean>() {
                    @Override
                    public void next(ImageBean bean) {
                        listner.getImageSuccess(bean);
                    }

                    @Override
                    public void getErr(int code) {

                    }
                }));
    }

    /**
     * refreshRongIMToken mirrors this through refreshRYtoken but reports to a separate callback,
     * so the listener can tell a first fetch from a refresh.
     */
    @Override
    public void getRongIMToken(String uid) {
        HttpMethods.getInstance()
                .getRongToken(uid, new ProgressSubscriber<RongToken>((Activity) context, true, new SubscriberOnNextListenter<RongToken>() {
                    @Override
                    public void next(RongToken bean) {
                        listner.getRongIMTokenSuccess(bean);
                    }

                    @Override
                    public void getErr(int code) {
                    }
                }));
    }

    @Override
    public void refreshRongIMToken(String uid) {
        HttpMethods.getInstance()
                .refreshRYtoken(uid, new ProgressSubscriber<RongToken>((Activity) context, true, new SubscriberOnNextListenter<RongToken>() {
                    @Override
                    public void next(RongToken bean) {
                        listner.refreshRongIMTokenSuccess(bean);
                    }

                    @Override
                    public void getErr(int code) {

                    }
                }));
    }

    /**
     * Both next and getErr are empty, so the caller gets no signal that this request finished.
     */
    @Override
    public void upAddress(Map map) {
        HttpMethods.getInstance()
                .upAddress(map, new ProgressSubscriber((Activity) context, false, new SubscriberOnNextListenter() {
                    @Override
                    public void next(Object o) {

                    }

                    @Override
                    public void getErr(int code) {

                    }
                }));
    }

    @Override
    public void oneKey(Map map) {
        HttpMethods.getInstance()
                .quickPub(map, new ProgressSubscriber((Activity) context, true, new SubscriberOnNextListenter() {
                    @Override
                    public void next(Object o) {
                        listner.oneKeySuccess();
                    }

                    @Override
                    public void getErr(int code) {

                    }
                }));
    }

    /**
     * The full List<ApplyListBean> goes to getHasMessageSuccess; deciding whether anything is
     * pending is left to the listener.
     */
    @Override
    public void getHasMessage(Map map) {
        HttpMethods.getInstance()
                .applyList(map, new ProgressSubscriber<List<ApplyListBean>>((Activity) context,false, new SubscriberOnNextListenter<List<ApplyListBean>>() {
                    @Override
                    public void next(List<ApplyListBean> bean) {
                        listner.getHasMessageSuccess(bean);
                    }

                    @Override
                    public void getErr(int code) {

                    }
                }));
    }

    /**
     * The subscriber is raw but its listener is typed CheckBean, so the response must arrive as a
     * CheckBean or the call to next fails with a cast error.
     */
    @Override
    public void checkAdd(Map map) {
        HttpMethods.getInstance()
                .checkadd(map,new ProgressSubscriber((Activity) context,true, new SubscriberOnNextListenter<CheckBean>() {
                    @Override
                    public void next(CheckBean bean) {
                        listner.checkAddSuccess(bean);
                    }

                    @Override
                    public void getErr(int code) {

                    }
                }));
    }

    /**
     * Success carries no data; only delAddressSuccess fires.
     */
    @Override
    public void delAddress(Map<String, String> map) {
        HttpMethods.getInstance()
                .delAddress(map,new ProgressSubscriber((Activity) context,true,new SubscriberOnNextListenter() {
                    @Override
                    public void next(Object o) {
                        listner.delAddressSuccess();
                    }

                    @Override
                    public void getErr(int code) {

                    }
                }));
    }

}
