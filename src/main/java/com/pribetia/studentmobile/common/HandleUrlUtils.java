/*
 * Pulls one of four query parameters out of a URL by plain string splitting, with flag choosing
 * which one to return. It returns null when the URL lacks resCode=, resTypeL1=, '?' or '&', when
 * any query pair has no '=' value, or when the wanted key is absent.
 */
package com.pribetia.studentmobile.common;

public class HandleUrlUtils {

    /**
     * @param flag 1:resCode   2:resTypeL1
     *             3:lessonId   4:lessonTaskId
     */
    public static String getUrlMsg(String url, int flag) {
        String resCode = null;
        String resTypeL1 = null;
        String lessonId = null;
        String lessonTaskId = null;

        if (url == null || url.equals("")) {
            return null;
        }

        // The empty branch means the method goes on only when all four substrings are present
        // anywhere in the URL.
        if ((url.contains("resCode=") && url.contains("resTypeL1=")) && (url.contains("?") && url.contains("&"))) {
        } else {
            return null;
        }

        try {
            String[] split = url.split("\\?");
            if (split.length > 1 && split[1] != null) {
                String msg = split[1];
                String[] split1 = msg.split("&");
                for (int i = 0; i < split1.length; i++) {
                    // "a=b=c" keeps only "b" as the value, and a later duplicate key overwrites an
                    // earlier one.
                    String[] split2 = split1[i].split("=");
                    if (split2.length > 1 && split2[0] != null) {
                        if ("resCode".equals(split2[0])) {
                            resCode = split2[1];
                        }
                        if ("resTypeL1".equals(split2[0])) {
                            resTypeL1 = split2[1];
                        }
                        if ("lessonId".equals(split2[0])) {
                            lessonId = split2[1];
                        }
                        if ("lessonTaskId".equals(split2[0])) {
                            lessonTaskId = split2[1];
                        }
                    } else {
                        // One pair without a value, such as "x" or "x=", makes the whole lookup
                        // return null, whichever flag was asked for.
                        return null;
                    }
                }

                // A flag outside 1 to 4 falls through to the final return null.
                switch (flag) {
                    case 1:
                        return resCode;
                    case 2:
                        return resTypeL1;
                    case 3:
                        return lessonId;
                    case 4:
                        return lessonTaskId;
                }

            } else {
                return null;
            }
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }

        return null;

    }
}
