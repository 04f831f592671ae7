/*
 * Builds request signatures: each static method joins its arguments into one string of "key=value"
 * pairs with no separators between them. It then appends a fixed secret literal, passes the whole
 * string to Md5Util.md5 and returns that result upper-cased. Methods share no state and need no
 * call order; every call stands alone and logs its result through android.util.Log at error level.
 * Keys mostly follow alphabetical order, while parameter order often differs from key order, so
 * the signature depends on which value is passed in which slot. A few methods drop keys whose
 * value is null or empty, and one places a pair after the secret.
 */
package com.example.xixin.uitl;

import android.util.Log;

/**
 * Sign工具类
 */
public class SignUtil {

    /**
     * For method "m", mobile "138", openid "o", timestamp "1" and v "2", the input is
     * "method=mmobile=138openid=otimestamp=1v=2" followed by the secret literal. Java concatenates
     * a null argument as the four letters "null", so a null value still changes the result rather
     * than being skipped.
     */
    public static String signMobileRequest( String method, String mobile,  String openid, String timestamp, String v){
        String str =  "method="+method+"mobile="+mobile+"openid="+openid+"timestamp="+timestamp+"v="+v+"YOUR_APP_SECRET";


        // str is reused to hold the hashed value, so the plain string built above is gone after
        // this line and the logs below show only the hashed form.
        str = Md5Util.md5(str);
        Log.e("加密后的MD5字符串：", str);
        Log.e("加密并且字母变成大写的MD5字符串：", str.toUpperCase());
        // Upper-casing is applied to the returned value, so callers get the same text as the
        // second log line, not the first.
        return str.toUpperCase();

    }

    /**
     * Same layout as signMobileRequest with "captcha=" placed first, since "captcha" sorts before
     * "method". An empty captcha still contributes the bare key "captcha=".
     */
    public static String signCaptchaMobileRequest( String captcha, String method, String mobile,  String openid, String timestamp, String v){
        String str =  "captcha="+captcha+"method="+method+"mobile="+mobile+"openid="+openid+"timestamp="+timestamp+"v="+v+"YOUR_APP_SECRET";


        str = Md5Util.md5(str);
        Log.e("加密后的MD5字符串：", str);
        Log.e("加密并且字母变成大写的MD5字符串：", str.toUpperCase());
        return str.toUpperCase();
    }

    /**
     * Keys run equipmentCode, equipmentType, method, mobile, openid, password, timestamp, v, which
     * matches the parameter order, so each argument maps straight onto its key. The password
     * enters the hashed string exactly as passed.
     */
    public static String signEquipmentPasswordRequest( String equipmentCode, String equipmentType, String method, String mobile,  String openid, String password,String timestamp,String v){
        String str =  "equipmentCode="+equipmentCode+"equipmentType="+equipmentType+"method="+method+"mobile="+mobile+"openid="+openid+"password="+password+"timestamp="+timestamp+"v="+v+"YOUR_APP_SECRET";


        str = Md5Util.md5(str);
        Log.e("加密后的MD5字符串：", str);
        Log.e("加密并且字母变成大写的MD5字符串：", str.toUpperCase());
        return str.toUpperCase();
    }

    /*
     * 带token的验签方法
     * */
    public static String signTokenRequest(String method, String openid, String timestamp, String v,String token){
        // token is the last parameter, yet its pair sits between timestamp and v. Swapping the v
        // and token arguments at a call site yields a different signature without any error.
        String str = "method="+method+"openid="+openid+"timestamp="+timestamp+"token="+token+"v="+v+"YOUR_APP_SECRET";
        String md5 = Md5Util.md5(str);
        Log.e("加密后的MD5字符串：", md5);
        Log.e("加密并且字母变成大写的MD5字符串：", md5.toUpperCase());
        return md5.toUpperCase();
    }

    /*
     * 带token的验签方法
     * */
    public static String signSignetTypeRequest(String method, String openid, String timestamp, String v,String token,String signetType){
        // signetType is the last parameter but is placed right after openid, keeping the keys in
        // the order method, openid, signetType, timestamp, token, v.
        String str = "method="+method+"openid="+openid+"signetType="+signetType+"timestamp="+timestamp+"token="+token+"v="+v+"YOUR_APP_SECRET";
        String md5 = Md5Util.md5(str);
        Log.e("加密后的MD5字符串：", md5);
        Log.e("加密并且字母变成大写的MD5字符串：", md5.toUpperCase());
        return md5.toUpperCase();
    }

    /**
     * applyId is the last parameter yet leads the string, because "applyId" sorts before every
     * other key used here.
     */
    public static String signApplyRequest(String method, String openid, String timestamp, String v, String token, String applyId) {
        String str = "applyId=" + applyId + "method=" + method + "openid=" + openid + "timestamp=" + timestamp + "token=" + token + "v=" + v + "YOUR_APP_SECRET";
        String md5 = Md5Util.md5(str);
        Log.e("加密后的MD5字符串：", md5);
        Log.e("加密并且字母变成大写的MD5字符串：", md5.toUpperCase());
        return md5.toUpperCase();
    }

    public static String signApplyTaskRequest(String method, String openid, String timestamp, String v, String token, String applyId, String taskId) {
        // Both IDs take their sorted places: applyId leads, and taskId falls between openid and
        // timestamp rather than at the end where it is passed.
        String str = "applyId=" + applyId + "method=" + method + "openid=" + openid + "taskId="+ taskId + "timestamp=" + timestamp + "token=" + token + "v=" + v + "YOUR_APP_SECRET";
        String md5 = Md5Util.md5(str);
        Log.e("加密后的MD5字符串：", md5);
        Log.e("加密并且字母变成大写的MD5字符串：", md5.toUpperCase());
        return md5.toUpperCase();
    }

    /**
     * Compared with signCaptchaMobileRequest, this adds a password pair between openid and
     * timestamp and logs only the upper-cased value.
     */
    public static String signCaptchaPasswordRequest( String captcha, String method, String mobile,  String openid, String password, String timestamp, String v){
        String str =  "captcha="+captcha+"method="+method+"mobile="+mobile+"openid="+openid+"password="+password+"timestamp="+timestamp+"v="+v+"YOUR_APP_SECRET";

        String md5 = Md5Util.md5(str);
        Log.e("加密并且字母变成大写的MD5字符串：", md5.toUpperCase());
        return md5.toUpperCase();
    }

    public static String signChangePasswordRequest(String method,String oldPassword, String openid,  String password, String timestamp, String token,String v){
        // Parameter order and key order coincide here: method, oldPassword, openid, password,
        // timestamp, token, v.
        String str =  "method="+method+"oldPassword="+oldPassword+"openid="+openid+"password="+password+"timestamp="+timestamp+"token="+token+"v="+v+"YOUR_APP_SECRET";

        String md5 = Md5Util.md5(str);
        Log.e("加密并且字母变成大写的MD5字符串：", md5.toUpperCase());
        return md5.toUpperCase();
    }

