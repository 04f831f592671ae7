/*
 * Response whose data is one DataBean of four strings: sysVersion, downloadUrl, updateContent and
 * addTime. Every field has only a getter, and getData returns null until the data field is set.
 */
package com.example.xixin.baen;

public class ApkUpdateInfo extends BaseResponse {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private String sysVersion;
        private String downloadUrl;
        private String updateContent;
        private String addTime;

        public String getSysVersion() {
            return sysVersion;
        }

        public String getDownloadUrl() {
            return downloadUrl;
        }

        public String getUpdateContent() {
            return updateContent;
        }

        public String getAddTime() {
            return addTime;
        }
    }
}
