/*
 * Downloads a bill PDF in two asynchronous steps. First it asks the gateway for the file's URL
 * with a signed request header. Then it fetches that URL, writes the bytes into an
 * electronicCentre folder under external storage, and offers to open the file in a PDF viewer. The
 * loading dialog shown at the start is dismissed on every completion path: null body, empty data,
 * request failure, or the file fetch finishing either way. Results reach the user only through
 * toasts and a MessageDialog; nothing is returned to the caller.
 */
package com.example.xixin.net;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import com.example.xixin.R;
import com.example.xixin.api.ApiUrls;
import com.example.xixin.request.RequestHeader;
import com.example.xixin.baen.PDFinfo;
import com.example.xixin.uitl.SignUtil;
import com.example.xixin.uitl.StorageHelper;
import com.example.xixin.view.MessageDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class PdfDownloader {
/**
 * All working methods are static, so creating an instance is never needed.
 */
public PdfDownloader(){

}
    /**
     * Returns at once; the gateway request and the later file fetch both complete on Retrofit
     * callbacks.
     */
    public static void downloadPdf(String fileId, final Context context, final Dialog loading, String fileName,Activity activity) {
        loading.show();
        RequestHeader header = new RequestHeader();
        // The app key must be set before signing, because the signature reads it back through
        // getAppKey and the server compares it with the key sent.
        header.setAppKey("com.shuige.dzfp.fppdfxz");
        // The signature covers fileId and the same header values passed to getBillPdf, so the
        // header must not change between these two lines.
        String sign = SignUtil.signBillRequest(fileId, header.getAppKey(), header.getOpenid(), header.getTimestamp(), header.getVersion());
        // fileId is already a String; appending "" only turns a null fileId into the text "null".
        Call<PDFinfo> call = RetrofitClient.getService(context).getBillPdf(header.getAppKey(), header.getVersion(), header.getTimestamp(), header.getOpenid(), header.getSecret(), fileId+"", sign);
        call.enqueue(new Callback<PDFinfo>() {
            @Override
            public void onResponse(Call<PDFinfo> call, Response<PDFinfo> response) {
                if(response.body()==null) {
                    loading.dismiss();
                    Toast.makeText(context, "下载失败", Toast.LENGTH_SHORT).show();
                    return;
                }
                // Data holds the file URL; both null and an empty string count as no file.
                if (response.body().getData() != null && !"".equals(response.body().getData())) {
                    //有文件再去下载文件并保存。
                    fetchFile(response.body().getData(),context,loading,fileName,activity);
                }else {
                    loading.dismiss();
                    Toast.makeText(context, "文件不存在", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<PDFinfo> call, Throwable t) {
                loading.dismiss();
                Toast.makeText(context, context.getString(R.string.toastmsg), Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Removing ApiUrls.httpBaseUrl turns a full URL into a relative path that Retrofit resolves
     * against its own base URL. For example, httpBaseUrl followed by files/a.pdf becomes
     * files/a.pdf. replace removes every occurrence, not just a leading one.
     */
    public static void fetchFile(String url,final Context context,final Dialog dialog,final String fileName,final Activity activity){
        RetrofitClient.getService(context).fetchUrl(url.replace(ApiUrls.httpBaseUrl,"")).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                // The dialog closes before saving, so the file write runs in this callback with no
                // loading indicator visible.
                dialog.dismiss();
                if(response.isSuccess()){
                    if(saveFile(response.body(),fileName)){
                        final MessageDialog messageDialog=new MessageDialog(context,activity.getLayoutInflater());
                        messageDialog.setTitle("友情提示");
                        messageDialog.setMessage("下载完成");
                        messageDialog.setCancelable(true);
                        messageDialog.setConfirmText("查看");
                        messageDialog.setNegativeText("确定");

                        messageDialog.setConfirmListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // The viewer path is built with StorageHelper while saveFile uses
                                // Environment.getExternalStorageDirectory, so both must resolve to
                                // the same directory for the viewer to find the file.
                                openPdf(new StorageHelper().getSdDir()+"/electronicCentre/"+fileName,context);
                                messageDialog.dismiss();
                            }
                        });
                        messageDialog.setNegativeButton(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                messageDialog.dismiss();
                            }
                        });
                        messageDialog.show();

                    }else {
                        Toast.makeText(context,"下载失败",Toast.LENGTH_SHORT).show();
                    }
                }else {
                    Toast.makeText(context,"下载失败",Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                dialog.dismiss();
                Toast.makeText(context, context.getString(R.string.toastmsg), Toast.LENGTH_SHORT).show();
            }
        });
    }
    /**
     * Copies the response stream to the named file and returns true only if the copy, the flush
     * and both closes all succeed; any IOException yields false.
     */
    private static boolean saveFile(ResponseBody body,String fileName) {
        InputStream is = null;
        byte[] buf = new byte[1024];
        int len = 0;
        OutputStream fos = null;
        try {
            try {
                // java.io.File collapses the doubled separator, so the path is the external
                // storage root plus electronicCentre.
                File file1=new File(Environment.getExternalStorageDirectory()+"//electronicCentre/");
                File file=new File(Environment.getExternalStorageDirectory()+"//electronicCentre/"+fileName);
                if(!file1.exists()){
                    // mkdir creates only this last folder and its result is ignored; if it fails,
                    // opening the output stream throws and the method returns false.
                    file1.mkdir();
                }

                // contentLength can be -1 when the length is unknown; it is used only in the log
                // line.
                long total = body.contentLength();
                long current = 0;
                is = body.byteStream();
                // A FileOutputStream without append truncates, so an existing file with the same
                // name is overwritten.
                fos = new FileOutputStream(file);
                // Reads in chunks of up to 1024 bytes; a 2500-byte body, for example, logs current
                // as 1024, 2048 and then 2500.
                while ((len = is.read(buf)) != -1) {
                    current += len;
                    fos.write(buf, 0, len);
                    Log.d("BiilsQyerActivity", "file download: " + current + " of " + total);
                }
                fos.flush();
                return true;
            } catch (IOException e) {
                return false;
            } finally {
                // a failing close also counts as a failed download
                if (is != null)
                    is.close();
                if (fos != null)
                    fos.close();
            }
        } catch (IOException e) {
            return false;
        }
    }

    /**
     * Asks the system to show the file with any app that handles application/pdf, using a file
     * Uri.
     */
    public static void openPdf(String fileStr,Context context) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.addCategory(Intent.CATEGORY_DEFAULT);
        // Needed because context may not be an Activity, and starting an activity from a
        // non-Activity context requires a new task.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

        File file = new File(fileStr);
        Uri uri = Uri.fromFile(file);
        intent.setDataAndType(uri, "application/pdf");
        // Checking resolveActivity first avoids ActivityNotFoundException when no PDF viewer is
        // installed and shows a toast instead.
        if (intent.resolveActivity(context.getPackageManager()) != null) {
            context.startActivity(intent);
        } else {
            Toast.makeText(context, "你没有安装查看pdf的软件", Toast.LENGTH_SHORT).show();
        }
    }

}
