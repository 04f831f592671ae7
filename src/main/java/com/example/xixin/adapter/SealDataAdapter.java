/*
 * Feeds a PinnedHeaderExpandableListView with departments as groups and their users as children,
 * each row showing a name and a count. groups and children are parallel lists: children.get(i)
 * holds the users of groups.get(i), so both must have the same length and order. The pinned-header
 * methods tell the list whether to float the current group's header, fill that header with the
 * group's name and count, and keep a per-group header state that the list sets and reads back.
 */
package com.example.xixin.adapter;

import android.content.Context;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.example.xixin.R;
import com.example.xixin.baen.SignetDateBean.DataBean.DeptResListBean;
import com.example.xixin.baen.SignetDateBean.DataBean.DeptResListBean.UserResListBean;
import com.example.xixin.view.PinnedHeaderExpandableListView;

import java.util.ArrayList;
import java.util.List;

public class SealDataAdapter extends BaseExpandableListAdapter implements PinnedHeaderExpandableListView.PinnedHeaderAdapter{

	/**
	 * Replaced by the constructor arguments; those lists are kept as given, not copied.
	 */
	private List<DeptResListBean> groups = new ArrayList<>();
	private List<List<UserResListBean>> children = new ArrayList<>();
	/**
	 * Holds the per-group header state written by the list view; a group that was never written
	 * reads as 0.
	 */
	private SparseIntArray headerStates = new SparseIntArray();
	
	private Context context;//声明上下文对象
	private LayoutInflater inflater;//定义布局填充器
	private PinnedHeaderExpandableListView listView;
	
	public SealDataAdapter(List<DeptResListBean> groups,
			List<List<UserResListBean>> children,
			Context context,
			PinnedHeaderExpandableListView listView
			) {
		
		this.groups=groups;
		this.children=children;
		
		this.context = context;
		this.listView=listView;
		
		this.inflater = LayoutInflater.from(this.context);
	}
	
	
	@Override
	public Object getGroup(int groupPosition) {
		return groups.get(groupPosition);
	}

	@Override
	public Object getChild(int groupPosition, int childPosition) {
		return children.get(groupPosition).get(childPosition);
	}

	@Override
	public long getGroupId(int groupPosition) {
		return 0;
	}

	@Override
	public long getChildId(int groupPosition, int childPosition) {
		return 0;
	}

	@Override
	public int getGroupCount() {
		return groups.size();
	}

	@Override
	public int getChildrenCount(int groupPosition) {
		return children.get(groupPosition).size();
	}

	@Override
	public View getGroupView(int groupPosition, boolean isExpanded,
			View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(
					R.layout.seal_data_item,
					null);
		}
		// No holder is kept, so the three views are looked up on every bind.
		TextView deptNmae = (TextView) convertView.findViewById(R.id.seal_data_dep);
		TextView userCount = (TextView) convertView.findViewById(R.id.seal_dep_used_times);
		ImageView userUpImage = (ImageView) convertView.findViewById(R.id.iv_arrow);
		
		deptNmae.setText(groups.get(groupPosition).getDeptName());
		userCount.setText(""+groups.get(groupPosition).getDeptSignetCount());
		
		// The arrow is set for both states, so a recycled group row never keeps another group's
		// arrow.
		if(isExpanded){
			userUpImage.setBackgroundResource(R.mipmap.seal_data_up);
		}
		else{
			userUpImage.setBackgroundResource(R.mipmap.seal_data_down);
		}
		return convertView;
	}

	@Override
	public View getChildView(int groupPosition, int childPosition,
			boolean isLastChild, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(
					R.layout.seal_data_item_child,
					null);
		}
		TextView userName = (TextView) convertView.findViewById(R.id.seal_data_people);
		TextView userCount = (TextView) convertView.findViewById(R.id.seal_people_used_times);
		
		userName.setText(children.get(groupPosition).get(childPosition).getUserName());
		userCount.setText(""+children.get(groupPosition).get(childPosition).getUserCount());
		
		return convertView;
	}

	@Override
	public boolean hasStableIds() {
		return true;
	}

	@Override
	public boolean isChildSelectable(int groupPosition, int childPosition) {
		return true;
	}

	//0代表不显示悬浮部分
	//1代表显示悬浮部分
	//2显示最后子项的视图
	@Override
	public int getPinnedHeaderState(int groupPosition, int childPosition) {
		// The checks run in order: the group's last child gives 2, a collapsed group's own row
		// (childPosition -1) gives 0, and everything else gives 1. For example, with 3 children,
		// childPosition 2 gives 2 and childPosition 0 gives 1. With no children, count minus one
		// is -1, so the group row gives 2 before the collapsed check is reached.
		if (childPosition == getChildrenCount(groupPosition) - 1) {
			return 2;
		} else if (childPosition == -1
				&& !listView.isGroupExpanded(groupPosition)) {
			return 0;
		} else {
			return 1;
		}
	}

	//悬浮条样式的数据
	@Override
	public void configurePinnedHeader(View header, int groupPosition,
			int childPosition, int alpha) {
		// Fills the floating header with the group's department name and getDeptSignetCount. The
		// header view must contain the same seal_data_dep and seal_dep_used_times ids as the group
		// row layout.
		String groupFirstPinyin = groups.get(groupPosition).getDeptName();
		String userNum = ""+groups.get(groupPosition).getDeptSignetCount();
		TextView depName = (TextView) header.findViewById(R.id.seal_data_dep);
		depName.setText(groupFirstPinyin);
		TextView depNum = (TextView) header.findViewById(R.id.seal_dep_used_times);
		depNum.setText(userNum);
	}

	@Override
	public void setHeaderState(int groupPosition, int state) {
		headerStates.put(groupPosition, state);
	}

	@Override
	public int getHeaderState(int groupPosition) {
		 // indexOfKey separates an unset group from a stored value, so 0 is returned for any group
		 // the list never set.
		 if (headerStates.indexOfKey(groupPosition) >= 0) {
	            return headerStates.get(groupPosition);
	     } else {
	         return 0;
	     }
	}
}
