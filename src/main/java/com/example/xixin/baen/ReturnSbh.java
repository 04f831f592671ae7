/*
 * Callback through which an implementer receives a single string value.
 */
package com.example.xixin.baen;

public interface ReturnSbh {
    void returnsbh(String string);
}
