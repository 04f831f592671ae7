/*
 * Response holding one user's profile in data. The response and DataBean are both Serializable, so
 * the profile is written along with the response.
 */
package com.example.xixin.baen;

import java.io.Serializable;

public class QueryUserBean extends BaseResponse implements Serializable {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    /**
     * Partly editable. userName, idCard, tel, sex, addr and isAcceptMsg have setters so the
     * profile can be changed in place, while loginName, eid, mobile and userPic stay as received.
     */
    public static class DataBean implements Serializable {

        private String userName;
        private String idCard;
        private String tel;
        private String sex;
        private String addr;
        private String loginName;
        private String eid;
        /**
         * Read-only and separate from tel, so setting tel never changes it.
         */
        private String mobile;
        /**
         * A string, not a boolean, so callers compare its text. Null means it was never set.
         */
        private String isAcceptMsg;
        private String userPic;

        public String getUserName() {
            return userName;
        }

        public void setUserName(String userName) {
            this.userName = userName;
        }

        public String getIdCard() {
            return idCard;
        }

        public void setIdCard(String idCard) {
            this.idCard = idCard;
        }

        public String getTel() {
            return tel;
        }

        public void setTel(String tel) {
            this.tel = tel;
        }

        public String getSex() {
            return sex;
        }

        public void setSex(String sex) {
            this.sex = sex;
        }

        public String getAddr() {
            return addr;
        }

        public void setAddr(String addr) {
            this.addr = addr;
        }

        public String getLoginName() {
            return loginName;
        }

        public String getEid() {
            return eid;
        }

        public String getMobile() {
            return mobile;
        }

        public String getIsAcceptMsg() {
            return isAcceptMsg;
        }

        public void setIsAcceptMsg(String isAcceptMsg) {
            this.isAcceptMsg = isAcceptMsg;
        }

        public String getUserPic() {
            return userPic;
        }
    }
}
