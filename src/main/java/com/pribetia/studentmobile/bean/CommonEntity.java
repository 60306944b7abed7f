package com.pribetia.studentmobile.bean;

/**
 * 通用返回：只带状态和提示信息（头像修改等）
 */
public class CommonEntity {
    private String bizCode;
    private String bizMsg;
    private boolean success;

    public String getBizMsg() {
        return bizMsg;
    }

    public boolean isSuccess() {
        return success;
    }
}