    public static String signEquipmentUserRegistration( String captcha, String equipmentCode, String equipmentType,  String method, String mobile, String openid, String password, String timestamp, String userType, String v ) {
        // Ten pairs in alphabetical key order, with userType between timestamp and v. No other
        // method here signs a userType pair.
        String str =  "captcha="+captcha+"equipmentCode="+equipmentCode+"equipmentType="+equipmentType
                +"method="+method+"mobile="+mobile+"openid="+openid+"password="+password
                +"timestamp="+timestamp+"userType="+userType+"v="+v+"YOUR_APP_SECRET";

        str = Md5Util.md5(str);
        Log.e("加密后的MD5字符串：", str);
        Log.e("加密并且字母变成大写的MD5字符串：", str.toUpperCase());
        return str.toUpperCase();

    }

    /**
     * Gives the same string as signBasicTokenRequest, signTokenTRequest, signTokenUpdateRequest,
     * signTokenAuthRequest, signTokenNoticeRequest, signTokenBasicRequest, signTokenRequest,
     * signTokenVRequest, signTokenSimpleRequest and signObjectTypeRequestTokenVerify for equal
     * values. These methods differ only in where token and v sit in the parameter list, so check
     * the parameter list of the one being called before passing arguments.
     */
    public static String signOpenidTokenRequest(String method, String openid, String timestamp, String token, String v) {
        String str = "method=" + method + "openid=" + openid + "timestamp=" + timestamp + "token=" + token + "v=" + v+"YOUR_APP_SECRET";
        str = Md5Util.md5(str);
        Log.e("加密后的MD5字符串：", str);
        Log.e("加密并且字母变成大写的MD5字符串：", str.toUpperCase());
        return str.toUpperCase();
    }

    public static String signUserInfoRegistration( String addr, String idCard, String loginName, String method, String openid, String sex, String tel, String timestamp, String token, String userName, String v) {
        // addr leads because it sorts first. sex and tel fall between openid and timestamp, and
        // userName between token and v.
        String str =  "addr="+addr+"idCard="+idCard+"loginName="+loginName
                +"method="+method+"openid="+openid+"sex="+sex+"tel="+tel
                +"timestamp="+timestamp+"token="+token+"userName="+userName
                +"v="+v+"YOUR_APP_SECRET";

        str = Md5Util.md5(str);
        Log.e("加密后的MD5字符串：", str);
        Log.e("加密并且字母变成大写的MD5字符串：", str.toUpperCase());
        return str.toUpperCase();

    }


    /***
     * 用户基本信息更新sign
     */
    public static String signUserInfoUpdate( String idCard, String loginName, String method, String openid, String sex, String tel, String timestamp, String token, String userName, String v) {
        // Same layout as signUserInfoRegistration without the leading addr pair, so the two return
        // different signatures for otherwise equal values.
        String str =  "idCard="+idCard+"loginName="+loginName+
                "method="+method+"openid="+openid+"sex="+sex+
                "tel="+tel+"timestamp="+timestamp+"token="+token+
                "userName="+userName+"v="+v+"YOUR_APP_SECRET";

        str = Md5Util.md5(str);
        Log.e("加密后的MD5字符串：", str);
        Log.e("加密并且字母变成大写的MD5字符串：", str.toUpperCase());
        return str.toUpperCase();

    }


    /***
     * 用户头像更新sign
     */
    public static String signUserPicUpdate( String method, String openid, String timestamp, String token, String userPic, String v) {
        // userPic falls between token and v, which is also its parameter position.
        String str = "method=" + method + "openid=" + openid + "timestamp=" + timestamp + "token=" + token + "userPic=" + userPic + "v=" + v + "YOUR_APP_SECRET";

        str = Md5Util.md5(str);
        Log.e("加密后的MD5字符串：", str);
        Log.e("加密并且字母变成大写的MD5字符串：", str.toUpperCase());
        return str.toUpperCase();

    }

    /**
     * Parameter order and built string are identical to signOpenidTokenRequest, so the two always
     * return the same value for the same arguments.
     */
    public static String signBasicTokenRequest(String method, String openid, String timestamp, String token, String v) {
        String str = "method=" + method + "openid=" + openid + "timestamp=" + timestamp + "token=" + token + "v=" + v+"YOUR_APP_SECRET";
        str = Md5Util.md5(str);
        Log.e("加密后的MD5字符串：", str);
        Log.e("加密并且字母变成大写的MD5字符串：", str.toUpperCase());
        return str.toUpperCase();
    }

    public static String signEnterpriseBankRequest(String bankCard, String bankName,  String creditCode,  String entName, String method, String openid,  String phone,  String registeredAddress,  String taxpayerNum,  String timestamp,  String token,  String v) {
        // Twelve pairs sorted by key: bankCard, bankName, creditCode, entName, method, openid,
        // phone, registeredAddress, taxpayerNum, timestamp, token, v.
        String str =  "bankCard="+bankCard+"bankName="+bankName+"creditCode="+creditCode
                +"entName="+entName+"method="+method+"openid="+openid+"phone="+phone
                +"registeredAddress="+registeredAddress+"taxpayerNum="+taxpayerNum
                +"timestamp="+timestamp+"token="+token+"v="+v+"YOUR_APP_SECRET";

        str = Md5Util.md5(str);
        Log.e("加密后的MD5字符串：", str);
        Log.e("加密并且字母变成大写的MD5字符串：", str.toUpperCase());
        return str.toUpperCase();
    }

    public static String signEnterpriseIdBankRequest(String bankCard, String bankName,  String creditCode,  long entId, String entName, String method, String openid,  String phone,  String registeredAddress,  String taxpayerNum,  String timestamp,  String token,  String v) {
        // entId is a long, so it enters as its decimal digits; 42 gives "entId=42". The pair sits
        // between creditCode and entName.
        String str =  "bankCard="+bankCard+"bankName="+bankName+"creditCode="+creditCode
                +"entId="+entId+"entName="+entName+"method="+method+"openid="+openid+"phone="+phone
                +"registeredAddress="+registeredAddress+"taxpayerNum="+taxpayerNum
                +"timestamp="+timestamp+"token="+token+"v="+v+"YOUR_APP_SECRET";

        str = Md5Util.md5(str);
        Log.e("加密后的MD5字符串：", str);
        Log.e("加密并且字母变成大写的MD5字符串：", str.toUpperCase());
        return str.toUpperCase();
    }

    public static String signMobileCheckRequest( String method, String mobile, String openid, String timestamp, String v){
        // Builds exactly the string of signMobileRequest; the only difference is that this method
        // logs once instead of twice.
        String str =  "method="+method+"mobile="+mobile+"openid="+openid+"timestamp="+timestamp+"v="+v+"YOUR_APP_SECRET";


        String md5 = Md5Util.md5(str);
        Log.e("加密并且字母变成大写的MD5字符串：", md5.toUpperCase());
        return md5.toUpperCase();
    }

    public static String signBillRequest( String billId, String method, String openid, String timestamp, String v){
        // billId leads and no token pair is included. signBillSignature builds the identical
        // string for the same arguments.
        String str =  "billId="+billId+"method="+method+"openid="+openid+"timestamp="+timestamp+"v="+v+"YOUR_APP_SECRET";

        String md5 = Md5Util.md5(str);
        Log.e("加密并且字母变成大写的MD5字符串：", md5.toUpperCase());
        return md5.toUpperCase();
    }

