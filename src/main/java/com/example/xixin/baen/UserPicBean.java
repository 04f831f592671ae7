/*
 * Lists picture entries, each DataBean wrapping one read-only path; unlike most responses here, it
 * doesn't extend BaseResponse.
 */
package com.example.xixin.baen;

import java.util.List;

public class UserPicBean {

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {

        private String path;

        public String getPath() {
            return path;
        }
    }
}
