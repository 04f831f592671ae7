/*
 * Declares the Retrofit service for one HTTP gateway: Retrofit.create turns GatewayApi into a
 * proxy whose methods each build a request and hand back an unstarted Call. Nearly every method
 * posts a URL-encoded form to the relative path gateway?, either from named @Field parameters or
 * from a whole @FieldMap. Because the path is the same, these calls differ only in their body
 * fields, which start with method, v, timestamp, openid and secret and often carry sign and token.
 * Only fetchUrl, a GET on any URL, and uploadUserPic, a raw body posted to upload/, leave that
 * pattern. Each response is parsed into the bean type named in its Call by whatever converter the
 * Retrofit instance was given.
 */
package com.example.xixin.api;

import com.example.xixin.baen.AddCompanyBean;
import com.example.xixin.baen.AddressOrganizBean;
import com.example.xixin.baen.ApkUpdateInfo;
import com.example.xixin.baen.BaseEntity;
import com.example.xixin.baen.BaseResponse;
import com.example.xixin.baen.BillDetailInfo;
import com.example.xixin.baen.BillsDetailQueryInfo;
import com.example.xixin.baen.BillsListBean;
import com.example.xixin.baen.BranchBean;
import com.example.xixin.baen.CaptchaBean;
import com.example.xixin.baen.ChangeHeadPicBean;
import com.example.xixin.baen.CheckCaptchaBean;
import com.example.xixin.baen.CollectSuccess;
import com.example.xixin.baen.DriverInfo;
import com.example.xixin.baen.EntNameInfo;
import com.example.xixin.baen.ExpandBean;
import com.example.xixin.baen.ExpressInfo;
import com.example.xixin.baen.FavoriteInfo;
import com.example.xixin.baen.FpxqInfo;
import com.example.xixin.baen.GetTaskBean;
import com.example.xixin.baen.HomeBean;
import com.example.xixin.baen.LoginBean;
import com.example.xixin.baen.ModifyUserBean;
import com.example.xixin.baen.MsgListInfo;
import com.example.xixin.baen.MsgTypeInfo;
import com.example.xixin.baen.MyMegInfo;
import com.example.xixin.baen.NewsDetailBean;
import com.example.xixin.baen.NewsListBean;
import com.example.xixin.baen.OverBean;
import com.example.xixin.baen.PDFinfo;
import com.example.xixin.baen.PayStateBean;
import com.example.xixin.baen.PushMsgBean;
import com.example.xixin.baen.QrCodeBean;
import com.example.xixin.baen.QueryCompanyBean;
import com.example.xixin.baen.QueryCompanyListBean;
import com.example.xixin.baen.QueryEmpListBean;
import com.example.xixin.baen.QueryOtherMsgBean;
import com.example.xixin.baen.QueryUserBean;
import com.example.xixin.baen.RegisterBean;
import com.example.xixin.baen.SealApplyListInfo;
import com.example.xixin.baen.SealLimitBean;
import com.example.xixin.baen.SealListInfo;
import com.example.xixin.baen.SealapplyDetailInfo;
import com.example.xixin.baen.SetDefaultEntBean;
import com.example.xixin.baen.SignetDateBean;
import com.example.xixin.baen.SignetLogListBean;
import com.example.xixin.baen.SpanBean;
import com.example.xixin.baen.StartEntListBean;
import com.example.xixin.baen.UserCompaListBean;
import com.example.xixin.baen.UserPicBean;
import com.example.xixin.baen.YzsyxqInfo;

import java.util.List;
import java.util.Map;

import okhttp3.ResponseBody;
import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Url;

public interface GatewayApi {

    /**
     * Paging uses two int fields that are written with toString, so pagenum 1 and pagesize 20 go
     * out as pagenum=1&pagesize=20; no token field is declared.
     */
    @FormUrlEncoded
    @POST("gateway?")
    Call<NewsListBean> listNews(
            @Field("method") String method,
            @Field("v") String v,
            @Field("timestamp") String timestamp,
            @Field("openid") String openid,
            @Field("pagenum") int pagenum,
            @Field("pagesize") int pagesize,
            @Field("secret") String secret,
            @Field("sign") String sign
    );

    /**
     * deptId is a primitive long, so it is always written, and 0 goes out as deptId=0.
     * listEmployeesByDept returns QueryEmpListBean.DataBean items from a map-based request
     * instead.
     */
    @FormUrlEncoded
    @POST("gateway?")
    Call<QueryEmpListBean> listEmployees(
            @Field("method") String method,
            @Field("v") String v,
            @Field("timestamp") String timestamp,
            @Field("openid") String openid,
            @Field("secret") String secret,
            @Field("deptId") long deptId,
            @Field("sign") String sign,
            @Field("token") String token
    );

    @FormUrlEncoded
    @POST("gateway?")
    Call<ExpandBean> getExpandDetail(
            @Field("method") String method,
            @Field("v") String v,
            @Field("timestamp") String timestamp,
            @Field("openid") String openid,
            @Field("secret") String secret,
            @Field("billId") String billId
    );

    @GET
    Call<ResponseBody> fetchUrl(@Url String url);

    /**
     * entId is a primitive long and is always present. Retrofit writes fields in parameter order,
     * so token follows entId in the body.
     */
    @FormUrlEncoded
    @POST("gateway?")
    Call<QueryCompanyBean> queryCompany(
            @Field("method") String method,
            @Field("v") String v,
            @Field("timestamp") String timestamp,
            @Field("openid") String openid,
            @Field("secret") String secret,
            @Field("sign") String sign,
            @Field("entId") long entId,
            @Field("token") String token
    );

