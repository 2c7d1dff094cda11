// Stand-in for RxPermissions (not served by Maven Central): the members the app calls.
package com.tbruyelle.rxpermissions2;

/**
 * The answer for one permission.
 */
public class Permission {
    public final String name;
    public final boolean granted;
    /** Denied, and the system would still ask again. */
    public final boolean shouldShowRequestPermissionRationale;

    public Permission(String name, boolean granted, boolean shouldShowRequestPermissionRationale) {
        this.name = name;
        this.granted = granted;
        this.shouldShowRequestPermissionRationale = shouldShowRequestPermissionRationale;
    }
}
