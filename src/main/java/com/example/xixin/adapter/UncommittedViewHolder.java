/*
 * Caches the child views of one UncommittedBillsAdapter row, kept as that row's tag.
 */
package com.example.xixin.adapter;

import android.widget.CheckBox;
import android.widget.TextView;

final class UncommittedViewHolder {
	TextView moneyText;
	TextView titleText;
	TextView productText;
	TextView partyText;
	TextView dateText;
	CheckBox checkBox;
}
