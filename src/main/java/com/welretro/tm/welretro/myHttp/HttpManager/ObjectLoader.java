package com.welretro.tm.welretro.myHttp.HttpManager;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * Runs a request on the io thread and delivers its result on the main thread. The observable is
 * taken raw, as callers map every reply with a HttpResultFunc of any type argument.
 */
public class ObjectLoader {

    protected Observable observe(Observable observable) {
        return observable.subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }
}