    /*zfqk拼接在密钥之后*/
    public static String signPaymentOrderRequest(String cph, String method, String zfqk, String token, String kplsh, String orderInfo, String openid, String timestamp,  String v){
        // zfqk is concatenated after the secret literal, not among the sorted pairs, so the input
        // ends with "zfqk=" plus its value. Moving it before the secret changes the result. The
        // other keys run cph, kplsh, method, openid, orderInfo, timestamp, token, v.
        String str = "cph=" + cph + "kplsh="+kplsh+"method=" + method + "openid=" + openid + "orderInfo=" + orderInfo + "timestamp=" + timestamp + "token="+ token+ "v=" + v +"YOUR_APP_SECRET"+"zfqk="+zfqk;

        String md5 = Md5Util.md5(str);
        Log.e("加密并且字母变成大写的MD5字符串：", md5.toUpperCase());
        return md5.toUpperCase();
    }

    public static String signTaxpayerInvoiceRequest(String ghflx, String cph, String method, String openid,  String timestamp,  String v, String token, String kplsh, String ghfNsrsbh, String ghfMc, String ghfDh,  String ghfDz,  String ghfYh, String orderInfo) {
        // This default string carries all fourteen pairs in the order written, with ghfNsrsbh
        // before ghfMc. The order is fixed by the text itself, not produced by any sorting step.
        String str = "cph=" + cph + "ghflx=" + ghflx + "ghfNsrsbh=" + ghfNsrsbh + "ghfMc=" + ghfMc + "ghfDh=" + ghfDh+ "ghfDz=" + ghfDz +
                "ghfYh="+ghfYh+"kplsh=" + kplsh +
                "method=" + method + "openid=" + openid + "orderInfo=" + orderInfo + "timestamp=" + timestamp +
                "token="+ token+ "v=" + v +"YOUR_APP_SECRET";
        // When ghfNsrsbh is null or empty, the whole string is rebuilt without its pair, so no
        // "ghfNsrsbh=" key appears. A single space is not empty and keeps the pair.
        if("".equals(ghfNsrsbh)||ghfNsrsbh==null){
            str = "cph=" + cph + "ghflx=" + ghflx + "ghfMc=" + ghfMc + "ghfDh=" + ghfDh+ "ghfDz=" + ghfDz +
                    "ghfYh="+ghfYh+"kplsh=" + kplsh +
                    "method=" + method + "openid=" + openid + "orderInfo=" + orderInfo + "timestamp=" + timestamp +
                    "token="+ token+ "v=" + v +"YOUR_APP_SECRET";
        }

        // When ghfYh is null or empty, the string is rebuilt again without the ghfYh pair,
        // replacing whatever the branch above produced; the ternary reapplies the ghfNsrsbh rule.
        // For ghfNsrsbh "" and ghfYh "B", only the first rebuild applies. For ghfNsrsbh "9" and
        // ghfYh null, the result contains "ghfNsrsbh=9ghfMc=" and no ghfYh pair. When both are
        // empty, both pairs are gone.
        if("".equals(ghfYh)||ghfYh==null){
            str = "cph=" + cph + "ghflx=" + ghflx + ("".equals(ghfNsrsbh)||ghfNsrsbh==null ? "" : "ghfNsrsbh=" + ghfNsrsbh) + "ghfMc=" + ghfMc + "ghfDh=" + ghfDh+ "ghfDz=" + ghfDz + "kplsh=" + kplsh +
                    "method=" + method + "openid=" + openid + "orderInfo=" + orderInfo + "timestamp=" + timestamp +
                    "token="+ token+ "v=" + v +"YOUR_APP_SECRET";

        }

        String md5 = Md5Util.md5(str);
        Log.e("加密并且字母变成大写的MD5字符串：", md5.toUpperCase());
        return md5.toUpperCase();
    }


    public static String signInvoiceListRequest(String kprqq,  String ghfMc, String method, String openid, String role, String kprqz , String timestamp, String token, String v,String pagnum) {
        // pagnum, spelled as here, comes after v and just before the secret, outside the sorted
        // run. Moving it changes the result.
        String str = "ghfMc="+ghfMc+"kprqq="+kprqq+"kprqz="+kprqz+"method=" + method+"openid=" + openid+"role="+role+"timestamp="+timestamp+
                "token="+token+"v="+v+"pagnum="+pagnum+"YOUR_APP_SECRET";
        String md5 = Md5Util.md5(str);
        Log.e("加密并且字母变成大写的MD5字符串：", md5.toUpperCase());
        return md5.toUpperCase();
    }


    public static String signInvoicePageRequest(String kprqz, String kprqq, String method, String openid, String role,  String timestamp, String token, String v,String pagnum) {
        // kprqz is passed before kprqq, but the string puts kprqq first. Passing the two dates in
        // string order would sign them under each other's keys.
        String str = "kprqq="+kprqq+"kprqz="+kprqz+"method=" + method+"openid=" + openid+"role="+role+"timestamp="+timestamp+
                "token="+token+"v="+v+"pagnum="+pagnum+"YOUR_APP_SECRET";
        String md5 = Md5Util.md5(str);
        Log.e("加密并且字母变成大写的MD5字符串：", md5.toUpperCase());
        return md5.toUpperCase();
    }

    public static String signInvoiceMcQueryRequest( String ghfMc, String method, String openid, String role,  String timestamp, String token, String v,String pagnum) {
        // Same layout as signInvoiceListRequest without the date pairs, with pagnum still after v.
        String str = "ghfMc="+ghfMc+"method=" + method+"openid=" + openid+"role="+role+"timestamp="+timestamp+
                "token="+token+"v="+v+"pagnum="+pagnum+"YOUR_APP_SECRET";
        String md5 = Md5Util.md5(str);
        Log.e("加密并且字母变成大写的MD5字符串：", md5.toUpperCase());
        return md5.toUpperCase();
    }


    public static String signBillSignature(String billId, String method, String openid, String timestamp, String v){
        // Builds the same string as signBillRequest; only the log labels differ.
        String str =  "billId="+billId+"method="+method+"openid="+openid+"timestamp="+timestamp+"v="+v+"YOUR_APP_SECRET";

        str = Md5Util.md5(str);
        Log.e("sign：", str);
        Log.e("New Sign：", str.toUpperCase());
        return str.toUpperCase();
    }

    public static String signCardNoRequest(String cardNo, String method,  String openid, String timestamp, String v){
        // cardNo sorts first and no token pair is included.
        String str =  "cardNo="+cardNo+"method="+method+"openid="+openid+"timestamp="+timestamp+"v="+v+"YOUR_APP_SECRET";
        String md5 = Md5Util.md5(str);
        Log.e("加密并且字母变成大写的MD5字符串：", md5.toUpperCase());
        return md5.toUpperCase();
    }

    public static String signEnterpriseRequest(long entId, String method, String openid, String timestamp, String v,String token) {
        // entId is a long written in decimal. The string equals that of signEnterpriseIdRequest
        // for equal values, but here token is the last parameter instead of sitting before v.
        String str = "entId=" + entId + "method=" + method + "openid=" + openid + "timestamp=" + timestamp +"token="+ token + "v=" + v+"YOUR_APP_SECRET";

        str = Md5Util.md5(str);
        Log.e("加密后的MD5字符串：", str);
        Log.e("加密并且字母变成大写的MD5字符串：", str.toUpperCase());
        return str.toUpperCase();
    }

