package com.pribetia.qacenter.entity;

import java.util.List;

/**
 * Subjects of every section (main4city/public/basic/sectionsubjectrel/list). code 1 means success.
 * Each row pairs a subject with the section it belongs to.
 */
public class MyAskResEntity {

    private int code;
    private String msg;
    private List<DataBean> data;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {

        private String code;
        private String name;
        private String sectionCode;

        public String getCode() {
            return code;
        }

        public String getName() {
            return name;
        }

        public String getSectionCode() {
            return sectionCode;
        }
    }
}
