package com.pribetia.common.entity;

/**
 * 通用返回：是否成功和字符串数据（如上传后的文件路径）
 */
public class CommonDataEntity {

    private boolean success;

    private String data;

    public boolean isSuccess() {
        return success;
    }

    public String getData() {
        return data;
    }
}
