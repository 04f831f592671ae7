/*
 * Response whose data is a list of seal records, Serializable and read-only except for one local
 * flag.
 */
package com.example.xixin.baen;

import java.io.Serializable;
import java.util.List;

public class SealListInfo extends BaseResponse {

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean implements Serializable {

        /**
         * Primitive long, so a missing id reads as 0.
         */
        private long signetId;
        private String signetName;
        /**
         * An int code, and nothing here limits its range.
         */
        private int signetType;
        private String terminalState;
        private String hasApprove;
        private String serialNo;
        private String cardNo;
        private String productTime;
        private String icon;
        /**
         * The only field with a setter, so it is the one value a caller can change. As a boolean
         * it stays false until setCheck is called.
         */
        private boolean check;

        public long getSignetId() {
            return signetId;
        }

        public String getSignetName() {
            return signetName;
        }

        public int getSignetType() {
            return signetType;
        }

        public String getTerminalState() {
            return terminalState;
        }

        public String getHasApprove() {
            return hasApprove;
        }

        public String getSerialNo() {
            return serialNo;
        }

        public String getCardNo() {
            return cardNo;
        }

        public String getProductTime() {
            return productTime;
        }

        public String getIcon() {
            return icon;
        }

        public boolean isCheck() {
            return check;
        }

        public void setCheck(boolean check) {
            this.check = check;
        }
    }
}
