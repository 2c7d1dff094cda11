// Stand-in for Luban (top.zibin, not served by Maven Central): the members the app calls.
package top.zibin.luban;

import java.io.File;

public interface OnCompressListener {
    void onStart();

    void onSuccess(File file);

    void onError(Throwable e);
}