    /**
     * signetId is a boxed Long, so null omits the signetId field entirely instead of sending a
     * value. Here timestamp comes after secret, not directly after v.
     */
    @FormUrlEncoded
    @POST("gateway?")
    Call<BaseResponse> bindSignet(
            @Field("method") String method,
            @Field("v") String v,
            @Field("openid") String openid,
            @Field("secret") String secret,
            @Field("timestamp") String timestamp,
            @Field("token") String token,
            @Field("signetId") Long signetId,
            @Field("sign") String sign
    );

    /**
     * 发送验证码
     * @param encode
     * @param v
     * @param currentTimeStr
     * @param openid
     * @param secret
     * @param sign
     * @param mobile
     * @return
     */
    @FormUrlEncoded
    @POST("gateway?")
    Call<CaptchaBean> sendCaptcha(@Field("method")String encode,
                                  @Field("v") String v,
                                  @Field("timestamp") String currentTimeStr,
                                  @Field("openid") String openid,
                                  @Field("secret") String secret,
                                  @Field("sign") String sign,
                                  @Field("mobile") String mobile);
    /**
     * A null objectType drops that field, but objectId is an int, so 0 is still sent as
     * objectId=0.
     */
    @FormUrlEncoded
    @POST("gateway?")
    Call<GetTaskBean> getTask(
            @Field("method") String method,
            @Field("v") String v,
            @Field("timestamp") String timestamp,
            @Field("openid") String openid,
            @Field("secret") String secret,
            @Field("sign") String sign,
            @Field("token") String token,
            @Field("objectId") int objectId,
            @Field("objectType") String objectType

    );

    /**
     * pId is a primitive long and is always sent; the reply is parsed into AddressOrganizBean.
     */
    @FormUrlEncoded
    @POST("gateway?")
    Call<AddressOrganizBean> getOrganizations(
            @Field("method") String method,
            @Field("v") String v,
            @Field("timestamp") String timestamp,
            @Field("openid") String openid,
            @Field("secret") String secret,
            @Field("sign") String sign,
            @Field("token") String token,
            @Field("pId") long pId
    );

    /**
     * 校验验证码
     * @param encode
     * @param v
     * @param currentTimeStr
     * @param openid
     * @param secret
     * @param sign
     * @param mobile
     * @param captcha
     * @return
     */
    @FormUrlEncoded
    @POST("gateway?")
    Call<CheckCaptchaBean> verifyCaptcha(@Field("method") String encode,
                                         @Field("v") String v,
                                         @Field("timestamp") String currentTimeStr,
                                         @Field("openid") String openid,
                                         @Field("secret") String secret,
                                         @Field("sign") String sign,
                                         @Field("mobile") String mobile,
                                         @Field("captcha") String captcha);
    /**
     * The parameter named encode supplies the method field; only the annotation string reaches the
     * wire. Only begin is sent here; getSignetDatesRange adds end and returns the same
     * SignetDateBean.
     */
    @FormUrlEncoded
    @POST("gateway?")
    Call<SignetDateBean> getSignetDates(@Field("method") String encode,
                                        @Field("v") String v,
                                        @Field("timestamp") String currentTimeStr,
                                        @Field("openid") String openid,
                                        @Field("secret") String secret,
                                        @Field("sign") String sign,
                                        @Field("token") String token,
                                        @Field("begin") String begin,
                                        @Field("signetId") int signetId);

    /**
     * 重置密码
     * @param encode
     * @param mobile
     * @param v
     * @param currentTimeStr
     * @param openid
     * @param password
     * @param captcha
     * @param secret
     * @param sign
     * @return
     */
    @FormUrlEncoded
    @POST("gateway?")
    Call<BaseResponse> resetPassword(@Field("method") String encode,
                                     @Field("mobile") String mobile,
                                     @Field("v")String v,
                                     @Field("timestamp")String currentTimeStr,
                                     @Field("openid") String openid,
                                     @Field("password")String password,
                                     @Field("captcha") String captcha,
                                     @Field("secret") String secret,
                                     @Field("sign") String sign);

    /**
     * Same fields as getSignetDates, with end placed between begin and signetId. A null end is
     * dropped, so the body then matches getSignetDates for the same other arguments.
     */
    @FormUrlEncoded
    @POST("gateway?")
    Call<SignetDateBean> getSignetDatesRange(@Field("method") String encode,
                                             @Field("v") String v,
                                             @Field("timestamp") String currentTimeStr,
                                             @Field("openid") String openid,
                                             @Field("secret") String secret,
                                             @Field("sign") String sign,
                                             @Field("token") String token,
                                             @Field("begin") String begin,
                                             @Field("end") String end,
                                             @Field("signetId") int signetId);

    /**
     * mobile and password are plain fields in a URL-encoded body, and Retrofit percent-encodes
     * them, so a password containing & goes out as %26 and callers pass it raw. equipmentCode and
     * equipmentType follow sign.
     */
    @FormUrlEncoded
    @POST("gateway?")
    Call<LoginBean> login(@Field("method")String encode,
                          @Field("v")String v,
                          @Field("timestamp")String currentTimeStr,
                          @Field("openid") String openid,
                          @Field("mobile") String mobile,
                          @Field("password") String password,
                          @Field("secret") String secret,
                          @Field("sign") String sign,
                          @Field("equipmentCode") String equipmentCode,
                          @Field("equipmentType") String equipmentType
    );

    /**
     * The parameter md5 fills the sign field. queryInvoiceByDate sends the same fields plus kprqq
     * and returns the same BillsDetailQueryInfo type.
     */
    @FormUrlEncoded
    @POST("gateway?")
    Call<BillsDetailQueryInfo> queryInvoiceDetail(@Field("method") String encode,
                                                  @Field("v") String v,
                                                  @Field("timestamp") String currentTimeStr,
                                                  @Field("openid") String openid,
                                                  @Field("secret") String secret,
                                                  @Field("fpdm") String fpdm,
                                                  @Field("fphm") String fphm,
                                                  @Field("role") String role,
                                                  @Field("token") String token,
                                                  @Field("sign") String md5,
                                                  @Field("state") String state);

