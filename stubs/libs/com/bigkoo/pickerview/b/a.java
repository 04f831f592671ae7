// Stand-in for Android-PickerView's custom-layout callback com.bigkoo.pickerview.b.a (not served by any registry),
// under the name this app's callers use, written from those calls: a(v) gets the caller's inflated layout so the
// caller can wire its own buttons.
package com.bigkoo.pickerview.b;

import android.view.View;

public interface a {
    void a(View v);
}
