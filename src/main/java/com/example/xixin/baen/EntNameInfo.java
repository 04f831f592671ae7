/*
 * Response whose data is a list of entries, each holding one entName. The list stays null when it
 * is absent.
 */
package com.example.xixin.baen;

import java.util.List;

public class EntNameInfo extends BaseResponse {

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {

        private String entName;

        public String getEntName() {
            return entName;
        }
    }
}