    /**
     * phoneNum is written under the name mobile. userType and the two equipment fields come last,
     * after password.
     */
    @FormUrlEncoded
    @POST("gateway?")
    Call<RegisterBean> register(@Field("method") String encode,
                                @Field("v") String v,
                                @Field("timestamp") String currentTimeStr,
                                @Field("openid") String openid,
                                @Field("secret") String secret,
                                @Field("sign") String sign,
                                @Field("mobile") String phoneNum,
                                @Field("captcha") String captcha,
                                @Field("password") String password,
                                @Field("userType") String userType,
                                @Field("equipmentCode") String equipmentCode,
                                @Field("equipmentType") String equipmentType);

    /**
     * addr is the first parameter, so it is the first field in the body. userName is marked
     * encoded, so Retrofit writes it exactly as given: the caller must percent-encode it first, or
     * a raw & would split the body into an extra field.
     */
    @FormUrlEncoded
    @POST("gateway?")
    Call<ModifyUserBean> updateUser(@Field("addr") String addr,
                                    @Field("method") String encode,
                                    @Field("v") String v,
                                    @Field("timestamp") String currentTimeStr,
                                    @Field("openid") String openid,
                                    @Field("secret") String secret,
                                    @Field("sign") String sign,
                                    @Field("token") String token,
                                    @Field("loginName") String loginName,
                                    @Field(value = "userName", encoded = true) String userName,
                                    @Field("sex") String sex,
                                    @Field("idCard") String idCard,
                                    @Field("tel") String tel);

    /**
     * All seven company fields are Strings, and any null one is left out of the body.
     * addCompanyById takes the same list plus a primitive entId.
     */
    @FormUrlEncoded
    @POST("gateway?")
    Call<AddCompanyBean> addCompany(@Field("method") String encode,
                                    @Field("v") String v,
                                    @Field("timestamp") String currentTimeStr,
                                    @Field("openid") String openid,
                                    @Field("secret") String secret,
                                    @Field("sign") String sign,
                                    @Field("token") String token,
                                    @Field("entName") String entName,
                                    @Field("taxpayerNum") String taxpayerNum,
                                    @Field("creditCode") String creditCode,
                                    @Field("registeredAddress") String registeredAddress,
                                    @Field("phone") String phone,
                                    @Field("bankCard") String bankCard,
                                    @Field("bankName") String bankName);

    /**
     * entId is a primitive long placed last and is always sent, so 0 goes out as entId=0 rather
     * than being omitted.
     */
    @FormUrlEncoded
    @POST("gateway?")
    Call<AddCompanyBean> addCompanyById(@Field("method")String encode,
                                        @Field("v") String v,
                                        @Field("timestamp")String currentTimeStr,
                                        @Field("openid") String openid,
                                        @Field("secret") String secret,
                                        @Field("sign") String sign,
                                        @Field("token") String token,
                                        @Field("entName") String entName,
                                        @Field("taxpayerNum") String taxpayerNum,
                                        @Field("creditCode") String creditCode,
                                        @Field("registeredAddress") String registeredAddress,
                                        @Field("phone") String phone,
                                        @Field("bankCard") String bankCard,
                                        @Field("bankName") String bankName,
                                        @Field("entId") long entId);

    /**
     * Nineteen String fields, none of them sign. Each null is skipped on its own, so the body
     * holds only the non-null fields, in parameter order.
     */
    @FormUrlEncoded
    @POST("gateway?")
    Call<BaseResponse> issueInvoice(@Field("method")String method,
                                    @Field("v") String v,
                                    @Field("timestamp")String timestamp,
                                    @Field("openid") String openid,
                                    @Field("secret") String secret,
                                    @Field("token") String token,
                                    @Field("kplsh") String kplsh,
                                    @Field("kpxm") String kpxm,
                                    @Field("ghflx") String ghflx,
                                    @Field("ghfmc") String ghfmc,
                                    @Field("ghfDh") String ghfDh,
                                    @Field("ghfDz") String ghfDz,
                                    @Field("kphjje") String kphjje,
                                    @Field("ddh") String ddh,
                                    @Field("dddate") String dddate,
                                    @Field("zfsj") String zfsj,
                                    @Field("xslc") String xslc,
                                    @Field("shsj") String shsj,
                                    @Field("dj") String dj);

    /**
     * Identical to issueInvoice except for ghfNsrsbh, placed between ghfDz and kphjje, for twenty
     * fields. Passing null for ghfNsrsbh produces the same body as issueInvoice.
     */
    @FormUrlEncoded
    @POST("gateway?")
    Call<BaseResponse> issueInvoiceWithTaxId(@Field("method")String encode,
                                             @Field("v") String v,
                                             @Field("timestamp")String currentTimeStr,
                                             @Field("openid") String openid,
                                             @Field("secret") String secret,
                                             @Field("token") String token,
                                             @Field("kplsh") String kplsh,
                                             @Field("kpxm") String kpxm,
                                             @Field("ghflx") String ghflx,
                                             @Field("ghfmc") String ghfmc,
                                             @Field("ghfDh") String ghfDh,
                                             @Field("ghfDz") String ghfDz,
                                             @Field("ghfNsrsbh") String ghfNsrsbh,
                                             @Field("kphjje") String  kphjje,
                                             @Field("ddh") String ddh,
                                             @Field("dddate") String dddate,
                                             @Field("zfsj") String zfsj,
                                             @Field("xslc") String xslc,
                                             @Field("shsj") String shsj,
                                             @Field("dj") String dj);

    @FormUrlEncoded
    @POST("gateway?")
    Call<BaseEntity<QueryUserBean.DataBean>> getUserInfo(@FieldMap Map<String, String> data);

