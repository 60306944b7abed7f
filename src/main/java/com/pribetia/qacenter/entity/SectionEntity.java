/*
 * Keeps only the section list, as code and display-name pairs. The class has no fields for a
 * reply's code or msg, so those are not read.
 */
package com.pribetia.qacenter.entity;

import java.util.List;

/**
 * Section list (小学, 初中, 高中) as read by DropdownMenuHelper.getSectionList.
 */
public class SectionEntity {

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {

        private String code;
        private String name;

        public String getCode() {
            return code;
        }

        public String getName() {
            return name;
        }
    }
}
