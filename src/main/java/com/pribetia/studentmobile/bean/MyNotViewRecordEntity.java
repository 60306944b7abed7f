package com.pribetia.studentmobile.bean;

/**
 * 未查看的直播课程回放数量
 */
public class MyNotViewRecordEntity {
    private String bizCode;
    private String bizMsg;
    private boolean success;
    private MyNotViewRecordDetail data;

    public String getBizMsg() {
        return bizMsg;
    }

    public boolean isSuccess() {
        return success;
    }

    public MyNotViewRecordDetail getData() {
        return data;
    }

    public static class MyNotViewRecordDetail {
        private int unViewNum;

        public int getUnViewNum() {
            return unViewNum;
        }
    }
}
