/*
 * Abstract OkHttp interceptor that merges values from subclasses into each outgoing request and
 * passes the rebuilt request on through chain.proceed. Headers from getHeaders are appended for
 * every method. getQueryParams applies only to GET. getBodyParams applies only to a POST whose
 * body is a form or multipart body. The three getters are called again on each intercept, so
 * subclasses can return current values such as a fresh token.
 */
package com.example.xixin.net;

import java.io.IOException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.FormBody;
import okhttp3.Headers;
import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.MultipartBody;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

public abstract class ParamsInterceptor implements Interceptor {

    @Override
    public Response intercept(Interceptor.Chain chain) throws IOException {
        Request request = chain.request();

        Request.Builder requestBuilder = request.newBuilder();

        // 添加头信息
        Headers.Builder headerAddBuilder = request.headers().newBuilder();
        // Headers are added with add, not set, so a name already on the request ends up with a
        // second value instead of replacing the first.
        Map<String, String> heards = getHeaders();
        if (heards != null && heards.isEmpty() == false) {
            for (Map.Entry<String, String> entry : heards.entrySet()) {
                headerAddBuilder.add(entry.getKey(), entry.getValue());
            }
            // The header set is replaced only when there is something to add; a null or empty map
            // leaves the original headers untouched.
            requestBuilder.headers(headerAddBuilder.build());
        }

        // Other methods, such as PUT or DELETE, receive only the extra headers.
        if ("GET".equals(request.method())) {
            HttpUrl.Builder urlBuilder = request.url().newBuilder();
            Map<String, String> params = this.getQueryParams();
            if (params != null && params.isEmpty() == false) {
                for (Map.Entry<String, String> entry : params.entrySet()) {
                    // Existing query parameters are kept; if a name is already present, the
                    // parameter is repeated rather than overwritten.
                    urlBuilder.addQueryParameter(entry.getKey(), entry.getValue());
                }
                HttpUrl newFullUrl = urlBuilder.build();
                requestBuilder.url(newFullUrl);
            }
        } else if ("POST".equals(request.method())) {
            RequestBody oldBody = request.body();
            // A POST with no body, or with another body type such as JSON, goes on unchanged apart
            // from the headers.
            if (oldBody != null && oldBody instanceof FormBody) {
                FormBody oldFormBody = (FormBody) oldBody;
                // Copying into a HashMap means a repeated field name keeps only its last value,
                // field order is lost, and putAll below lets bodyParams override original fields
                // with the same name.
                Map<String, String> bodyMap = new HashMap();
                int len = oldFormBody.size();

                int i;
                for(i = 0; i < len; ++i) {
                    bodyMap.put(oldFormBody.name(i), oldFormBody.value(i));
                }

                Map<String, String> bodyParams = this.getBodyParams();
                // When getBodyParams returns null, the original form body is sent as is.
                if (bodyParams != null) {
                    bodyMap.putAll(bodyParams);
                    FormBody.Builder formBodyBuilder = new FormBody.Builder();

                    for (Map.Entry<String, String> entry : bodyMap.entrySet()) {
                        formBodyBuilder.add(entry.getKey(), entry.getValue());
                    }

                    requestBuilder.method(request.method(), formBodyBuilder.build());
                }
            } else if (oldBody != null && oldBody instanceof MultipartBody) {
                MultipartBody oldMultipartBody = (MultipartBody)oldBody;
                MultipartBody.Builder builder = (new MultipartBody.Builder()).setType(MultipartBody.FORM);

                // getBodyParams is iterated directly here, so it must return a non-null map for
                // multipart POSTs.
                for (Map.Entry<String, String> entry : this.getBodyParams().entrySet()) {
                    builder.addFormDataPart(entry.getKey(), entry.getValue());
                }
                // The new body lists the injected fields first and then every original part; the
                // content type is forced to multipart/form-data with a new boundary.
                List<MultipartBody.Part> parts = oldMultipartBody.parts();
                for (MultipartBody.Part part : parts) {
                    builder.addPart(part);
                }

                requestBuilder.post(builder.build());
            }
        }
        return chain.proceed(requestBuilder.build());
    }

    public abstract Map<String, String> getHeaders();

    public abstract Map<String, String> getQueryParams();

    public abstract Map<String, String> getBodyParams();
}
