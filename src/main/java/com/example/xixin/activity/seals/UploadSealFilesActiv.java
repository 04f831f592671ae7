/*
 * Lets the user pick photos of stamped documents, up to 30, and shows them in a four-column grid
 * that ends with an add tile. On confirm, the photos are uploaded one at a time to the file
 * server, and the returned paths, joined by commas, are then sent with the apply id in a signed
 * request. Picked paths are turned into saved JPEG copies in ImageProcessTask and kept in the
 * static BitmapLoader.images list, which the grid, the upload chain and onDestroy all read.
 * Uploads are chained through callbacks: each success appends its paths and calls uploadPhotoAt
 * for the next index, guarded by presentFlag and nextFileIndex, and the last success triggers
 * submitSeal. A failed upload is retried once per round before an error dialog appears.
 */
package com.example.xixin.activity.seals;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.example.xixin.R;
import com.example.xixin.adapter.ImageGridAdapter;
import com.example.xixin.activity.BaseActivity;
import com.example.xixin.api.ApiUrls;
import com.example.xixin.api.GatewayApi;
import com.example.xixin.request.RequestHeader;
import com.example.xixin.baen.BaseResponse;
import com.example.xixin.baen.ImageBean;
import com.example.xixin.baen.UserPicBean;
import com.example.xixin.net.ParamsInterceptor;
import com.example.xixin.net.RetrofitClient;
import com.example.xixin.uitl.BitmapLoader;
import com.example.xixin.uitl.DialogUtil;
import com.example.xixin.uitl.HttpClientUtil;
import com.example.xixin.uitl.ImageFileUtil;
import com.example.xixin.uitl.ImageUtils;
import com.example.xixin.uitl.SignUtil;
import com.example.xixin.uitl.UserSession;
import com.example.xixin.view.MessageDialog;
import com.example.xixin.view.MyGridLayoutManger;
import com.example.xixin.view.PhotoPickPopup;
import com.facebook.drawee.view.SimpleDraweeView;
import com.umeng.analytics.MobclickAgent;

import java.io.File;
import java.security.KeyManagementException;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLSession;

