/*
 * Asks for two sets of runtime permissions and posts a reply made of multipart parts.
 * requestPermissions asks for camera and storage read access, and AUDIOPermissions asks for
 * storage write and audio recording. Each counts the grants RxPermissions emits, one Permission
 * per entry, and tells the listener only once the count reaches the length of its array. A denied
 * permission shows a Toast and logs its name, and the listener is not told. postHF sends the parts
 * through HttpMethods and reports success only. The context must be a FragmentActivity for the
 * permission calls and an Activity for the upload.
 */
package com.welretro.tm.welretro.mvp.modelImpl;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.support.v4.app.FragmentActivity;
import android.util.Log;
import android.widget.Toast;

import com.welretro.tm.welretro.mvp.contract.ReplayContract;
import com.welretro.tm.welretro.myHttp.HttpManager.ProgressSubscriber;
import com.welretro.tm.welretro.myHttp.HttpManager.SubscriberOnNextListenter;
import com.welretro.tm.welretro.myHttp.HttpMethods;
import com.tbruyelle.rxpermissions2.Permission;
import com.tbruyelle.rxpermissions2.RxPermissions;

import io.reactivex.functions.Consumer;

import java.util.List;

import okhttp3.MultipartBody;

public class ReplayModelImpl implements ReplayContract.Model{
    private Context context;
    private ReplayContract.Model.modelListner listner;

    public ReplayModelImpl(Context context, ReplayContract.Model.modelListner listner) {
        this.context = context;
        this.listner = listner;
    }
    /**
     * Requested together by requestPermissions; its length, 2, is the number of grants needed
     * before requestPermissionsSuccess fires.
     */
    private String[] pm=new String[]{Manifest.permission.CAMERA,Manifest.permission.READ_EXTERNAL_STORAGE};
    /**
     * Counterpart of pm for AUDIOPermissions, with the same rule that both entries must be
     * granted.
     */
    private String[] audio=new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE,Manifest.permission.RECORD_AUDIO};
    // 当前请求中已授予的权限数
    private int i=0;
    // Grants counted by AUDIOPermissions, apart from those of requestPermissions.
    private int j=0;
    @SuppressLint("CheckResult")
    @Override
    public void requestPermissions() {
        // Each round starts from 0; AUDIOPermissions counts on j.
        i=0;
        // requestEach emits one Permission per entry of pm. For example, if both are granted, i
        // goes to 1 and then 2, which equals pm.length, so the listener is called. If the camera
        // is refused, i stops at 1 and no success call is made for this round.
        new RxPermissions((FragmentActivity) context)
                .requestEach(pm)
                .subscribe(new Consumer<Permission>() {
                    @Override
                    public void accept(Permission permission) throws Exception {
                        if (permission.granted) {
                            // 用户已经同意该权限
                            i++;
                            if (i==pm.length){
                                listner.requestPermissionsSuccess();
                                // Cleared right after reporting, so the counter is back at 0
                                // before any later round.
                                i=0;
                            }
                        } else if (permission.shouldShowRequestPermissionRationale) {
                            // 用户拒绝了该权限，没有选中『不再询问』（Never ask again）,那么下次再次启动时，还会提示请求权限的对话框
                            Toast.makeText(context,"用户拒绝了权限可能导致部分功能无法使用",
                                    Toast.LENGTH_SHORT).show();
                            Log.e("-----TAG", permission.name + " 非不再询问拒绝");
                        } else {
                            // 用户拒绝了该权限，并且选中『不再询问』
                            Toast.makeText(context,"用户拒绝了权限可能导致部分功能无法使用",
                                    Toast.LENGTH_SHORT).show();
                            Log.e("-----TAG", permission.name + " 完全拒绝.");
                        }
                    }
                });
    }
    @SuppressLint("CheckResult")
    @Override
    public void AUDIOPermissions() {
        // Same counting as requestPermissions, on its own counter, checked against audio.
        j=0;
        new RxPermissions((FragmentActivity) context)
                .requestEach(audio)
                .subscribe(new Consumer<Permission>() {
                    @Override
                    public void accept(Permission permission) throws Exception {
                        if (permission.granted) {
                            // 用户已经同意该权限
                            j++;
                            // With audio of length 2, both grants are needed; one refusal leaves j
                            // at 1, and AUDIOPPermissionsSuccess is not called.
                            if (j==audio.length){
                                listner.AUDIOPPermissionsSuccess();
                                j=0;
                            }
                        } else if (permission.shouldShowRequestPermissionRationale) {
                            // 用户拒绝了该权限，没有选中『不再询问』（Never ask again）,那么下次再次启动时，还会提示请求权限的对话框
                            Toast.makeText(context,"用户拒绝了权限可能导致部分功能无法使用",
                                    Toast.LENGTH_SHORT).show();
                            Log.e("-----TAG", permission.name + " 非不再询问拒绝");
                        } else {
                            // 用户拒绝了该权限，并且选中『不再询问』
                            Toast.makeText(context,"用户拒绝了权限可能导致部分功能无法使用",
                                    Toast.LENGTH_SHORT).show();
                            Log.e("-----TAG", permission.name + " 完全拒绝.");
                        }
                    }
                });
    }

    @Override
    public void postHF(List<MultipartBody.Part> list) {
        // Uses getInstance(2) rather than the no-argument getInstance used by the other models.
        // The reply is taken as Object and ignored, and getErr is empty, so only success reaches
        // the listener.
        HttpMethods.getInstance(2).postHF(list,new ProgressSubscriber<>((Activity) context,true,new SubscriberOnNextListenter() {
            @Override
            public void next(Object o) {
                listner.postHFSuccess();
            }

            @Override
            public void getErr(int err) {

            }
        }));
    }
}
