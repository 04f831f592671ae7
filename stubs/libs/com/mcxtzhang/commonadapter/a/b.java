// Stand-in for the common-adapter library's row holder com.mcxtzhang.commonadapter.a.b (not on any registry), under
// the name this app's callers use, written from those calls: a(id, text) sets a text, a(id, listener) a click
// listener on a view of the row, a() returns the row view.
package com.mcxtzhang.commonadapter.a;

import android.util.SparseArray;
import android.view.View;
import android.widget.TextView;

public class b {

    private final View row;
    private final SparseArray<View> views = new SparseArray<View>();

    public b(View row) {
        this.row = row;
    }

    private View find(int id) {
        View view = views.get(id);
        if (view == null) {
            view = row.findViewById(id);
            views.put(id, view);
        }
        return view;
    }

    public void a(int id, String text) {
        ((TextView) find(id)).setText(text);
    }

    public void a(int id, View.OnClickListener listener) {
        find(id).setOnClickListener(listener);
    }

    public View a() {
        return row;
    }
}
