/*
 * Holds one billId string that can only be read, since nothing here assigns it.
 */
package com.example.xixin.baen;

public class CodeBean {

    private String billId;

    public String getBillId() {
        return billId;
    }
}
