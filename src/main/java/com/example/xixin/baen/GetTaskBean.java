/*
 * Response shaped as a tree: data holds a flowId and a roleList, and each role holds its id, name
 * and roleUsers. Walk it through getData, then getRoleList, then getRoleUsers. Check each for null
 * along the way, since nothing here fills in an empty list.
 */
package com.example.xixin.baen;

import java.io.Serializable;
import java.util.List;

public class GetTaskBean extends BaseResponse {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        /**
         * Primitive long, so a missing flowId reads as 0, not null.
         */
        private long flowId;
        private List<RoleListBean> roleList;

        public long getFlowId() {
            return flowId;
        }

        public List<RoleListBean> getRoleList() {
            return roleList;
        }

        public static class RoleListBean {

            private long roleId;
            private String roleName;
            private List<RoleUsersBean> roleUsers;

            public long getRoleId() {
                return roleId;
            }

            public String getRoleName() {
                return roleName;
            }

            public List<RoleUsersBean> getRoleUsers() {
                return roleUsers;
            }

            /**
             * Only this level is Serializable, so a single user can be serialized on its own while
             * the role and data objects cannot. Its setters let one user be edited in place.
             * isChecked is a string, so a test must compare its text rather than a boolean.
             */
            public static class RoleUsersBean implements Serializable {

                private String userId;
                private String userName;
                private String userPic;
                private String isChecked;

                public String getUserId() {
                    return userId;
                }

                public void setUserId(String userId) {
                    this.userId = userId;
                }

                public String getUserName() {
                    return userName;
                }

                public void setUserName(String userName) {
                    this.userName = userName;
                }

                public String getUserPic() {
                    return userPic;
                }

                public void setUserPic(String userPic) {
                    this.userPic = userPic;
                }

                public String getIsChecked() {
                    return isChecked;
                }

                public void setIsChecked(String isChecked) {
                    this.isChecked = isChecked;
                }
            }
        }
    }
}
