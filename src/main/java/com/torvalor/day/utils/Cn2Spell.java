/*
 * Builds a lowercase string of initials from Chinese text by looking up each character's GB2312
 * code in ascending letter ranges. A small table overrides chosen characters. ASCII letters and
 * digits pass through lowercased, and other ASCII is dropped.
 */
package com.torvalor.day.utils;

import java.nio.charset.Charset;

/**
 * 汉字转拼音首字母（城市列表分组、排序用）。
 * GB2312 一级汉字按拼音排序，按各字母起始编码即可得到首字母；
 * 城市名中的二级汉字和读音不同的多音字放在例外表中。
 */
public class Cn2Spell {

    private static final Charset GB2312 = Charset.forName("GB2312");
    // 各字母在GB2312一级汉字中的起始编码，最后一项为一级汉字结束后的编码
    private static final int[] CODES = {0xB0A1, 0xB0C5, 0xB2C1, 0xB4EE, 0xB6EA, 0xB7A2, 0xB8C1, 0xB9FE, 0xBBF7,
            0xBFA6, 0xC0AC, 0xC2E8, 0xC4C3, 0xC5B6, 0xC5BE, 0xC6DA, 0xC8BB, 0xC8F6, 0xCBFA, 0xCDDA, 0xCEF4,
            0xD1B9, 0xD4D1, 0xD7FA};
    /**
     * Holds 23 letters, one fewer than CODES, so CODES[k + 1] stays in bounds; i, u and v have no
     * entry.
     */
    private static final String LETTERS = "abcdefghjklmnopqrstwxyz";
    // 例外：字 + 首字母
    private static final String EXCEPTIONS = "衢q亳b濮p漯l圳z莞g儋d泸l藏z";

    /**
     * 返回每个汉字拼音首字母组成的小写串，如 北京市 -> bjs；字母数字原样（小写）保留
     */
    public static String getPinYin(String chinese) {
        StringBuilder sb = new StringBuilder();
        for (char c : chinese.toCharArray()) {
            if (c < 128) {
                if (Character.isLetterOrDigit(c)) {
                    sb.append(Character.toLowerCase(c));
                }
                continue;
            }
            int i = EXCEPTIONS.indexOf(c);
            if (i >= 0) {
                // Entries alternate character and letter, and a non-ASCII character can match only
                // a character slot, so i + 1 is its letter.
                sb.append(EXCEPTIONS.charAt(i + 1));
                continue;
            }
            byte[] b = String.valueOf(c).getBytes(GB2312);
            if (b.length != 2) {
                continue;
            }
            // The two unsigned bytes form one 16-bit code; a code outside every range adds
            // nothing, so that character vanishes from the result.
            int code = (b[0] & 0xFF) << 8 | (b[1] & 0xFF);
            for (int k = 0; k < LETTERS.length(); k++) {
                if (code >= CODES[k] && code < CODES[k + 1]) {
                    sb.append(LETTERS.charAt(k));
                    break;
                }
            }
        }
        return sb.toString();
    }
}
