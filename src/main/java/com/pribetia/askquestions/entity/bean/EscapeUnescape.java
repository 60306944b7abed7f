package com.pribetia.askquestions.entity.bean;

/**
 * Decodes text escaped in the JavaScript escape() form: %XX for one byte-sized character and
 * %uXXXX for any other; everything else is kept as it is.
 */
public class EscapeUnescape {

    public static String unescape(String src) {
        if (src == null) {
            return null;
        }
        StringBuilder tmp = new StringBuilder(src.length());
        int lastPos = 0;
        while (lastPos < src.length()) {
            int pos = src.indexOf('%', lastPos);
            if (pos < 0) {
                tmp.append(src.substring(lastPos));
                break;
            }
            tmp.append(src, lastPos, pos);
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
        }
        return tmp.toString();
    }

    private static boolean isHex(String s, int start, int count) {
        if (start + count > s.length()) {
            return false;
        }
        for (int i = start; i < start + count; i++) {
            if (Character.digit(s.charAt(i), 16) < 0) {
                return false;
            }
        }
        return true;
    }
}
