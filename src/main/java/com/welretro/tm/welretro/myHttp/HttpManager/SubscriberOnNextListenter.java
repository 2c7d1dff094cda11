package com.welretro.tm.welretro.myHttp.HttpManager;

/**
 * What a request's caller does with its result: next with the data, getErr with the failure code.
 */
public interface SubscriberOnNextListenter<T> {
    void next(T t);

    void getErr(int code);
}
