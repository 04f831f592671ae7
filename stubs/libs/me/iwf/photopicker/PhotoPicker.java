// Stand-in for PhotoPicker's me.iwf.photopicker.PhotoPicker (not served by any registry), written from this app's
// calls: builder() sets up PhotoPickerActivity, which returns the chosen images' file paths under
// "SELECTED_PHOTOS" (an ArrayList<String>) with RESULT_OK.
package me.iwf.photopicker;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

public class PhotoPicker {

    public static final String KEY_SELECTED_PHOTOS = "SELECTED_PHOTOS";
    static final String EXTRA_MAX_COUNT = "MAX_COUNT";

    public static PhotoPickerBuilder builder() {
        return new PhotoPickerBuilder();
    }

    public static class PhotoPickerBuilder {
        private int maxCount = 9;

        /** How many images may be chosen. */
        public PhotoPickerBuilder a(int maxCount) {
            this.maxCount = maxCount;
            return this;
        }

        /**
         * The three flags are display options of the callers' picker; this stand-in has one grid of the
         * device's images, so they change nothing.
         */
        public PhotoPickerBuilder b(boolean flag) {
            return this;
        }

        public PhotoPickerBuilder a(boolean flag) {
            return this;
        }

        public PhotoPickerBuilder c(boolean flag) {
            return this;
        }

        /**
         * The library's builder stores each display option it is given as an Intent extra for its
         * picker, while this stub's Intent carries only the maximum count under "MAX_COUNT".
         */
        public Intent getIntent(Context context) {
            Intent intent = new Intent(context, PhotoPickerActivity.class);
            intent.putExtra(EXTRA_MAX_COUNT, maxCount);
            return intent;
        }

        public void start(Activity activity, int requestCode) {
            activity.startActivityForResult(getIntent(activity), requestCode);
        }
    }
}
