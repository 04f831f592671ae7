/*
 * Nested list of saved rows: DataBean wraps a list of ListBean, and each row holds an id, card
 * number, title, state, url and entId.
 */
package com.example.xixin.baen;

import java.util.List;

public class FavoriteInfo {

    public static class DataBean {

        private List<ListBean> list;

        public List<ListBean> getList() {
            return list;
        }

        /**
         * Rows are partly mutable. userCollectionId, cardNo and state have setters, so a row can
         * be changed in place, while objectTitle, url and entId stay as received.
         */
        public static class ListBean {

            private String userCollectionId;
            private String cardNo;
            private String objectTitle;
            private String state;
            private String url;
            /**
             * Primitive long, so an absent value reads as 0 rather than null.
             */
            private long entId;

            public String getUserCollectionId() {
                return userCollectionId;
            }

            public void setUserCollectionId(String userCollectionId) {
                this.userCollectionId = userCollectionId;
            }

            public String getCardNo() {
                return cardNo;
            }

            public void setCardNo(String cardNo) {
                this.cardNo = cardNo;
            }

            public String getObjectTitle() {
                return objectTitle;
            }

            public String getState() {
                return state;
            }

            public void setState(String state) {
                this.state = state;
            }

            public String getUrl() {
                return url;
            }

            public long getEntId() {
                return entId;
            }
        }
    }
}
