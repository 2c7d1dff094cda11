// Stand-in for PhotoPicker (me.iwf.photopicker, not served by Maven Central): the members the app
// calls. It opens PhotoPickerActivity, a plain list of the device's images.
package me.iwf.photopicker;

import android.app.Activity;
import android.content.Intent;

import java.util.ArrayList;

public class PhotoPicker {
    public static final int REQUEST_CODE = 233;
    public static final String KEY_SELECTED_PHOTOS = "SELECTED_PHOTOS";
    static final String EXTRA_MAX_COUNT = "MAX_COUNT";
    static final String EXTRA_SHOW_GIF = "SHOW_GIF";

    public static Builder builder() {
        return new Builder();
    }

    public static class Builder {
        private final Intent extras = new Intent();

        public Builder setPhotoCount(int count) {
            extras.putExtra(EXTRA_MAX_COUNT, count);
            return this;
        }

        /** The plain picker has no camera cell; taking a photo is the app's own choice. */
        public Builder setShowCamera(boolean showCamera) {
            return this;
        }

        public Builder setShowGif(boolean showGif) {
            extras.putExtra(EXTRA_SHOW_GIF, showGif);
            return this;
        }

        public Builder setSelected(ArrayList<String> selected) {
            extras.putStringArrayListExtra(KEY_SELECTED_PHOTOS, selected);
            return this;
        }

        /** The plain picker shows no preview. */
        public Builder setPreviewEnabled(boolean previewEnabled) {
            return this;
        }

        public void start(Activity activity, int requestCode) {
            activity.startActivityForResult(new Intent(extras).setClass(activity, PhotoPickerActivity.class), requestCode);
        }
    }
}
