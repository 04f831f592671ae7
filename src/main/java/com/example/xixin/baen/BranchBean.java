/*
 * Plain holder, not a BaseResponse: a department name and code plus a list of AccReListBean
 * entries, each holding reimbursementName and reimbursementCategory strings. Only getters exist,
 * so nothing here changes the values.
 */
package com.example.xixin.baen;

import java.util.List;

public class BranchBean {

    private String departmentName;
    private String departmentCode;
    private List<AccReListBean> accReList;

    public String getDepartmentName() {
        return departmentName;
    }

    public String getDepartmentCode() {
        return departmentCode;
    }

    public List<AccReListBean> getAccReList() {
        return accReList;
    }

    public static class AccReListBean {

        private String reimbursementName;
        private String reimbursementCategory;

        public String getReimbursementName() {
            return reimbursementName;
        }

        public String getReimbursementCategory() {
            return reimbursementCategory;
        }
    }
}
