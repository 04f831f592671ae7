/*
 * Write-only key and value pair: both fields have setters, but there are no getters here.
 */
package com.example.xixin.baen;

public class RequstParams {

    private String key;
    private String value;

    public void setKey(String key) {
        this.key = key;
    }

    public void setValue(String value) {
        this.value = value;
    }
}
