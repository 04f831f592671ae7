package com.example.xixin.baen;

import java.util.List;

public class StartEntListBean extends BaseResponse {

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {

        private long entId;
        private String entName;
        private String isDefault;

        public long getEntId() {
            return entId;
        }

        public String getEntName() {
            return entName;
        }

        public String getIsDefault() {
            return isDefault;
        }
    }
}
