package com.welretro.tm.welretro.base;

/**
 * Base of the presenters; V is the view the presenter reports to.
 */
public abstract class BasePresentImpl<V> {

    public abstract void fetch();

    public abstract void onDestroy();
}