    /**
     * 上传用户图片
     */
    @POST("upload/")
    Call<UserPicBean> uploadUserPic(@Body RequestBody file);


    /**
     * Only the five common fields and sign go out; no token or paging field is declared.
     */
    @FormUrlEncoded
    @POST("gateway?")
    Call<MsgTypeInfo> getMsgTypes(@Field("method")String method,
                                  @Field("v") String v,
                                  @Field("timestamp")String timestamp,
                                  @Field("openid") String openid,
                                  @Field("secret") String secret,
                                  @Field("sign") String sign);

    /**
     * Returns LoginBean like login, but sends token in place of mobile, password and the equipment
     * fields.
     */
    @FormUrlEncoded
    @POST("gateway?")
    Call<LoginBean> loginByToken(@Field("method") String encode,
                                 @Field("v") String v,
                                 @Field("timestamp") String currentTimeStr,
                                 @Field("openid") String openid,
                                 @Field("token") String token,
                                 @Field("secret") String secret,
                                 @Field("sign") String sign);

    /**
     * Same field names, order and return type as switchEnterprise, so the two calls build
     * identical requests from the same arguments.
     */
    @FormUrlEncoded
    @POST("gateway?")
    Call<SetDefaultEntBean> setDefaultEnterprise(@Field("method") String method,
                                                 @Field("v") String v,
                                                 @Field("timestamp") String timestamp,
                                                 @Field("openid") String openid,
                                                 @Field("secret") String secret,
                                                 @Field("sign") String sign,
                                                 @Field("token") String token,
                                                 @Field("entId") long entId);

    /**
     * picName is sent under the name userPic as a plain String; no file bytes travel in this
     * form-encoded call.
     */
    @FormUrlEncoded
    @POST("gateway?")
    Call<ChangeHeadPicBean> changeHeadPic(@Field("method") String method,
                                          @Field("v") String v,
                                          @Field("timestamp") String timestamp,
                                          @Field("openid") String openid,
                                          @Field("secret") String secret,
                                          @Field("sign") String sign,
                                          @Field("token") String token,
                                          @Field("userPic") String picName);

    /**
     * oldPassword and password are both plain form fields. The body order token, oldPassword,
     * password, secret, sign follows the parameter list.
     */
    @FormUrlEncoded
    @POST("gateway?")
    Call<BaseResponse> changePassword(@Field("method") String method,
                                      @Field("v") String v,
                                      @Field("timestamp") String timestamp,
                                      @Field("openid") String openid,
                                      @Field("token") String token,
                                      @Field("oldPassword") String oldPassword,
                                      @Field("password") String password,
                                      @Field("secret") String secret,
                                      @Field("sign") String sign);

    /**
     * pagenum is a String here, unlike the int in listNews, so the caller formats it; for example
     * "2" goes out as pagenum=2. kprqq and kprqz close the body, and a null date drops that field.
     */
    @FormUrlEncoded
    @POST("gateway?")
    Call<BillsListBean> queryBills(@Field("method") String method,
                                   @Field("v") String v,
                                   @Field("timestamp") String timestamp,
                                   @Field("openid") String openid,
                                   @Field("secret") String secret,
                                   @Field("token") String token,
                                   @Field("role") String role,
                                   @Field("pagenum") String pageNumber,
                                   @Field("kprqq") String kprqq,
                                   @Field("kprqz") String kprqz);

    /**
     * category and department are written under the exact names reimBursemEntCateGory and
     * departmEntCode, since form names reach the wire as spelled. billIdList is one String, so
     * several ids must be joined by the caller.
     */
    @FormUrlEncoded
    @POST("gateway?")
    Call<BaseResponse> submitReimbursement(@Field("method") String method,
                                           @Field("v") String v,
                                           @Field("timestamp") String timestamp,
                                           @Field("openid") String openid,
                                           @Field("secret") String secret,
                                           @Field("token") String token,
                                           @Field("billIdList") String billIdList,
                                           @Field("reimBursemEntCateGory") String category,
                                           @Field("departmEntCode") String department,
                                           @Field("remark") String remark,
                                           @Field("sign") String sign);

    /**
     * Same as updateUser without the leading addr field. userName again skips encoding and must
     * arrive pre-encoded.
     */
    @FormUrlEncoded
    @POST("gateway?")
    Call<ModifyUserBean> updateUserProfile(@Field("method") String encode,
                                           @Field("v") String v,
                                           @Field("timestamp") String currentTimeStr,
                                           @Field("openid") String openid,
                                           @Field("secret") String secret,
                                           @Field("sign") String sign,
                                           @Field("token") String token,
                                           @Field("loginName") String loginName,
                                           @Field(value = "userName", encoded = true) String userName,
                                           @Field("sex") String sex,
                                           @Field("idCard") String idCard,
                                           @Field("tel") String tel);

    /**
     * Returns BaseEntity wrapping a List of BillsDetailQueryInfo.DataBean, while
     * queryInvoiceDetail returns the whole BillsDetailQueryInfo. The map must carry every field,
     * method included.
     */
    @FormUrlEncoded
    @POST("gateway?")
    Call<BaseEntity<List<BillsDetailQueryInfo.DataBean>>> listBillDetails(@FieldMap Map<String, String> data);

    /**
     * Returns the full QueryUserBean from named fields, whereas getUserInfo returns BaseEntity of
     * QueryUserBean.DataBean from a map.
     */
    @FormUrlEncoded
    @POST("gateway?")
    Call<QueryUserBean> getCurrentUser(@Field("method") String encode,
                                       @Field("v") String v,
                                       @Field("timestamp") String currentTimeStr,
                                       @Field("openid") String openid,
                                       @Field("secret") String secret,
                                       @Field("sign") String sign,
                                       @Field("token") String token
    );

