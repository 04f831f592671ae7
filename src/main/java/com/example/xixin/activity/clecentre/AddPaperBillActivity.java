/*
 * Paper-bill entry screen: a form of text fields plus a picture slot that the user fills from the
 * gallery or the camera. Tapping the picture opens a bottom dialog, and its choice starts an
 * external pick or capture. That result goes to the system crop activity, and the cropped bitmap
 * comes back in onActivityResult. The bitmap is shown in the slot and stored in imageData as
 * Base64 JPEG text. Request codes 1, 2 and 3 tie each result to gallery, camera and crop.
 */
package com.example.xixin.activity.clecentre;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.example.xixin.R;
import com.example.xixin.activity.BaseActivity;
import com.example.xixin.uitl.Base64Util;
import com.umeng.analytics.MobclickAgent;

import java.io.ByteArrayOutputStream;
import java.io.File;

public class AddPaperBillActivity extends BaseActivity implements View.OnClickListener {

    @Bind(R.id.img_back)
    ImageView img_back;
    @Bind(R.id.img_right)
    ImageView img_right;
    @Bind(R.id.tv_title)
    TextView tv_title;

    @Bind(R.id.img_choose_pic)
    ImageView img_choose_pic;

    @Bind(R.id.edit_date)
    EditText edit_date;
    @Bind(R.id.edit_money)
    EditText edit_money;
    @Bind(R.id.edit_type)
    EditText edit_type;
    @Bind(R.id.edit_bill_code)
    EditText edit_bill_code;
    @Bind(R.id.edit_bill_numb)
    EditText edit_bill_numb;
    @Bind(R.id.edit_heading_code)
    EditText edit_heading_code;
    @Bind(R.id.edit_kaiPiao_company)
    EditText edit_kaiPiao_company;
    @Bind(R.id.edit_kaiPiao_adress)
    EditText edit_kaiPiao_adress;
    @Bind(R.id.edit_kaiPiao_phone)
    EditText edit_kaiPiao_phone;
    @Bind(R.id.edit_shouPiao_company)
    EditText edit_shouPiao_company;
    @Bind(R.id.edit_shouPiao_adress)
    EditText edit_shouPiao_adress;
    @Bind(R.id.edit_shouPiao_phone)
    EditText edit_shouPiao_phone;

