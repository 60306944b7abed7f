/*
 * Response with the subjects of every section. Unlike the sibling wrappers, its top-level fields
 * have only getters, so they can only be filled by something that builds the object from the
 * response. Each DataBean carries the sectionCode used to group subjects.
 */
package com.pribetia.askquestions.entity.bean;

import java.util.ArrayList;

/**
 * Subjects of every section (resorg/common/sectionsubjectrel/list); QuestionPresenter groups them
 * by sectionCode.
 */
public class SubjectFilterEntity {

    private boolean success;
    private String bizMsg;
    private ArrayList<DataBean> data;

    public boolean isSuccess() {
        return success;
    }

    public String getBizMsg() {
        return bizMsg;
    }

    public ArrayList<DataBean> getData() {
        return data;
    }

    public static class DataBean {

        private String code;
        private String name;
        /**
         * Grouping key; subjects that share this value belong to the same section group.
         */
        private String sectionCode;

        public String getCode() {
            return code;
        }

        public void setCode(String code) {
            this.code = code;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getSectionCode() {
            return sectionCode;
        }

        public void setSectionCode(String sectionCode) {
            this.sectionCode = sectionCode;
        }
    }
}
