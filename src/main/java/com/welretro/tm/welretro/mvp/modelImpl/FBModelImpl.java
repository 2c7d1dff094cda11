/*
 * Requests camera and storage-read permissions and posts multipart uploads of either images or a
 * post body, forwarding each success to the modelListner passed at construction.
 * requestPermissions resets the field i, counts grants from requestEach and calls
 * requestPermissionsSuccess only once that count reaches pm.length. postImage and postTiezi both
 * send their part list through HttpMethods.getInstance(2) and report success without data. The
 * stored context must be a FragmentActivity, since it is cast to that type and to Activity.
 */
package com.welretro.tm.welretro.mvp.modelImpl;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.support.v4.app.FragmentActivity;
import android.util.Log;
import android.widget.Toast;

import com.welretro.tm.welretro.mvp.contract.FBContract;
import com.welretro.tm.welretro.myHttp.HttpManager.ProgressSubscriber;
import com.welretro.tm.welretro.myHttp.HttpManager.SubscriberOnNextListenter;
import com.welretro.tm.welretro.myHttp.HttpMethods;
import com.tbruyelle.rxpermissions2.Permission;
import com.tbruyelle.rxpermissions2.RxPermissions;

import io.reactivex.functions.Consumer;

import java.util.List;

import okhttp3.MultipartBody;

public class FBModelImpl  implements FBContract.Model{
    private Context context;
    private modelListner listner;

    public FBModelImpl(Context context, modelListner listner) {
        this.context=context;
        this.listner=listner;
    }
    private String pm[]=new String[]{
            Manifest.permission.CAMERA,
            Manifest.permission.READ_EXTERNAL_STORAGE};
    /**
     * Grant counter for the current requestPermissions round, shared with the subscriber callback.
     */
    private int i=0;
    @SuppressLint("CheckResult")
    @Override
    public void requestPermissions() {
        RxPermissions rxPermissions = new RxPermissions((FragmentActivity) context);
        i = 0;
        rxPermissions.requestEach(pm)
                .subscribe(new Consumer<Permission>() {
                    @Override
                    public void accept(Permission permission) throws Exception {
                        if (permission.granted) {
                            // 用户已经同意该权限
                            i++;
                            // Success needs every entry of pm granted. With two entries, the
                            // second grant brings i to 2 and fires the callback, after which i
                            // returns to 0.
                            if (i==pm.length){
                                listner.requestPermissionsSuccess();
                                i=0;
                            }
                        } else if (permission.shouldShowRequestPermissionRationale) {
                            // 用户拒绝了该权限，没有选中『不再询问』（Never ask again）,那么下次再次启动时，还会提示请求权限的对话框
                            Toast.makeText(context,"用户拒绝了权限可能导致部分功能无法使用",Toast.LENGTH_SHORT).show();
                            Log.e("-----TAG", permission.name + " 非不再询问拒绝");
                        } else {
                            // 用户拒绝了该权限，并且选中『不再询问』
                            Toast.makeText(context,"用户拒绝了权限可能导致部分功能无法使用",Toast.LENGTH_SHORT).show();
                            // A denial of either kind only shows a toast and logs, which leaves i
                            // short of pm.length for the round.
                            Log.e("-----TAG", permission.name + " 完全拒绝.");
                        }
                    }
                });
    }

    @Override
    public void postImage(List<MultipartBody.Part> partList) {
        HttpMethods.getInstance(2).postImage(partList, new ProgressSubscriber<Object>((Activity)context, true, new SubscriberOnNextListenter() {
            @Override
            public void next(Object o) {
                listner.postImageSuccess();
            }

            @Override
            public void getErr(int msg_code) {

            }
        }));
    }

    @Override
    public void postTiezi(List<MultipartBody.Part> partList) {
        // Has the same request shape as postImage but uses a different endpoint and callback, and
        // the caller supplies a separate parts list for each.
        HttpMethods.getInstance(2).postTiezi(partList, new ProgressSubscriber<Object>((Activity)context, true, new SubscriberOnNextListenter() {
            @Override
            public void next(Object o) {
                listner.postTieziSuccess();
            }

            @Override
            public void getErr(int msg_code) {

            }
        }));
    }

}
