/*
 * Single int callback; Var.setVar invokes it for values 1 and 4.
 */
package com.welretro.tm.welretro.listner;

public interface BroadListener {
    void onSuccess(int col);
}
