/*
 * Satisfies the Unbinder contract for TalkActivity without binding anything. Both constructors
 * that take a target delegate to the Context one, whose body is empty, and unbind has nothing to
 * release.
 */
package com.welretro.tm.welretro.mvp.ui.activity;

import android.content.Context;
import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;

public class TalkActivity_ViewBinding implements Unbinder {
    @UiThread
    public TalkActivity_ViewBinding(TalkActivity target) {
        this(target, target);
    }

    @Deprecated
    @UiThread
    public TalkActivity_ViewBinding(TalkActivity target, View source) {
        this(target, source.getContext());
    }

    @UiThread
    public TalkActivity_ViewBinding(TalkActivity target, Context context) {

    }

    @CallSuper
    @Override
    public void unbind() {

    }
}
