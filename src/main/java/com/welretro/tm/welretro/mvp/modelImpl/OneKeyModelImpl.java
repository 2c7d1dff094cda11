/*
 * Asks for camera and storage read permission, then uploads multipart parts through saveQuickInfo.
 * The permission logic counts grants per round and calls requestPermissionsSuccess once both
 * arrive; denials only toast and log. save reports success through saveSuccess and drops failures.
 * The Context must be a FragmentActivity for requestPermissions and an Activity for save.
 */
package com.welretro.tm.welretro.mvp.modelImpl;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.support.v4.app.FragmentActivity;
import android.util.Log;
import android.widget.Toast;

import com.welretro.tm.welretro.mvp.contract.OnekeyContract;
import com.welretro.tm.welretro.myHttp.HttpManager.ProgressSubscriber;
import com.welretro.tm.welretro.myHttp.HttpManager.SubscriberOnNextListenter;
import com.welretro.tm.welretro.myHttp.HttpMethods;
import com.tbruyelle.rxpermissions2.Permission;
import com.tbruyelle.rxpermissions2.RxPermissions;

import io.reactivex.functions.Consumer;

import java.util.List;

import okhttp3.MultipartBody;

public class OneKeyModelImpl implements OnekeyContract.Model {
    private Context context;
    private OnekeyContract.Model.modelListner listner;
    /**
     * Both names must be granted in one round for the success callback.
     */
    private String[] permissions = new String[]{
            Manifest.permission.CAMERA,
            Manifest.permission.READ_EXTERNAL_STORAGE
    };
    /**
     * Grants seen in the current round; each round starts from zero.
     */
    private int grantedCount = 0;
    public OneKeyModelImpl(Context context, OnekeyContract.Model.modelListner listner) {
        this.context = context;
        this.listner = listner;
    }
    /**
     * requestEach emits once per name. Trace: camera granted gives 1, then storage granted gives
     * 2, which equals permissions.length, so success fires and the count returns to 0. One denial
     * keeps it below 2 for this round.
     */
    @Override
    @SuppressLint("CheckResult")
    public  void requestPermissions() {
        RxPermissions rxPermissions = new RxPermissions((FragmentActivity) context);
        // Clears a partial count left by an earlier round with a denial; otherwise one grant now
        // would be enough.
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

    /**
     * The parts are sent exactly as the caller built them; field names and media types are set
     * before this call.
     */
    @Override
    public void save(List<MultipartBody.Part> partList) {

        // Uses the int-argument getInstance overload with 2, unlike the no-argument getInstance
        // used by every other request in these files.
        HttpMethods.getInstance(2)
                .saveQuickInfo(partList, new ProgressSubscriber((Activity) context, true, new SubscriberOnNextListenter() {
                    @Override
                    public void next(Object o) {
                        listner.saveSuccess();
                    }
                    @Override
                    public void getErr(int code) {

                    }
                }));
    }
}
