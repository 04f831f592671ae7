/*
 * Renders seal-use application entries as rows with the applicant's avatar, name, reason, use
 * count, a coloured status label, an optional use address and date, and thumbnails of the first
 * file before and after sealing. File names from the bean are joined onto ApiUrls.fileViewUrl with
 * the session token, both for thumbnails loaded through Universal Image Loader and for the URL
 * lists passed to ImagePagerActivity when a thumbnail is tapped. Tapping the address opens
 * SealMapAct with that address. setItems stores a shallow copy of the list, and rows are recycled
 * through a holder in the tag.
 */
package com.example.xixin.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.example.xixin.R;
import com.example.xixin.activity.ImagePagerActivity;
import com.example.xixin.activity.seals.SealMapAct;
import com.example.xixin.api.ApiUrls;
import com.example.xixin.baen.SealApplyListInfo.DataBean.ListBean;
import com.example.xixin.fragment.SealAllFragment;
import com.example.xixin.uitl.UserSession;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;

import de.hdodenhof.circleimageview.CircleImageView;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class SealApplyAdapter extends BaseAdapter {

	Context context;
	LayoutInflater inflater;
	public List<ListBean> items;
	/**
	 * Points at the shared ImageLoader singleton and is reassigned on every image load.
	 */
	protected ImageLoader imageLoader;
	private SealAllFragment fragment;
	
	public SealApplyAdapter(Context context, SealAllFragment fragment) {
		this.context=context;
		this.fragment=fragment;
		this.inflater=LayoutInflater.from(context);
	}
	
	/**
	 * Null input is ignored and the existing rows stay. A non-null list is copied shallowly, so
	 * later changes to the caller's list need another setItems call.
	 */
	public void setItems(ArrayList<ListBean> items){
		if (items!=null) {
			this.items=(ArrayList<ListBean>) items.clone();
			this.notifyDataSetChanged();
		}
	}
	
	@Override
	public int getCount() {
		return this.items == null ? 0 : this.items.size();
	}

	@Override
	public Object getItem(int position) {
		return this.items.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		SealApplyViewHolder viewHolder;
		if (convertView == null) {
			viewHolder = new SealApplyViewHolder();
			convertView=inflater.inflate(R.layout.item_seal_apply, null);
			viewHolder.userAvatar=(CircleImageView) convertView.findViewById(R.id.img_user);
			viewHolder.userName=(TextView) convertView.findViewById(R.id.tv_user_name);
			viewHolder.useCount=(TextView) convertView.findViewById(R.id.tv_apply_cishu);
			viewHolder.signetName=(TextView) convertView.findViewById(R.id.tv_seal_name);
			viewHolder.date=(TextView) convertView.findViewById(R.id.txt_date);
			viewHolder.applyReason=(TextView) convertView.findViewById(R.id.tv_apply_reason);
			viewHolder.beforeImage=(ImageView) convertView.findViewById(R.id.img_before);
			viewHolder.afterImage=(ImageView) convertView.findViewById(R.id.img_after);
			viewHolder.frameBefore=(FrameLayout) convertView.findViewById(R.id.frame_before);
			viewHolder.frameAfter=(FrameLayout) convertView.findViewById(R.id.frame_after);
			viewHolder.sealType=(TextView) convertView.findViewById(R.id.tv_seal_type);
			viewHolder.useAddress=(TextView) convertView.findViewById(R.id.tv_useaddress);
			viewHolder.approveAfterLayout=(LinearLayout) convertView.findViewById(R.id.lin_approve_after);
			viewHolder.divider=convertView.findViewById(R.id.view1);
			viewHolder.addLayout=(LinearLayout) convertView.findViewById(R.id.layout_add);
			viewHolder.lineLayout=(LinearLayout) convertView.findViewById(R.id.layout_line);
			convertView.setTag(viewHolder);
		}else{
			viewHolder=(SealApplyViewHolder) convertView.getTag();
		}
		ListBean bean=this.items.get(position);
		// The last row hides its trailing separator layout. Every other row must set it back to
		// visible, because a recycled row may come from the last position.
		if (position==this.items.size()-1) {
			viewHolder.lineLayout.setVisibility(View.GONE);
		}else {
			viewHolder.lineLayout.setVisibility(View.VISIBLE);
		}
		// The divider is first set from getHasApprove, but each state code handled below overrides
		// it, so the approve flag decides only for a state outside those codes. For example,
		// getHasApprove "1" with state "0" ends with the divider hidden.
		if (bean.getHasApprove().equals("0")) {
				viewHolder.divider.setVisibility(View.GONE);
		}else if(bean.getHasApprove().equals("1")){
			viewHolder.divider.setVisibility(View.VISIBLE);
		}
		viewHolder.addLayout.setVisibility(View.VISIBLE);
		// Each state code "0", "1", "2", "3", "31", "32" and "4" gets its own label and colour
		// resource. Only "31" shows the divider.
		if (bean.getState().equals("0")) {
			viewHolder.divider.setVisibility(View.GONE);
			viewHolder.sealType.setText("申请中");
			viewHolder.sealType.setTextColor(context.getResources().getColor(R.color.SealApplyType1));
		}else if (bean.getState().equals("1")) {
			viewHolder.divider.setVisibility(View.GONE);
			viewHolder.sealType.setText("盖章中");
			viewHolder.sealType.setTextColor(context.getResources().getColor(R.color.SealApplyType2));
		}else if (bean.getState().equals("2")) {
			viewHolder.divider.setVisibility(View.GONE);
			viewHolder.sealType.setText("已拒绝");
			viewHolder.sealType.setTextColor(context.getResources().getColor(R.color.SealApplyType3));
		}else if (bean.getState().equals("3")) {
			viewHolder.divider.setVisibility(View.GONE);
			viewHolder.sealType.setText("待上传盖章文件");
			viewHolder.sealType.setTextColor(context.getResources().getColor(R.color.SealApplyType4));
		}else if ( bean.getState().equals("31")) {
			viewHolder.divider.setVisibility(View.VISIBLE);
			viewHolder.sealType.setText("盖章完成");
			viewHolder.sealType.setTextColor(context.getResources().getColor(R.color.SealApplyType5));
		}else if ( bean.getState().equals("32")) {
			viewHolder.divider.setVisibility(View.GONE);
			viewHolder.sealType.setText("已完成");
			viewHolder.sealType.setTextColor(context.getResources().getColor(R.color.SealApplyType6));
		}else if ( bean.getState().equals("4")) {
			viewHolder.divider.setVisibility(View.GONE);
			viewHolder.sealType.setText("已撤销");
			viewHolder.sealType.setTextColor(context.getResources().getColor(R.color.grey));
		}
		
		// The address and date block appears only when both getUseAddr and getUseDate are
		// non-null.
		if (bean.getUseAddr()==null||bean.getUseDate()==null) {
			viewHolder.approveAfterLayout.setVisibility(View.GONE);
		}else {
			viewHolder.approveAfterLayout.setVisibility(View.VISIBLE);
			viewHolder.useAddress.setText(bean.getUseAddr());
			// The date shown comes from getAddTime. parseDate reads a leading yyyy-MM-dd and
			// ignores any text after it, so a value with a time part shows as the date alone. If
			// parsing fails, the raw string is shown.
			Date useDate=parseDate(bean.getAddTime());
			String dateStr=useDate==null?bean.getAddTime():formatDate(useDate);
			viewHolder.date.setText(dateStr);
		}
		viewHolder.signetName.setText(bean.getSignetName());
		viewHolder.useCount.setText(bean.getUseCount()+"次");
		//用户头像
		if(bean.getPicUrl()!=null){
			loadAvatar(viewHolder.userAvatar, bean.getPicUrl());
		}else {
			// With no picture name, the default head image is set directly, which also replaces
			// any avatar left over from a recycled row.
			viewHolder.userAvatar.setImageResource(R.mipmap.ic_loginhead);
		}
		viewHolder.userName.setText(bean.getUserName());
		viewHolder.applyReason.setText(bean.getApplyReason());
		
		//申请图片
		if (bean.getApplyFiles()==null||bean.getApplyFiles().equals("")) {
			viewHolder.frameBefore.setVisibility(View.GONE);
		}else {
			viewHolder.frameBefore.setVisibility(View.VISIBLE);
			// Only the first name appears as the thumbnail, but the tap passes the URLs of every
			// name and opens the pager at index 0. For example, "a,b" splits into two names,
			// giving a two-URL list with the thumbnail loaded from "a".
			String[] applyStr=bean.getApplyFiles().split(",");
			final ArrayList<String> imageUrls=buildImageUrls(applyStr);
			loadImage(viewHolder.beforeImage,applyStr[0]);
			// Each bind sets a new listener that captures this row's final URL list, replacing the
			// listener left from a recycled row.
			viewHolder.beforeImage.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View v) {
					openImagePager(0, imageUrls);
				}
			});
		}
		//印章盖完后图片
		if (bean.getUserdFiles()==null||bean.getUserdFiles().equals("")) {
			viewHolder.frameAfter.setVisibility(View.GONE);
		}else {
			viewHolder.frameAfter.setVisibility(View.VISIBLE);
			// Uses the same handling as the application files, but with getUserdFiles for the
			// after-sealing thumbnail and pager list.
			String[] afterStr=bean.getUserdFiles().split(",");
			final ArrayList<String> imageUrls1=buildImageUrls(afterStr);
			loadImage(viewHolder.afterImage,afterStr[0]);
			viewHolder.afterImage.setOnClickListener(new OnClickListener() {
				
				@Override
				public void onClick(View v) {
					openImagePager(0, imageUrls1);
				}
			});
		}
		// A fresh listener on each bind ties the tap to this row's bean rather than to a recycled
		// row's.
		viewHolder.useAddress.setOnClickListener(new MapClickListener(bean, position));
		return convertView;
	}
	
	/**
	 * 拼接图片地址
	 * @return
	 */
	public ArrayList<String> buildImageUrls(String[] str) {
		// Each name becomes fileViewUrl + name + "?token=" + the current session token, kept in
		// input order; an empty array yields an empty list.
		ArrayList<String> imageUrls = new ArrayList<String>();
		if (str.length==0) {
			
		}else {
			for (int i = 0; i < str.length; i++) {
				imageUrls.add(ApiUrls.fileViewUrl+str[i]+"?token="+UserSession.getInstance(context).getToken());
			}
		}
		
		return imageUrls;
	}
	
	/**
	 * 加载用户头像
	 * @param imageView
	 */
	public void loadAvatar(CircleImageView imageView,String str){
		// The head image stands in while loading, for an empty URI and on failure. RGB_565 stores
		// two bytes per pixel instead of the four of ARGB_8888.
		DisplayImageOptions displayImageOptions=new DisplayImageOptions.Builder()
				.showImageOnLoading(R.mipmap.ic_loginhead)
				.showImageForEmptyUri(R.mipmap.ic_loginhead)
				.showImageOnFail(R.mipmap.ic_loginhead).cacheInMemory(true)
				.cacheOnDisk(true).bitmapConfig(Bitmap.Config.RGB_565).build();
		imageLoader = ImageLoader.getInstance();
		imageLoader.init(ImageLoaderConfiguration.createDefault(context));
		
		// The URL is built the same way as in buildImageUrls, so the avatar request also carries
		// the session token.
		imageLoader.displayImage(ApiUrls.fileViewUrl+str+"?token="+UserSession.getInstance(context).getToken(),
				imageView, displayImageOptions);
	}
	
	public void loadImage(ImageView imageView,String str){
		// Thumbnails use place_broken for an empty URI and placeholder on failure, with no loading
		// image. IN_SAMPLE_INT decodes the image subsampled by an integer factor.
		DisplayImageOptions displayImageOptions=new DisplayImageOptions.Builder()
				.showImageForEmptyUri(R.mipmap.place_broken)
				.showImageOnFail(R.mipmap.placeholder).cacheInMemory(true)
				.cacheOnDisk(true).bitmapConfig(Bitmap.Config.RGB_565)
				.imageScaleType(ImageScaleType.IN_SAMPLE_INT).build();
		imageLoader = ImageLoader.getInstance();
		imageLoader.init(ImageLoaderConfiguration.createDefault(context));
		
		imageLoader.displayImage(ApiUrls.fileViewUrl+str+"?token="+UserSession.getInstance(context).getToken(),
				imageView, displayImageOptions);
	}
	
    protected void openImagePager(int position, ArrayList<String> imageUrls) {
		Intent i = new Intent(context, ImagePagerActivity.class);
		i.putExtra("image_urls", imageUrls);
		i.putExtra("image_index", position);
		context.startActivity(i);
    }
	
    class SealApplyViewHolder{
		
		LinearLayout approveAfterLayout,addLayout,lineLayout;
		CircleImageView userAvatar;
		View divider;
		TextView userName,useCount,signetName,date,applyReason,sealType,useAddress;
		ImageView beforeImage,afterImage;
		FrameLayout frameBefore,frameAfter;
	}

    //点击地址查看地图
    public class MapClickListener implements OnClickListener{

    	/**
    	 * Captures the bean of the row it was bound to, so a tap sends that row's address.
    	 */
    	private ListBean bean;
    	private int position;
		
    	public MapClickListener(ListBean bean,int position) {
			this.bean=bean;
			this.position=position;
		}
    	
		@Override
		public void onClick(View v) {
			
			// Only the address view's id starts the map screen, with the address passed under the
			// "map_adr" extra.
			switch (v.getId()) {
			case R.id.tv_useaddress:
				Intent intent=new Intent(context,SealMapAct.class);
				intent.putExtra("map_adr", bean.getUseAddr());
				context.startActivity(intent);
				break;

			default:
				break;
			}
		}
    } 
    
  	//将日期格式化为yyyy-MM-dd字符串
  	public static String formatDate(Date date){
  	    // A new formatter is made on each call because SimpleDateFormat is not thread-safe, which
  	    // keeps calls independent.
  	    @SuppressLint("SimpleDateFormat") SimpleDateFormat formatter  = new SimpleDateFormat("yyyy-MM-dd");
  	    String dateString = formatter.format(date);
  	    return dateString;
  	}

  	//将字符串转为时间类型, 然后就可以再自己按要求判断
  	public static Date parseDate(String date){
  	    // Returns null after printing the stack trace when the text does not start with a
  	    // yyyy-MM-dd date, so callers must handle null.
  	    SimpleDateFormat sdf= new SimpleDateFormat("yyyy-MM-dd");
  	    Date result = null;
  	    try {
  	        result = sdf.parse(date);
  	    } catch (ParseException e) {
  	        e.printStackTrace();
  	    }
  	    return result;
  	}
}
