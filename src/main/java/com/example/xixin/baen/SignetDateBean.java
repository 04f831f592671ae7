/*
 * Holds a signet-use summary in three levels: a total signet count, a list of departments each
 * with its own count, and within each department a list of users with per-user counts. Only the
 * department and user levels have setters, so code can rename or recount those rows while the top
 * level stays read-only.
 */
package com.example.xixin.baen;

import java.util.List;

public class SignetDateBean extends BaseResponse {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private List<DeptResListBean> deptResList;
        /**
         * The overall signet count is kept apart from the per-department counts, and nothing here
         * checks that it equals their sum.
         */
        private int signetCount;

        public List<DeptResListBean> getDeptResList() {
            return deptResList;
        }

        public int getSignetCount() {
            return signetCount;
        }

        public static class DeptResListBean {

            private String deptName;
            /**
             * The department count sits alongside the per-user counts in userResList, and its
             * setter changes it without touching the user rows.
             */
            private int deptSignetCount;
            private List<UserResListBean> userResList;

            public String getDeptName() {
                return deptName;
            }

            public void setDeptName(String deptName) {
                this.deptName = deptName;
            }

            public int getDeptSignetCount() {
                return deptSignetCount;
            }

            public void setDeptSignetCount(int deptSignetCount) {
                this.deptSignetCount = deptSignetCount;
            }

            public List<UserResListBean> getUserResList() {
                return userResList;
            }

            public static class UserResListBean {

                private String userName;
                private int userCount;

                public String getUserName() {
                    return userName;
                }

                public void setUserName(String userName) {
                    this.userName = userName;
                }

                public int getUserCount() {
                    return userCount;
                }

                public void setUserCount(int userCount) {
                    this.userCount = userCount;
                }
            }
        }
    }
}
