/*
 * Response that adds a single string, read through getData, to the BaseResponse fields.
 */
package com.example.xixin.baen;

public class ChangeHeadPicBean extends BaseResponse {

    /** 保存后的头像文件路径 */
    private String data;

    public String getData() {
        return data;
    }
}
