/*
 * Outer type is empty. DataBean wraps a list of rows, each holding a read-only id and title as
 * strings, and the list may be null.
 */
package com.example.xixin.baen;

import java.util.List;

public class MsgListInfo {

    public static class DataBean {

        private List<ListBean> list;

        public List<ListBean> getList() {
            return list;
        }

        /**
         * No other code reads a row; id and title are the extras
         * MsgDetailAct reads.
         */
        public static class ListBean {

            private String id;
            private String title;

            public String getId() {
                return id;
            }

            public String getTitle() {
                return title;
            }
        }
    }
}
