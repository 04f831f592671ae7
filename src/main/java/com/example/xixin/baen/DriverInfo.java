/*
 * Read-only pair of strings, zh and cph, which no code here assigns.
 */
package com.example.xixin.baen;

public class DriverInfo {

    private String zh;
    private String cph;

    public String getZh() {
        return zh;
    }

    public String getCph() {
        return cph;
    }
}
