/*
 * Response whose data is one read-only string, null until filled from outside.
 */
package com.example.xixin.baen;

public class PDFinfo extends BaseResponse {

    private String data;

    public String getData() {
        return data;
    }
}
