/*
 * Gathers the parameter lists for one request. A token list is filled at construction; the header,
 * body and batch lists stay null until set.
 */
package com.example.xixin.request;

import com.example.xixin.baen.RequstParams;

import java.util.ArrayList;
import java.util.List;

public class RequestBody {

    private List<RequstParams> tokenParams = new ArrayList<>();

    /**
     * The same object sits in tokenParams, so later changes to tokenParam also change that list
     * entry.
     */
    RequstParams tokenParam = new RequstParams();

    /**
     * Field initializers run before this body, so tokenParams and tokenParam already exist here;
     * the token is passed to setValue unchanged.
     */
    public RequestBody(String token){
        tokenParam.setKey("token");
        tokenParam.setValue(token);
        tokenParams.add(tokenParam);
    }
    /**
     * 请求头部参数
     */
    private List<RequstParams> headerParams;

    public List<RequstParams> getHeaderParams() {
        return headerParams;
    }

    public void setHeaderParams(List<RequstParams> headerParams) {
        this.headerParams = headerParams;
    }


    /**
     * 请求体参数
     */
    private List<RequstParams> bodyParams;

    public List<RequstParams> getBodyParams() {
        return bodyParams;
    }

    public void setBodyParams(List<RequstParams> bodyParams) {
        this.bodyParams = bodyParams;
    }

    /**
     * 请求体多组参数
     */
    private List<List<RequstParams>> batchParams;

    public List<List<RequstParams>> getBatchParams() {
        return batchParams;
    }

    public void setBatchParams(List<List<RequstParams>> batchParams) {
        this.batchParams = batchParams;
    }

    /**
     * Returns the live list, so anything callers add to it becomes part of this body's token
     * parameters.
     */
    public List<RequstParams> getTokenParams() {
        return tokenParams;
    }
}
