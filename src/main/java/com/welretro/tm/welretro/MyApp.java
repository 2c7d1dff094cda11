package com.welretro.tm.welretro;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;

import cn.jpush.android.api.JPushInterface;

import io.rong.imkit.RongIM;
import io.rong.imlib.RongIMClient;

/**
 * The application: keeps the context and the saved session values (sp) for the whole process, and
 * starts push and the Rong client.
 */
public class MyApp extends Application {
    public static Context context;
    public static Prefs sp;
    private static MyApp instance;

    public static MyApp getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        context = getApplicationContext();
        sp = new Prefs(getSharedPreferences("welretro", Context.MODE_PRIVATE));
        JPushInterface.init(this);
        RongIMClient.setServerInfo(getString(R.string.api_base_url), null);
        RongIM.init(this);
    }

    /**
     * The saved key-value settings of the app.
     */
    public static class Prefs {
        private final SharedPreferences preferences;

        Prefs(SharedPreferences preferences) {
            this.preferences = preferences;
        }

        public String getString(String key, String defValue) {
            return preferences.getString(key, defValue);
        }

        public void putString(String key, String value) {
            preferences.edit().putString(key, value).apply();
        }
    }
}
