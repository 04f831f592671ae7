// Stand-in for Android-PickerView's options picker com.bigkoo.pickerview.a_2 (not served by any registry), under
// the names this app's callers use, written from those calls. A bottom dialog shows the caller's layout above a
// wheel of the options; a() reports the chosen option to the listener, h() closes, f() shows.
package com.bigkoo.pickerview;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

import java.util.List;

public class a_2 {

    /** Called with the chosen positions (one wheel here, so option2 and options3 are 0). */
    public interface b {
        void a(int options1, int option2, int options3, View v);
    }

    /** Builder: new a(context, listener), then layout, selected position and flags, then a() builds. */
    public static class a {
        private Context context;
        private b listener;
        private int layoutRes;
        private com.bigkoo.pickerview.b.a customListener;
        private int selected;
        private boolean outSideCancelable;
        private boolean cyclic;

        public a(Context context, b listener) {
            this.context = context;
            this.listener = listener;
        }

        /** The caller's layout shown above the wheel, handed to customListener once inflated. */
        public a a(int layoutRes, com.bigkoo.pickerview.b.a customListener) {
            this.layoutRes = layoutRes;
            this.customListener = customListener;
            return this;
        }

        /** Position selected when the picker opens. */
        public a a(int selected) {
            this.selected = selected;
            return this;
        }

        /** Whether a tap outside the picker closes it. */
        public a b(boolean outSideCancelable) {
            this.outSideCancelable = outSideCancelable;
            return this;
        }

        /** Whether the wheel wraps from the last option to the first. */
        public a a(boolean cyclic) {
            this.cyclic = cyclic;
            return this;
        }

        public a_2 a() {
            return new a_2(this);
        }
    }

    private Dialog dialog;
    private NumberPicker wheel;
    private View content;
    private b listener;
    private int selected;
    private boolean cyclic;

    private a_2(a builder) {
        listener = builder.listener;
        selected = builder.selected;
        cyclic = builder.cyclic;
        LinearLayout root = new LinearLayout(builder.context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(0xffffffff);
        if (builder.layoutRes != 0) {
            View custom = LayoutInflater.from(builder.context).inflate(builder.layoutRes, root, false);
            root.addView(custom);
            if (builder.customListener != null) {
                builder.customListener.a(custom);
            }
        }
        wheel = new NumberPicker(builder.context);
        wheel.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);
        root.addView(wheel, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        content = root;
        dialog = new Dialog(builder.context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(root);
        dialog.setCanceledOnTouchOutside(builder.outSideCancelable);
        Window window = dialog.getWindow();
        window.setGravity(Gravity.BOTTOM);
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    /** Sets the options shown on the wheel. */
    public void a(List<String> options) {
        String[] values = options.toArray(new String[0]);
        wheel.setDisplayedValues(null);
        wheel.setMinValue(0);
        wheel.setMaxValue(Math.max(values.length - 1, 0));
        if (values.length > 0) {
            wheel.setDisplayedValues(values);
        }
        wheel.setValue(Math.min(Math.max(selected, 0), wheel.getMaxValue()));
        wheel.setWrapSelectorWheel(cyclic);
    }

    /** Shows the picker. */
    public void f() {
        dialog.show();
    }

    /** Reports the chosen option to the listener and closes. */
    public void a() {
        if (listener != null) {
            listener.a(wheel.getValue(), 0, 0, content);
        }
        h();
    }

    /** Closes without choosing. */
    public void h() {
        dialog.dismiss();
    }
}
