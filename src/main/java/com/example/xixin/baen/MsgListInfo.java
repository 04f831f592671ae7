package com.example.xixin.baen;

import java.util.List;

public class MsgListInfo {

    public static class DataBean {

        private List<ListBean> list;

        public List<ListBean> getList() {
            return list;
        }

        /**
         * Fields guessed: no code of the first commit reads a row; id and title are the extras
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
