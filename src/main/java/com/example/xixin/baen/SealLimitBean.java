/*
 * Outer type is empty. DataBean wraps a list of rows, each linking an applyCheckId to an applyId
 * along with its addTime, searcher and entName, all read-only strings.
 */
package com.example.xixin.baen;

import java.util.List;

public class SealLimitBean {

    public static class DataBean {

        private List<ListBean> list;

        public List<ListBean> getList() {
            return list;
        }

        public static class ListBean {

            private String applyCheckId;
            /**
             * Both ids are strings, so compare them with equals, not ==.
             */
            private String applyId;
            private String addTime;
            private String searcher;
            private String entName;

            public String getApplyCheckId() {
                return applyCheckId;
            }

            public String getApplyId() {
                return applyId;
            }

            public String getAddTime() {
                return addTime;
            }

            public String getSearcher() {
                return searcher;
            }

            public String getEntName() {
                return entName;
            }
        }
    }
}
