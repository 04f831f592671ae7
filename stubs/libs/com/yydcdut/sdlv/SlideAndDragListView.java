// Stand-in for SlideAndDragListView's list com.yydcdut.sdlv.SlideAndDragListView (not served by any registry),
// under the names this app's callers use, written from those calls: a ListView whose rows slide left to show the
// buttons of the menu set by setMenu; a button tap closes the row and calls e.a(row, position, button, side), a
// row tap calls b.a(row, position).
package com.yydcdut.sdlv;

import android.content.Context;
import android.database.DataSetObserver;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

public class SlideAndDragListView extends ListView {

    /** Row tap. */
    public interface b {
        void a(View view, int position);
    }

    /** Menu button tap: the row, its position, the button's index in the menu and the menu's side. */
    public interface e {
        int a(View view, int position, int buttonIndex, int direction);
    }

    private c menu;
    private e menuListener;
    private final int touchSlop;
    private Row touchedRow;
    private Row openRow;
    private float downX;
    private float downY;
    private int downScroll;
    private boolean swiping;
    private boolean closingTap;

    public SlideAndDragListView(Context context) {
        this(context, null);
    }

    public SlideAndDragListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void setMenu(c menu) {
        this.menu = menu;
    }

    public void setOnMenuItemClickListener(e listener) {
        menuListener = listener;
    }

