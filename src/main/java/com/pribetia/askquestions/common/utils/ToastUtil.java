package com.pribetia.askquestions.common.utils;

/**
 * 短提示，与 com.pribetia.utils.ToastUtil 相同
 */
public class ToastUtil extends com.pribetia.utils.ToastUtil {
}
