/*
 * Outer type is empty, and its DataBean holds a read-only licensePlate and certNo.
 */
package com.example.xixin.baen;

public class QueryOtherMsgBean {

    public static class DataBean {

        private String licensePlate;
        private String certNo;

        public String getLicensePlate() {
            return licensePlate;
        }

        public String getCertNo() {
            return certNo;
        }
    }
}
