/*
 * Shows seals in a list with an icon chosen by seal type, a name and a check mark driven by each
 * bean's check flag. Tapping a seal clears the seal tapped before it, checks the new one, redraws
 * the list and passes the bean to SealsChooseActiv through setSelectedSeal. The list from the
 * constructor is held, not copied, so these flag changes reach the caller's beans.
 */
package com.example.xixin.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.example.xixin.R;
import com.example.xixin.activity.seals.SealsChooseActiv;
import com.example.xixin.baen.SealListInfo;

import java.util.List;

/**
 *   我的印章列表适配器
 */
public class SealsChooseAdapter extends BaseAdapter {
    private List<SealListInfo.DataBean> sealList;
    Context context;
    /**
     * 99 marks that no seal has been tapped yet.
     */
    private int selectedPosition = 99;// 选中的位置
    private SealsChooseActiv listener;

    public SealsChooseAdapter(List<SealListInfo.DataBean> sealList, Context context, SealsChooseActiv listener){
        this.sealList = sealList;
        this.context = context;
        this.listener = listener;
    }

    @Override
    public int getCount() {
        // Gives the list size; a null list is not handled here.
        return sealList.size() != 0 ? sealList.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        return sealList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        SealViewHolder holder = null;
        if ( null == convertView) {
            holder = new SealViewHolder();
            convertView =  LayoutInflater.from(context).inflate(R.layout.item_sealschoose, null);

            holder.layout = (RelativeLayout) convertView.findViewById(R.id.rel_seal);
            holder.sealImage = (ImageView) convertView.findViewById(R.id.img_seal);
            holder.checkImage = (ImageView) convertView.findViewById(R.id.img_check);
            holder.nameText = (TextView) convertView.findViewById(R.id.tv_seal);
            convertView.setTag(holder);
        }else{
            holder = (SealViewHolder)convertView.getTag();
        }

        SealListInfo.DataBean bean = sealList.get(position);

        // The check mark is set both ways on every bind, because row views are recycled.
        if(bean.isCheck()){
            holder.checkImage.setVisibility(View.VISIBLE);
        }else{
            holder.checkImage.setVisibility(View.GONE);
        }


        holder.nameText.setText(bean.getSignetName());

        // Types 1, 2 and 3 each map to their own image; any other type gets the default seal
        // image.
        if (bean.getSignetType() == 1) {
            holder.sealImage.setImageResource(R.mipmap.seal_legalpers);
        } else if (bean.getSignetType() == 2) {
            holder.sealImage.setImageResource(R.mipmap.seal_contract);
        } else if (bean.getSignetType() == 3) {  //3财务专用章
            holder.sealImage.setImageResource(R.mipmap.seal_finance);
        } else {
            holder.sealImage.setImageResource(R.mipmap.seal_default);
        }

        holder.layout.setOnClickListener(new SealClickListener(position));

        return convertView;
    }


    class SealViewHolder{
        RelativeLayout layout;
        ImageView sealImage;
        TextView nameText;
        ImageView checkImage;
    }


    class SealClickListener implements View.OnClickListener{
        int position;
        public SealClickListener(int position){
            this.position = position;
        }
        @Override
        public void onClick(View v) {
            // 取消之前选中的印章
            if ((selectedPosition != 99) && (selectedPosition != position)) {
                // Only the seal recorded by the last tap is cleared; seals already checked in the
                // given data are left as they are.
                sealList.get(selectedPosition).setCheck(false);
            }
            sealList.get(position).setCheck(true);
            // Redrawing updates both the cleared row and the newly checked row.
            notifyDataSetChanged();
            selectedPosition = position;
            // The activity is told on every tap, including a second tap on the seal already
            // selected.
            listener.setSelectedSeal(sealList.get(position));
        }
    }
}
