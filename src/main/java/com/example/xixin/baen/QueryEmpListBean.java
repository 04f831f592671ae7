/*
 * Response whose data is a flat list of employee records, each Serializable and fully editable
 * through setters.
 */
package com.example.xixin.baen;

import java.io.Serializable;
import java.util.List;

public class QueryEmpListBean extends BaseResponse {

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    /**
     * Every field is an independent string, and changing one never updates another.
     */
    public static class DataBean implements Serializable {

        private String userName;
        private String mobile;
        private String deptName;
        /**
         * A plain string, and nothing here limits it to fixed values.
         */
        private String sex;
        private String userEmail;
        /**
         * Held as a string as received, and nothing here loads or checks it.
         */
        private String userPic;
        /**
         * Stored as given, not derived. setUserName leaves it unchanged, so code that groups or
         * sorts by it must set both.
         */
        private String firstLetter;

        public String getUserName() {
            return userName;
        }

        public void setUserName(String userName) {
            this.userName = userName;
        }

        public String getMobile() {
            return mobile;
        }

        public void setMobile(String mobile) {
            this.mobile = mobile;
        }

        public String getDeptName() {
            return deptName;
        }

        public void setDeptName(String deptName) {
            this.deptName = deptName;
        }

        public String getSex() {
            return sex;
        }

        public void setSex(String sex) {
            this.sex = sex;
        }

        public String getUserEmail() {
            return userEmail;
        }

        public void setUserEmail(String userEmail) {
            this.userEmail = userEmail;
        }

        public String getUserPic() {
            return userPic;
        }

        public void setUserPic(String userPic) {
            this.userPic = userPic;
        }

        public String getFirstLetter() {
            return firstLetter;
        }

        public void setFirstLetter(String firstLetter) {
            this.firstLetter = firstLetter;
        }
    }
}