    @Bind(R.id.btn_commit)
    Button btn_commit;
    /**
     * Recreated on each showPhotoChooseDialog call; on_click cancels whichever instance is
     * current.
     */
    Dialog photoDialog;
    /**
     * Holds the Base64 text of the last cropped image, and stays null until a crop succeeds.
     */
    String imageData;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_addpaperbill;
    }

    @Override
    protected void onCreate(Bundle paramBundle) {
        super.onCreate(paramBundle);
        // initViews dereferences the bound fields, so binding has to come first or those calls
        // would hit null.
        ButterKnife.bind(this);
        initViews();
    }


    public void initViews(){

        tv_title.setText("添加纸质发票");

        img_back.setOnClickListener(this);
        img_right.setImageResource(R.mipmap.scan);
        img_right.setOnClickListener(this);
        img_choose_pic.setOnClickListener(this);
        btn_commit.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {

        // Any id other than back and picture falls to default and does nothing.
        switch (view.getId()){
            case R.id.img_back:
                finish();
                break;
            case R.id.img_choose_pic:
                showPhotoChooseDialog();
                break;
            default:
                break;

        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    /**
     * 弹出从底部显示的选择图片来源对话框
     */
    private void showPhotoChooseDialog() {
        LayoutInflater inflater = this.getLayoutInflater();
        View alertDialogView = inflater.inflate(R.layout.photo_choose_dialog, null);
        //实例化自定义的对话框
        photoDialog = new Dialog(this, R.style.transparentFrameWindowStyle);
        photoDialog.setContentView(alertDialogView, new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        Window window = photoDialog.getWindow();
        window.setWindowAnimations(R.style.main_menu_animstyle);
        WindowManager.LayoutParams wl = window.getAttributes();
        // 设置窗口的位置及大小
        wl.x = 0;
        // Setting y to the full display height pushes the dialog to the bottom edge, where it sits
        // at full width and at its content's own height.
        wl.y = getWindowManager().getDefaultDisplay().getHeight();
        wl.width = ViewGroup.LayoutParams.FILL_PARENT;
        wl.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        photoDialog.onWindowAttributesChanged(wl);
        // 设置点击外围解散
        photoDialog.setCanceledOnTouchOutside(true);
        photoDialog.show();
    }



    /**
     * Dispatches taps from the dialog's cancel, album and camera views by id. It relies on
     * showPhotoChooseDialog having set photoDialog, and each choice closes the dialog before
     * starting the next activity.
     */
    public void on_click(View view) {
        switch (view.getId()) {
            case R.id.cancel://取消按钮事件
                photoDialog.cancel();
                break;
            case R.id.openPhones://打开相册
                photoDialog.cancel();
                pickImageFromGallery();
                break;
            case R.id.openCamera://打开相机
                photoDialog.cancel();
                captureImage();
                break;
            default:
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only successful results are handled, so a cancelled pick, capture or crop leaves the
        // picture and imageData unchanged. The base class still receives every result.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 1:// 相册
                    // The gallery returns the chosen image's content Uri in data, and it goes
                    // straight to the crop step.
                    startCrop(data.getData());
                    break;
                case 2:// 拍照
                    // The camera wrote to the file named in captureImage, so the same path is
                    // rebuilt here instead of reading data. Both paths must stay in step.
                    startCrop(Uri.fromFile(new File(Environment.getExternalStorageDirectory() + "/bill_01.jpg")));
                    break;
                case 3:
                    if (data != null) {
                        handleCropResult(data);
                    }
                    break;
                default:
                    break;
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    public void pickImageFromGallery() {
        Intent intent = new Intent(Intent.ACTION_PICK, null);
        intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
        startActivityForResult(intent, 1);
    }

    public void captureImage() {
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // EXTRA_OUTPUT makes the camera save the full photo to bill_01.jpg in the external storage
        // root, which onActivityResult reads for request code 2.
        intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(new File(Environment.getExternalStorageDirectory(), "bill_01.jpg")));
        startActivityForResult(intent, 2);
    }

    public void startCrop(Uri uri) {
        // An aspect of 1:1 with an output of 150 by 150 gives a square thumbnail. return-data asks
        // the crop activity to put the bitmap itself into the result extras under data.
        Intent intent = new Intent("com.android.camera.action.CROP");
        intent.setDataAndType(uri, "image/*");
        intent.putExtra("crop", "true");
        intent.putExtra("aspectX", 1);
        intent.putExtra("aspectY", 1);
        intent.putExtra("outputX", 150);
        intent.putExtra("outputY", 150);
        intent.putExtra("return-data", true);
        startActivityForResult(intent, 3);
    }

    /**
     * Reads the cropped bitmap from the data extra. If the extras or the bitmap are missing, it
     * returns without any change.
     */
    private void handleCropResult(Intent data) {
        Bundle extras = data.getExtras();
        if (extras != null) {
            Bitmap photo = extras.getParcelable("data");
            if (photo == null) {
                return;
            }
            Drawable drawable = new BitmapDrawable(photo);
            ByteArrayOutputStream baos = new ByteArrayOutputStream();
            // 以60的质量压缩为JPEG并写入输出流
            photo.compress(Bitmap.CompressFormat.JPEG, 60, baos);
            byte[] imgBytes = baos.toByteArray(); //  获得字节数组
            // imageData takes the Base64 form of these JPEG bytes. The preview below shows the
            // uncompressed bitmap, not the quality-60 JPEG.
            imageData = new String(Base64Util.encode(imgBytes));
            img_choose_pic.setImageDrawable(drawable);
        }
    }
}
