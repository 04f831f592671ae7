/*
 * Two read-only strings, state and dataState, kept separate with no link between them.
 */
package com.example.xixin.baen;

public class PayStateBean {

    private String state;
    private String dataState;

    public String getState() {
        return state;
    }

    public String getDataState() {
        return dataState;
    }
}
