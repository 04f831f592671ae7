/*
 * Tests or strips emoji by walking the text one Unicode code point at a time and checking each
 * against the ranges in isEmoji, so a character outside those ranges is always kept or skipped
 * whole, never split.
 */
package com.example.xixin.uitl;

/**
 * 表情符号的判断与过滤
 */
public class EmojiUtil {

    public static boolean containsEmoji(String source) {
        // Steps by code points rather than chars: U+1F600 takes two chars, so i advances by 2
        // through Character.charCount. A null source throws.
        for (int i = 0; i < source.length(); ) {
            int codePoint = source.codePointAt(i);
            if (isEmoji(codePoint)) {
                return true;
            }
            i += Character.charCount(codePoint);
        }
        return false;
    }

    /**
     * @return 去掉表情符号后的文字
     */
    public static String removeEmoji(String source) {
        StringBuilder builder = new StringBuilder();
        for (int i = 0; i < source.length(); ) {
            int codePoint = source.codePointAt(i);
            if (!isEmoji(codePoint)) {
                builder.appendCodePoint(codePoint);
            }
            i += Character.charCount(codePoint);
        }
        return builder.toString();
    }

    private static boolean isEmoji(int codePoint) {
        return (codePoint >= 0x1F000 && codePoint <= 0x1FAFF)
                || (codePoint >= 0x2600 && codePoint <= 0x27BF)
                || (codePoint >= 0x2B00 && codePoint <= 0x2BFF)
                || (codePoint >= 0xFE00 && codePoint <= 0xFE0F)
                || codePoint == 0x200D;
    }
}
