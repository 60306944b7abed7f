package com.pribetia.askquestions.entity.bean;

import java.util.List;

/**
 * Textbooks with their chapters (resorg/common/textbookchapter/list): each DataBean is one
 * textbook; its data holds every chapter of it, level 1 under the textbook and deeper ones under
 * their pcode.
 */
public class ResTxtBookChapterEntity {

    private boolean success;
    private String bizMsg;
    private List<DataBean> data;

    public boolean isSuccess() {
        return success;
    }

    public String getBizMsg() {
        return bizMsg;
    }

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {

        private String tbCode;
        private String tbName;
        private List<childDataBean> data;

        public String getTbCode() {
            return tbCode;
        }

        public String getTbName() {
            return tbName;
        }

        public List<childDataBean> getData() {
            return data;
        }

        public static class childDataBean {

            private String code;
            private String name;
            private String fullName;
            private int level;
            private String pcode;
            private String tbCode;

            public String getCode() {
                return code;
            }

            public String getName() {
                return name;
            }

            public String getFullName() {
                return fullName;
            }

            public int getLevel() {
                return level;
            }

            public String getPcode() {
                return pcode;
            }

            public String getTbCode() {
                return tbCode;
            }
        }
    }
}
