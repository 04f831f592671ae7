/*
 * Response carrying only the inherited code and msg, no data.
 */
package com.example.xixin.baen;

public class ChangeHeadPicBean extends BaseResponse {
}
