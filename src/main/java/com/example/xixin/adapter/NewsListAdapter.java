/*
 * Shows news items in two row layouts. Items whose getNSign is "toutiao" use a headline layout
 * with a description text; all others use a layout with image, title and an optional recommend
 * tag. getItemViewType and getViewTypeCount let the ListView keep recycled views per layout, so
 * getView can cast the tag to the matching holder. setItems keeps the given list by reference, and
 * a null list is ignored.
 */
package com.example.xixin.adapter;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.example.xixin.R;
import com.example.xixin.api.ApiUrls;
import com.example.xixin.baen.NewsListBean.DataBean.ListBean;
import com.example.xixin.uitl.UserSession;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

public class NewsListAdapter extends  BaseAdapter{

	private List<ListBean> newsList;



	/**
	 * 头条布局
	 */
	final int toutiaoType=0;
	/**
	 * 非头条布局
	 */
	final int normalType=1;
	private Context context;

	public NewsListAdapter(Context context){
		this.context=context;
	}

	public void setItems(List<ListBean> newsList){
		if(newsList!=null){

			this.newsList=newsList;
			notifyDataSetChanged();
		}
	}
	@Override
	public int getCount() {
		return newsList==null?0:newsList.size();
	}

	@Override
	public Object getItem(int position) {
		return getNews(position);
	}

	public ListBean getNews(int position){
		return newsList.get(position);
	}
	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public int getItemViewType(int position) {
		// Returns 0 or 1, both below getViewTypeCount; the ListView only passes back a convertView
		// made for the same type, which keeps the holder casts in getView valid.
		return "toutiao".equals(getNews(position).getNSign())? toutiaoType:normalType ;

	}

	@Override
	public int getViewTypeCount() {
		// 告诉系统有多少种布局
		return 2;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		NewsItemHolder vh=null;
		NewsImageHolder ih=null;
		LinearLayout.LayoutParams x=new LinearLayout.LayoutParams(140,70);

		int type=getItemViewType(position);
		if(convertView==null){
			Log.e("convertView = "," NULL");
			switch(type){
				case normalType:
					vh=new NewsItemHolder();
					convertView= LayoutInflater.from(context).inflate(R.layout.news_list_adapter,parent,false);
					vh.image=(ImageView)convertView.findViewById(R.id.Iv_news_img);
					vh.title=(TextView)convertView.findViewById(R.id.tv_news_title);
					vh.recommend=(TextView)convertView.findViewById(R.id.recommend);
					convertView.setTag(vh);
					break;
				case toutiaoType:
					ih=new NewsImageHolder();
					convertView=LayoutInflater.from(context).inflate(R.layout.news_list_adapter1,parent,false);
					ih.image=(ImageView)convertView.findViewById(R.id.iv);
					ih.description=(TextView)convertView.findViewById(R.id.image_desc);
					Log.e("convertView = ","NULL TYPE_1");
					convertView.setTag(ih);
					break;
			}
		}else{
			switch (type){
				case normalType:
					Log.e("convertView !!!!!!= ","NULL TYPE_2");
					vh=(NewsItemHolder)convertView.getTag();
					break;
				case toutiaoType:
					ih=(NewsImageHolder)convertView.getTag();
					Log.e("convertView !!!!!!= ","NULL TYPE_1");
					break;
				default:

					break;
			}
		}


		ListBean bean=getNews(position);

		switch(type) {
			case normalType:
				// The image URL is ApiUrls.fileViewUrl plus getSPic, with the session token as a
				// query parameter; Universal Image Loader loads it into the row's ImageView.
				String url= ApiUrls.fileViewUrl+getNews(position).getSPic()+"?token="+ UserSession.getInstance(context).getToken();
				Log.e("url",url);
				ImageLoader.getInstance().displayImage(url,vh.image);
				// The recommend tag is shown only when getNSign is "1" and set to GONE otherwise,
				// so a recycled row does not keep a tag from its earlier item.
				if(bean.getNSign().equals("1")){
					vh.recommend.setVisibility(View.VISIBLE);
					vh.recommend.setText("  推荐  ");
				}else{
					vh.recommend.setVisibility(View.GONE);
				}
				vh.title.setText(bean.getSTitle());
				break;
			// Headline rows only get their description text set here.
			case  toutiaoType:
				ih.description.setText(bean.getSTitle());
				break;
			default:
				break;
		}

		return convertView;
	}
	/**
	 * Holder for normal rows, stored as the tag of views inflated from news_list_adapter.
	 */
	class NewsItemHolder{
		ImageView image;
		TextView title;
		TextView recommend;

	}

	/**
	 * Holder for headline rows, stored as the tag of views inflated from news_list_adapter1.
	 */
	class NewsImageHolder{
		ImageView image;
		TextView description;

	}
}
