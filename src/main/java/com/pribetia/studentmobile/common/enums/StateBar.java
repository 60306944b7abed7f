package com.pribetia.studentmobile.common.enums;

/**
 * 状态栏状态
 */

public enum StateBar {
    /*去课堂页面*/
    GO_COURSE,
    /*去任务页面*/
    GO_HOMEWORK,
    /*去评价页面*/
    GO_EVALUATE
}
