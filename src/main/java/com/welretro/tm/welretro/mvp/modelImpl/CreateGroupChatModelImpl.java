/*
 * Requests camera and storage-read permissions through RxPermissions and uploads multipart data to
 * create a group, reporting both outcomes to the modelListner given at construction. Grants are
 * counted in the field i, and requestPermissionsSuccess is called only when the count equals the
 * length of pm within one call of requestPermissions. The group request goes through
 * HttpMethods.getInstance(2) and reports creatGroupSuccess with no payload. The context is cast to
 * both FragmentActivity and Activity, so it must be a FragmentActivity.
 */
package com.welretro.tm.welretro.mvp.modelImpl;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.support.v4.app.FragmentActivity;
import android.util.Log;
import android.widget.Toast;

import com.welretro.tm.welretro.listner.LoadingError;
import com.welretro.tm.welretro.mvp.contract.CreateGroupChatContract;
import com.welretro.tm.welretro.myHttp.HttpManager.ProgressSubscriber;
import com.welretro.tm.welretro.myHttp.HttpManager.SubscriberOnNextListenter;
import com.welretro.tm.welretro.myHttp.HttpMethods;
import com.tbruyelle.rxpermissions2.Permission;
import com.tbruyelle.rxpermissions2.RxPermissions;

import io.reactivex.functions.Consumer;

import java.util.List;

import okhttp3.MultipartBody;

public class CreateGroupChatModelImpl implements CreateGroupChatContract.Model {
    private Context context;
    private modelListner listner;
    private LoadingError loadingError;

    public CreateGroupChatModelImpl(Context context, modelListner listner) {
        this.context = context;
        this.listner = listner;
    }

    /**
     * The success check uses only pm.length, so adding an entry here raises the number of grants
     * required without any other change.
     */
    private String pm[] = new String[]{
            Manifest.permission.CAMERA,
            Manifest.permission.READ_EXTERNAL_STORAGE};

    private int i = 0;

    @SuppressLint("CheckResult")
    @Override
    public void requestPermissions() {
        RxPermissions rxPermissions = new RxPermissions((FragmentActivity) context);
        // Starts each round at zero, so a count of 1 left by an earlier round with one denial
        // cannot combine with a single new grant into a false success.
        i = 0;
        rxPermissions.requestEach(pm)
                .subscribe(new Consumer<Permission>() {
                    @Override
                    public void accept(Permission permission) throws Exception {
                        if (permission.granted) {
                            // 用户已经同意该权限
                            i++;
                            // With two entries in pm, requestPermissionsSuccess fires on the
                            // second grant of the same round, for example CAMERA and then
                            // READ_EXTERNAL_STORAGE.
                            if (i == pm.length) {
                                listner.requestPermissionsSuccess();
                                i = 0;
                            }
                        } else if (permission.shouldShowRequestPermissionRationale) {
                            // 用户拒绝了该权限，没有选中『不再询问』（Never ask again）,那么下次再次启动时，还会提示请求权限的对话框
                            Toast.makeText(context, "用户拒绝了权限可能导致部分功能无法使用", Toast.LENGTH_SHORT).show();
                            Log.e("-----TAG", permission.name + " 非不再询问拒绝");
                        } else {
                            // 用户拒绝了该权限，并且选中『不再询问』
                            Toast.makeText(context, "用户拒绝了权限可能导致部分功能无法使用", Toast.LENGTH_SHORT).show();
                            // Neither denial branch changes i. For example, CAMERA granted and
                            // READ_EXTERNAL_STORAGE denied leaves i at 1, and no success is
                            // reported.
                            Log.e("-----TAG", permission.name + " 完全拒绝.");
                        }
                    }
                });
    }

    @Override
    public void creatGroup(List<MultipartBody.Part> multipartBody) {
        // The parts list is passed to the upload as given. Success carries no data, so the Object
        // is dropped.
        HttpMethods.getInstance(2).creatGroup(multipartBody, new ProgressSubscriber<Object>((Activity) context, true, new SubscriberOnNextListenter() {
            @Override
            public void next(Object o) {
                listner.creatGroupSuccess();
            }

            @Override
            public void getErr(int msg_code) {

            }
        }));
    }

}
