/*
 * Supplies fragment pages to a ViewPager from parallel lists that share indices: fragments, titles
 * and icons. createTabView builds a custom tab view from the title and icon at a position. The
 * page count comes from titles, so fragments and icons need at least as many entries.
 */
package com.example.xixin.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.example.xixin.R;

import java.util.List;

public class TabPagerAdapter extends FragmentPagerAdapter {

	private Context context;
	private List<Fragment> fragments;
	private List<String> titles;
	private int[] icons;

	public TabPagerAdapter(Context context, FragmentManager fm, List<Fragment> fragments, List<String> titles, int[] icons) {
		super(fm);
		this.context = context;
		this.fragments = fragments;
		this.titles = titles;
		this.icons = icons;
	}

	@SuppressLint("InflateParams")
	public View createTabView(int position) {

		// Inflated without a parent, so the root's layout params apply only once the view is
		// placed in a tab.
		View v = LayoutInflater.from(context).inflate(R.layout.tab_item, null);
		TextView t = (TextView) v.findViewById(R.id.tv_tab_text);
		t.setText(titles.get(position));
		ImageView imageView = (ImageView) v.findViewById(R.id.ic_tab_img);
		// The icon id is used as the image view's background, not its source.
		imageView.setBackgroundResource(icons[position]);
		return v;
	}

	@Override
	public android.support.v4.app.Fragment getItem(int position) {
		return fragments.get(position);
	}

	@Override
	public int getCount() {
		return titles.size();
	}

	@Override
	public CharSequence getPageTitle(int position) {
		// The modulo keeps the index inside titles; for any position below getCount it equals
		// titles.get(position).
		return titles.get(position % titles.size());
	}

}