    /**
     * The field list matches setDefaultEnterprise exactly, so a change to the fields of one leaves
     * the two requests different.
     */
    @FormUrlEncoded
    @POST("gateway?")
    Call<SetDefaultEntBean> switchEnterprise(@Field("method") String method,
                                             @Field("v") String v,
                                             @Field("timestamp") String timestamp,
                                             @Field("openid") String openid,
                                             @Field("secret") String secret,
                                             @Field("sign") String sign,
                                             @Field("token") String token,
                                             @Field("entId") long entId);

    /**
     * billIdList is a single String field, and sign is last. A list of ids must be joined into
     * that String before the call.
     */
    @FormUrlEncoded
    @POST("gateway?")
    Call<BaseResponse> archiveBills(@Field("method") String method,
                                    @Field("v") String v,
                                    @Field("timestamp") String timestamp,
                                    @Field("openid") String openid,
                                    @Field("secret") String secret,
                                    @Field("token") String token,
                                    @Field("billIdList") String billIdList,
                                    @Field("sign") String sign);

    /**
     * files is sent under the name userdFiles as one String, so it carries text, not file bytes.
     * applyId is a String, so null omits it.
     */
    @FormUrlEncoded
    @POST("gateway?")
    Call<BaseResponse> uploadApplyFiles(@Field("method") String method,
                                        @Field("v") String v,
                                        @Field("timestamp") String timestamp,
                                        @Field("openid") String openid,
                                        @Field("secret") String secret,
                                        @Field("token") String token,
                                        @Field("sign") String sign,
                                        @Field("applyId") String applyId,
                                        @Field("userdFiles") String files);

    /**
     * companyName is written as entName, cardNo and creditCode follow it, and token comes last.
     * queryCompanyByCredit adds a String entId after token.
     */
    @FormUrlEncoded
    @POST("gateway?")
    Call<QueryCompanyBean> searchCompany(@Field("method")String encode,
                                         @Field("v")String v,
                                         @Field("timestamp")String currentTimeStr,
                                         @Field("openid")String openid,
                                         @Field("secret")String secret,
                                         @Field("sign")String sign,
                                         @Field("entName")String companyName,
                                         @Field("cardNo")String cardNo,
                                         @Field("creditCode")String creditCode,
                                         @Field("token") String token);

    /**
     * The field ghfMc is spelled with a capital M, as in searchBills, not as ghfmc in the issue
     * calls. pagenum moves to the end of the body.
     */
    @FormUrlEncoded
    @POST("gateway?")
    Call<BillsListBean> queryBillsByName(@Field("method") String method,
                                         @Field("v") String v,
                                         @Field("timestamp") String timestamp,
                                         @Field("openid") String openid,
                                         @Field("secret") String secret,
                                         @Field("token") String token,
                                         @Field("role") String role,
                                         @Field("kprqq") String kprqq,
                                         @Field("kprqz") String kprqz,
                                         @Field("ghfMc") String ghfmc,
                                         @Field("pagenum") String pageNumber);

    /**
     * kprqq sits between fphm and role. With kprqq null, the body equals that of
     * queryInvoiceDetail for the same other arguments.
     */
    @FormUrlEncoded
    @POST("gateway?")
    Call<BillsDetailQueryInfo> queryInvoiceByDate(@Field("method") String encode,
                                                  @Field("v") String v,
                                                  @Field("timestamp") String currentTimeStr,
                                                  @Field("openid") String openid,
                                                  @Field("secret") String secret,
                                                  @Field("fpdm") String fpdm,
                                                  @Field("fphm") String fphm,
                                                  @Field("kprqq") String kprqq,
                                                  @Field("role") String role,
                                                  @Field("token") String token,
                                                  @Field("sign") String md5,
                                                  @Field("state") String state);

    /**
     * Map-based: the caller builds the whole body, and the parsed result is BaseEntity of
     * FpxqInfo.DataBean.
     */
    @FormUrlEncoded
    @POST("gateway?")
    Call<BaseEntity<FpxqInfo.DataBean>> getInvoiceDetail(@FieldMap Map<String, String> data);

    /**
     * Takes only the five common fields, sign and token, and returns QueryCompanyListBean.
     */
    @FormUrlEncoded
    @POST("gateway?")
    Call<QueryCompanyListBean> listCompanies(@Field("method")String encode,
                                             @Field("v") String v,
                                             @Field("timestamp") String currentTimeStr,
                                             @Field("openid") String openid,
                                             @Field("secret") String secret,
                                             @Field("sign") String sign,
                                             @Field("token") String token);
    /**
     * Sends billId and role but no token. role is a String, so a null role is omitted from the
     * body.
     */
    @FormUrlEncoded
    @POST("gateway?")
    Call<BillDetailInfo> getBillDetail(@Field("method") String method,
                                       @Field("v") String v,
                                       @Field("timestamp") String timestamp,
                                       @Field("openid") String openid,
                                       @Field("secret") String secret,
                                       @Field("billId") String billId,
                                       @Field("role") String role,
                                       @Field("sign") String sign);

    /**
     * Like queryBillsByName without the kprqq and kprqz date fields; ghfMc comes before pagenum.
     */
    @FormUrlEncoded
    @POST("gateway?")
    Call<BillsListBean> searchBills(@Field("method") String method,
                                    @Field("v") String v,
                                    @Field("timestamp") String timestamp,
                                    @Field("openid") String openid,
                                    @Field("secret") String secret,
                                    @Field("token") String token,
                                    @Field("role") String role,
                                    @Field("ghfMc") String ghfmc,
                                    @Field("pagenum") String pageNumber);

    /**
     * cph, kplsh, orderInfo and zfqk come first in the body, ahead of method, because Retrofit
     * writes fields in parameter order.
     */
    @FormUrlEncoded
    @POST("gateway?")
    Call<QrCodeBean> generateQrCode(@Field("cph") String cph,
                                    @Field("kplsh") String kplsh,
                                    @Field("orderInfo") String orderInfo,
                                    @Field("zfqk") String zfqk,
                                    @Field("method")String method,
                                    @Field("v") String v,
                                    @Field("openid") String openid,
                                    @Field("secret") String secret,
                                    @Field("timestamp") String timestamp,
                                    @Field("token") String token,
                                    @Field("sign") String sign);

