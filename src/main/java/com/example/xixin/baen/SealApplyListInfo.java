/*
 * Outer type is empty. DataBean wraps a list of apply rows, and each row nests its own list of
 * userLogs. Rows are read-only and Serializable, so a whole row, logs included, can be serialized
 * at once.
 */
package com.example.xixin.baen;

import java.io.Serializable;
import java.util.List;

public class SealApplyListInfo {

    public static class DataBean {

        private List<ListBean> list;

        public List<ListBean> getList() {
            return list;
        }

        /**
         * Serializing a row also writes every entry in userLogs, so that entry type must be
         * Serializable or writeObject throws NotSerializableException.
         */
        public static class ListBean implements Serializable {

            private String applyId;
            private String userName;
            private String addTime;
            private String applyReason;
            private String picUrl;
            /**
             * Primitive int, so an absent count reads as 0.
             */
            private int useCount;
            /**
             * state and stateText are separate strings. Nothing here derives one from the other or
             * checks that they match.
             */
            private String state;
            private String stateText;
            private String applyTimeStr;
            private String signetName;
            private String hasApprove;
            private String useAddr;
            private String useDate;
            /**
             * applyFiles and userdFiles are single strings, not lists, so any splitting into
             * separate files is left to the caller.
             */
            private String applyFiles;
            private String userdFiles;
            private List<SignetLogListBean.DataBean.ListBean> userLogs;

            public String getApplyId() {
                return applyId;
            }

            public String getUserName() {
                return userName;
            }

            public String getAddTime() {
                return addTime;
            }

            public String getApplyReason() {
                return applyReason;
            }

            public String getPicUrl() {
                return picUrl;
            }

            public int getUseCount() {
                return useCount;
            }

            public String getState() {
                return state;
            }

            public String getStateText() {
                return stateText;
            }

            public String getApplyTimeStr() {
                return applyTimeStr;
            }

            public String getSignetName() {
                return signetName;
            }

            public String getHasApprove() {
                return hasApprove;
            }

            public String getUseAddr() {
                return useAddr;
            }

            public String getUseDate() {
                return useDate;
            }

            public String getApplyFiles() {
                return applyFiles;
            }

            public String getUserdFiles() {
                return userdFiles;
            }

            public List<SignetLogListBean.DataBean.ListBean> getUserLogs() {
                return userLogs;
            }
        }
    }
}
