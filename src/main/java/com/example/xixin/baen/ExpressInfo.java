/*
 * Outer type is empty. Its nested DataBean carries five read-only strings about one entity, and
 * each stays null until filled from outside, since no code here assigns them.
 */
package com.example.xixin.baen;

public class ExpressInfo {

    public static class DataBean {

        private String entName;
        private String userName;
        private String businessAddress;
        private String mobile;
        private String cardNo;

        public String getEntName() {
            return entName;
        }

        public String getUserName() {
            return userName;
        }

        public String getBusinessAddress() {
            return businessAddress;
        }

        public String getMobile() {
            return mobile;
        }

        public String getCardNo() {
            return cardNo;
        }
    }
}