    /**
     * The result is BaseEntity wrapping a List of BillsListBean.DataBean, whereas queryBills and
     * the similar calls return the whole BillsListBean.
     */
    @FormUrlEncoded
    @POST("gateway?")
    Call<BaseEntity<List<BillsListBean.DataBean>>> listBillSummaries(@FieldMap Map<String, String> data);

    /**
     * The result is the PDFinfo bean, parsed by the converter, not a raw body as from fetchUrl.
     */
    @FormUrlEncoded
    @POST("gateway?")
    Call<PDFinfo> getBillPdf(@Field("method") String method,
                             @Field("v") String v,
                             @Field("timestamp") String timestamp,
                             @Field("openid") String openid,
                             @Field("secret") String secret,
                             @Field("billId") String billId,
                             @Field("sign") String sign);

    /**
     * Same fields, order and return type as queryBillsPage; neither sends dates or a name filter.
     */
    @FormUrlEncoded
    @POST("gateway?")
    Call<BillsListBean> queryBillsByRole(@Field("method") String method,
                                         @Field("v") String v,
                                         @Field("timestamp") String timestamp,
                                         @Field("openid") String openid,
                                         @Field("secret") String secret,
                                         @Field("token") String token,
                                         @Field("role") String role,
                                         @Field("pagenum") String pageNumber);

    /**
     * openid and secret come before timestamp, and applyId before token and taskId. rejectApply
     * uses the same names but puts token before applyId.
     */
    @FormUrlEncoded
    @POST("gateway?")
    Call<BaseEntity<BaseResponse>> approveApply(@Field("method") String method,
                                                @Field("v") String v,
                                                @Field("openid") String openid,
                                                @Field("secret") String secret,
                                                @Field("timestamp") String timestamp,
                                                @Field("applyId") String applyId,
                                                @Field("token") String token,
                                                @Field("taskId") String taskId,
                                                @Field("sign") String sign);

    /**
     * entId is a String here, unlike the long in queryCompany, so null drops it and the body then
     * matches searchCompany for the same other fields.
     */
    @FormUrlEncoded
    @POST("gateway?")
    Call<QueryCompanyBean> queryCompanyByCredit(@Field("method") String method,
                                                @Field("v") String v,
                                                @Field("timestamp") String timestamp,
                                                @Field("openid") String openid,
                                                @Field("secret") String secret,
                                                @Field("sign") String sign,
                                                @Field("entName")String entName,
                                                @Field("cardNo")String cardNo,
                                                @Field("creditCode") String creditCode,
                                                @Field("token") String token,
                                                @Field("entId") String entId);

    /**
     * Map-based request whose parsed data is HomeBean.DataBean. getTravelOrder returns the nested
     * TravelOrderBean from a separate map call.
     */
    @FormUrlEncoded
    @POST("gateway?")
    Call<BaseEntity<HomeBean.DataBean>> getHome(@FieldMap Map<String,String> data);

    /**
     * data is a single String placed first in the body, so any structured payload must be
     * serialized into it beforehand. It is percent-encoded like every other field.
     */
    @FormUrlEncoded
    @POST("gateway?")
    Call<BaseResponse> submitData(@Field("data")String data,
                                  @Field("method")String encode,
                                  @Field("v")String v,
                                  @Field("openid") String openid,
                                  @Field("secret") String secret,
                                  @Field("timestamp")String timestamp,
                                  @Field("sign") String sign);

    /**
     * pagenum is the only paging field and is a String. This request is byte-identical to
     * queryBillsByRole for the same arguments.
     */
    @FormUrlEncoded
    @POST("gateway?")
    Call<BillsListBean> queryBillsPage(@Field("method") String method,
                                       @Field("v") String v,
                                       @Field("timestamp") String timestamp,
                                       @Field("openid") String openid,
                                       @Field("secret") String secret,
                                       @Field("token") String token,
                                       @Field("role") String role,
                                       @Field("pagenum") String pageNumber);

    /**
     * Returns a bare BaseResponse, whereas approveApply wraps one in BaseEntity, so the two
     * replies are read through different types.
     */
    @FormUrlEncoded
    @POST("gateway?")
    Call<BaseResponse> rejectApply(@Field("method") String method,
                                   @Field("v") String v,
                                   @Field("openid") String openid,
                                   @Field("secret") String secret,
                                   @Field("timestamp") String timestamp,
                                   @Field("token") String token,
                                   @Field("applyId") String applyId,
                                   @Field("taskId") String taskId,
                                   @Field("sign") String sign);

    /**
     * The parsed type is the nested HomeBean.DataBean.TravelOrderBean wrapped in BaseEntity, and
     * every field comes from the map.
     */
    @FormUrlEncoded
    @POST("gateway?")
    Call<BaseEntity<HomeBean.DataBean.TravelOrderBean>> getTravelOrder(@FieldMap Map<String,String> data);

    /**
     * Sends billId and token with no sign field; a null billId is left out of the body.
     */
    @FormUrlEncoded
    @POST("gateway?")
    Call<BaseResponse> deleteBill(@Field("method") String method,
                                  @Field("v") String v,
                                  @Field("timestamp") String timestamp,
                                  @Field("openid") String openid,
                                  @Field("secret") String secret,
                                  @Field("billId") String billId,
                                  @Field("token") String token);

