/*
 * Screen that edits a comma-separated plate list: it shows the entries in a swipe list, adds one
 * through an input bar and deletes one through a row's swipe menu. loadSavedLogin reads the list
 * from the intent, parsePlates splits it into swipeBeans and setupAdapter shows them. An add or a
 * delete builds plateResult and passes it to submitPlates, which signs and sends it. On success
 * plateList takes the value of plateResult and is parsed again, so plateList holds the last list
 * the server accepted.
 */
package com.example.xixin.activity.passenger;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.SpannedString;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.example.xixin.R;
import com.example.xixin.activity.BaseActivity;
import com.example.xixin.baen.BaseResponse;
import com.example.xixin.baen.SwipeBean;
import com.example.xixin.net.ApiCaller;
import com.example.xixin.net.RetrofitClient;
import com.example.xixin.request.RequestHeader;
import com.example.xixin.uitl.SignUtil;
import com.example.xixin.uitl.UserSession;
import com.mcxtzhang.commonadapter.a.a;
import com.mcxtzhang.commonadapter.a.b;
import com.mcxtzhang.swipemenulib.SwipeMenuLayout;

import java.util.ArrayList;
import java.util.List;

public class AddPlateAct extends BaseActivity  {

    @Bind(R.id.ic_headleft)
    ImageView icHeadleft;
    @Bind(R.id.layout_return)
    LinearLayout layoutReturn;
    @Bind(R.id.tv_headmiddle)
    TextView tvHeadmiddle;
    @Bind(R.id.layout_right)
    LinearLayout layoutRight;
    @Bind(R.id.text_right)
    TextView textRight;
    @Bind(R.id.lv_addplate)
    ListView lvAddplate;
    @Bind(R.id.edit_approve2)
    EditText editApprove2;
    @Bind(R.id.btn_send2)
    Button btnSend2;
    @Bind(R.id.layout_input)
    LinearLayout layoutInput;
    /**
     * Replaced by a new instance each time setupAdapter runs.
     */
    a<SwipeBean> swipeAdapter;
    private String plateList, extraText;
    private List<SwipeBean> swipeBeans;
    /**
     * The list for the next request. It must be set before submitPlates, which signs and sends
     * exactly this value.
     */
    private String plateResult;

    @Override
    protected int getLayoutId() {
        return R.layout.addplate_layout;
    }

    @Override
    protected void loadSavedLogin(Bundle p1) {
        super.loadSavedLogin(p1);
        //设置标题数据
        icHeadleft.setImageResource(R.mipmap.ic_back);
        tvHeadmiddle.setText("");
        textRight.setText("");

        // Cached for toggleInput(false), so it must be set before any row can be tapped.
        inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        plateList = getIntent().getExtras().getString("");
        extraText = getIntent().getExtras().getString("");

        // Must run before setupAdapter, because the adapter is built over the swipeBeans list
        // created here.
        parsePlates();
        editApprove2.setOnFocusChangeListener(focusListener);
        setupAdapter();
    }

