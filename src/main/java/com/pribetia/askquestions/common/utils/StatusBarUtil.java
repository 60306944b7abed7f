package com.pribetia.askquestions.common.utils;

/**
 * 状态栏留白，与 com.pribetia.utils.StatusBarUtil 相同
 */
public class StatusBarUtil extends com.pribetia.utils.StatusBarUtil {
}
