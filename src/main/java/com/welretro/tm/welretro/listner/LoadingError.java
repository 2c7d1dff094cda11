/*
 * Callbacks for a missing network and for other errors, each with a refresh flag.
 */
package com.welretro.tm.welretro.listner;

/***
 * 加载失败接口，方便调用刷新方法
 */

public interface LoadingError {
    void NoNetwork(Boolean refresh);

    void Error(Boolean refresh);
}
