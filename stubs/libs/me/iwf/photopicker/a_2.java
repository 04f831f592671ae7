// Stand-in for PhotoPicker's entry class under the obfuscated name me.iwf.photopicker.a_2 that one caller uses (not
// served by any registry), written from that call: a() gives the builder, whose a(Context) is the picker's Intent
// and a(Activity, int) starts it. Same picker as PhotoPicker.builder().
package me.iwf.photopicker;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

public class a_2 {

    public static a a() {
        return new a();
    }

    public static class a extends PhotoPicker.PhotoPickerBuilder {

        public Intent a(Context context) {
            return getIntent(context);
        }

        public void a(Activity activity, int requestCode) {
            start(activity, requestCode);
        }
    }
}
