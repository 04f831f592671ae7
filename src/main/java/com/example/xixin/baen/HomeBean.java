/*
 * Outer type is empty, and DataBean holds entList, a list of cardNo and entName rows.
 * TravelOrderBean is a nested type that DataBean has no field for, so it is built or filled
 * separately.
 */
package com.example.xixin.baen;

import java.io.Serializable;
import java.util.List;

public class HomeBean {

    public static class DataBean {

        private List<EntListBean> entList;

        public List<EntListBean> getEntList() {
            return entList;
        }

        /**
         * Each row pairs a cardNo with an entName, and both are read-only.
         */
        public static class EntListBean {

            private String cardNo;
            private String entName;

            public String getCardNo() {
                return cardNo;
            }

            public String getEntName() {
                return entName;
            }
        }

        /**
         * Serializable and read-only. All seven values, price and total included, are strings, so
         * any arithmetic must parse them and handle null.
         */
        public static class TravelOrderBean implements Serializable {

            private String start;
            private String end;
            private String wait;
            private String mileage;
            private String price;
            private String total;
            private String ddh;

            public String getStart() {
                return start;
            }

            public String getEnd() {
                return end;
            }

            public String getWait() {
                return wait;
            }

            public String getMileage() {
                return mileage;
            }

            public String getPrice() {
                return price;
            }

            public String getTotal() {
                return total;
            }

            public String getDdh() {
                return ddh;
            }
        }
    }
}
