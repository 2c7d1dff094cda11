/*
 * Process-wide singleton, created lazily by getInstance, holding one int and one optional
 * listener.
 */
package com.welretro.tm.welretro.commom;

import com.welretro.tm.welretro.listner.BroadListener;

public class Var {
    private int var;

    private BroadListener broadListener;

    public void setBroadListener(BroadListener broadListener) {
        this.broadListener = broadListener;
    }

    private static Var varInstance = null;

    private Var() {
    }

    public static Var getInstance() {
        if (varInstance == null) {
            varInstance = new Var();
        }
        return varInstance;
    }

    public int getVar() {
        return var;
    }

    /**
     * Stores any value but notifies the listener only for 1 or 4, passing that value; other
     * values, or no listener, stay silent.
     */
    public void setVar(int var) {
        this.var = var;
        if (broadListener != null) {
            if (var == 1) {
                broadListener.onSuccess(var);
            } else if (var == 4) {
                broadListener.onSuccess(var);
            }
        }
    }
}
