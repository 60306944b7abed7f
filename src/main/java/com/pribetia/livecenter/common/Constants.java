package com.pribetia.livecenter.common;

import com.pribetia.bztconfig.constant.CommonConstant;

/**
 * 直播模块常量
 */
public class Constants {
    /**
     * 直播模块默认服务器类型：区级（市级直播 liveRange == 40 时另用 CITY）
     */
    public static CommonConstant.ServerType defaultServerType = CommonConstant.ServerType.BRANCH;
}
