/*
 * Holds one list row. It inflates the row layout, tags the root view with itself so the row can be
 * reused, and caches child views by id. Adapters call obtain in getView, then the chained setters,
 * which set text, images, visibility and click listeners. Image URLs are loaded through Universal
 * Image Loader with the session token appended.
 */
package com.example.xixin.adapter2;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.example.xixin.R;
import com.example.xixin.api.ApiUrls;
import com.example.xixin.uitl.UserSession;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;

public class ViewHolder {

    /**
     * Caches each child view after its first lookup, so repeat lookups on a reused row skip
     * findViewById.
     */
    private SparseArray<View> views;
    private View itemView;
    private Context context;
    private int position;
    DisplayImageOptions options;

    public ViewHolder(Context context,ViewGroup parent,int layoutId,int position){
        this.context=context;
        this.position=position;
        this.itemView= LayoutInflater.from(context).inflate(layoutId,parent,false);
        this.views=new SparseArray<View>();
        itemView.setTag(this);
        // An empty URI or a failed load shows the default head picture. Images are cached in
        // memory and on disk and decoded as RGB_565, which uses half the memory of ARGB_8888.
        options = new DisplayImageOptions.Builder()
                .showImageForEmptyUri(R.mipmap.addresslist_headpic).showImageOnFail(R.mipmap.addresslist_headpic)
                .cacheInMemory(true).cacheOnDisk(true).bitmapConfig(Bitmap.Config.RGB_565)
                .imageScaleType(ImageScaleType.IN_SAMPLE_INT)
                .build();
    }

    /**
     * A non-null convertView must have been made by this class, because its tag is cast to
     * ViewHolder; on reuse only the position is updated.
     */
    public static ViewHolder obtain(Context context,int layoutId,int position,View convertView,ViewGroup parent){
        if(convertView==null){
            return new ViewHolder(context,parent,layoutId,position);
        }else{
            ViewHolder holder=(ViewHolder)convertView.getTag();
            holder.position=position;
            return holder;
        }
    }

    public <T extends View> T findView(int viewId){
        View view=views.get(viewId);
        if(view==null){
            view=itemView.findViewById(viewId);
            views.put(viewId,view);
        }
        // The cast is unchecked and the caller chooses the type; a mismatch throws
        // ClassCastException where the result is assigned.
        return (T)view;
    }

    public View getRootView() {
        return itemView;

    }

    public ViewHolder setText2(int viewId,String text){
        TextView tv=findView(viewId);
        tv.setText(text);
        return this;
    }
    public ViewHolder setImageUrl(int viewId,String url){
        ImageView imageview=findView(viewId);
        // An empty url loads nothing. For url "a.png" the request is fileViewUrl + "a.png?token="
        // + the session token.
        if(!url.equals("")){
            ImageLoader.getInstance().displayImage(ApiUrls.fileViewUrl
                    + url +"?token="+ UserSession.getInstance(context).getToken(), imageview, options);
        }
        return this;
    }
    public ViewHolder setOnClickListener2(int viewId,View.OnClickListener listener){
        ImageView imageview=findView(viewId);
        imageview.setOnClickListener(listener);
        return this;
    }
    public ViewHolder setImageRes(int viewId,int res){
        ImageView imageview=findView(viewId);
        imageview.setImageResource(res);
        return this;

    }
    public ViewHolder setVisible(int viewId,boolean flag){
        ImageView imageview=findView(viewId);
        if(flag==true){
            imageview.setVisibility(View.VISIBLE);
        }else{
            // Uses GONE rather than INVISIBLE, so the hidden view takes no room in the row layout.
            imageview.setVisibility(View.GONE);
        }
        return this;
    }
    public ViewHolder setImageClickListener(int viewId,View.OnClickListener listener){
        ImageView imageview=findView(viewId);
        imageview.setOnClickListener(listener);
        return this;
    }
}