    public static String signBasicRequest( String method,  String openid, String timestamp, String v){
        // This is the base string that many other signers extend by inserting extra pairs at their
        // sorted places. For method "a", openid "o", timestamp "1" and v "2" it is
        // "method=aopenid=otimestamp=1v=2" followed by the secret.
        String str =  "method="+method+"openid="+openid+"timestamp="+timestamp+"v="+v+"YOUR_APP_SECRET";


        str = Md5Util.md5(str);
        Log.e("加密后的MD5字符串：", str);
        Log.e("加密并且字母变成大写的MD5字符串：", str.toUpperCase());
        return str.toUpperCase();

    }


    /*消息列表翻页接口*/
    public static String signMsgPageRequest(String method, String msgType, String token, String openid, String timestamp, String v,int pagenum) {
        // pagenum is an int, so 3 enters as "pagenum=3". msgType sorts between method and openid
        // even though token is the third parameter.
        String str = "method=" + method + "msgType=" + msgType + "openid=" + openid + "pagenum=" + pagenum + "timestamp=" + timestamp+ "token="+ token+ "v=" + v + "YOUR_APP_SECRET";
        String md5 = Md5Util.md5(str);
        Log.e("加密后的MD5字符串：", md5);
        Log.e("加密并且字母变成大写的MD5字符串：", md5.toUpperCase());
        return md5.toUpperCase();
    }
    public static String signObjectTypeRequestTokenVerify(String method,  String token, String openid, String timestamp, String v) {
        String str = "method=" + method + "openid=" + openid + "timestamp=" + timestamp + "token=" + token + "v=" + v+"YOUR_APP_SECRET";
        String md5 = Md5Util.md5(str);
        Log.e("加密后的MD5字符串：", md5);
        Log.e("加密并且字母变成大写的MD5字符串：", md5.toUpperCase());
        return md5.toUpperCase();
    }
   public static String signOrderNoRequest( String method,String ddh,  String openid, String timestamp, String v){
        // ddh leads the string although method is the first parameter; no token pair is included.
        String str =  "ddh="+ddh+"method="+method+"openid="+openid+"timestamp="+timestamp+"v="+v+"YOUR_APP_SECRET";
        str = Md5Util.md5(str);
        Log.e("加密后的MD5字符串：", str);
        Log.e("加密并且字母变成大写的MD5字符串：", str.toUpperCase());
        return str.toUpperCase();

    }


    public static String signPlateRequest( String cph,String method,  String token, String openid, String timestamp, String v ) {
        // cph leads when it is present; token is the third parameter but sits after timestamp.
        String str =  "cph="+cph
                +"method="+method
                +"openid="+openid
                +"timestamp="+timestamp
                +"token="+token+"v="+v
                +"YOUR_APP_SECRET";

        // Only a null cph removes the pair. An empty string keeps "cph=" with nothing after it, so
        // "" and null give different signatures.
        if(cph==null){
            str =  "method="+method
                    +"openid="+openid
                    +"timestamp="+timestamp
                    +"token="+token+"v="+v
                    +"YOUR_APP_SECRET";
        }
        String md5 = Md5Util.md5(str);
        Log.e("加密后的MD5字符串：", md5);
        Log.e("加密并且字母变成大写的MD5字符串：", md5.toUpperCase());
        return md5.toUpperCase();


    }

    public static String signQrCodeApplyRequest(String applyId, String method, String token, String openid, String timestamp, String v, String serialNum, String qrCode){
        // qrCode and serialNum are the last parameters but are placed between openid and
        // timestamp, in that order.
        String str =  "applyId="+applyId+"method="+method+"openid="+openid+"qrCode="+qrCode+"serialNum="+serialNum+"timestamp="+timestamp+"token="+token+"v="+v+"YOUR_APP_SECRET";
        String md5 = Md5Util.md5(str);
        Log.e("加密后的MD5字符串：", md5);
        Log.e("加密并且字母变成大写的MD5字符串：", md5.toUpperCase());

        return md5.toUpperCase();
    }



    public static String signQrCodeSerialRequest(String method, String token, String openid, String timestamp, String v, String serialNum, String qrCode){
        // Same as signQrCodeApplyRequest without the applyId pair.
        String str =  "method="+method+"openid="+openid+"qrCode="+qrCode+"serialNum="+serialNum+"timestamp="+timestamp+"token="+token+"v="+v+"YOUR_APP_SECRET";
        String md5 = Md5Util.md5(str);
        Log.e("加密后的MD5字符串：", md5);
        Log.e("加密并且字母变成大写的MD5字符串：", md5.toUpperCase());

        return md5.toUpperCase();
    }



    public static String signQrStringRequest(String method, String token, String openid, String timestamp, String v, String qrString){
        // qrString falls between openid and timestamp.
        String str =  "method="+method+"openid="+openid+"qrString="+qrString+"timestamp="+timestamp+"token="+token+"v="+v+"YOUR_APP_SECRET";
        String md5 = Md5Util.md5(str);
        Log.e("加密后的MD5字符串：", md5);
        Log.e("加密并且字母变成大写的MD5字符串：", md5.toUpperCase());

        return md5.toUpperCase();
    }
    public static String signQrStringApplyRequest(String method, String token, String openid, String timestamp, String v, String qrString, String applyId){
        // Same as signQrStringRequest with applyId added in front.
        String str =  "applyId="+applyId+"method="+method+"openid="+openid+"qrString="+qrString+"timestamp="+timestamp+"token="+token+"v="+v+"YOUR_APP_SECRET";
        String md5 = Md5Util.md5(str);
        Log.e("加密后的MD5字符串：", md5);
        Log.e("加密并且字母变成大写的MD5字符串：", md5.toUpperCase());

        return md5.toUpperCase();
    }
    public static String signTokenNoticeRequest(String method,String openid,String timestamp,String token,String v){
        String str =  "method="+method+"openid="+openid+"timestamp="+timestamp+"token="+token+"v="+v+"YOUR_APP_SECRET";
        String md5 = Md5Util.md5(str);
        Log.e("加密后的MD5字符串：", md5);
        Log.e("加密并且字母变成大写的MD5字符串：", md5.toUpperCase());

        return md5.toUpperCase();
    }

    /*开票状态修改接口使用的安全验证码生成方式*/
    public static String signInvoiceStatusRequest(String fpdm, String fphm,String method,String openid, String role,String timestamp,String v,String token,String state){

        // fpdm and fphm lead. role and state fall between openid and timestamp, and token follows
        // timestamp although it is passed after v.
        String str =  "fpdm="+fpdm+"fphm="+fphm+"method="+method+"openid="+openid+"role="+role+"state="+state+"timestamp="+timestamp+"token="+token+ "v="+v+"YOUR_APP_SECRET";
        String md5 = Md5Util.md5(str);
        Log.e("加密后的MD5字符串：", md5);
        Log.e("加密并且字母变成大写的MD5字符串：", md5.toUpperCase());

        return md5.toUpperCase();
    }


