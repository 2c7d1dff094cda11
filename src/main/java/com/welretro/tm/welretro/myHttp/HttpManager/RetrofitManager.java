/*
 * Builds and caches one Retrofit per integer type, each with its own OkHttpClient, and turns
 * service interfaces into callable request objects through create. getInstance is the only way in,
 * and it is synchronized, so threads asking for the same type share one instance. Gson reads the
 * bodies, and calls come back as RxJava 2 types.
 */
package com.welretro.tm.welretro.myHttp.HttpManager;

import android.util.SparseArray;

import com.welretro.tm.welretro.MyApp;
import com.welretro.tm.welretro.R;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * One Retrofit per type against the API base URL setting: type 1 for the plain requests, type 2
 * with longer timeouts for the multipart uploads.
 */
public class RetrofitManager {
    private static final SparseArray<RetrofitManager> instances = new SparseArray<>();
    private final Retrofit retrofit;

    private RetrofitManager(int type) {
        // Type 2 gets 120 s read and write timeouts, and any other type gets 20 s; the connect
        // timeout is 20 s for every type.
        int timeout = type == 2 ? 120 : 20;
        OkHttpClient client = new OkHttpClient.Builder()
                .connectTimeout(20, TimeUnit.SECONDS)
                .readTimeout(timeout, TimeUnit.SECONDS)
                .writeTimeout(timeout, TimeUnit.SECONDS)
                .build();
        retrofit = new Retrofit.Builder()
                .baseUrl(MyApp.context.getString(R.string.api_base_url))
                .client(client)
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build();
    }

    public static synchronized RetrofitManager getInstance(int type) {
        // A type asked for the first time creates and stores its manager, and later calls reuse it
        // for the life of the process.
        RetrofitManager manager = instances.get(type);
        if (manager == null) {
            manager = new RetrofitManager(type);
            instances.put(type, manager);
        }
        return manager;
    }

    public <T> T create(Class<T> service) {
        return retrofit.create(service);
    }
}
