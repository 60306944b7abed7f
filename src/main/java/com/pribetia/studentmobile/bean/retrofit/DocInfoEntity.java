/*
 * A read-only reply for one document: check success before reading data, whose two strings are
 * stored separately and are not joined here.
 */
package com.pribetia.studentmobile.bean.retrofit;

/**
 * 文档详情（resorg/doc/{resCode}）
 */
public class DocInfoEntity {
    private boolean success;
    private String bizMsg;
    private DataBean data;

    public boolean isSuccess() {
        return success;
    }

    public String getBizMsg() {
        return bizMsg;
    }

    public DataBean getData() {
        return data;
    }

    /**
     * 文档名称及后缀
     */
    public static class DataBean {
        private String resName;
        private String suffix;

        public String getResName() {
            return resName;
        }

        public String getSuffix() {
            return suffix;
        }
    }
}
