/*
 * Plain data holder for one danmaku line: its text and an integer style mode.
 */
package com.example.xixin.DanmuBase;

/**
 * 单条弹幕
 */
public class DanmakuItem {
    /**
     * 弹幕文本
     */
    public String text;
    /**
     * 弹幕样式
     */
    public int mode;
    public DanmakuItem (String text, int mode) {
        this.text = text;
        this.mode = mode;
    }
    public DanmakuItem () {
    }
}
