/*
 * Generic envelope of code, msg and a payload of type T, all read-only.
 */
package com.example.xixin.baen;

public class BaseEntity<T> {

    private String code;
    private String msg;
    private T data;

    public String getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public T getData() {
        return data;
    }
}
