/*
 * Has no fields; it only nests the DataBean type.
 */
package com.example.xixin.baen;

public class YzsyxqInfo {

    /**
     * One use record: the same fields as a row of the use-record list.
     */
    public static class DataBean extends SignetLogListBean.DataBean.ListBean {
    }
}