    /**
     * Returns OverBean for one applyId; token comes before applyId, and sign is last.
     */
    @FormUrlEncoded
    @POST("gateway?")
    Call<OverBean> getApplyOver(@Field("method") String method,
                                @Field("v") String v,
                                @Field("timestamp") String timestamp,
                                @Field("openid") String openid,
                                @Field("secret") String secret,
                                @Field("token") String token,
                                @Field("applyId") String applyId,
                                @Field("sign") String sign);

    /**
     * The same lookup fields as searchCompany without token; the result type is EntNameInfo.
     */
    @FormUrlEncoded
    @POST("gateway?")
    Call<EntNameInfo> checkEnterpriseName(@Field("method") String method,
                                          @Field("v") String v,
                                          @Field("timestamp") String timestamp,
                                          @Field("openid") String openid,
                                          @Field("secret") String secret,
                                          @Field("sign") String sign,
                                          @Field("entName") String entName,
                                          @Field("cardNo") String cardNo,
                                          @Field("creditCode") String creditCode);

    /**
     * Returns a List of SealListInfo.DataBean inside BaseEntity, while listSealRecords returns the
     * whole SealListInfo from named fields.
     */
    @FormUrlEncoded
    @POST("gateway?")
    Call<BaseEntity<List<SealListInfo.DataBean>>> listSeals(@FieldMap Map<String, String> data);

    /**
     * Sends the common fields plus token and sign, and parses the reply into MyMegInfo.
     */
    @FormUrlEncoded
    @POST("gateway?")
    Call<MyMegInfo> getMyMessages(@Field("method") String method,
                                  @Field("v") String v,
                                  @Field("timestamp") String timestamp,
                                  @Field("openid") String openid,
                                  @Field("secret") String secret,
                                  @Field("token") String token,
                                  @Field("sign") String sign);

    /**
     * Map-based; the parsed data is a single MsgListInfo.DataBean, not a List.
     */
    @FormUrlEncoded
    @POST("gateway?")
    Call<BaseEntity<MsgListInfo.DataBean>> listMessages(@FieldMap Map<String, String> data);

    /**
     * Keyed by cardNo with no token field; the result is UserCompaListBean.
     */
    @FormUrlEncoded
    @POST("gateway?")
    Call<UserCompaListBean> listUserCompanies(@Field("method") String method,
                                              @Field("v") String v,
                                              @Field("timestamp") String timestamp,
                                              @Field("openid") String openid,
                                              @Field("secret") String secret,
                                              @Field("cardNo") String cardNo,
                                              @Field("sign") String sign);

    /**
     * Here BaseEntity wraps DriverInfo itself rather than a nested DataBean class.
     */
    @FormUrlEncoded
    @POST("gateway?")
    Call<BaseEntity<DriverInfo>> getDriverInfo(@FieldMap Map<String, String> data);

    /**
     * The call is keyed by the single ddh field, which both issue calls also send.
     */
    @FormUrlEncoded
    @POST("gateway?")
    Call<BaseResponse> cancelInvoice(@Field("method") String method,
                                     @Field("v") String v,
                                     @Field("timestamp") String timestamp,
                                     @Field("openid") String openid,
                                     @Field("secret") String secret,
                                     @Field("ddh") String ddh,
                                     @Field("sign") String sign);

    /**
     * Map-based; the data part is parsed as BaseResponse inside BaseEntity. For the same map, this
     * request is byte-identical to submitSealApply and the other map calls with this result type.
     */
    @FormUrlEncoded
    @POST("gateway?")
    Call<BaseEntity<BaseResponse>> deleteInvoice(@FieldMap Map<String, String> data);

    /**
     * openid and secret come before timestamp in this body, and token and sign follow it.
     */
    @FormUrlEncoded
    @POST("gateway?")
    Call<SealListInfo> listSealRecords(@Field("method") String method,
                                       @Field("v") String v,
                                       @Field("openid") String openid,
                                       @Field("secret") String secret,
                                       @Field("timestamp") String timestamp,
                                       @Field("token") String token,
                                       @Field("sign") String sign);

    /**
     * The parsed data is PayStateBean wrapped in BaseEntity, and every field comes from the map.
     */
    @FormUrlEncoded
    @POST("gateway?")
    Call<BaseEntity<PayStateBean>> getPayState(@FieldMap Map<String, String> data);

    /**
     * Keyed by sysId, with no token field; the reply is parsed into ApkUpdateInfo.
     */
    @FormUrlEncoded
    @POST("gateway?")
    Call<ApkUpdateInfo> checkAppUpdate(@Field("method") String method,@Field("v") String v,
                                       @Field("timestamp") String timestamp,@Field("openid") String openid,
                                       @Field("secret") String secret,@Field("sysId") String sysId,
                                       @Field("sign") String sign);

    /**
     * Map-based; the result is SpanBean.DataBean inside BaseEntity.
     */
    @FormUrlEncoded
    @POST("gateway?")
    Call<BaseEntity<SpanBean.DataBean>> getSpan(@FieldMap Map<String,String> data);

    /**
     * newsId is a String field placed before sign, and no token is sent.
     */
    @FormUrlEncoded
    @POST("gateway?")
    Call<NewsDetailBean> getNewsDetail( @Field("method")String method,
                                        @Field("v")String v,
                                        @Field("timestamp")String timestamp,
                                        @Field("openid")String openid,
                                        @Field("secret")String secret,
                                       @Field("newsId") String newsId,
                                        @Field("sign")String sign);
    /**
     * Map-based with a BaseEntity of BaseResponse result. The Java method name never reaches the
     * wire, so only the map contents set what the request asks for.
     */
    @FormUrlEncoded
    @POST("gateway?")
    Call<BaseEntity<BaseResponse>> markNewsRead(@FieldMap Map<String, String> data);

    /**
     * Sends only the common fields, sign and token; the result is PushMsgBean.
     */
    @FormUrlEncoded
    @POST("gateway?")
    Call<PushMsgBean> getPushMessage( @Field("method") String method,
                                      @Field("v") String v,
                                      @Field("timestamp") String timestamp,
                                      @Field("openid") String openid,
                                      @Field("secret") String secret,
                                      @Field("sign") String sign,
                                      @Field("token") String token);

