// Stand-in for PhotoPicker's preview (me.iwf.photopicker, not served by Maven Central): the
// members the app calls. It opens PhotoPagerActivity at the given photo.
package me.iwf.photopicker;

import android.app.Activity;
import android.content.Intent;

import java.util.ArrayList;

public class PhotoPreview {
    static final String EXTRA_PHOTOS = "PHOTOS";
    static final String EXTRA_CURRENT_ITEM = "CURRENT_ITEM";

    public static Builder builder() {
        return new Builder();
    }

    public static class Builder {
        private final Intent extras = new Intent();

        public Builder setPhotos(ArrayList<String> photos) {
            extras.putStringArrayListExtra(EXTRA_PHOTOS, photos);
            return this;
        }

        public Builder setCurrentItem(int currentItem) {
            extras.putExtra(EXTRA_CURRENT_ITEM, currentItem);
            return this;
        }

        /** The plain preview only shows; it never deletes. */
        public Builder setShowDeleteButton(boolean showDeleteButton) {
            return this;
        }

        public void start(Activity activity) {
            activity.startActivity(new Intent(extras).setClass(activity, PhotoPagerActivity.class));
        }
    }
}
