/*
 * Mutable holder for one public name string, set at construction.
 */
package com.example.xixin.baen;

public class SwipeBean {
    public String name;

    public SwipeBean(String name) {
        this.name = name;
    }
}
