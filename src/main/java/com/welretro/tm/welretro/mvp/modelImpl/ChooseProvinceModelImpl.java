/*
 * Fetches the province list with HttpMethods.getCity and requests the two location permissions
 * through RxPermissions, reporting each outcome to the modelListner passed at construction. The
 * province request returns a ProvicBean to getProvinceSuccess. The permission request counts
 * grants in the field i and calls requestPermissionsSuccess only when every entry of pm has been
 * granted in one round. The stored context is cast to Activity for the network call and to
 * FragmentActivity for RxPermissions, so it must be a FragmentActivity for both paths to work.
 */
package com.welretro.tm.welretro.mvp.modelImpl;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.support.v4.app.FragmentActivity;
import android.util.Log;
import android.widget.Toast;

import com.welretro.tm.welretro.bean.ProvicBean;
import com.welretro.tm.welretro.mvp.contract.ChooseProviceContract;
import com.welretro.tm.welretro.myHttp.HttpManager.ProgressSubscriber;
import com.welretro.tm.welretro.myHttp.HttpManager.SubscriberOnNextListenter;
import com.welretro.tm.welretro.myHttp.HttpMethods;
import com.tbruyelle.rxpermissions2.Permission;
import com.tbruyelle.rxpermissions2.RxPermissions;

import io.reactivex.functions.Consumer;

import java.util.Map;

public class ChooseProvinceModelImpl implements ChooseProviceContract.Model {
    private Context context;
    private modelListner listner;

    public ChooseProvinceModelImpl(Context context, modelListner listner) {
        this.context=context;
        this.listner=listner;
    }

    @Override
    public void getProvince(int i, Map<String, String> map) {
        // Whatever level i is given, the response is parsed as a ProvicBean and sent to
        // getProvinceSuccess.
        HttpMethods.getInstance().getCity(i, map, new ProgressSubscriber<ProvicBean>((Activity) context, true, new SubscriberOnNextListenter<ProvicBean>() {
            @Override
            public void next(ProvicBean provicBean) {
                listner.getProvinceSuccess(provicBean);
            }

            @Override
            public void getErr(int msg_code) {

            }
        }));
    }
    private String pm[]=new String[]{
            Manifest.permission.ACCESS_FINE_LOCATION,
            Manifest.permission.ACCESS_COARSE_LOCATION};

    /**
     * Counts the grants in the current round and is read and written by the subscriber below.
     */
    private int i=0;

    @SuppressLint("CheckResult")
    @Override
    public void requestPermission() {
        // The cast requires the stored context to be a FragmentActivity; any other Context throws
        // ClassCastException here.
        RxPermissions rxPermissions = new RxPermissions((FragmentActivity) context);
        // Resetting here drops any count left from an earlier round in which a permission was
        // denied. A round with a denial never reaches pm.length and so never resets i itself.
        i = 0;
        rxPermissions.requestEach(pm)
                .subscribe(new Consumer<Permission>() {
                    @Override
                    public void accept(Permission permission) throws Exception {
                        if (permission.granted) {
                            // 用户已经同意该权限
                            i++;
                            // requestEach emits one Permission for each entry of pm, so success is
                            // reported only after both location permissions come back granted in
                            // the same round.
                            if (i == pm.length) {
                                listner.requestPermissionsSuccess();
                                i = 0;
                            }
                        } else if (permission.shouldShowRequestPermissionRationale) {
                            // 用户拒绝了该权限，没有选中『不再询问』（Never ask again）,那么下次再次启动时，还会提示请求权限的对话框
                            Toast.makeText(context,"用户拒绝了权限可能导致部分功能无法使用",Toast.LENGTH_SHORT).show();
                            // Both denial branches show the same toast and differ only in the log
                            // text. Neither increments i, so a round with one denial never calls
                            // requestPermissionsSuccess.
                            Log.e("-----TAG", permission.name + " 非不再询问拒绝");
                        } else {
                            // 用户拒绝了该权限，并且选中『不再询问』
                            Toast.makeText(context,"用户拒绝了权限可能导致部分功能无法使用",Toast.LENGTH_SHORT).show();
                            Log.e("-----TAG", permission.name + " 完全拒绝.");
                        }
                    }
                });
    }
}
