/*
 * Response carrying one enterprise record in data. Unlike most responses here it has setData, so a
 * caller can swap in a built or edited DataBean. DataBean is also the base of
 * QueryCompanyListBean.DataBean, so any field added here appears in the list rows too.
 */
package com.example.xixin.baen;

import java.io.Serializable;

public class QueryCompanyBean extends BaseResponse {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * Serializable, with a mix of editable and fixed fields. Names, numbers, address, phone and
     * bank details have setters. entId, mobile, cardNo, legalPerson, logo, objectId and the
     * collection fields are read-only.
     */
    public static class DataBean implements Serializable {

        /**
         * Primitive long, like objectId, so a missing value reads as 0 instead of null.
         */
        private long entId;
        private String entName;
        private String taxpayerNum;
        private String creditCode;
        private String registeredAddress;
        private String phone;
        private String mobile;
        private String bankCard;
        private String bankName;
        private String cardNo;
        private String legalPerson;
        private String logo;
        private long objectId;
        private String userCollectionId;
        /**
         * A string, not a boolean, so a check must compare its text and treat null as a separate
         * case.
         */
        private String isCollected;

        public long getEntId() {
            return entId;
        }

        public String getEntName() {
            return entName;
        }

        public void setEntName(String entName) {
            this.entName = entName;
        }

        public String getTaxpayerNum() {
            return taxpayerNum;
        }

        public void setTaxpayerNum(String taxpayerNum) {
            this.taxpayerNum = taxpayerNum;
        }

        public String getCreditCode() {
            return creditCode;
        }

        public void setCreditCode(String creditCode) {
            this.creditCode = creditCode;
        }

        public String getRegisteredAddress() {
            return registeredAddress;
        }

        public void setRegisteredAddress(String registeredAddress) {
            this.registeredAddress = registeredAddress;
        }

        public String getPhone() {
            return phone;
        }

        public void setPhone(String phone) {
            this.phone = phone;
        }

        public String getMobile() {
            return mobile;
        }

        public String getBankCard() {
            return bankCard;
        }

        public void setBankCard(String bankCard) {
            this.bankCard = bankCard;
        }

        public String getBankName() {
            return bankName;
        }

        public void setBankName(String bankName) {
            this.bankName = bankName;
        }

        public String getCardNo() {
            return cardNo;
        }

        public String getLegalPerson() {
            return legalPerson;
        }

        public String getLogo() {
            return logo;
        }

        public long getObjectId() {
            return objectId;
        }

        public String getUserCollectionId() {
            return userCollectionId;
        }

        public String getIsCollected() {
            return isCollected;
        }
    }
}
