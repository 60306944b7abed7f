package com.pribetia.studentmobile.common;

import java.util.regex.Pattern;

public class CheckMailAddressUtils {

    private static final Pattern MAIL = Pattern.compile("^[A-Za-z0-9._%+-]+@[A-Za-z0-9-]+(\\.[A-Za-z0-9-]+)*\\.[A-Za-z]{2,}$");

    /**
     * 校验邮箱格式，如 name@example.com
     */
    public static boolean isEmail(String mail) {
        // Null gives false, and outer spaces are trimmed before matching.
        return mail != null && MAIL.matcher(mail.trim()).matches();
    }
}
