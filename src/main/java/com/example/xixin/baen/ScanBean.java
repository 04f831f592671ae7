/*
 * Holds one read-only type string, null until filled from outside.
 */
package com.example.xixin.baen;

public class ScanBean {

    private String type;

    public String getType() {
        return type;
    }
}
