/*
 * Lists employees with name, mobile and head picture, and offers contact actions from a dialog.
 * bindView fills each row, shows a call icon only when there is a mobile number, and wires the
 * picture to open ImageShower with the full image URL. Tapping the call icon calls
 * showContactDialog, which builds the dialog, stores it in the shared dialog field and gives each
 * button a ContactActionListener for that employee. The listener cancels that dialog before
 * dialing, texting or opening the contact editor.
 */
package com.example.xixin.adapter2;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.ContactsContract;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.example.xixin.R;
import com.example.xixin.activity.addresslist.ImageShower;
import com.example.xixin.activity.addresslist.PersonalInfoActivity;
import com.example.xixin.api.ApiUrls;
import com.example.xixin.baen.QueryEmpListBean;
import com.example.xixin.uitl.UserSession;

import java.util.List;

public class EmployeeAdapter extends BaseListAdapter<QueryEmpListBean.DataBean> {

    /**
     * Holds the dialog on screen; each showContactDialog call replaces it, and
     * ContactActionListener cancels whichever dialog this points to.
     */
    private Dialog dialog;
    private QueryEmpListBean.DataBean currentBean;
    /**
     * Supplies the layout inflater and window manager the dialog code needs; the plain context is
     * used for starting activities.
     */
    private Activity activity;

    public EmployeeAdapter(Context context, List<QueryEmpListBean.DataBean> addressInfoList,int layoutRes,Activity activity) {
        super(context,addressInfoList,layoutRes);
        this.activity=activity;
    }

