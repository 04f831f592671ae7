/*
 * Shows a QR code built from the "coderstr" extra, together with the "name" extra as text.
 * loadSavedLogin sets the back icon and header, reads both extras, and encodes the string into a
 * bitmap with the zxing-based encoder. back simply finishes the activity.
 */
package com.example.xixin.activity;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.example.xixin.R;
import com.google.zxing.WriterException;
import com.umeng.analytics.MobclickAgent;

public class CoderAct extends BaseActivity {
    @Bind(R.id.ic_headleft)
    ImageView icHeadleft;
    @Bind(R.id.layout_return)
    LinearLayout layoutReturn;
    @Bind(R.id.ECoder_image)
    ImageView ECoderImage;
    @Bind(R.id.tv_headmiddle)
    TextView tvHeadmiddle;
    @Bind(R.id.personal_name)
    TextView personalName;

    private String coderString = "";
    private String displayName = "";

    @Override
    protected int getLayoutId() {
        return R.layout.coder_act;
    }

    @Override
    protected void loadSavedLogin(Bundle savedInstanceState) {
        super.loadSavedLogin(savedInstanceState);
        icHeadleft.setImageResource(R.mipmap.ic_back);
        tvHeadmiddle.setText("");
        // getExtras() is not null-checked, so the starting Intent must carry extras or this line
        // throws.
        coderString = getIntent().getExtras().getString("coderstr");
        displayName = getIntent().getExtras().getString("name");
        personalName.setText(displayName);
        Bitmap bitmap;
        // If encoding throws WriterException, the stack trace is printed and the image view keeps
        // whatever the layout gave it. The name is already shown by then.
        try {
            bitmap = obrino.library.zxing.encode.QRCodeEncoder.encodeAsBitmap(coderString);
            ECoderImage.setImageBitmap(bitmap);
        } catch (WriterException e) {
            e.printStackTrace();
        }
    }

    /**
     * Paired with MobclickAgent.onPause below so the analytics library tracks this screen's time
     * in the foreground.
     */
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

    @OnClick(R.id.ic_headleft)
    public void back() {
        finish();
    }
}
