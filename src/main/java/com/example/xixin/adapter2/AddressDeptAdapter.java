/*
 * Fills each department row of a list with the department name, its head count followed by "人",
 * and a fixed branch icon, using the row holder from BaseListAdapter.
 */
package com.example.xixin.adapter2;

import android.content.Context;

import com.example.xixin.R;
import com.example.xixin.baen.AddressOrganizBean;

import java.util.List;

public class AddressDeptAdapter extends BaseListAdapter<AddressOrganizBean.DataBean> {

    public AddressDeptAdapter(Context context,List<AddressOrganizBean.DataBean> addressInfoList,int layoutRes) {
        super(context,addressInfoList,layoutRes);
    }

    @Override
    public void bindView(AddressOrganizBean.DataBean bean,ViewHolder holder) {
        if(bean!=null){
            String orgname=bean.getDeptName();
            // For example, 12 people shows as "12人"; a null bean leaves the row as it was
            // obtained.
            int numb=bean.getPeoples();
            holder.setText2(R.id.tv_bumen,orgname);
            holder.setText2(R.id.tv_per_numb,numb+"人");
            holder.setImageRes(R.id.img_person,R.mipmap.addresslist_filiale);

        }

    }
}
