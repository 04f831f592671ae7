/*
 * Response whose data is a single read-only string rather than an object.
 */
package com.example.xixin.baen;

public class PushMsgBean extends BaseResponse {

    private String data;

    public String getData() {
        return data;
    }
}