    /**
     * Builds a fresh adapter over the current swipeBeans and sets it on the list, replacing the
     * previous one. It runs at start and after a successful add.
     */
    private void setupAdapter() {
        swipeAdapter = new a<SwipeBean>(this, swipeBeans, R.layout.item_addplate) {
            @Override
            public void a(final b holder, SwipeBean bean, final int position) {
                holder.a(R.id.content, bean.name);
                holder.a(R.id.content, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        toggleInput(false);
                    }
                });
                holder.a(R.id.tv_delete, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        ((SwipeMenuLayout)holder.a()).c();
                        // position was captured when the row was bound. If the list has shrunk
                        // since then, removal is skipped instead of throwing
                        // IndexOutOfBoundsException.
                        if(position < swipeBeans.size()){
                            swipeBeans.remove(position);
                        }
                        // c is the adapter's own data list
                        if(position < c.size()){
                            c.remove(position);
                        }
                        notifyDataSetChanged();
                        // Example: deleting B from [A, B, C] makes the loop build "A,C," and the
                        // substring drops the last comma, giving "A,C".
                        if(swipeBeans.size() > 0) {
                            plateResult = "";
                            for (int i = 0; i < swipeBeans.size(); i++) {
                                plateResult += swipeBeans.get(i).name + ",";
                            }
                            plateResult = plateResult.substring(0, plateResult.length() - 1);
                        } else {
                            plateResult = "";
                        }
                        // Mode 2 makes onSuccess parse the list again without rebuilding the
                        // adapter, because the row was already removed here.
                        submitPlates("", 2);
                    }
                });
            }
        };
        lvAddplate.setAdapter(swipeAdapter);
    }

    /**
     * Example: "A,,B" splits into ["A", "", "B"], the empty entry is skipped and two beans remain.
     * A null plateList leaves an empty list.
     */
    private void parsePlates() {
        swipeBeans = new ArrayList<SwipeBean>();
        if(plateList != null) {
            String[] plates = plateList.split(",");
            for (int i = 0; i < plates.length; i++) {
                if (plates[i] == null || "".equals(plates[i])) {
                    continue;
                }
                swipeBeans.add(new SwipeBean(plates[i]));
            }
        }
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The @Bind fields can only be used after this call.
        ButterKnife.bind(this);
    }

    @OnClick({R.id.layout_return, R.id.btn_send2, R.id.text_right})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.layout_return:
                setResult(Activity.RESULT_CANCELED);
                finish();
                break;

            case R.id.btn_send2:
                // Only non-blank text is sent. Example: plateList "A,B" and input " C " give
                // "A,B,C". With no plateList the trimmed text is used alone.
                if(editApprove2.getText().toString().trim().length() > 0){
                    if(plateList != null) {
                        plateResult = plateList + "," + editApprove2.getText().toString().trim();
                    }else{
                        plateResult = editApprove2.getText().toString().trim();
                    }
                    submitPlates("", 1);
                }
                // The bar is hidden and the keyboard dismissed whether or not a request was sent.
                layoutInput.setVisibility(View.GONE);
                InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(editApprove2.getWindowToken(), 0);
                break;

            case R.id.text_right:
                toggleInput(true);
                break;
            default:
                break;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back behaves like the return button. Returning true stops the default back handling.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            setResult(Activity.RESULT_CANCELED);
            finish();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * When the field loses focus, the input bar is hidden and its text is cleared, so an unsent
     * entry is not kept.
     */
    View.OnFocusChangeListener focusListener=new View.OnFocusChangeListener() {
        @Override
        public void onFocusChange(View p1, boolean p2) {
            if (!editApprove2.hasFocus()) {
                layoutInput.setVisibility(View.GONE);
                editApprove2.setText("");
            }
        }
    };
    InputMethodManager inputMethodManager;

    /**
     * Signs plateResult together with the app key, the session token and the header's openid,
     * timestamp and version. It puts the same values into params and sends them through runAction.
     * extraName is shown as a toast on success. Mode 1 also rebuilds the adapter, while any other
     * mode only parses the list again.
     */
    public void submitPlates(final String extraName, final int mode) {
        RequestHeader header = new RequestHeader("");
        header.setAppKey("com.shuige.admin.changedriverinfo");
        // The signature covers the same plateResult and token that go into params below, so both
        // must come from the same values.
        String sign = SignUtil.signPlateRequest(plateResult, header.getAppKey(),UserSession.getInstance(this).getToken(),
                header.getOpenid(), header.getTimestamp(), header.getVersion());
        header.params.put("method", header.getAppKey());
        header.params.put("token", UserSession.getInstance(this).getToken());
        header.params.put("cph", plateResult);
        header.params.put("sign", sign);
        new ApiCaller<BaseResponse>(this,RetrofitClient.getService(this).runAction(header.params)).call(new ApiCaller.ResultCallback<BaseResponse>() {

                @Override
                public void onSuccess(BaseResponse response) {
                    if(mode == 1) {
                        // plateList changes only here, after the server has accepted the list.
                        plateList = plateResult;
                        parsePlates();
                        setupAdapter();
                        showToast(extraName);
                    } else {
                        plateList = plateResult;
                        parsePlates();
                        showToast(extraName);
                    }

                }

                @Override
                public void onError() {

                }
            });
    }

    /**
     * true shows the input bar, focuses the field and asks for the keyboard. false takes focus
     * away, hides the bar and closes the keyboard.
     */
    public void toggleInput(boolean flag) {
        if (flag) {
            layoutInput.setVisibility(View.VISIBLE);
            // Focusability is turned back on first, because the false branch turns it off and
            // requestFocus would fail otherwise.
            editApprove2.setFocusable(true);
            editApprove2.setFocusableInTouchMode(true);
            editApprove2.requestFocus();

            InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            // The keyboard is toggled only when the input method is active.
            if (imm.isActive()) {
                imm.toggleSoftInput(InputMethodManager.SHOW_IMPLICIT, InputMethodManager.HIDE_NOT_ALWAYS);
            }
            SpannableString ss = new SpannableString("");
            editApprove2.setHint(new SpannedString(ss));
        } else {
            editApprove2.setFocusable(false);
            editApprove2.setFocusableInTouchMode(false);

            layoutInput.setVisibility(View.GONE);
            inputMethodManager.hideSoftInputFromWindow(editApprove2.getWindowToken(), 0);
        }
    }
}
