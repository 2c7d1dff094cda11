// Stand-in for RxPermissions (not served by Maven Central): the members the app
// calls. It asks through Android's own permission request, from a fragment without a view.
package com.tbruyelle.rxpermissions2;

import android.content.pm.PackageManager;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.content.ContextCompat;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

import java.util.ArrayList;
import java.util.List;

public class RxPermissions {
    private static final String TAG = "RxPermissionsStandIn";
    private final FragmentActivity activity;

    public RxPermissions(FragmentActivity activity) {
        this.activity = activity;
    }

    /**
     * Emits one Permission for each name: those already granted at once, the others when the user
     * has answered.
     */
    public Observable<Permission> requestEach(final String... permissions) {
        return Observable.create(new ObservableOnSubscribe<Permission>() {
            @Override
            public void subscribe(ObservableEmitter<Permission> emitter) {
                List<String> ask = new ArrayList<>();
                for (String name : permissions) {
                    if (ContextCompat.checkSelfPermission(activity, name) == PackageManager.PERMISSION_GRANTED) {
                        emitter.onNext(new Permission(name, true, false));
                    } else {
                        ask.add(name);
                    }
                }
                if (ask.isEmpty()) {
                    emitter.onComplete();
                    return;
                }
                // A new fragment is added under the same tag for each subscription. commitNow
                // throws an IllegalStateException if the activity has already saved its state. The
                // library keeps one fragment per activity and reuses it.
                RequestFragment fragment = new RequestFragment();
                fragment.emitter = emitter;
                activity.getSupportFragmentManager().beginTransaction().add(fragment, TAG).commitNow();
                fragment.requestPermissions(ask.toArray(new String[0]), 42);
            }
        });
    }

    public static class RequestFragment extends Fragment {
        ObservableEmitter<Permission> emitter;

        @Override
        public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
            for (int i = 0; i < permissions.length; i++) {
                boolean granted = grantResults[i] == PackageManager.PERMISSION_GRANTED;
                emitter.onNext(new Permission(permissions[i], granted, !granted && shouldShowRequestPermissionRationale(permissions[i])));
            }
            emitter.onComplete();
            getFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
        }
    }
}
