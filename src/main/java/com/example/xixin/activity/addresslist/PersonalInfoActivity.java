/*
 * Shows one employee's details, passed in the "bean" extra, and offers actions on them. Setup
 * fills the name, email, mobile, department, avatar and sex icon. onclick handles taps on the
 * return layout, the avatar and the mobile icon. The mobile icon opens a contact dialog whose rows
 * go to on_click, which dials, texts, or saves the number as a contact. The avatar and dialog
 * actions all read the employee field set during setup.
 */
package com.example.xixin.activity.addresslist;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.provider.ContactsContract;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.example.xixin.R;
import com.example.xixin.activity.BaseActivity;
import com.example.xixin.api.ApiUrls;
import com.example.xixin.baen.QueryEmpListBean;
import com.example.xixin.uitl.UserSession;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.umeng.analytics.MobclickAgent;

import de.hdodenhof.circleimageview.CircleImageView;

public class PersonalInfoActivity extends BaseActivity{
    @Bind(R.id.ic_headleft)
    ImageView icHeadleft;
    @Bind(R.id.personal_head)
    CircleImageView personalHead;
    @Bind(R.id.personal_name)
    TextView personalName;
    @Bind(R.id.personal_sex)
    ImageView personalSex;
    @Bind(R.id.personal_mobile)
    TextView personalMobile;
    @Bind(R.id.tv_deptname)
    TextView tvDeptName;
    @Bind(R.id.tv_personalname)
    TextView tvPersonalName;
    @Bind(R.id.tv_mobile)
    TextView tvMobile;
    @Bind(R.id.tv_email)
    TextView tvEmail;
    @Bind(R.id.address_mobile)
    ImageView addressMobile;
    @Bind(R.id.layout_return)
    LinearLayout layoutReturn;
    protected ImageLoader imageLoader;


    /**
     * The employee shown, set once in loadSavedLogin from the intent extra.
     */
    QueryEmpListBean.DataBean employee;
    /**
     * Dialog from the latest showMobileDialog call; on_click cancels it, so its rows can only be
     * handled after it has been shown.
     */
    Dialog contactDialog;

    @Override
    protected int getLayoutId() {
        return R.layout.addresslist_personalmsg;
    }

    @Override
    protected void loadSavedLogin(Bundle savedInstanceState) {
        super.loadSavedLogin(savedInstanceState);
        // The extra is required and must be a QueryEmpListBean.DataBean, as OrganizActiv supplies;
        // the lines below dereference employee without a null check.
        employee=(QueryEmpListBean.DataBean) getIntent().getSerializableExtra("bean");

        tvPersonalName.setText(employee.getUserName());
        personalName.setText(employee.getUserName());

        tvEmail.setText(employee.getUserEmail());

        personalMobile.setText(employee.getMobile());
        tvMobile.setText(employee.getMobile());

        tvDeptName.setText(employee.getDeptName());
        loadHeadImage(personalHead,employee.getUserPic());
        showSexIcon(employee.getSex());
    }

    /**
     * Maps sex code "1" to the male icon and "2" to the female icon; null or any other value
     * leaves the icon as the layout sets it.
     */
    public void showSexIcon(String sex){
        if(sex!=null){
            if(sex.equals("1")){
                personalSex.setImageResource(R.mipmap.addresslist_male);
            }else if(sex.equals("2")){
                personalSex.setImageResource(R.mipmap.addresslist_female);
            }
        }
    }
    //加载图片
    public void loadHeadImage(CircleImageView iv,String name){
        // One placeholder icon covers loading, an empty URI and failure; RGB_565 uses 2 bytes per
        // pixel instead of 4 and drops transparency.
        DisplayImageOptions options=new DisplayImageOptions.Builder()
                .showImageOnLoading(R.mipmap.ic_loginhead)
                .showImageForEmptyUri(R.mipmap.ic_loginhead)
                .showImageOnFail(R.mipmap.ic_loginhead)
                .cacheInMemory(true)
                .cacheOnDisk(true)
                .bitmapConfig(Bitmap.Config.RGB_565)
                .build();
        imageLoader = ImageLoader.getInstance();
        // ImageLoader is a shared singleton and must be initialised before displayImage is called.
        imageLoader.init(ImageLoaderConfiguration.createDefault(this));
        // The URL is the file-view base plus the stored picture name, with the session token as a
        // query parameter; for example, name "a.png" gives fileViewUrl + "a.png?token=" + token.
        String url = ApiUrls.fileViewUrl+name;
        String token = "?token="+ UserSession.getInstance(this).getToken();
        imageLoader.displayImage(url+ token,iv,options);
    }