    public static String signInvoiceStatusByDateRequest(String fpdm, String fphm,String kprqq, String method,String openid, String role,String timestamp,String v,String token,String state){

        // Same as signInvoiceStatusRequest with a kprqq pair inserted between fphm and method.
        String str = "fpdm=" + fpdm + "fphm=" + fphm + "kprqq=" + kprqq+"method=" + method+"openid=" + openid+"role=" + role+"state=" + state+"timestamp=" + timestamp+
                "token=" + token+ "v=" + v +"YOUR_APP_SECRET";
        String md5 = Md5Util.md5(str);
        Log.e("加密后的MD5字符串：", md5);
        Log.e("加密并且字母变成大写的MD5字符串：", md5.toUpperCase());

        return md5.toUpperCase();
    }

    public static String signInvoiceTxPageRequest(String kprqq, String kprqz, String method, String openid, String role, String state, String timestamp, String tx, String v, String pagenum, String token){
        // tx sits between token and v. pagenum is placed after v, as pagnum is in
        // signInvoiceListRequest, but it is spelled differently, so the two keys are not
        // interchangeable.
        String str =  "kprqq="+kprqq+"kprqz="+kprqz+"method="+method+"openid="+openid+"role="+role+"state="+state+"timestamp="+timestamp+"token="+token +"tx="+tx+"v="+v+"pagenum="+pagenum+"YOUR_APP_SECRET";
        String md5 = Md5Util.md5(str);
        Log.e("加密后的MD5字符串：", md5);
        Log.e("加密并且字母变成大写的MD5字符串：", md5.toUpperCase());

        return md5.toUpperCase();
    }

    /*创建账单列表接口sign*/
    public static String signBillListRequest(String billIdList, String method, String openid, String timestamp, String v, String token){
        // billIdList is concatenated as one value; any list formatting is the caller's and is
        // hashed verbatim.
        String str =  "billIdList="+billIdList+"method="+method+"openid="+openid+"timestamp="+timestamp+"token="+token+"v="+v+"YOUR_APP_SECRET";
        String md5 = Md5Util.md5(str);
        Log.e("加密后的MD5字符串：", md5);
        Log.e("加密并且字母变成大写的MD5字符串：", md5.toUpperCase());

        return md5.toUpperCase();
    }

    /*报销接口*/
    public static String signReimbursementRequest(String billIdList, String method, String openid, String timestamp, String v,String token, String departmEntCode,String reimBursemEntCateGory,String remark){
        // remark precedes reimBursemEntCateGory and departmEntCode follows billIdList. The order
        // and the mixed-case key spellings are fixed as written, and any change to them changes
        // the signature.
        String str =  "billIdList="+billIdList+"departmEntCode="+departmEntCode+"method="+method+"openid="+openid+"remark="+remark+"reimBursemEntCateGory="+reimBursemEntCateGory+"timestamp="+timestamp+"token="+token+"v="+v+"YOUR_APP_SECRET";
        String md5 = Md5Util.md5(str);
        Log.e("加密后的MD5字符串：", md5);
        Log.e("加密并且字母变成大写的MD5字符串：", md5.toUpperCase());

        return md5.toUpperCase();
    }

    /*创建账单列表接口sign*/
    public static String signBillListSignRequest(String billIdList, String method, String openid, String timestamp,  String v){
        // Same as signBillListRequest without a token pair.
        String str =  "billIdList="+billIdList+"method="+method+"openid="+openid+"timestamp="+timestamp+"v="+v+"YOUR_APP_SECRET";
        String md5 = Md5Util.md5(str);
        Log.e("加密后的MD5字符串：", md5);
        Log.e("加密并且字母变成大写的MD5字符串：", md5.toUpperCase());

        return md5.toUpperCase();
    }

    /*data加密*/
    public static String signDataRequest(String data,String method,String openid,String timestamp,String v){
        // data is inserted verbatim; for data "x" and method "y" the string begins
        // "data=xmethod=y".
        String str =  "data="+data+"method="+method+"openid="+openid+"timestamp="+timestamp+"v="+v+"YOUR_APP_SECRET";
        String md5 = Md5Util.md5(str);
        Log.e("加密后的MD5字符串：", md5);
        Log.e("加密并且字母变成大写的MD5字符串：", md5.toUpperCase());

        return md5.toUpperCase();
    }

    public static String signTokenBasicRequest( String method, String openid, String timestamp, String token, String v){
        // Identical in output to signOpenidTokenRequest and shares its parameter order.
        String str =  "method="+method+"openid="+openid+"timestamp="+timestamp+"token="+token+"v="+v+"YOUR_APP_SECRET";
        String md5 = Md5Util.md5(str);
        Log.e("加密后的MD5字符串：", md5);
        Log.e("加密并且字母变成大写的MD5字符串：", md5.toUpperCase());

        return md5.toUpperCase();
    }

    public static String signSignetStateRequest(String method,String openId,int pageNum,int signetId,String signetState,String timestamp,String token,String v){
        // The openId argument is signed under the lower-case key "openid", and signetState under
        // "state". The ints enter as digits: pageNum 1 and signetId 7 give "pagenum=1signetId=7".
        String str =  "method="+method+"openid="+openId+"pagenum="+pageNum+"signetId="+signetId+"state="+signetState+"timestamp="+timestamp+"token="+token+"v="+v+"YOUR_APP_SECRET";
        String md5 = Md5Util.md5(str);
        Log.e("加密并且字母变成大写的MD5字符串：", md5.toUpperCase());
        return md5.toUpperCase();
    }

    public static String signApplyStatusRequest(String applyId,String method,String openId,String timestamp,String token,String v){
        // Produces the same string as signApplyBasicRequest and signApplyPlainRequest for equal
        // values.
        String str =  "applyId="+applyId+"method="+method+"openid="+openId+"timestamp="+timestamp+"token="+token+"v="+v+"YOUR_APP_SECRET";
        String md5 = Md5Util.md5(str);
        Log.e("加密并且字母变成大写的MD5字符串：", md5.toUpperCase());
        return md5.toUpperCase();
    }

    /*根据印章id获取详情*/
    public static String signSignetIdRequest(String method, String openId, Long signetId, String timestamp, String token, String v){
        // signetId is a boxed Long, so null concatenates as "signetId=null" while 5 gives
        // "signetId=5".
        String str =  "method="+method+"openid="+openId+"signetId="+signetId+"timestamp="+timestamp+"token="+token+"v="+v+"YOUR_APP_SECRET";
        String md5 = Md5Util.md5(str);
        Log.e("加密并且字母变成大写的MD5字符串：", md5.toUpperCase());
        return md5.toUpperCase();
    }

    public static String signPagedRequest(String method, String openId, int pageNum, int pageSize, String timestamp, String token, String v){
        // pageNum and pageSize are ints signed under the lower-case keys pagenum and pagesize; 2
        // and 20 give "pagenum=2pagesize=20".
        String str =  "method="+method+"openid="+openId+"pagenum="+pageNum+"pagesize="+pageSize+"timestamp="+timestamp+"token="+token+"v="+v+"YOUR_APP_SECRET";
        String md5 = Md5Util.md5(str);
        Log.e("加密后的MD5字符串：", md5);
        Log.e("加密并且字母变成大写的MD5字符串：", md5.toUpperCase());
        return md5.toUpperCase();
    }


