/*
 * Gives a read-only view of one signet's details, held in the nested DataBean: id, name, state,
 * icon, a message and a QR string. The outer class has no fields, and every value is read only
 * through getters.
 */
package com.example.xixin.baen;

public class SpanBean {

    public static class DataBean {

        private int signetId;
        private String signetName;
        private String state;
        private String icon;
        private String msg;
        private String qrString;

        public int getSignetId() {
            return signetId;
        }

        public String getSignetName() {
            return signetName;
        }

        public String getState() {
            return state;
        }

        public String getIcon() {
            return icon;
        }

        public String getMsg() {
            return msg;
        }

        public String getQrString() {
            return qrString;
        }
    }
}
