/*
 * Masks a name by keeping its first character and, for names of three or more characters, its last
 * one.
 */
package com.example.xixin.uitl;

/**
 * 姓名脱敏：两个字的保留第一个字，更长的保留首尾两个字，其余换成 *
 */
public class MaskUtil {

    public static String mask(String name) {
        // Example: "ab" gives "a*", "abcd" gives "a**d"; names of zero or one character come back
        // unchanged, and null throws.
        if (name.length() == 2) {
            return name.substring(0, 1) + "*";
        } else if (name.length() > 2) {
            StringBuilder masked = new StringBuilder(name.substring(0, 1));
            for (int i = 0; i < name.length() - 2; i++) {
                masked.append("*");
            }
            return masked.append(name.substring(name.length() - 1)).toString();
        }
        return name;
    }
}
