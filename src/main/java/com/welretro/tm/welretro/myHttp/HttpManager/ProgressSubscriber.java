package com.welretro.tm.welretro.myHttp.HttpManager;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.widget.Toast;

import io.reactivex.observers.DisposableObserver;

/**
 * Observes one request: optionally shows a progress dialog while it runs, hands the data to the
 * listener, and on failure shows the server's message (or a network error) and passes the code to
 * getErr (-1 when the server was not reached).
 */
public class ProgressSubscriber<T> extends DisposableObserver<T> {
    public static final int NETWORK_ERROR = -1;
    private final Context context;
    private final boolean showProgress;
    private final SubscriberOnNextListenter<T> listener;
    private ProgressDialog dialog;

    public ProgressSubscriber(Context context, boolean showProgress, SubscriberOnNextListenter<T> listener) {
        this.context = context;
        this.showProgress = showProgress;
        this.listener = listener;
    }

    @Override
    protected void onStart() {
        if (showProgress) {
            dialog = new ProgressDialog(context);
            dialog.setMessage("加载中...");
            dialog.setCanceledOnTouchOutside(false);
            dialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
                @Override
                public void onCancel(DialogInterface d) {
                    dispose();
                }
            });
            dialog.show();
        }
    }

    @Override
    public void onNext(T t) {
        listener.next(t);
    }

    @Override
    public void onError(Throwable e) {
        dismiss();
        if (e instanceof HttpResultFunc.ApiException) {
            Toast.makeText(context, e.getMessage(), Toast.LENGTH_SHORT).show();
            listener.getErr(((HttpResultFunc.ApiException) e).getCode());
        } else {
            Toast.makeText(context, "网络连接失败", Toast.LENGTH_SHORT).show();
            listener.getErr(NETWORK_ERROR);
        }
    }

    @Override
    public void onComplete() {
        dismiss();
    }

    private void dismiss() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }
}
