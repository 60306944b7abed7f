package com.pribetia.qacenter.entity;

import java.util.List;

/**
 * One page of the keyword search (apps4city/doubt/getFuzzyList). totalElements counts every match.
 */
public class QaFullSearchResEntity {

    private int code;
    private String msg;
    private int totalElements;
    private List<CommonQaListEntity.DataBean> data;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public int getTotalElements() {
        return totalElements;
    }

    public List<CommonQaListEntity.DataBean> getData() {
        return data;
    }
}
