/*
 * Asks for camera and external-storage read permission through RxPermissions and tells the
 * listener once both are granted in the same round. A denial only shows a toast and logs the
 * permission name. grantedCount is the only state kept between emissions, and requestPermissions
 * resets it before each request.
 */
package com.welretro.tm.welretro.mvp.modelImpl;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Context;
import android.support.v4.app.FragmentActivity;
import android.util.Log;
import android.widget.Toast;

import com.welretro.tm.welretro.mvp.contract.MyInfoContract;
import com.tbruyelle.rxpermissions2.Permission;
import com.tbruyelle.rxpermissions2.RxPermissions;

import io.reactivex.functions.Consumer;

public class MyInfoModelImpl implements MyInfoContract.Model {
    /**
     * Must be a FragmentActivity, since requestPermissions casts it to build RxPermissions.
     */
    private Context context;
    private MyInfoContract.Model.modelListner listner;
    /**
     * Two entries, so a round succeeds only when the count reaches 2.
     */
    private String[] permissions = new String[]{
            Manifest.permission.CAMERA,
            Manifest.permission.READ_EXTERNAL_STORAGE
    };
    /**
     * Grants seen in the current round; each round starts from 0.
     */
    private int grantedCount = 0;
    public MyInfoModelImpl(Context context, MyInfoContract.Model.modelListner listner) {
        this.context = context;
        this.listner = listner;
    }
    /**
     * Trace: camera granted gives 1, storage denied leaves it at 1, so no success callback is
     * sent. The next call resets to 0 and both must be granted again.
     */
    @Override
    @SuppressLint("CheckResult")
    public  void requestPermissions() {
        RxPermissions rxPermissions = new RxPermissions((FragmentActivity) context);
        grantedCount = 0;
        rxPermissions.requestEach(permissions)
                .subscribe(new Consumer<Permission>() {
                    @Override
                    public void accept(Permission permission) throws Exception {
                        if (permission.granted) {
                            grantedCount ++;

                            // Compares against the array length rather than a fixed 2, so adding a
                            // permission raises the required count with it.
                            if (grantedCount == permissions.length){
                                listner.requestPermissionsSuccess();
                                grantedCount = 0;
                            }
                        } else if (permission.shouldShowRequestPermissionRationale) {
                            // 用户拒绝了该权限，没有选中『不再询问』（Never ask again）,那么下次再次启动时，还会提示请求权限的对话框
                            Toast.makeText(context, "用户拒绝了权限可能导致部分功能无法使用", Toast.LENGTH_SHORT).show();
                            Log.e("-----TAG", permission.name + " 非不再询问拒绝");
                        } else {
                            // 用户拒绝了该权限，并且选中『不再询问』
                            Toast.makeText(context, "用户拒绝了权限可能导致部分功能无法使用", Toast.LENGTH_SHORT).show();
                            Log.e("-----TAG", permission.name + " 完全拒绝.");
                        }
                    }
                });
    }
}
