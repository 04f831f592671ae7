package com.example.xixin.view;

import java.nio.charset.Charset;

/**
 * 汉字转拼音首字母：GB2312 一级汉字按拼音排列，按区位码落在哪一段即得声母的首字母。
 * 拉丁字母转小写保留，其余字符（数字、符号、二级汉字）原样保留，由调用方归到 "@"。
 */
public class PinyinUtil {

    private static final Charset GB2312 = Charset.forName("GB2312");
    /** 各字母一级汉字的起始区位码（最后一个是一级汉字的结尾） */
    private static final int[] STARTS = {1601, 1637, 1833, 2078, 2274, 2302, 2433, 2594, 2787, 3106, 3212, 3472,
            3635, 3722, 3730, 3858, 4027, 4086, 4390, 4558, 4684, 4925, 5249, 5590};
    private static final String LETTERS = "abcdefghjklmnopqrstwxyz";

    /** 每个字换成它的拼音首字母，例如 "张伟" 得 "zw"，"Lily" 得 "lily"；null 得 "" */
    public static String getPinyin(String text) {
        StringBuilder sb = new StringBuilder();
        if (text == null) {
            return "";
        }
        for (char c : text.toCharArray()) {
            sb.append(initial(c));
        }
        return sb.toString();
    }

    private static char initial(char c) {
        if (c < 0x80) {
            return Character.toLowerCase(c);
        }
        byte[] b = String.valueOf(c).getBytes(GB2312);
        if (b.length == 2) {
            int code = ((b[0] & 0xff) - 160) * 100 + ((b[1] & 0xff) - 160);
            for (int i = 0; i < LETTERS.length(); i++) {
                if (code >= STARTS[i] && code < STARTS[i + 1]) {
                    return LETTERS.charAt(i);
                }
            }
        }
        return c;
    }
}