    /**
     * Shares its parsed type, SealApplyListInfo.DataBean, and its signature with
     * listSealApplyStatus, so the map contents are the only difference between the two requests.
     */
    @FormUrlEncoded
    @POST("gateway?")
    Call<BaseEntity<SealApplyListInfo.DataBean>> listSealApplies(@FieldMap Map<String, String> data);

    /**
     * Sends the common fields plus sign and token; the result is StartEntListBean.
     */
    @FormUrlEncoded
    @POST("gateway?")
    Call<StartEntListBean> listStartEnterprises(@Field("method") String method,
                                                @Field("v") String v,
                                                @Field("timestamp") String timestamp,
                                                @Field("openid") String openid,
                                                @Field("secret") String secret,
                                                @Field("sign") String sign,
                                                @Field("token") String token
    );

    /**
     * For the same map, this builds the same request as listSealApplies.
     */
    @FormUrlEncoded
    @POST("gateway?")
    Call<BaseEntity<SealApplyListInfo.DataBean>> listSealApplyStatus(@FieldMap Map<String, String> data);

    /**
     * Map-based; the parsed data is SealLimitBean.DataBean in BaseEntity.
     */
    @FormUrlEncoded
    @POST("gateway?")
    Call<BaseEntity<SealLimitBean.DataBean>> getSealLimit(@FieldMap Map<String, String> data);

    /**
     * Map-based; the parsed data is SealapplyDetailInfo.DataBean in BaseEntity.
     */
    @FormUrlEncoded
    @POST("gateway?")
    Call<BaseEntity<SealapplyDetailInfo.DataBean>> getSealApplyDetail(@FieldMap Map<String, String> data);

    /**
     * revokeSealApply, saveSealDraft, runAction and performAction share this exact signature, so a
     * wrong map given to any of them still builds a valid request; only the map entries tell them
     * apart.
     */
    @FormUrlEncoded
    @POST("gateway?")
    Call<BaseEntity<BaseResponse>> submitSealApply(@FieldMap Map<String, String> data);

    /**
     * Same signature as submitSealApply; the request depends only on the map passed in.
     */
    @FormUrlEncoded
    @POST("gateway?")
    Call<BaseEntity<BaseResponse>> revokeSealApply(@FieldMap Map<String, String> data);

    /**
     * Same signature as submitSealApply; the request depends only on the map passed in.
     */
    @FormUrlEncoded
    @POST("gateway?")
    Call<BaseEntity<BaseResponse>> saveSealDraft(@FieldMap Map<String, String> data);

    /**
     * Map-based; the parsed data is SignetLogListBean.DataBean in BaseEntity.
     */
    @FormUrlEncoded
    @POST("gateway?")
    Call<BaseEntity<SignetLogListBean.DataBean>> listSignetLogs(@FieldMap Map<String, String> data);

    /**
     * Same signature as performAction, so both produce identical requests from the same map.
     */
    @FormUrlEncoded
    @POST("gateway?")
    Call<BaseEntity<BaseResponse>> runAction(@FieldMap Map<String, String> data);

    /**
     * Map-based; the parsed data is YzsyxqInfo.DataBean in BaseEntity.
     */
    @FormUrlEncoded
    @POST("gateway?")
    Call<BaseEntity<YzsyxqInfo.DataBean>> getYzsyxq(@FieldMap Map<String, String> data);

    /**
     * Every field comes from the map; the data part is BaseResponse inside BaseEntity.
     */
    @FormUrlEncoded
    @POST("gateway?")
    Call<BaseEntity<BaseResponse>> performAction(@FieldMap Map<String, String> data);

    /**
     * The data part is a List of QueryOtherMsgBean.DataBean; an empty reply list is still a List,
     * not a null entity.
     */
    @FormUrlEncoded
    @POST("gateway?")
    Call<BaseEntity<List<QueryOtherMsgBean.DataBean>>> listOtherMessages(@FieldMap Map<String, String> data);

    /**
     * Returns a List of QueryEmpListBean.DataBean, whereas listEmployees sends deptId as a named
     * field and returns the whole QueryEmpListBean.
     */
    @FormUrlEncoded
    @POST("gateway?")
    Call<BaseEntity<List<QueryEmpListBean.DataBean>>> listEmployeesByDept(@FieldMap Map<String, String> data);

    /**
     * BaseEntity is parameterized with String, so the converter must map the data part to a plain
     * String.
     */
    @FormUrlEncoded
    @POST("gateway?")
    Call<BaseEntity<String>> getRawValue(@FieldMap Map<String, String> data);

    /**
     * Map-based; the parsed data is CollectSuccess.DataBean in BaseEntity.
     */
    @FormUrlEncoded
    @POST("gateway?")
    Call<BaseEntity<CollectSuccess.DataBean>> submitCollect(@FieldMap Map<String, String> data);

    /**
     * Map-based; the parsed data is FavoriteInfo.DataBean in BaseEntity.
     */
    @FormUrlEncoded
    @POST("gateway?")
    Call<BaseEntity<FavoriteInfo.DataBean>> getFavorites(@FieldMap Map<String, String> data);

    /**
     * The data is a List of BranchBean, a top-level class rather than a nested DataBean.
     */
    @FormUrlEncoded
    @POST("gateway?")
    Call<BaseEntity<List<BranchBean>>> listBranches(@FieldMap Map<String, String> data);

    /**
     * Map-based; the parsed data is ExpressInfo.DataBean in BaseEntity.
     */
    @FormUrlEncoded
    @POST("gateway?")
    Call<BaseEntity<ExpressInfo.DataBean>> getExpressInfo(@FieldMap Map<String, String> data);
}
