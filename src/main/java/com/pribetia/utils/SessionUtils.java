/*
 * Picks the stored account string for a CommonConstant.ServerType: BASE, BRANCH and CITY each read
 * their own PreferencesUtils key.
 */
package com.pribetia.utils;

import android.content.Context;
import android.text.TextUtils;

import com.pribetia.bztconfig.constant.CommonConstant;

public final class SessionUtils {
    /**
     * 根据BASEurl类型取账号
     */
    public static String getSessionByServerType(Context context, CommonConstant.ServerType type) {
        String account;
        switch (type){
            case BASE:
                account = PreferencesUtils.getAccount(context);
                break;
            case BRANCH:
                account = PreferencesUtils.getBranchAccount(context);
                break;
            case CITY:
                account = PreferencesUtils.getCityAccount(context);
                break;
            default:
                account = PreferencesUtils.getAccount(context);
                break;
        }
        // Null and empty both become "", so callers never get null.
        return TextUtils.isEmpty(account) ? "" : account;
    }
}
