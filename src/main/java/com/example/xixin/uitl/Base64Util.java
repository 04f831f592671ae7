/*
 * Encodes bytes as standard Base64 text with '+', '/' and '=' padding, broken into lines. encode
 * wraps the whole array at 76 characters per line with the platform line separator.
 * encodeWithLineBreaks cuts the input into equal byte chunks and passes each one to encodeChunk,
 * which turns every 3 bytes into 4 alphabet characters.
 */
package com.example.xixin.uitl;

/**
 * Base64 encoding
 */
public class Base64Util {
    private static final String LINE_SEPARATOR = System.getProperty("line.separator");
    /**
     * The index is the 6-bit value: 0-25 map to 'A'-'Z', 26-51 to 'a'-'z', 52-61 to the digits, 62
     * to '+' and 63 to '/'.
     */
    private static char[] alphabet = new char[64];
    private static byte[] decodeTable;

    static {
        {
            char ch = 'A';
            int j;
            j = 0;
            while (ch <= 'Z') {
                alphabet[j++] = ch++;
            }
            ch = 'a';
            while (ch <= 'z') {
                alphabet[j++] = ch++;
            }
            ch = '0';
            while (ch <= '9') {
                alphabet[j++] = ch++;
            }
            alphabet[j++] = '+';
            alphabet[j++] = '/';
        }

        // Reverse lookup indexed by ASCII code; every character outside the alphabet keeps -1.
        decodeTable = new byte[128];
        for (int i = 0; i < decodeTable.length; i++) {
            decodeTable[i] = -1;
        }
        for (int i = 0; i < 64; i++) {
            decodeTable[alphabet[i]] = (byte) i;
        }
    }

    public static String encode(byte i[]) {
        String s = encodeWithLineBreaks(i, 0, i.length, 76, LINE_SEPARATOR);
        return s;
    }

    public static String encodeWithLineBreaks(byte[] i, int j, int k, int l, String s) {
        // Bytes per line: a width of 76 chars gives 57 bytes, which encode to exactly 76 chars. A
        // width below 2 gives 0 and is rejected.
        int i1 = l * 3 / 4;
        if (i1 <= 0) {
            throw new IllegalArgumentException();
        }
        // Line count (rounded up) and padded length, used only to presize the builder; e.g. 100
        // bytes gives 2 lines of 57 and 43 bytes and 136 chars.
        int j1 = (k + i1 - 1) / i1;
        int k1 = ((k + 2) / 3) * 4;
        int l1 = k1 + s.length() * j1;
        StringBuilder s1 = new StringBuilder(l1);
        for (int i2 = 0; i2 < k; i2 += i1) {
            int j2 = Math.min(k - i2, i1);
            s1.append(encodeChunk(i, j + i2, j2));
            // The separator follows every line, including the last; empty input yields an empty
            // string.
            s1.append(s);
        }

        return s1.toString();
    }

    public static char[] encodeChunk(byte i[], int j, int k) {
        // Count of unpadded output chars: k=1 gives 2, k=2 gives 3, k=3 gives 4; any position at
        // or past this gets '='.
        int l = ((k * 4) + 2) / 3;
        char[] ac = new char[((k + 2) / 3) * 4];
        int i1 = j + k;
        int j1 = 0;
        for (j1 = 0; j < i1; j1++) {
            int k1 = j + 1;
            int i2 = i[j] & 0xff;
            int j2 = 0;
            if (k1 < i1) {
                j2 = i[k1++] & 0xff;
            }
            int k2 = 0;
            if (k1 < i1) {
                k2 = i[k1++] & 0xff;
            }
            int l2 = i2 >>> 2;
            int i3 = ((i2 & 3) << 4) | (j2 >>> 4);
            int j3 = ((j2 & 0xf) << 2) | (k2 >>> 6);
            int k3 = k2 & 0x3f;
            ac[j1++] = alphabet[l2];
            ac[j1++] = alphabet[i3];
            // For a final 1-byte group, j1 is 2 here and l is 2, so both trailing chars become
            // '='. The missing bytes were read as 0.
            ac[j1] = j1 >= l ? '=' : alphabet[j3];
            ac[++j1] = j1 >= l ? '=' : alphabet[k3];

            j = k1;
        }

        return ac;
    }
}
