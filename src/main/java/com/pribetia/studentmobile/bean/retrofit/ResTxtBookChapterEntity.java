/*
 * Holds textbooks with their chapters: one DataBean per textbook, each carrying its own flat list
 * of childDataBean rows. The class builds no tree; a caller nests chapters by matching each row's
 * pcode to another row's code, with level as depth, and groups rows by tbCode. Getters and setters
 * on every field let it be built by hand or filled reflectively.
 */
package com.pribetia.studentmobile.bean.retrofit;

import java.util.List;

/**
 * Textbooks of a grade and subject, each with its chapters (flat, linked by pcode).
 */
public class ResTxtBookChapterEntity {
    private String bizCode;
    private String bizMsg;
    private boolean success;
    private List<DataBean> data;

    public static class DataBean {
        private String tbCode;
        private String tbName;
        /**
         * Shadows the outer data name one level down: the outer getData() returns textbooks, and
         * DataBean.getData() returns one textbook's chapters.
         */
        private List<childDataBean> data;

        public static class childDataBean {
            /**
             * An unset level stays 0, which can't be told apart from a real level 0.
             */
            private int level;
            private String code;
            /**
             * Example: given rows coded C1 and C1-1, with the pcode of C1-1 set to C1, C1-1 goes
             * under C1; a pcode that matches no code in the same list leaves the row without a
             * parent there.
             */
            private String pcode;
            /**
             * Copies the textbook code onto each row so the row can be traced back without its
             * DataBean.
             */
            private String tbCode;
            private String name;
            private String fullName;


            public int getLevel() {
                return level;
            }

            public void setLevel(int level) {
                this.level = level;
            }

            public String getCode() {
                return code;
            }

            public void setCode(String code) {
                this.code = code;
            }

            public String getPcode() {
                return pcode;
            }

            public void setPcode(String pcode) {
                this.pcode = pcode;
            }

            public String getTbCode() {
                return tbCode;
            }

            public void setTbCode(String tbCode) {
                this.tbCode = tbCode;
            }

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public String getFullName() {
                return fullName;
            }

            public void setFullName(String fullName) {
                this.fullName = fullName;
            }
        }


        public String getTbCode() {
            return tbCode;
        }

        public void setTbCode(String tbCode) {
            this.tbCode = tbCode;
        }

        public String getTbName() {
            return tbName;
        }

        public void setTbName(String tbName) {
            this.tbName = tbName;
        }

        public List<childDataBean> getData() {
            return data;
        }

        public void setData(List<childDataBean> data) {
            this.data = data;
        }
    }


    public String getBizCode() {
        return bizCode;
    }

    public void setBizCode(String bizCode) {
        this.bizCode = bizCode;
    }

    public String getBizMsg() {
        return bizMsg;
    }

    public void setBizMsg(String bizMsg) {
        this.bizMsg = bizMsg;
    }

    public boolean isSuccess() {
        return success;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }
}
