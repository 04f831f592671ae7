package com.example.xixin.baen;

/**
 * Callback that passes an int position, not a string, to its implementer.
 */
public interface ReturnString {
    void returnstring(int position);
}
