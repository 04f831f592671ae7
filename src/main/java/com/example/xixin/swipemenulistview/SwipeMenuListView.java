/*
 * A plain ListView; having only the (Context, AttributeSet) constructor, it can be created by
 * layout inflation.
 */
package com.example.xixin.swipemenulistview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

/**
 * 认证企业列表（FirmActivity 只把它当作列表控件绑定）
 */
public class SwipeMenuListView extends ListView {

    public SwipeMenuListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
