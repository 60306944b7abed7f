package com.pribetia.qacenter.entity;

import java.util.List;

/**
 * My questions (apps4city/doubt/student/getMyList): one page of question rows, drawn by the same adapter as the other lists.
 */
public class MyAskListEntity {

    private int code;
    private String msg;
    private CommonQaListEntity.PageBean page;
    private List<CommonQaListEntity.DataBean> data;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public CommonQaListEntity.PageBean getPage() {
        return page;
    }

    public List<CommonQaListEntity.DataBean> getData() {
        return data;
    }
}
