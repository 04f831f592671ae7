/*
 * Runs a Retrofit call whose body is a BaseEntity envelope and reduces the result to onSuccess
 * with the unwrapped data, or onError. A reply counts as a success only when it is a successful
 * HTTP response without an error body and its code equals "0". Any other code shows the server's
 * message as a short toast before onError runs. A network failure goes straight to onError.
 */
package com.example.xixin.net;

import android.content.Context;
import android.widget.Toast;

import com.example.xixin.baen.BaseEntity;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ApiCaller<T> {

    private final String successCode="0";
    private Call<BaseEntity<T>> call;
    private  Context context;
    private final String responseKey="response";
    public interface ResultCallback<T> {
       void onSuccess(T data);

        void onError();
    }


    /**
     * The Call is raw, so the compiler does not check it; it must really yield BaseEntity<T>, or
     * the casts fail when the body is read.
     */
    public  ApiCaller(Context context,Call call) {
        this.call = call;
        this.context=context;
    }

    /**
     * Runs asynchronously and returns at once. A Retrofit Call can be enqueued only once, so
     * calling this twice on the same ApiCaller throws IllegalStateException.
     */
    public void call(final ResultCallback callback) {
        call.enqueue(new Callback<BaseEntity<T>>() {
            @Override
            public void onResponse(Call<BaseEntity<T>> call, Response<BaseEntity<T>> response) {
                if (response.isSuccess() && response.errorBody() == null) {
                    if(response.body().getCode().equals(successCode)){
                        callback.onSuccess(response.body().getData());
                    }else {
                        // Retrofit on Android delivers callbacks on the main thread, which is what
                        // allows a Toast to be shown here.
                        Toast.makeText(context,response.body().getMsg(),Toast.LENGTH_SHORT).show();
                        callback.onError();
                    }
                } else {
                    callback.onError();
                }
            }

            @Override
            public void onFailure(Call<BaseEntity<T>> call, Throwable t) {
                callback.onError();
            }
        });
    }
}