    /*获取印章列表接口使用的安全验证码生成方式*/
    public static String signPagedUserSignetRequest(String method,String openId, int pagenum, int pagesize,long signetId, String timestamp, String token,String userName, String v){
        // userName sits between token and v, and the long signetId between pagesize and timestamp.
        String str =  "method="+method+"openid="+openId+"pagenum="+pagenum+"pagesize="+pagesize+"signetId="+signetId+"timestamp="+timestamp+"token="+token+"userName="+userName+"v="+v+"YOUR_APP_SECRET";
        String md5 = Md5Util.md5(str);
        Log.e("加密后的MD5字符串：", md5);
        Log.e("加密并且字母变成大写的MD5字符串：", md5.toUpperCase());
        return md5.toUpperCase();
    }


    /*获取印章列表接口使用的安全验证码生成方式*/
    public static String signPagedSignetRequest(String method, String openId, int pageNum, int pageSize, long signetId, String timestamp, String token, String v){
        // Same as signPagedUserSignetRequest without the userName pair.
        String str =  "method="+method+"openid="+openId+"pagenum="+pageNum+"pagesize="+pageSize+"signetId="+signetId+"timestamp="+timestamp+"token="+token+"v="+v+"YOUR_APP_SECRET";
        String md5 = Md5Util.md5(str);
        Log.e("加密后的MD5字符串：", md5);
        Log.e("加密并且字母变成大写的MD5字符串：", md5.toUpperCase());
        return md5.toUpperCase();
    }



    public static String signSealLogRequest(String logId,String method,String openId,String timestamp,String v){
        // logId leads and no token pair is used. Its log labels differ from the other methods, so
        // searches by label miss this one.
        String str =  "logId="+logId+"method="+method+"openid="+openId+"timestamp="+timestamp+"v="+v+"YOUR_APP_SECRET";
        String md5 = Md5Util.md5(str);
        Log.e("sign：", md5);
        Log.e("印章使用记录的sign：", md5.toUpperCase());
        return md5.toUpperCase();
    }

    /*ignored不参与签名*/
    public static String signSealApplyFilesRequest(String useCount,String contractCount,String surplusTimes,String remark,String flowId,String userIds,String applyReason,String applyFiles,String method,String openId,int signetId,String timestamp,String token,String ignored,String v){
        // applyFiles leads. The int signetId falls between remark and surplusTimes, and useCount
        // and userIds come after token.
        String str =  "applyFiles="+applyFiles+"applyReason="+applyReason+"contractCount="+contractCount+"flowId="+flowId+"method="+method+"openid="+openId+"remark="+remark+"signetId="+signetId
                +"surplusTimes="+surplusTimes+"timestamp="+timestamp+"token="+token+"useCount="+useCount+"userIds="+userIds+"v="+v +"YOUR_APP_SECRET";

        String md5 = Md5Util.md5(str);
        Log.e("加密后的MD5字符串：", md5);
        Log.e("加密并且字母变成大写的MD5字符串：", md5.toUpperCase());
        return md5.toUpperCase();
    }
    /*ignored不参与签名*/
    public static String signSealApplyDetailRequest(String useCount,String contractCount,String surplusTimes,String remark,String flowId,String userIds,String applyReason,String method,String openId,int signetId,String timestamp,String token,String ignored,String v){
        // Same as signSealApplyFilesRequest without the applyFiles pair, so applyReason leads.
        String str =  "applyReason="+applyReason+"contractCount="+contractCount+"flowId="+flowId+"method="+method+"openid="+openId+"remark="+remark+"signetId="+signetId
                +"surplusTimes="+surplusTimes+"timestamp="+timestamp+"token="+token+"useCount="+useCount+"userIds="+userIds+"v="+v +"YOUR_APP_SECRET";

        String md5 = Md5Util.md5(str);
        Log.e("加密后的MD5字符串：", md5);
        Log.e("加密并且字母变成大写的MD5字符串：", md5.toUpperCase());
        return md5.toUpperCase();
    }
    /*获取申请详情接口使用的安全验证码生成方式*/
    public static String signTaskRequest(String applyId,String method,String openId,String taskId,String timestamp,String token,String v){
        // taskId is a String here and falls between openid and timestamp.
        String str =  "applyId="+applyId+"method="+method+"openid="+openId+"taskId="+taskId+"timestamp="+timestamp+"token="+token+"v="+v +"YOUR_APP_SECRET";
        String md5 = Md5Util.md5(str);
        Log.e("加密后的MD5字符串：", md5);
        Log.e("加密并且字母变成大写的MD5字符串：", md5.toUpperCase());
        return md5.toUpperCase();
    }

    public static String signTaskRemarkRequest(String applyId,String method,String openId,String remark,long taskId,String timestamp,String token,String v){
        // taskId is a long here, written in decimal; remark falls between openid and taskId.
        String str =  "applyId="+applyId+"method="+method+"openid="+openId+"remark="+remark+"taskId="+taskId+"timestamp="+timestamp+"token="+token+"v="+v +"YOUR_APP_SECRET";
        String md5 = Md5Util.md5(str);
        Log.e("加密后的MD5字符串：", md5);
        Log.e("加密并且字母变成大写的MD5字符串：", md5.toUpperCase());
        return md5.toUpperCase();
    }



    /*根据id获取文章详情*/
    public static String signNewsRequest(String method, String v, String newsId, String openId, String timestamp) {
        // newsId sorts between method and openid, although v is the second parameter.
        String str = "method=" + method + "newsId=" + newsId + "openid=" + openId + "timestamp=" + timestamp + "v=" + v+"YOUR_APP_SECRET";
        String md5 = Md5Util.md5(str);
        Log.e("加密后的MD5字符串：", md5);
        Log.e("加密并且字母变成大写的MD5字符串：", md5.toUpperCase());
        return md5.toUpperCase();
    }

    public static String signSysRequest(String method, String openId, String sysId, String timestamp,String v) {
        // sysId falls between openid and timestamp, and no token pair is included.
        String str = "method=" + method + "openid=" + openId + "sysId=" + sysId + "timestamp=" + timestamp + "v=" + v+"YOUR_APP_SECRET";
        String md5 = Md5Util.md5(str);
        Log.e("加密并且字母变成大写的MD5字符串：", md5.toUpperCase());
        return md5.toUpperCase();
    }


    public static String signPagedTimeRequest(String method, String openId, int pageNum, int pageSize, String timestamp, String v) {
        // Same as signPagedRequest without the token pair.
        String str = "method=" + method + "openid=" + openId + "pagenum=" + pageNum + "pagesize=" + pageSize + "timestamp=" + timestamp + "v=" + v+"YOUR_APP_SECRET";
        String md5 = Md5Util.md5(str);
        Log.e("加密并且字母变成大写的MD5字符串：", md5.toUpperCase());
        return md5.toUpperCase();
    }

