/*
 * Response whose data is a list of department entries, each with deptId, pId, deptName, peoples
 * and an ischeck flag. ischeck, deptName and pId also have setters, so they can be changed
 * locally.
 */
package com.example.xixin.baen;

import java.util.List;

public class AddressOrganizBean extends BaseResponse {

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {

        private long deptId;
        private long pId;
        private String deptName;
        private int peoples;
        private boolean ischeck;

        public long getDeptId() {
            return deptId;
        }

        public long getPId() {
            return pId;
        }

        public void setPId(long pId) {
            this.pId = pId;
        }

        public String getDeptName() {
            return deptName;
        }

        public void setDeptName(String deptName) {
            this.deptName = deptName;
        }

        public int getPeoples() {
            return peoples;
        }

        /**
         * Boolean getter named ischeck, not isIscheck; DeptPathAdapter colours a level blue when
         * it returns true.
         */
        public boolean ischeck() {
            return ischeck;
        }

        public void setIscheck(boolean ischeck) {
            this.ischeck = ischeck;
        }
    }
}
