// Stand-in for SlideAndDragListView's menu button com.yydcdut.sdlv.d (not served by any registry), under the names
// this app's callers use, written from those calls. d.a is its builder: a(int) width, a(Drawable) background,
// a(String) text, b(int) text size in sp, d(int) text colour, c(int) side, a() builds.
package com.yydcdut.sdlv;

import android.graphics.drawable.Drawable;

public class d {

    final int width;
    final Drawable background;
    final String text;
    final int textSize;
    final int textColor;
    final int direction;

    private d(a builder) {
        width = builder.width;
        background = builder.background;
        text = builder.text;
        textSize = builder.textSize;
        textColor = builder.textColor;
        direction = builder.direction;
    }

    public static class a {
        private int width;
        private Drawable background;
        private String text;
        private int textSize = 14;
        private int textColor = 0xffffffff;
        private int direction = -1;

        public a a(int width) {
            this.width = width;
            return this;
        }

        public a a(Drawable background) {
            this.background = background;
            return this;
        }

        public a a(String text) {
            this.text = text;
            return this;
        }

        public a b(int textSize) {
            this.textSize = textSize;
            return this;
        }

        /** Side of the row the button is on; the callers pass -1, the right side, shown by swiping left. */
        public a c(int direction) {
            this.direction = direction;
            return this;
        }

        public a d(int textColor) {
            this.textColor = textColor;
            return this;
        }

        public d a() {
            return new d(this);
        }
    }
}
