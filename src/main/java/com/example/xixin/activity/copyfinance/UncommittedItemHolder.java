/*
 * Caches the six child views of a bill row so the adapter can fill recycled rows without looking
 * them up again.
 */
package com.example.xixin.activity.copyfinance;

import android.widget.CheckBox;
import android.widget.TextView;

final class UncommittedItemHolder {
    TextView moneyView;
    TextView titleView;
    TextView productView;
    TextView partyView;
    TextView dateView;
    CheckBox checkBox;
}
