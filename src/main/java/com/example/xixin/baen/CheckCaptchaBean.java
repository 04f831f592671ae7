/*
 * Response type with no members of its own, carrying only what BaseResponse declares.
 */
package com.example.xixin.baen;

public class CheckCaptchaBean extends BaseResponse {
}
