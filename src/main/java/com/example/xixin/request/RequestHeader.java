/*
 * Builds request header values. Each constructor fills the params map with v, timestamp, openid
 * and secret entries and also stores matching values in fields through setters. After construction
 * the map and the fields are separate: setters change only the fields, and params keeps the
 * constructor values. The remaining fields, such as sign, nonce, channel and device, start null
 * and are set only through their setters.
 */
package com.example.xixin.request;

import android.util.Log;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

public class RequestHeader {


    /**
     * Public and mutable, so any code may add or replace entries; until then it holds just the
     * four keys the constructor puts in.
     */
    public Map params = new HashMap();

    /**
     * 获取当前时间戳
     */
    public String currentTimestamp(){
        SimpleDateFormat sdf = new SimpleDateFormat("");
        String timestamp = sdf.format(new Date());
        Log.e("timestamp:",timestamp);
        return timestamp;
    }

    /**
     * 无参数构造函数
     */
    public RequestHeader(){
        params.put("v","1.0.0");
        // currentTimestamp is called again for the field a few lines below, so the map entry and
        // the timestamp field come from two separate calls.
        params.put("timestamp",currentTimestamp());
        params.put("openid","");
        params.put("secret","");
        setVersion("1.0.0");
        setTimestamp(currentTimestamp());
        setOpenid("");
        setSecret("");

    }

    /**
     * 有参数构造函数
     */
    public RequestHeader(String version){
        params.put("v",version);
        params.put("timestamp",currentTimestamp());
        params.put("openid","");
        params.put("secret","");
        setVersion(version);
        setTimestamp(currentTimestamp());
        setOpenid("");
        setSecret("");
    }

    /**
     * 秘钥
     */
    private String secret;
    public String getSecret() {
        return secret;
    }
    public void setSecret(String secret) {
        this.secret = secret;
    }


    /**
     * 签名算法类型
     */
    private String signType;

    public String getSignType() {
        return signType;
    }

    /**
     * 唯一的身份标识
     */
    private String appKey;

    public void setAppKey(String appKey) {
        this.appKey = appKey;
    }

    public String getAppKey() {
        return appKey;
    }

    /**
     * API 的版本号
     */
    private String version;

    public void setVersion(String version) {
        this.version = version;
    }

    public String getVersion() {
        return version;
    }

    /**
     * 时间戳
     */
    private String timestamp;

    public void setTimestamp(String timestamp) {
        this.timestamp = timestamp;
    }

    public String getTimestamp() {
        return timestamp;
    }

    /**
     * 用户的唯一标识
     */
    private String openid;

    public void setOpenid(String openid) {
        this.openid = openid;
    }

    public String getOpenid() {
        return openid;
    }

    /**
     * 签名
     */
    private String sign;

    /**
     * Sets only the field; no sign entry is added to params.
     */
    public void setSign(String sign) {
        this.sign = sign;
    }

    public String getSign() {
        return sign;
    }

    /**
     * 随机数
     */
    private String nonce;

    public void setNonce(String nonce) {
        this.nonce = nonce;
    }

    public String getNonce() {
        return nonce;
    }

    /**
     * 渠道号
     */
    private String channel;

    public void setChannel(String channel) {
        this.channel = channel;
    }

    public String getChannel() {
        return channel;
    }

    /**
     * 请求发起的设备
     */
    private String device;

    public void setDevice(String device) {
        this.device = device;
    }

    public String getDevice() {
        return device;
    }

    /**
     * 语言
     */
    private String language;

    public void setLanguage(String language) {
        this.language = language;
    }

    public String getLanguage() {
        return language;
    }

    /**
     * 备注
     */
    private String remark;
    /**
     * Like setExtra below, this only stores the value; neither value is copied into params.
     */
    public void setRemark(String remark) {
        this.remark = remark;
    }

    /**
     * 扩张字段
     */
    private String extra;

    public void setExtra(String extra) {
        this.extra = extra;
    }

}