import me.iwf.photopicker.PhotoPicker;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class UploadSealFilesActiv extends BaseActivity {
    public ArrayList<ImageBean> imageBeans = null;
    @Bind(R.id.noScrollgridview)
    RecyclerView noScrollgridview;
    MultipartBody requestBody = null;
    /**
     * Paths chosen in the photo picker; each picker result replaces this list wholesale rather
     * than adding to it.
     */
    ArrayList<String> selectedPhotoPaths;
    PhotoGridAdapter photoAdapter;
    @Bind(R.id.tv_confirm)
    TextView tv_confirm;
    @Bind(R.id.tv_title)
    TextView tv_title;
    @Bind(R.id.tv_back)
    TextView tv_back;
    String applyId;
    private int maxCount = 5;
    private PhotoPickPopup menuWindow;
    private MessageDialog dialog;
    /**
     * Set after the first failed upload of a round, so that the next failure shows the error
     * dialog instead of retrying; only resetUploadState clears it.
     */
    private boolean needRetry = false;
    /**
     * Comma-joined server paths of every file uploaded so far in the round; submitSeal sends this
     * value.
     */
    private String uploadedFiles;
    private List<String> uploadedImg;
    /**
     * Running string of server paths, each followed by a comma; uploadedFiles is this string minus
     * its trailing comma.
     */
    private String str = "";
    //标记已上传的文件索引
    private int flag = -1;
    //上一次已上传的索引
    private int presentFlag = -1;

    /**
     * Set by uploadPhotoAt when it starts another upload; the success callback reads it right
     * after that call to tell whether the round is finished.
     */
    private boolean isHaveNext = false;
    //下一个要上传的文件序号（从1开始）
    private int nextFileIndex = 1;

    Dialog loadingDialog;

    @Override
    protected void loadSavedLogin(Bundle savedInstanceState) {
        super.loadSavedLogin(savedInstanceState);
        // getExtras() is null when the starting intent has no extras, so callers must pass
        // applyId.
        applyId = getIntent().getExtras().getString("applyId");
        selectedPhotoPaths = new ArrayList<>();
        photoAdapter = new PhotoGridAdapter();
        // These lists are static, so each opening of the screen starts empty; they must exist
        // before the adapter is first asked for its item count.
        BitmapLoader.images = new ArrayList();
        ImageGridAdapter.imageList = new ArrayList<>();

        dialog = new MessageDialog(this, getLayoutInflater());

        uploadedImg = new ArrayList<>();
        loadingDialog = DialogUtil.createLoadingDialog(context);
        dialog.setCancelable(false);
        tv_title.setText("盖章文件上传");
        // Four columns per row, and the adapter always has one more item than there are photos.
        noScrollgridview.setLayoutManager(new MyGridLayoutManger(this, 4));
        noScrollgridview.setAdapter(photoAdapter);

        bindClickListeners();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activ_upload_seal_file;
    }

    @OnClick(R.id.tv_back)
    public void back() {
        // Result code 3 is also set by the hardware back key in onKeyDown, so the caller gets the
        // same code either way.
        setResult(3);
        finish();
    }


    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    private void showPopup() {
        menuWindow = new PhotoPickPopup(this, popupClickListener);
        // 显示窗口
        menuWindow.showAtLocation((View) this.findViewById(R.id.llImage),
                Gravity.BOTTOM | Gravity.CENTER, 0, 0); // 设置layout在PopupWindow中显示的位置
    }

    /**
     * Turns each picked path into a saved, rotated bitmap off the main thread, then refreshes the
     * grid; this is the only place that closes the loading dialog opened in onActivityResult.
     */
    class ImageProcessTask extends AsyncTask<List<String>, Object, Boolean> {

        @Override
        protected Boolean doInBackground(List<String>... selectPath) {
            // Iterates the selectedPhotoPaths field, which onActivityResult set just before
            // execute, not the varargs argument.
            for (String path : selectedPhotoPaths) {
                try {
                    addPhoto(path);
                } catch (Exception e) {
                    showToast("未能识别该图片");
                }

            }
            return true;
        }

        @Override
        protected void onPostExecute(Boolean result) {
            loadingDialog.dismiss();
            photoAdapter.notifyDataSetChanged();

        }

    }

    private View.OnClickListener popupClickListener = new View.OnClickListener() {
        public void onClick(View v) {
            menuWindow.dismiss();
            switch (v.getId()) {
                case R.id.item_popupwindows_Photo:
                    // i is 6, or the room left under 30 once 24 or more photos are held: with 26
                    // photos i becomes 4, and at 30 or more the picker is not opened at all.
                    int i = 6;
                    if (BitmapLoader.images.size() >= 24) {
                        i = 30 - BitmapLoader.images.size();
                    }
                    if (BitmapLoader.images.size() >= 30) {
                        showToast("限制上传30张");
                    } else {
                        // The request code 233 given to start is the one onActivityResult checks
                        // for.
                        PhotoPicker.builder()
                                .a(i)
                                .b(true)
                                .a(true)
                                .c(false)
                                .start(UploadSealFilesActiv.this, 233);
                    }
                    break;
            }
        }
    };


    // 添加选中的图片
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK && requestCode == 233) {
            if (data != null) {
                // The new selection replaces the previous one, but photos already in the grid stay
                // because addPhoto appends to BitmapLoader.images.
                selectedPhotoPaths = data.getStringArrayListExtra("SELECTED_PHOTOS");
                loadingDialog.show();
                new ImageProcessTask().execute(selectedPhotoPaths);
            }
        }
    }

    /**
     * Builds one form-data body with a part named files for each file, using that file's own name.
     * OkHttp refuses to build a multipart body with no parts; uploadPhotoAt only calls this when
     * getFilesAt has an image at the index.
     */
    public static MultipartBody buildMultipartBody(List<File> filesAtIndex) {
        MultipartBody.Builder builder = new MultipartBody.Builder();

        for (File f : filesAtIndex) {
            RequestBody requestBody = RequestBody.create(MediaType.parse("multipart/form-data"), f);
            String fileName = f.getName();
            builder.addFormDataPart("files", fileName, requestBody);
        }
        builder.setType(MultipartBody.FORM);
        return builder.build();
    }

    /**
     * Loads the picture rotated by ImageUtils and saves it under the current time in milliseconds.
     * It then appends an ImageBean whose path is ImageFileUtil.dirPath, that name and .jpeg, and
     * keeps the bitmap so onDestroy can recycle it.
     */
    public void addPhoto(String path) {
        try {
            Bitmap bitmap = ImageUtils.loadRotatedBitmap(this, path);
            String fileName = String.valueOf(System.currentTimeMillis());
            ImageFileUtil.saveBitmap(bitmap, fileName);
            ImageBean tempImageBean = new ImageBean();
            tempImageBean.setPath(ImageFileUtil.dirPath + fileName + ".jpeg");
            tempImageBean.setBitmap(bitmap);
            BitmapLoader.images.add(tempImageBean);
        } catch (Exception e) {
            showToast("上传失败");
        }
    }

    /**
     * Returns a list with the file of the image at index, or an empty list when index is past the
     * end. Finding a file also moves flag and presentFlag to index, which uploadPhotoAt checks
     * before starting the next upload.
     */
    public List<File> getFilesAt(int index) {
        List<File> filesAtIndex = new ArrayList<>();
        if (index < BitmapLoader.images.size()) {
            ImageBean currentFileBean = BitmapLoader.images.get(index);
            filesAtIndex.add(new File(currentFileBean.getPath()));
            flag = index;
            presentFlag = index;
        }
        return filesAtIndex;
    }

    /**
     * Shows every image in BitmapLoader.images followed by one add tile; the position equal to the
     * image count is that tile.
     */
    class PhotoGridAdapter extends RecyclerView.Adapter {

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            bindItem((PhotoViewHolder) holder, position);
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return createItemViewHolder(parent, viewType);
        }

        public PhotoViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
            return new UploadSealFilesActiv.PhotoGridAdapter.PhotoViewHolder(LayoutInflater.from(UploadSealFilesActiv.this).inflate(R.layout.item_published_singal_item, parent, false));
        }

        public void bindItem(PhotoViewHolder holder, int position) {
            // The add tile carries no delete button.
            if (position == BitmapLoader.images.size()) {
                holder.photoImage.setImageBitmap(BitmapFactory.decodeResource(
                        getResources(), R.mipmap.pic_add02));
                holder.deleteButton.setVisibility(View.GONE);
                // At 30 photos the add tile is hidden, matching the 30-photo limit in
                // popupClickListener.
                if (position == 30) {
                    holder.photoImage.setVisibility(View.GONE);
                    holder.deleteButton.setVisibility(View.GONE);
                }
            } else {
                // Photos are drawn from their saved file, not from the bitmap held in the
                // ImageBean.
                Uri uri = Uri.fromFile(new File(BitmapLoader.images.get(position).getPath()));
                holder.photoImage.setImageURI(uri);
                holder.deleteButton.setVisibility(View.VISIBLE);
            }
        }

        @Override
        public int getItemCount() {
            return BitmapLoader.images.size() + 1;
        }

        class PhotoViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

            SimpleDraweeView photoImage;
            public ImageView deleteButton;

            public PhotoViewHolder(View itemView) {
                super(itemView);
                photoImage = (SimpleDraweeView) itemView.findViewById(R.id.item_grida_image);
                deleteButton = (ImageView) itemView.findViewById(R.id.pic_delete);
                deleteButton.setOnClickListener(this);
                photoImage.setOnClickListener(this);
            }

            @Override
            public void onClick(View v) {
                switch (v.getId()) {
                    case R.id.item_grida_image:
                        // Tapping the add tile opens the photo source popup; tapping a photo opens
                        // GalleryActivity with its position under ID.
                        if (getPosition() == BitmapLoader.getImages().size()) {
                            showPopup();
                        } else {
                            Intent intent = new Intent(UploadSealFilesActiv.this, GalleryActivity.class);
                            intent.putExtra("ID", getPosition());
                            startActivity(intent);
                        }
                        break;
                    case R.id.pic_delete:
                        // Removes the photo from the shared list and redraws the whole grid, since
                        // every later item and the add tile move back one position.
                        BitmapLoader.images.remove(getPosition());
                        PhotoGridAdapter.this.notifyDataSetChanged();
                        break;
                }
            }
        }

    }

    /**
     * Sends uploadedFiles for applyId, with a SignUtil signature over values taken from one
     * RequestHeader so that the signature and the sent fields agree. It runs only after the last
     * image upload has succeeded, and the loading dialog stays up until the reply arrives.
     */
    private void submitSeal() {
        RequestHeader requestHeader = new RequestHeader();
        requestHeader.setAppKey("com.shuige.signet.savefiles");


        Log.e("参数:", "applyId: " + applyId + " , userdFiles: " + uploadedFiles);
        //签名
        String sign = SignUtil.signApplyFilesRequest(
                applyId,
                requestHeader.getAppKey(),
                requestHeader.getOpenid(),
                requestHeader.getTimestamp(),
                UserSession.getInstance(UploadSealFilesActiv.this).getToken(),
                uploadedFiles,
                requestHeader.getVersion()
        );

        RetrofitClient.getService(context)
                .uploadApplyFiles(
                        requestHeader.getAppKey(),
                        requestHeader.getVersion(),
                        requestHeader.getTimestamp(),
                        requestHeader.getOpenid(),
                        requestHeader.getSecret(),
                        UserSession.getInstance(UploadSealFilesActiv.this).getToken(),
                        sign,
                        applyId,
                        uploadedFiles
                ).enqueue(new retrofit2.Callback<BaseResponse>() {
            @Override
            public void onResponse(Call<BaseResponse> call, Response<BaseResponse> response) {
                loadingDialog.dismiss();
                // Only a body with code 0 counts as success; the apply list is then refreshed and
                // this screen closes.
                if (response.body() != null && "0".equals(response.body().getCode())) {
                    showToast("上传成功");
                    SealApplyActiv.refreshCurrentFragment();
                    finish();
                } else {
                    loadingDialog.dismiss();
                    showToast(getString(R.string.toastmsg));
                    // Clearing the counters makes the next confirm upload again from the first
                    // image.
                    resetUploadState();
                }
            }

            @Override
            public void onFailure(Call<BaseResponse> call, Throwable t) {
                // Skips the UI work when the screen is already closing.
                if (!isFinishing()) {
                    resetUploadState();
                    loadingDialog.dismiss();
                    showToast(getString(R.string.toastmsg));
                }
            }

        });
    }

    /**
     * Returns the round to its start: no retry used, no paths collected, and presentFlag -1 with
     * nextFileIndex 1, the pair that lets uploadPhotoAt begin at image 0.
     */
    private void resetUploadState() {
        needRetry = false;
        flag = -1;
        presentFlag = -1;
        str = "";
        nextFileIndex = 1;
    }

    //逐张上传图片
    private void uploadImages(MultipartBody requestBodyLast) {
        // Each call builds its own client and Retrofit instance against ApiUrls.fileBaseUrl for
        // one multipart post. The interceptor supplies only body parameters, the token and modify
        // false, and every timeout is 50 seconds.
        OkHttpClient client = null;
        try {
            client = new OkHttpClient.Builder()
                    .hostnameVerifier(new HostnameVerifier() {
                        @Override
                        public boolean verify(String hostname, SSLSession session) {
                            // Hostname checks go to the platform's default verifier.
                            return HttpsURLConnection.getDefaultHostnameVerifier().verify(hostname, session);
                        }
                    })
                    .sslSocketFactory(HttpClientUtil.createSslSocketFactory(context.getApplicationContext()))
                    .retryOnConnectionFailure(true)
                    .addInterceptor(new ParamsInterceptor() {
                        @Override
                        public Map<String, String> getHeaders() {
                            return null;
                        }

                        @Override
                        public Map<String, String> getQueryParams() {
                            return null;
                        }

                        @Override
                        public Map<String, String> getBodyParams() {
                            Map<String, String> queryParams = new HashMap<>();
                            queryParams.put("token", UserSession.getInstance(UploadSealFilesActiv.this.context).getToken());
                            queryParams.put("modify", "false");
                            return queryParams;
                        }
                    })
                    .connectTimeout(50, TimeUnit.SECONDS)
                    .readTimeout(50, TimeUnit.SECONDS)
                    .writeTimeout(50, TimeUnit.SECONDS)
                    .build();
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        } catch (KeyManagementException e) {
            e.printStackTrace();
        }


        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(ApiUrls.fileBaseUrl)
                .addConverterFactory(GsonConverterFactory.create())
                .client(client)
                .build();

        retrofit.create(GatewayApi.class)
                .uploadUserPic(requestBodyLast)
                .enqueue(new retrofit2.Callback<UserPicBean>() {
                    @Override
                    public void onResponse(Call<UserPicBean> call, Response<UserPicBean> response) {
                        // A missing body and missing data both count as a failed upload and take
                        // the single-retry path.
                        if (response.body() == null) {
                            loadingDialog.dismiss();
                            handleUploadFailure();
                        } else if (response.body().getData() == null) {
                            loadingDialog.dismiss();
                            handleUploadFailure();
                        } else {
                            // Example: if the first image returns path a and the second returns b,
                            // str becomes a,b, and uploadedFiles becomes a,b, so the list is ready
                            // in case this was the last image.
                            for (UserPicBean.DataBean bean : response.body().getData()) {
                                uploadedImg.add(bean.getPath() + ",");
                                str = str + bean.getPath() + ",";
                            }
                            StringBuffer stringBuffer = new StringBuffer(str);
                            stringBuffer.replace(str.length() - 1, str.length(), "");
                            uploadedFiles = stringBuffer.toString();
                            // Cleared before uploadPhotoAt; if it is still false afterwards, no
                            // further image was started and the collected paths are submitted.
                            isHaveNext = false;
                            uploadPhotoAt(nextFileIndex);
                            if (isHaveNext) {

                            } else {
                                submitSeal();
                            }
                        }
                    }

                    @Override
                    public void onFailure(Call<UserPicBean> call, Throwable t) {
                        if (!isFinishing()) {
                            loadingDialog.dismiss();
                            handleUploadFailure();
                        }
                    }

                });
    }

    //通过presentFlag控制按顺序上传
    public void uploadPhotoAt(int index) {
        // Starts the upload of image index-1 only when that image exists and presentFlag shows
        // image index-2 was the last one sent. The test does not depend on i, so the body runs at
        // most once, and not at all for an empty list. Example with 3 images: calls with 1, 2 and
        // 3 each start one upload, leaving nextFileIndex at 4, where the test fails and the caller
        // submits.
        for (int i = 0; i < BitmapLoader.images.size(); i++) {
            if (BitmapLoader.images.size() >= index && presentFlag == index - 2) {
                isHaveNext = true;
                uploadImages(buildMultipartBody(getFilesAt(index - 1)));
                // Advanced as soon as the request is queued, before its result is known;
                // handleUploadFailure steps it back.
                nextFileIndex++;
                break;
            }
        }
    }

    /**
     * On the first failure of a round, it steps presentFlag and nextFileIndex back by one and
     * sends the same image again. Example: image 1 fails with presentFlag 1 and nextFileIndex 3;
     * these become 0 and 2, so uploadPhotoAt(2) re-sends image 1. A later success does not clear
     * needRetry, so any second failure in the round shows the dialog.
     */
    private void handleUploadFailure() {
        if (!needRetry) {
            //第一次上传失败
            loadingDialog.show();
            needRetry = true;
            isHaveNext = false;
            presentFlag--;
            nextFileIndex--;
            uploadPhotoAt(nextFileIndex);
            if (isHaveNext) {

            } else {

            }
        } else {
            if (!isFinishing()) {
                dialog.setTitle("上传失败");
                dialog.setMessage("当前网络比较差,请切换到网络较好的地点重新上传");
                dialog.setConfirmListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Confirming resets the round, so the next tap on confirm re-uploads every
                        // image from the first.
                        resetUploadState();
                        dialog.dismiss();
                    }
                });
                dialog.show();
            }
        }
    }

    private void bindClickListeners() {

        // 提交
        tv_confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each confirm begins a fresh round at image 0; after that, the success callbacks
                // drive each further upload.
                if (BitmapLoader.images.size() > 0) {
                    loadingDialog.show();
                    resetUploadState();
                    uploadPhotoAt(nextFileIndex);
                } else {
                    if (!isFinishing()) {
                        dialog.setTitle("友情提示");
                        dialog.setMessage("请添加盖章后的图片");
                        dialog.setConfirmListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                dialog.dismiss();
                            }
                        });
                        dialog.show();
                    }
                }
            }
        });

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Back is swallowed while the loading dialog is showing, so the screen cannot close
            // during processing or uploading.
            if (loadingDialog.isShowing()) {
                showToast("正在上传中...请稍等片刻");
                return true;
            }
            setResult(3);
            finish();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onResume() {
        super.onResume();
        requestBody = null;
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ImageFileUtil.clearTempFiles();
        // Bitmaps kept by addPhoto are recycled and dropped; the static list itself keeps its
        // entries until the next loadSavedLogin replaces it.
        for (ImageBean imageBean : BitmapLoader.images) {
            if (imageBean.getBitmap() != null && imageBean.getBitmap() != null) {
                imageBean.getBitmap().recycle();
                imageBean.setBitmap(null);
            }
        }
    }
}
