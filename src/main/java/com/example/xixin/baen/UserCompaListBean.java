/*
 * Carries the user's enterprise list. Each DataBean in data holds one enterprise's name,
 * registered address, taxpayer number, bank card, bank name, card number and phone, and all of
 * these fields are read-only here.
 */
package com.example.xixin.baen;

import java.util.List;

public class UserCompaListBean extends BaseResponse {

    /**
     * Nothing in this class assigns this field, so getData returns null until something fills it.
     */
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {

        private String entName;
        private String registeredAddress;
        private String taxpayerNum;
        private String bankCard;
        private String bankName;
        private String cardNo;
        private String phone;

        public String getEntName() {
            return entName;
        }

        public String getRegisteredAddress() {
            return registeredAddress;
        }

        public String getTaxpayerNum() {
            return taxpayerNum;
        }

        public String getBankCard() {
            return bankCard;
        }

        public String getBankName() {
            return bankName;
        }

        public String getCardNo() {
            return cardNo;
        }

        public String getPhone() {
            return phone;
        }
    }
}
