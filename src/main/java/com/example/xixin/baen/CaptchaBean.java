/*
 * Response whose data holds a single captcha string; getData returns null until data is set.
 */
package com.example.xixin.baen;

public class CaptchaBean extends BaseResponse {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private String captcha;

        public String getCaptcha() {
            return captcha;
        }
    }
}