    public static String signTokenAuthRequest(String method,  String openid, String timestamp, String token, String v) {
        // Output equals signOpenidTokenRequest for equal values.
        String str = "method=" + method + "openid=" + openid + "timestamp=" + timestamp + "token=" + token + "v=" + v+"YOUR_APP_SECRET";
        String md5 = Md5Util.md5(str);
        Log.e("加密后的MD5字符串：", md5);
        Log.e("加密并且字母变成大写的MD5字符串：", md5.toUpperCase());
        return md5.toUpperCase();

    }

    public static String signEnterpriseCardRequest( String creditCode, String cardNo, String entName, String method,  String openid, String timestamp, String v,String token){
        // cardNo precedes creditCode in the string although creditCode is the first parameter.
        // Swapping these two arguments at a call site changes the signature.
        String str =  "cardNo="+cardNo+"creditCode="+creditCode+"entName="+entName+"method="+method+"openid="+openid+"timestamp="+timestamp+"token="+token+"v="+v+"YOUR_APP_SECRET";
        String md5 = Md5Util.md5(str);
        Log.e("加密后的MD5字符串：", md5);
        Log.e("加密并且字母变成大写的MD5字符串：", md5.toUpperCase());
        return md5.toUpperCase();
    }

    public static String signEnterpriseIdCardRequest( String creditCode, String cardNo, String entName, String method,  String openid, String timestamp, String v,String token,String entId){
        // entId is a String here, not a long as in signEnterpriseIdBankRequest, so a null entId
        // gives "entId=null".
        String str =  "cardNo="+cardNo+"creditCode="+creditCode+"entId="+entId+"entName="+entName+"method="+method+"openid="+openid
                +"timestamp="+timestamp+"token="+token+"v="+v+"YOUR_APP_SECRET";
        String md5 = Md5Util.md5(str);
        Log.e("加密后的MD5字符串：", md5);
        Log.e("加密并且字母变成大写的MD5字符串：", md5.toUpperCase());
        return md5.toUpperCase();
    }

    public static String signEnterpriseCardCheckRequest( String creditCode, String cardNo, String entName, String method,  String openid, String timestamp, String v){
        // A variant of signEnterpriseCardRequest without a token pair that logs only the
        // upper-cased value.
        String str =  "cardNo="+cardNo+"creditCode="+creditCode+"entName="+entName+"method="+method+"openid="+openid+"timestamp="+timestamp+"v="+v+"YOUR_APP_SECRET";

        String md5 = Md5Util.md5(str);
        Log.e("加密并且字母变成大写的MD5字符串：", md5.toUpperCase());
        return md5.toUpperCase();
    }

    public static String signTokenSimpleRequest(String token, String method, String openid, String timestamp, String v) {
        // token is the first parameter here, yet its pair still sits between timestamp and v.
        String str = "method=" + method + "openid=" + openid + "timestamp=" + timestamp + "token="+token+ "v=" + v+"YOUR_APP_SECRET";

        str = Md5Util.md5(str);
        Log.e("加密后的MD5字符串：", str);
        Log.e("加密并且字母变成大写的MD5字符串：", str.toUpperCase());
        return str.toUpperCase();
    }

    public static String signParentIdRequest(String method,  String openid, long pId, String timestamp, String token,  String v ) {
        // pId is a long written in decimal and falls between openid and timestamp.
        String str =  "method="+method+"openid="+openid+"pId="+pId+"timestamp="+timestamp+"token="+token+"v="+v+"YOUR_APP_SECRET";

        str = Md5Util.md5(str);
        Log.e("加密后的MD5字符串：", str);
        Log.e("加密并且字母变成大写的MD5字符串：", str.toUpperCase());
        return str.toUpperCase();
    }

    public static String signTokenTRequest(String method, String openid, String timestamp, String token, String v) {
        // Same string as signOpenidTokenRequest, with the same parameter order.
        String str = "method=" + method + "openid=" + openid + "timestamp=" + timestamp + "token=" + token + "v=" + v+"YOUR_APP_SECRET";
        str = Md5Util.md5(str);
        Log.e("加密后的MD5字符串：", str);
        Log.e("加密并且字母变成大写的MD5字符串：", str.toUpperCase());
        return str.toUpperCase();
    }

    public static String signDeptRequest( long deptId , String method, String openid, String timestamp, String token, String v) {
        // deptId is a long and leads the string.
        String str =  "deptId="+deptId+"method="+method+"openid="+openid+"timestamp="+timestamp+"token="+token+"v="+v+"YOUR_APP_SECRET";
        str = Md5Util.md5(str);
        Log.e("加密后的MD5字符串：", str);
        Log.e("加密并且字母变成大写的MD5字符串：", str.toUpperCase());
        return str.toUpperCase();
    }

    public static String signEnterpriseIdRequest(long entId,String method,String openId, String timestamp, String token, String v) {
        // signEnterpriseIdOnlyRequest builds exactly this string, so the two always return the
        // same value.
        String str =  "entId="+entId+"method="+method+"openid="+openId+"timestamp="+timestamp+"token="+token+"v="+v+"YOUR_APP_SECRET";
        str = Md5Util.md5(str);
        Log.e("加密后的MD5字符串：", str);
        Log.e("加密并且字母变成大写的MD5字符串：", str.toUpperCase());
        return str.toUpperCase();
    }

    public static String signEnterpriseIdOnlyRequest(long entId,String method,String openId, String timestamp, String token, String v) {
        // Identical in body to signEnterpriseIdRequest.
        String str =  "entId="+entId+"method="+method+"openid="+openId+"timestamp="+timestamp+"token="+token+"v="+v+"YOUR_APP_SECRET";
        str = Md5Util.md5(str);
        Log.e("加密后的MD5字符串：", str);
        Log.e("加密并且字母变成大写的MD5字符串：", str.toUpperCase());
        return str.toUpperCase();
    }

    public static String signTokenUpdateRequest(String method, String openId, String timestamp, String token, String v) {
        // Output equals signOpenidTokenRequest; openId is signed under "openid".
        String str = "method=" + method + "openid=" + openId + "timestamp=" + timestamp + "token=" + token + "v=" + v+"YOUR_APP_SECRET";
        str = Md5Util.md5(str);
        Log.e("加密后的MD5字符串：", str);
        Log.e("加密并且字母变成大写的MD5字符串：", str.toUpperCase());
        return str.toUpperCase();
    }

