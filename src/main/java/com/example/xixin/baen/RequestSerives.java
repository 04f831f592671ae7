/*
 * Retrofit interface in which every method posts to the same servlet path and sends one
 * caller-built string as the "requestdata" query parameter. Each method returns an unexecuted Call
 * that the caller runs with execute or enqueue. Path and parameter are identical for all methods,
 * so the server can tell operations apart only by the content of that string. The declared return
 * type only selects the class the reply is parsed into.
 */
package com.example.xixin.baen;

import retrofit2.Call;
import retrofit2.http.POST;
import retrofit2.http.Query;

public interface RequestSerives {
    @POST("dzzdzx_new/ydswjServlet?")
    Call<UserInfo> getString(@Query("requestdata") String data);

    @POST("dzzdzx_new/ydswjServlet?")
    Call<RegisterInfo> getRegisterInfo(@Query("requestdata") String data);

    @POST("dzzdzx_new/ydswjServlet?")
    Call<BillsListInfo> getBillsData(@Query("requestdata") String data);

    @POST("dzzdzx_new/ydswjServlet?")
    Call<PictureInfo> getPicture(@Query("requestdata") String data);

    /**
     * getratepa and getrelevance send identical requests and both parse into FirmInfo; only the
     * data string the caller passes makes them different.
     */
    @POST("dzzdzx_new/ydswjServlet?")
    Call<FirmInfo> getratepa(@Query("requestdata") String data);

    @POST("dzzdzx_new/ydswjServlet?")
    Call<FirmInfo> getrelevance(@Query("requestdata") String data);

    @POST("dzzdzx_new/ydswjServlet?")
    Call<Ratepayer> getratepayer(@Query("requestdata") String data);

    @POST("dzzdzx_new/ydswjServlet?")
    Call<MessageInfo> getNotification(@Query("requestdata") String data);

    @POST("dzzdzx_new/ydswjServlet?")
    Call<BillsCheckInfo> getCheckBills(@Query("requestdata") String data);

    /**
     * The reply parses into BaseResponse, so only the fields common to every response are read.
     */
    @POST("dzzdzx_new/ydswjServlet?")
    Call<BaseResponse> deleterelevance(@Query("requestdata") String data);

    @POST("dzzdzx_new/ydswjServlet?")
    Call<Relevance> postrelevance(@Query("requestdata") String data);

    @POST("dzzdzx_new/ydswjServlet?")
    Call<BaseResponse> postBills(@Query("requestdata") String data);

    @POST("dzzdzx_new/ydswjServlet?")
    Call<PersonalInfo> postPersonal(@Query("requestdata") String data);

    @POST("dzzdzx_new/ydswjServlet?")
    Call<MessageDetail> getNotificationDetail(@Query("requestdata") String data);

    @POST("dzzdzx_new/ydswjServlet?")
    Call<BillsDetailQueryInfo> getBillsDetailQueryData(@Query("requestdata") String data);

    @POST("dzzdzx_new/ydswjServlet?")
    Call<NewsPaperInfo> getNewsPaperInfoData(@Query("requestdata") String data);

    @POST("dzzdzx_new/ydswjServlet?")
    Call<NewestInfo> getNewsData(@Query("requestdata") String data);

    @POST("dzzdzx_new/ydswjServlet?")
    Call<IdCodeInfo> getIdCodeInfo(@Query("requestdata") String data);
}
