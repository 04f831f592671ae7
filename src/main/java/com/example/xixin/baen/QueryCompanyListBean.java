/*
 * Response whose data is a list of enterprise rows, each a full enterprise record plus an
 * isDefault string.
 */
package com.example.xixin.baen;

import java.util.List;

public class QueryCompanyListBean extends BaseResponse {

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    /**
     * One of the user's enterprises: the enterprise's fields (entId, entName, ...) and whether it is the default
     */
    public static class DataBean extends QueryCompanyBean.DataBean {

        /**
         * A string flag, so compare its text rather than testing it as true or false.
         */
        private String isDefault;

        public String getIsDefault() {
            return isDefault;
        }
    }
}
