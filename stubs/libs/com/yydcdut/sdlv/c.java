// Stand-in for SlideAndDragListView's row menu com.yydcdut.sdlv.c (not served by any registry), under the names this
// app's callers use, written from those calls: a list of buttons (a(d) adds one) shown on the right of a row when
// it is swiped left.
package com.yydcdut.sdlv;

import java.util.ArrayList;
import java.util.List;

public class c {

    final List<d> items = new ArrayList<d>();

    /**
     * The flags and the view type are the callers' menu settings; this stand-in draws every menu the same way
     * (buttons beside the row, revealed by the swipe) for one row type.
     */
    public c(boolean flag1, boolean flag2, int viewType) {
    }

    public c(boolean flag1, boolean flag2) {
    }

    public void a(d item) {
        items.add(item);
    }
}
