/*
 * Decodes percent escapes in the style of JavaScript unescape, walking the string in chunks that
 * start or end at percent signs.
 */
package com.pribetia.livecenter.common;

/**
 * 与 JavaScript 的 escape / unescape 对应的编解码
 */
public class EscapeUnescape {

    /**
     * 还原 %XX 与 %uXXXX 形式的字符，其余字符原样保留
     */
    public static String unescape(String src) {
        if (src == null) {
            return null;
        }
        StringBuilder tmp = new StringBuilder(src.length());
        int lastPos = 0;
        while (lastPos < src.length()) {
            int pos = src.indexOf("%", lastPos);
            // At a percent sign, the four-digit %u form is tried before the two-digit form, so
            // "%u0041b" yields "Ab" and "%41" yields "A". A sign followed by neither, as in "%zz"
            // or a trailing "%", is kept as is and scanning resumes right after it.
            if (pos == lastPos) {
                if (pos + 1 < src.length() && src.charAt(pos + 1) == 'u' && isHex(src, pos + 2, 4)) {
                    tmp.append((char) Integer.parseInt(src.substring(pos + 2, pos + 6), 16));
                    lastPos = pos + 6;
                } else if (isHex(src, pos + 1, 2)) {
                    tmp.append((char) Integer.parseInt(src.substring(pos + 1, pos + 3), 16));
                    lastPos = pos + 3;
                } else {
                    tmp.append('%');
                    lastPos = pos + 1;
                }
            } else if (pos == -1) {
                tmp.append(src.substring(lastPos));
                lastPos = src.length();
            } else {
                tmp.append(src, lastPos, pos);
                lastPos = pos;
            }
        }
        return tmp.toString();
    }

    private static boolean isHex(String src, int start, int count) {
        // Guards the substring calls above: a run that would pass the end of the string counts as
        // not hex.
        if (start + count > src.length()) {
            return false;
        }
        for (int i = start; i < start + count; i++) {
            if (Character.digit(src.charAt(i), 16) < 0) {
                return false;
            }
        }
        return true;
    }
}
