/*
 * Outer type is empty. DataBean holds the detail of one apply: who applied, for which signet,
 * counts, dates, files, return details and a taskList of steps. All fields are read-only and kept
 * as received, and nothing here computes one from another.
 */
package com.example.xixin.baen;

import java.util.List;

public class SealapplyDetailInfo {

    public static class DataBean {

        private String applyId;
        private String userName;
        private String signetName;
        /**
         * useCount, contractCount, surplusTimes and usedCount are independent primitive ints, each
         * 0 when absent. Nothing here checks that they add up.
         */
        private int useCount;
        private String applyReason;
        private String remark;
        private int contractCount;
        private int surplusTimes;
        /**
         * Primitive long, so a missing taskId reads as 0 rather than null.
         */
        private long taskId;
        private String picUrl;
        /**
         * applyFiles and userdFiles are single strings, not lists.
         */
        private String applyFiles;
        /**
         * May be null or empty, so check it before iterating over the steps.
         */
        private List<TaskListBean> taskList;
        private String state;
        /**
         * untreadUserPic, untreadUserName and backReason are plain strings with no link to state.
         * Nothing here sets or clears them together.
         */
        private String untreadUserPic;
        private String untreadUserName;
        private String backReason;
        private int usedCount;
        private String useAddr;
        /**
         * startDate and endDate stay raw strings, so ordering or range checks need the caller to
         * parse them.
         */
        private String startDate;
        private String endDate;
        private String userdFiles;

        public String getApplyId() {
            return applyId;
        }

        public String getUserName() {
            return userName;
        }

        public String getSignetName() {
            return signetName;
        }

        public int getUseCount() {
            return useCount;
        }

        public String getApplyReason() {
            return applyReason;
        }

        public String getRemark() {
            return remark;
        }

        public int getContractCount() {
            return contractCount;
        }

        public int getSurplusTimes() {
            return surplusTimes;
        }

        public long getTaskId() {
            return taskId;
        }

        public String getPicUrl() {
            return picUrl;
        }

        public String getApplyFiles() {
            return applyFiles;
        }

        public List<TaskListBean> getTaskList() {
            return taskList;
        }

        public String getState() {
            return state;
        }

        public String getUntreadUserPic() {
            return untreadUserPic;
        }

        public String getUntreadUserName() {
            return untreadUserName;
        }

        public String getBackReason() {
            return backReason;
        }

        public int getUsedCount() {
            return usedCount;
        }

        public String getUseAddr() {
            return useAddr;
        }

        public String getStartDate() {
            return startDate;
        }

        public String getEndDate() {
            return endDate;
        }

        public String getUserdFiles() {
            return userdFiles;
        }

        /**
         * ApplyTaskAdapter shows the steps: the role, its approver and how far
         * the step is.
         */
        public static class TaskListBean {

            private String roleName;
            private String userName;
            private String stateText;

            public String getRoleName() {
                return roleName;
            }

            public String getUserName() {
                return userName;
            }

            public String getStateText() {
                return stateText;
            }
        }
    }
}