    @Override
    public void bindView(QueryEmpListBean.DataBean bean,ViewHolder holder) {
        if(bean!=null){
            currentBean=bean;
            final String name = currentBean.getUserName();
            String mobile = currentBean.getMobile();
            final String userpic =currentBean.getUserPic();
            holder.setText2(R.id.tv_bumen, name);
            // The listener captures this row's bean parameter, not the currentBean field, so each
            // row's icon opens the dialog for its own employee even after later rows are bound.
            if(!mobile.equals("")){
                holder.setText2(R.id.tv_per_numb, mobile);
                holder.setVisible(R.id.img_call,true);
                holder.setImageClickListener(R.id.img_call,new View.OnClickListener(){
                    @Override
                    public void onClick(View view){
                        showContactDialog(bean);
                    }
                });
            }else{
                // Clearing the text and hiding the icon matters because reused rows may still show
                // an earlier employee's number.
                holder.setText2(R.id.tv_per_numb, "");
                holder.setVisible(R.id.img_call,false);
            }
            // A null or empty picture gets the default head.
            if(userpic!=null&&!"".equals(userpic)){
                holder.setImageUrl(R.id.img_person,userpic);
            }else{
                holder.setImageRes(R.id.img_person,R.mipmap.ic_loginhead);
            }
            holder.setOnClickListener2(R.id.img_person, new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent();
                    intent.setClass(context, ImageShower.class);
                    // Builds the same URL as the row image: for picture "p.jpg" it is fileViewUrl
                    // + "p.jpg?token=" + the session token. Without a picture only a toast
                    // appears, and the intent is never started.
                    if(userpic!=null&&!"".equals(userpic)){
                        Bundle bundle = new Bundle();
                        String token = UserSession.getInstance(context).getToken();
                        bundle.putString("url", ApiUrls.fileViewUrl + userpic + "?token="+token);
                        intent.putExtras(bundle);
                        context.startActivity(intent);
                    }else{
                        Toast.makeText(context, "暂无设置头像", Toast.LENGTH_LONG).show();
                    }
                }
            });

        }
    }

    /**
     * Each call inflates a fresh view and a new Dialog; nothing carries over from a previous
     * dialog except that the field now points to the new one.
     */
    public void showContactDialog(QueryEmpListBean.DataBean mobilebean){

        View dialogView = activity.getLayoutInflater().inflate(R.layout.empmobile_dialog, null);
        TextView addtext = (TextView) dialogView.findViewById(R.id.emp_name);
        TextView mobile1 = (TextView) dialogView.findViewById(R.id.emp_mobile1);
        TextView mobile2 = (TextView) dialogView.findViewById(R.id.emp_mobile2);
        LinearLayout ll_call = (LinearLayout) dialogView.findViewById(R.id.call_layout);
        LinearLayout ll_msg = (LinearLayout) dialogView.findViewById(R.id.sendmsg_layout);
        LinearLayout ll_save = (LinearLayout) dialogView.findViewById(R.id.save_layout);
        LinearLayout ll_cancel = (LinearLayout) dialogView.findViewById(R.id.cancel_layout);

        // All four buttons share one listener class; onClick tells them apart by view id.
        ll_call.setOnClickListener(new ContactActionListener(mobilebean));
        ll_msg.setOnClickListener(new ContactActionListener(mobilebean));
        ll_save.setOnClickListener(new ContactActionListener(mobilebean));
        ll_cancel.setOnClickListener(new ContactActionListener(mobilebean));
        addtext.setText(mobilebean.getUserName());
        mobile1.setText(mobilebean.getMobile());
        // getMobile is the only number used here, so both number rows show the same value.
        mobile2.setText(mobilebean.getMobile());

        // 定义Dilog弹出popupwindow相关参数
        dialog = new Dialog(context, R.style.transparentFrameWindowStyle);
        dialog.setContentView(dialogView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        Window window = dialog.getWindow();
        // 设置窗口弹出动画
        window.setWindowAnimations(R.style.main_menu_animstyle);
        WindowManager.LayoutParams wl = window.getAttributes();
        wl.x = 0;
        wl.y = activity.getWindowManager().getDefaultDisplay().getHeight();
        // 以下这两句是为了保证按钮可以水平满屏
        wl.width = ViewGroup.LayoutParams.MATCH_PARENT;
        wl.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        // 设置window属性
        dialog.onWindowAttributesChanged(wl);
        dialog.setCanceledOnTouchOutside(true);// 触摸dilog之外是否可以隐藏popupwindow
        dialog.show();

    }

    /**
     * Carries the employee that a button acts for, so every button in one dialog works on the same
     * person whichever row was bound last.
     */
    public class ContactActionListener implements View.OnClickListener{

        QueryEmpListBean.DataBean bean;

        private final String[] contactProjection =
                {ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME,
                        ContactsContract.CommonDataKinds.Phone.NUMBER,
                        ContactsContract.CommonDataKinds.Phone.PHOTO_ID,
                        ContactsContract.CommonDataKinds.Phone.CONTACT_ID};


        public ContactActionListener(QueryEmpListBean.DataBean set_bean){
            bean=set_bean;
        }


        @Override
        public void onClick(View view) {
            // The call, message and save cases cancel the dialog first, so it does not stay over
            // the app they open.
            switch (view.getId()) {
                case R.id.address_mobile:
                    showContactDialog(bean);
                    break;
                case R.id.call_layout:// 打电话
                    dialog.cancel();
                    dial();
                    break;
                case R.id.sendmsg_layout:// 发短信
                    dialog.cancel();
                    sendSms();
                    break;
                case R.id.save_layout:// 保存到联系人
                    dialog.cancel();
                    addContact();
                    break;
                case R.id.cancel_layout:// 关闭弹出页
                    dialog.cancel();
                    break;
                case R.id.ly_mate:
                    Intent intent = new Intent(context, PersonalInfoActivity.class);
                    intent.putExtra("bean", bean);
                    context.startActivity(intent);
                    break;
                default:
                    break;
            }
        }

        public void dial() {
            Intent intent = new Intent();
            intent.setAction(Intent.ACTION_DIAL);
            // NEW_TASK lets the intent start from a context that is not an Activity. ACTION_DIAL
            // only opens the dialer with the number filled in; it does not place the call.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.setData(Uri.parse("tel:" + bean.getMobile()));
            context.startActivity(intent);
        }

        public void sendSms() {
            Intent intent = new Intent();
            intent.setAction(Intent.ACTION_SENDTO);
            // ACTION_SENDTO with the smsto: scheme opens a messaging app addressed to the
            // employee's mobile.
            intent.setData(Uri.parse("smsto:" + bean.getMobile()));
            context.startActivity(intent);
        }

        public void addContact() {
            Intent saveContacts = new Intent(Intent.ACTION_INSERT);
            saveContacts.setType("vnd.android.cursor.dir/person");
            saveContacts.setType(ContactsContract.Contacts.CONTENT_TYPE);
            // 加入到新的raw_contacts
            saveContacts.setType(ContactsContract.RawContacts.CONTENT_TYPE);

            saveContacts.putExtra(ContactsContract.Intents.Insert.NAME, bean.getUserName());
            // Prefills the contact editor with the employee's name and marks the number as a
            // mobile number.
            saveContacts.putExtra(ContactsContract.Intents.Insert.PHONE_TYPE, ContactsContract.CommonDataKinds.Phone.TYPE_MOBILE);
            saveContacts.putExtra(ContactsContract.Intents.Insert.PHONE, bean.getMobile());
            context.startActivity(saveContacts);
        }
    }




}
