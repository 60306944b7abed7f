/*
 * Carries pre-class guide status as four rich-text sections. Each section reports when it was
 * viewed and whether it was the most recent one viewed. All four share the RichtextDetail type, so
 * code that handles one handles all of them.
 */
package com.pribetia.livecenter.bean;

/**
 * 课前导学信息
 */
public class LivePreStudyInfoEntity {
    private boolean success;
    private String bizMsg;
    private LivePreStudyInfo data;

    public boolean isSuccess() {
        return success;
    }

    public String getBizMsg() {
        return bizMsg;
    }

    public LivePreStudyInfo getData() {
        return data;
    }

    public static class LivePreStudyInfo {
        //学习目标
        private RichtextDetail targetRichtext;
        //知识要点
        private RichtextDetail pointRichtext;
        //典型例题
        private RichtextDetail exampleRichtext;
        //练习巩固
        private RichtextDetail practiceRichtext;

        public RichtextDetail getTargetRichtext() {
            return targetRichtext;
        }

        public RichtextDetail getPointRichtext() {
            return pointRichtext;
        }

        public RichtextDetail getExampleRichtext() {
            return exampleRichtext;
        }

        public RichtextDetail getPracticeRichtext() {
            return practiceRichtext;
        }
    }

    public static class RichtextDetail {
        //查看时间，未查看为空
        private String viewTime;
        //是否最近一次查看
        private boolean flagRecent;

        /**
         * Returns the stored text unparsed, or null when nothing set it.
         */
        public String getViewTime() {
            return viewTime;
        }

        /**
         * Returns false for a section missing from the response, since the field defaults to
         * false.
         */
        public boolean isFlagRecent() {
            return flagRecent;
        }
    }
}
