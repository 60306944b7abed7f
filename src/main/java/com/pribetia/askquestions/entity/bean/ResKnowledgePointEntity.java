/*
 * Response wrapper for a list of knowledge points: success and bizMsg give the outcome, and data
 * holds flat DataBean rows with no logic in them.
 */
package com.pribetia.askquestions.entity.bean;

import java.util.List;

/**
 * 知识点列表
 */
public class ResKnowledgePointEntity {
    private boolean success;
    private String bizMsg;
    /**
     * Null when nothing has been set, so check it before iterating.
     */
    private List<DataBean> data;

    public boolean isSuccess() {
        return success;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    public String getBizMsg() {
        return bizMsg;
    }

    public void setBizMsg(String bizMsg) {
        this.bizMsg = bizMsg;
    }

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public static class DataBean {
        private String code;
        private String name;
        /**
         * Parent code; matching it against another row's code links a row to that row, so a flat
         * list can be rebuilt into a tree.
         */
        private String pcode;
        /**
         * Primitive int, so a row that does not carry a level reads as 0.
         */
        private int level;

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

        public String getPcode() {
            return pcode;
        }

        public void setPcode(String pcode) {
            this.pcode = pcode;
        }

        public int getLevel() {
            return level;
        }

        public void setLevel(int level) {
            this.level = level;
        }
    }
}