    /**
     * Handles the three bound click sources by the id of the view passed in.
     */
    @OnClick({R.id.layout_return,R.id.personal_head,R.id.address_mobile})
    public void onclick(View view){

        switch (view.getId()) {
            case R.id.layout_return:
                finish();
                break;
            case R.id.personal_head:
                // Opens the image viewer only when a picture name exists, building the same
                // tokenised URL as loadHeadImage; otherwise it shows a toast.
                if (employee.getUserPic() != null && !"".equals(employee.getUserPic())) {
                    Intent intent = new Intent();
                    intent.setClass(this, ImageShower.class);
                    Bundle bundle = new Bundle();
                    bundle.putString("url",ApiUrls.fileViewUrl + employee.getUserPic() + "?token=" +
                            UserSession.getInstance(this).getToken());
                    intent.putExtras(bundle);
                    startActivity(intent);
                } else
                    showToast("暂无设置头像");
                break;
            case R.id.address_mobile:
                showMobileDialog();
                break;
        }
    }

    /**
     * Inflates the contact dialog and fills the name and both number rows with the same mobile
     * value. It then sizes the window to full width and content height, with x 0 and y equal to
     * the display height, and shows it. A tap outside cancels it.
     */
    public void showMobileDialog(){
        View view = getLayoutInflater().inflate(R.layout.empmobile_dialog, null);
        TextView empname=(TextView) view.findViewById(R.id.emp_name);
        TextView empmobile1=(TextView) view.findViewById(R.id.emp_mobile1);
        TextView empmobile2=(TextView) view.findViewById(R.id.emp_mobile2);

        empname.setText(employee.getUserName());
        empmobile1.setText(employee.getMobile());
        empmobile2.setText(employee.getMobile());

        contactDialog = new Dialog(this, R.style.transparentFrameWindowStyle);
        contactDialog.setContentView(view, new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));

        Window window = contactDialog.getWindow();
        window.setWindowAnimations(R.style.main_menu_animstyle);
        WindowManager.LayoutParams wl = window.getAttributes();

        wl.x = 0;
        wl.y = getWindowManager().getDefaultDisplay().getHeight();
        // Dialog的宽
        wl.width = ViewGroup.LayoutParams.MATCH_PARENT;
        // Dialog的高
        wl.height = ViewGroup.LayoutParams.WRAP_CONTENT;

        // The attributes object is edited in place, so this call is what applies the new position
        // and size to the dialog window.
        contactDialog.onWindowAttributesChanged(wl);
        // 设置点击外围解散
        contactDialog.setCanceledOnTouchOutside(true);
        contactDialog.show();
    }

    /**
     * Handles rows inside the contact dialog. Each row cancels the dialog before starting its
     * action, and the cancel row only closes it. Its public View-parameter signature matches what
     * an android:onClick layout attribute calls.
     */
    public void on_click(View v){
        switch (v.getId()){
            case R.id.call_layout:
                contactDialog.cancel();
                callMobile();
                break;

            case R.id.sendmsg_layout:
                contactDialog.cancel();
                sendSms();
                break;

            case R.id.save_layout:
                contactDialog.cancel();
                saveContact();
                break;

            case R.id.cancel_layout:
                contactDialog.cancel();
                break;
        }
    }
    /**
     * ACTION_DIAL opens the dialler with the number filled in instead of placing the call.
     */
    public void callMobile(){
        Intent call_mobile=new Intent();
        call_mobile.setAction(Intent.ACTION_DIAL);
        call_mobile.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        call_mobile.setData(Uri.parse("tel:" +employee.getMobile()));
        startActivity(call_mobile);
    }

    /**
     * SENDTO with an smsto: URI opens a messaging app addressed to the employee's mobile.
     */
    public void sendSms(){
        Intent sms_intent=new Intent();
        sms_intent.setAction(Intent.ACTION_SENDTO);
        sms_intent.setData(Uri.parse("smsto:"+employee.getMobile()));
        startActivity(sms_intent);
    }

    /**
     * Each setType replaces the type set before it, so the intent carries the raw_contact
     * directory type. The name, mobile phone type and number extras prefill the contact editor.
     */
    public void saveContact(){
        Intent save_intent=new Intent(Intent.ACTION_INSERT);
        save_intent.setType("vnd.android.cursor.dir/person");
        save_intent.setType("vnd.android.cursor.dir/contact");
        save_intent.setType("vnd.android.cursor.dir/raw_contact");
        save_intent.putExtra(ContactsContract.Intents.Insert.NAME, employee.getUserName());
        save_intent.putExtra(ContactsContract.Intents.Insert.PHONE_TYPE,
                ContactsContract.CommonDataKinds.Phone.TYPE_MOBILE);
        save_intent.putExtra(ContactsContract.Intents.Insert.PHONE, employee.getMobile());
        startActivity(save_intent);

    }
    /**
     * onResume and onPause keep the analytics session in step with this activity's lifecycle.
     */
    @Override
    protected void onResume() {
        super.onResume();
        //友盟统计
        MobclickAgent.onResume(this);
    }
    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }
}
