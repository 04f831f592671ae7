/*
 * Outer type is empty, and all content lives in its nested DataBean.
 */
package com.example.xixin.baen;

public class FpxqInfo {

    /**
     * The same bill, seller, order and item fields as a bill centre detail.
     */
    public static class DataBean extends BillDetailInfo.DataBean {
    }
}
