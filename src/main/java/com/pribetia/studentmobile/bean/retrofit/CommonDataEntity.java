/*
 * Shares the first three fields of CommonEntity, but data is typed String, so callers read it
 * without a cast.
 */
package com.pribetia.studentmobile.bean.retrofit;

/**
 * 通用返回，data 为字符串（上传文件的地址、保存结果等）
 */
public class CommonDataEntity {
    private String bizCode;
    private String bizMsg;
    private boolean success;
    private String data;

    public String getBizMsg() {
        return bizMsg;
    }

    public boolean isSuccess() {
        return success;
    }

    public String getData() {
        return data;
    }
}
