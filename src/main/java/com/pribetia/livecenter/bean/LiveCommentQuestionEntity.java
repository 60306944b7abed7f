/*
 * Holds the multiple-choice evaluation questions for a live lesson. The response has a success
 * flag, a message, and a list of questions. Each question carries its type, option count, content
 * and option list. An option's checked flag is the only mutable value, so selection state is
 * stored on the option objects while questions stay read-only.
 */
package com.pribetia.livecenter.bean;

import java.util.List;

/**
 * 直播课评价的选择题
 */
public class LiveCommentQuestionEntity {
    private boolean success;
    private String bizMsg;
    private List<LiveCommentQuestionDetail> data;

    public boolean isSuccess() {
        return success;
    }

    public String getBizMsg() {
        return bizMsg;
    }

    public List<LiveCommentQuestionDetail> getData() {
        return data;
    }

    public static class LiveCommentQuestionDetail {
        private String id;
        //DANX 单选 DUOX 多选
        private String questionType;
        /**
         * optionNum is a separate count and need not equal the size of questionOptionVos.
         */
        private int optionNum;
        private String questionContent;
        private List<LiveCommentQuestionOption> questionOptionVos;

        public String getId() {
            return id;
        }

        public String getQuestionType() {
            return questionType;
        }

        public int getOptionNum() {
            return optionNum;
        }

        public String getQuestionContent() {
            return questionContent;
        }

        public List<LiveCommentQuestionOption> getQuestionOptionVos() {
            return questionOptionVos;
        }
    }

    /**
     * Options are a separate nested type, referenced from each question through questionOptionVos.
     */
    public static class LiveCommentQuestionOption {
        private String id;
        private String questionOption;
        /**
         * Starts false unless the source data sets it, and setChecked flips it as the user chooses
         * options.
         */
        private boolean checked;

        public String getId() {
            return id;
        }

        public String getQuestionOption() {
            return questionOption;
        }

        public boolean isChecked() {
            return checked;
        }

        public void setChecked(boolean checked) {
            this.checked = checked;
        }
    }
}
