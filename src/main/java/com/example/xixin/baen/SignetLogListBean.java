/*
 * Describes a signet use-log list. The outer class has no fields of its own and only nests
 * DataBean, whose list holds one ListBean per log row. Every row field is read-only here.
 */
package com.example.xixin.baen;

import java.io.Serializable;
import java.util.List;

public class SignetLogListBean {

    public static class DataBean {

        private List<ListBean> list;

        public List<ListBean> getList() {
            return list;
        }

        /**
         * Being Serializable lets a row be put into an Intent or Bundle extra; YzsyxqInfo.DataBean
         * reuses this type for a single record.
         */
        public static class ListBean implements Serializable {

            private String logId;
            private String userName;
            private String userAddr;
            private String useTime;
            private String signetName;
            private int signetType;

            public String getLogId() {
                return logId;
            }

            public String getUserName() {
                return userName;
            }

            public String getUserAddr() {
                return userAddr;
            }

            public String getUseTime() {
                return useTime;
            }

            public String getSignetName() {
                return signetName;
            }

            public int getSignetType() {
                return signetType;
            }
        }
    }
}
