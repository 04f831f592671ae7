/*
 * A static helper that maps each character of a string to one lowercase character.
 */
package com.example.xixin.view;

import net.sourceforge.pinyin4j.PinyinHelper;

/**
 * 汉字转拼音首字母（pinyin4j）：拉丁字母转小写保留，其余字符（数字、符号）原样保留，由调用方归到 "@"。
 */
public class PinyinUtil {

    /** 每个字换成它的拼音首字母，例如 "张伟" 得 "zw"，"Lily" 得 "lily"；null 得 "" */
    public static String getPinyin(String text) {
        StringBuilder sb = new StringBuilder();
        if (text == null) {
            return "";
        }
        for (char c : text.toCharArray()) {
            // ASCII skips the lookup; other characters for which pinyin4j finds no reading fall
            // through to the lowercase branch, and a character with several readings takes the
            // first.
            String[] pinyin = c < 0x80 ? null : PinyinHelper.toHanyuPinyinStringArray(c);
            sb.append(pinyin != null && pinyin.length > 0 ? pinyin[0].charAt(0) : Character.toLowerCase(c));
        }
        return sb.toString();
    }
}
