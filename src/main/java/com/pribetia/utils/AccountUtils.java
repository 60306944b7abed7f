/*
 * Masks phone numbers and email addresses for display, returning null for any input that fails its
 * blank or format checks.
 */
package com.pribetia.utils;

import android.text.TextUtils;

import com.blankj.utilcode.util.RegexUtils;

/**
 * Description: 账号序列化类
 */

public class AccountUtils {

    /**
     * 序列化手机号，将手机号中间4位替换为*
     *
     * @param mobileNumber 手机号
     * @return 序列化后的手机号
     */
    public static String getEncryptMobileNumber(String mobileNumber) {
        if (TextUtils.isEmpty(mobileNumber) || TextUtils.isEmpty(mobileNumber.trim()) || mobileNumber.length() != 11) {
            return null;
        }
        if (!RegexUtils.isMobileExact(mobileNumber)) {
            return null;
        }
        // Keeps the first 3 and last 4 digits, so "13812345678" becomes "138****5678".
        return mobileNumber.substring(0, 3) + "****" + mobileNumber.substring(7);
    }

    /**
     * 序列化邮箱，首位及@之后部分原样显示，@前其余部分使用*替换
     *
     * @param mailAddress 邮箱
     * @return 序列化后的邮箱
     */
    public static String getEncryptMailAddress(String mailAddress) {
        StringBuilder sb = new StringBuilder("");
        if (TextUtils.isEmpty(mailAddress) || TextUtils.isEmpty(mailAddress.trim())) {
            return null;
        }
        if (!RegexUtils.isEmail(mailAddress)) {
            return null;
        }
        int index = mailAddress.indexOf("@");
        if (index < 0) {
            return null;
        }
        //将@前面部分（除第一位）使用*替换
        sb.append(mailAddress.substring(0, 1));
        for (int i = 0; i < index - 1; i++) {
            sb.append("*");
        }
        sb.append(mailAddress.substring(index));

        return sb.toString();
    }

}
