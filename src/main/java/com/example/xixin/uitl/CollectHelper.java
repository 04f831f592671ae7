/*
 * Marks or unmarks an item as a favourite through a signed server call, then updates the given
 * icon and dialog. Each method fills a RequestHeader's params with method, token and ids and signs
 * the same values with SignUtil. It then runs the call through ApiCaller. On success the shared
 * static fields IssueActivity.defaultCollectionId and collectedState record the result for other
 * screens.
 */
package com.example.xixin.uitl;

import android.app.Activity;
import android.app.Dialog;
import android.widget.ImageView;
import android.widget.Toast;

import com.example.xixin.R;
import com.example.xixin.activity.finance.IssueActivity;
import com.example.xixin.baen.BaseResponse;
import com.example.xixin.baen.CollectSuccess;
import com.example.xixin.net.ApiCaller;
import com.example.xixin.net.RetrofitClient;
import com.example.xixin.request.RequestHeader;

public class CollectHelper {
    /**
     * type and objectId identify what is collected; both go into the params and the signature, so
     * the two must carry the same values.
     */
    public static void collect(Activity context, String type, String objectId, ImageView mCollectedImg, Dialog dialog) {
        RequestHeader header = new RequestHeader();
        header.setAppKey("com.shuige.message.collect");
        header.params.put("method", header.getAppKey());
        header.params.put("token", UserSession.getInstance(context).getToken());
        header.params.put("type", type);
        header.params.put("objectId", objectId);
        // The signature covers app key, openid, timestamp, version and token from the header, so
        // it has to be computed after the token is set and before the call.
        String sign = SignUtil.signObjectTypeRequest(header.getAppKey(), header.getOpenid(), header.getTimestamp(), header.getVersion(), UserSession.getInstance(context).getToken(), type, objectId);
        header.params.put("sign", sign);
        new ApiCaller<CollectSuccess.DataBean>(context, RetrofitClient.getService(context).submitCollect(header.params)).call(new ApiCaller.ResultCallback<CollectSuccess.DataBean>() {
            @Override
            public void onSuccess(CollectSuccess.DataBean data) {
                if (data != null) {
                    // The server's new collection id is kept as a string so a later uncollect can
                    // send it; "0" marks the collected state.
                    IssueActivity.defaultCollectionId = "" + data.getUserCollectionId();
                    IssueActivity.collectedState = "0";
                }
                dialog.dismiss();
                mCollectedImg.setImageResource(R.mipmap.ic_ct_ck);
                // The icon switches to the collected image even when data is null; only the shared
                // fields depend on it.
                Toast.makeText(context, "", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onError() {
                // Skips the UI when the activity is already finishing, because the dialog and
                // toast would belong to a closing window.
                if (!context.isFinishing()) {
                    dialog.dismiss();
                    Toast.makeText(context, "", Toast.LENGTH_SHORT).show();
                }
            }
        });

    }

    /**
     * collectedId is the id returned by an earlier collect; it is both sent and signed.
     */
    public static void uncollect(Activity context, String collectedId, ImageView mCollectedImg, Dialog dialog) {
        RequestHeader header = new RequestHeader();
        header.setAppKey("com.shuige.message.unCollect");
        header.params.put("method", header.getAppKey());
        header.params.put("token", UserSession.getInstance(context).getToken());
        header.params.put("collectionId", collectedId);
        String sign = SignUtil.signCollectionRequest(header.getAppKey(), header.getOpenid(), header.getTimestamp(), header.getVersion(), UserSession.getInstance(context).getToken(), collectedId);
        header.params.put("sign", sign);
        // The generic runAction endpoint is used here, with the method param choosing the
        // operation.
        new ApiCaller<BaseResponse>(context, RetrofitClient.getService(context).runAction(header.params)).call(new ApiCaller.ResultCallback<BaseResponse>() {
            @Override
            public void onSuccess(BaseResponse data) {
                dialog.dismiss();
                // The icon is optional here; unlike collect, a null ImageView is tolerated.
                if (mCollectedImg != null) {
                    mCollectedImg.setImageResource(R.mipmap.ic_ct_un);
                }
                // "1" marks the uncollected state in the shared field that collect sets to "0".
                IssueActivity.collectedState = "1";
                Toast.makeText(context, "", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onError() {
                if (!context.isFinishing()) {
                    dialog.dismiss();
                    Toast.makeText(context, "", Toast.LENGTH_SHORT).show();
                }
            }
        });
    }
}