    public static String signApplyFilesRequest(String applyId,String method,String openId,String timestamp,String token,String userdFiles, String v) {
        // userdFiles, spelled as here, falls between token and v. Only the upper-cased value is
        // logged, under its own label.
        String str =  "applyId="+applyId+"method="+method+"openid="+openId+"timestamp="+timestamp+"token="+token+"userdFiles="+userdFiles+"v="+v+"YOUR_APP_SECRET";
        str = Md5Util.md5(str);
        Log.e("保存Sign：", str.toUpperCase());
        return str.toUpperCase();
    }
    /*通过begin和end获取印章列表接口使用的安全验证码生成方式*/
    public static String signBeginEndRequest(String begin, String end,String method,String openId,int signetId, String timestamp, String token, String v) {
        // begin and end lead, and the int signetId falls between openid and timestamp.
        String str =  "begin="+begin+"end="+end+"method="+method+"openid="+openId+"signetId="+signetId+"timestamp="+timestamp+"token="+token+"v="+v+"YOUR_APP_SECRET";
        str = Md5Util.md5(str);
        Log.e("加密后的MD5字符串：", str);
        Log.e("加密并且字母变成大写的MD5字符串：", str.toUpperCase());
        return str.toUpperCase();
    }
    /*通过begin获取印章列表接口使用的安全验证码生成方式*/
    public static String signBeginRequest(String begin,String method,String openId,int signetId, String timestamp, String token, String v) {
        // Same as signBeginEndRequest without the end pair.
        String str =  "begin="+begin+"method="+method+"openid="+openId+"signetId="+signetId+"timestamp="+timestamp+"token="+token+"v="+v+"YOUR_APP_SECRET";
        str = Md5Util.md5(str);
        Log.e("加密后的MD5字符串：", str);
        Log.e("加密并且字母变成大写的MD5字符串：", str.toUpperCase());
        return str.toUpperCase();
    }
    public static String signObjectRequest(String method,int objectId,String objectType,String openId, String timestamp, String token, String v) {
        // objectId is an int and objectType follows it, both before openid.
        String str =  "method="+method+"objectId="+objectId+"objectType="+objectType+"openid="+openId+"timestamp="+timestamp+"token="+token+"v="+v+"YOUR_APP_SECRET";
        str = Md5Util.md5(str);
        Log.e("加密后的MD5字符串：", str);
        Log.e("加密并且字母变成大写的MD5字符串：", str.toUpperCase());
        return str.toUpperCase();
    }

    /*根据申请id获取列表接口使用的安全验证码生成方式*/
    public static String signApplyBasicRequest(String applyId, String method, String openId, String timestamp, String token, String v) {
        // The same string as signApplyStatusRequest and signApplyPlainRequest for equal values.
        String str =  "applyId="+applyId+"method="+method+"openid="+openId+"timestamp="+timestamp+"token="+token+"v="+v+"YOUR_APP_SECRET";
        str = Md5Util.md5(str);
        Log.e("加密后的MD5字符串：", str);
        Log.e("加密并且字母变成大写的MD5字符串：", str.toUpperCase());
        return str.toUpperCase();
    }


    /*公章申请列表翻页接口使用的安全验证码生成方式*/
    public static String signPageRequest(String method, String openId, int pageNum, String timestamp, String token,  String v ) {
        // pageNum is an int written under the key pagenum.
        String str =  "method="+method+"openid="+openId+"pagenum="+pageNum+"timestamp="+timestamp+"token="+token+"v="+v+"YOUR_APP_SECRET";
        str = Md5Util.md5(str);
        Log.e("加密后的MD5字符串：", str);
        Log.e("加密并且字母变成大写的MD5字符串：", str.toUpperCase());
        return str.toUpperCase();
    }


    //支付接口sign加密
    public static String signPaymentRequest(String body, String goodsType,  String method, String openid, String payAmount, String productCode, String subject, String timestamp, String token, String v) {
        // payAmount is a String, so its exact text matters: "1.0" and "1.00" give different
        // signatures.
        String str =  "body="+body+"goodsType="+goodsType+"method="+method+"openid="+openid+"payAmount="+payAmount+"productCode="+productCode+"subject="+subject+"timestamp="+timestamp+"token="+token+"v="+v+"YOUR_APP_SECRET";
        str = Md5Util.md5(str);
        Log.e("加密并且字母变成大写的MD5字符串：", str.toUpperCase());
        return str.toUpperCase();
    }


    public static String signApplyPlainRequest(String applyId, String method, String openId, String timestamp, String token, String v ) {
        // Identical in body to signApplyBasicRequest apart from logging once.
        String str =  "applyId="+applyId+"method="+method+"openid="+openId+"timestamp="+timestamp+"token="+token+"v="+v+"YOUR_APP_SECRET";
        str = Md5Util.md5(str);
        Log.e("加密并且字母变成大写的MD5字符串：", str.toUpperCase());
        return str.toUpperCase();
    }

    /*公章申请列表根据类型查询*/
    public static String signPagedTypeRequest( String method, String openid, String timestamp, String v, String token, String type, String pagesize, String pagenum ) {
        // pagesize is passed before pagenum, but the string puts pagenum first; both are Strings
        // and are hashed as given.
        String str = "method=" + method + "openid=" + openid + "pagenum=" + pagenum + "pagesize=" + pagesize + "timestamp=" + timestamp + "token=" + token + "type=" + type + "v=" + v +"YOUR_APP_SECRET";
        String md5 = Md5Util.md5(str);
        Log.e("加密后的MD5字符串：", md5);
        Log.e("加密并且字母变成大写的MD5字符串：", md5.toUpperCase());
        return md5.toUpperCase();
    }

    public static String signObjectTypeRequest( String method, String openid,  String timestamp, String v, String token, String type, String objectId) {
        // objectId is a String here, unlike the int in signObjectRequest, and the pair is keyed
        // "type" rather than "objectType".
        String str =  "method="+method+"objectId="+objectId+"openid="+openid+"timestamp="+timestamp+"token="+token+"type="+type+"v="+v+"YOUR_APP_SECRET";
        String md5 = Md5Util.md5(str);
        Log.e("加密后的MD5字符串：", md5);
        Log.e("加密并且字母变成大写的MD5字符串：", md5.toUpperCase());
        return md5.toUpperCase();
    }

    /*根据文章类型查询--即文集*/
    public static String signCollectionRequest( String method, String openid,  String timestamp, String v, String token,  String collectionId) {
        // collectionId sorts first, although it is the last parameter.
        String str =  "collectionId="+collectionId+"method="+method+"openid="+openid+"timestamp="+timestamp+"token="+token+"v="+v+"YOUR_APP_SECRET";
        String md5 = Md5Util.md5(str);
        Log.e("加密后的MD5字符串：", md5);
        Log.e("加密并且字母变成大写的MD5字符串：", md5.toUpperCase());
        return md5.toUpperCase();
    }

    public static String signTokenVRequest( String method, String openid,  String timestamp, String v, String token) {
        // Output equals signOpenidTokenRequest, but here v comes before token in the parameter
        // list.
        String str =  "method="+method+"openid="+openid+"timestamp="+timestamp+"token="+token+"v="+v+"YOUR_APP_SECRET";
        String md5 = Md5Util.md5(str);
        Log.e("加密后的MD5字符串：", md5);
        Log.e("加密并且字母变成大写的MD5字符串：", md5.toUpperCase());
        return md5.toUpperCase();
    }


    public static String signIdCardUserRequest(String method, String openid, String timestamp, String v, String token, String userName,  String idCard) {
        // idCard leads although it is the last parameter, and userName falls between token and v.
        String str =  "idCard="+idCard+"method="+method+"openid="+openid+"timestamp="+timestamp+"token="+token+"userName="+userName+"v="+v+"YOUR_APP_SECRET";
        String md5 = Md5Util.md5(str);
        Log.e("加密后的MD5字符串：", md5);
        Log.e("加密并且字母变成大写的MD5字符串：", md5.toUpperCase());
        return md5.toUpperCase();
    }
}
