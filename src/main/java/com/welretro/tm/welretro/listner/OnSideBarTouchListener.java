/*
 * Callbacks for a touch on a letter with its position, and for touch end.
 */
package com.welretro.tm.welretro.listner;

public interface OnSideBarTouchListener {

    void onTouch(String letter, int position);

    void onTouchEnd();

}
