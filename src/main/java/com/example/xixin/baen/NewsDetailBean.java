/*
 * Response whose data holds one item's addTime, sTitle and sContent, all read-only strings. Check
 * getData for null before reading them.
 */
package com.example.xixin.baen;

public class NewsDetailBean extends BaseResponse {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private String addTime;
        private String sTitle;
        private String sContent;

        public String getAddTime() {
            return addTime;
        }

        public String getSTitle() {
            return sTitle;
        }

        public String getSContent() {
            return sContent;
        }
    }
}