    public void setOnListItemClickListener(final b listener) {
        setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                listener.a(view, position);
            }
        });
    }

    @Override
    public void setAdapter(ListAdapter adapter) {
        openRow = null;
        super.setAdapter(adapter == null ? null : new MenuAdapter(adapter));
    }

    private Row rowAt(float x, float y) {
        int position = pointToPosition((int) x, (int) y);
        if (position == INVALID_POSITION) {
            return null;
        }
        View child = getChildAt(position - getFirstVisiblePosition());
        return child instanceof Row ? (Row) child : null;
    }

    private boolean startSwipe(MotionEvent ev) {
        if (swiping || touchedRow == null || touchedRow.menuWidth() == 0) {
            return swiping;
        }
        float dx = ev.getX() - downX;
        if (Math.abs(dx) > touchSlop && Math.abs(dx) > Math.abs(ev.getY() - downY)) {
            swiping = true;
            getParent().requestDisallowInterceptTouchEvent(true);
        }
        return swiping;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = ev.getX();
                downY = ev.getY();
                swiping = false;
                closingTap = false;
                touchedRow = rowAt(downX, downY);
                // A touch anywhere but on the open row's buttons only closes that row.
                if (openRow != null && (openRow != touchedRow || downX < openRow.getWidth() - openRow.getScrollX())) {
                    openRow.scrollTo(0, 0);
                    openRow = null;
                    closingTap = true;
                    return true;
                }
                downScroll = touchedRow == null ? 0 : touchedRow.getScrollX();
                break;
            case MotionEvent.ACTION_MOVE:
                if (startSwipe(ev)) {
                    return true;
                }
                break;
        }
        return super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        int action = ev.getActionMasked();
        if (closingTap) {
            if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
                closingTap = false;
            }
            return true;
        }
        if (action == MotionEvent.ACTION_MOVE && !swiping && startSwipe(ev)) {
            MotionEvent cancel = MotionEvent.obtain(ev);
            cancel.setAction(MotionEvent.ACTION_CANCEL);
            super.onTouchEvent(cancel);
            cancel.recycle();
        }
        if (!swiping) {
            return super.onTouchEvent(ev);
        }
        int menuWidth = touchedRow.menuWidth();
        if (action == MotionEvent.ACTION_MOVE) {
            int x = (int) (downScroll - (ev.getX() - downX));
            touchedRow.scrollTo(Math.max(0, Math.min(menuWidth, x)), 0);
        } else if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
            boolean open = touchedRow.getScrollX() > menuWidth / 2;
            touchedRow.scrollTo(open ? menuWidth : 0, 0);
            openRow = open ? touchedRow : null;
            swiping = false;
        }
        return true;
    }

    /** Wraps each row of the caller's adapter in a Row carrying the menu buttons. */
    private class MenuAdapter extends BaseAdapter {
        private final ListAdapter inner;

        MenuAdapter(ListAdapter inner) {
            this.inner = inner;
            inner.registerDataSetObserver(new DataSetObserver() {
                @Override
                public void onChanged() {
                    notifyDataSetChanged();
                }

                @Override
                public void onInvalidated() {
                    notifyDataSetInvalidated();
                }
            });
        }

        @Override
        public int getCount() {
            return inner.getCount();
        }

        @Override
        public Object getItem(int position) {
            return inner.getItem(position);
        }

        @Override
        public long getItemId(int position) {
            return inner.getItemId(position);
        }

        @Override
        public boolean hasStableIds() {
            return inner.hasStableIds();
        }

        @Override
        public int getViewTypeCount() {
            return inner.getViewTypeCount();
        }

        @Override
        public int getItemViewType(int position) {
            return inner.getItemViewType(position);
        }

        @Override
        public boolean isEnabled(int position) {
            return inner.isEnabled(position);
        }

        @Override
        public boolean areAllItemsEnabled() {
            return inner.areAllItemsEnabled();
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            Row row = convertView instanceof Row ? (Row) convertView : new Row(getContext());
            row.setContent(inner.getView(position, row.content, parent));
            row.position = position;
            row.scrollTo(0, 0);
            if (row == openRow) {
                openRow = null;
            }
            return row;
        }
    }

    /** One row: the caller's view, then the menu buttons to its right. */
    private class Row extends ViewGroup {
        View content;
        int position;
        private int menuWidth;

        Row(Context context) {
            super(context);
            if (menu == null) {
                return;
            }
            for (int i = 0; i < menu.items.size(); i++) {
                final d item = menu.items.get(i);
                final int index = i;
                TextView button = new TextView(context);
                button.setGravity(Gravity.CENTER);
                button.setText(item.text);
                button.setTextColor(item.textColor);
                button.setTextSize(TypedValue.COMPLEX_UNIT_SP, item.textSize);
                if (item.background != null) {
                    Drawable.ConstantState state = item.background.getConstantState();
                    button.setBackground(state != null ? state.newDrawable() : item.background);
                }
                button.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        scrollTo(0, 0);
                        openRow = null;
                        if (menuListener != null) {
                            // The int this listener returns is ignored here, and the row is always
                            // closed first. The library reads that value to choose whether to
                            // leave the row open, close it or delete it.
                            menuListener.a(Row.this, position, index, item.direction);
                        }
                    }
                });
                addView(button);
                menuWidth += item.width;
            }
        }

        void setContent(View view) {
            if (content == view) {
                return;
            }
            if (content != null) {
                removeView(content);
            }
            content = view;
            addView(view, 0);
        }

        int menuWidth() {
            return menuWidth;
        }

        @Override
        protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
            measureChild(content, widthMeasureSpec, heightMeasureSpec);
            int height = content.getMeasuredHeight();
            for (int i = 1; i < getChildCount(); i++) {
                getChildAt(i).measure(MeasureSpec.makeMeasureSpec(menu.items.get(i - 1).width, MeasureSpec.EXACTLY),
                        MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY));
            }
            setMeasuredDimension(MeasureSpec.getSize(widthMeasureSpec), height);
        }

        @Override
        protected void onLayout(boolean changed, int l, int t, int r, int b) {
            int width = r - l;
            content.layout(0, 0, width, content.getMeasuredHeight());
            // Every menu button is laid out to the right of the row, whatever its side. The side
            // is only handed to the listener, whereas the library puts left-side buttons on the
            // row's left.
            int left = width;
            for (int i = 1; i < getChildCount(); i++) {
                View button = getChildAt(i);
                button.layout(left, 0, left + button.getMeasuredWidth(), button.getMeasuredHeight());
                left += button.getMeasuredWidth();
            }
        }
    }
}
