/*
 * Holds one reply of last month's study figures: result fields and a DataBean with one count and
 * two rates, all read through getters only.
 */
package com.pribetia.studentmobile.bean.retrofit;

/**
 * 上月学习数据：自测次数、课程完成率、作业正确率
 */
public class MonthlyStudyDataEntity {
    private String bizCode;
    private String bizMsg;
    private boolean success;
    private DataBean data;

    public String getBizMsg() {
        return bizMsg;
    }

    public boolean isSuccess() {
        return success;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private int evaluateCount;
        /**
         * A double that reads 0 when absent, the same as a real rate of zero.
         */
        private double lessonFinishedRate;
        private double exerciseCorrectRate;

        public int getEvaluateCount() {
            return evaluateCount;
        }

        public double getLessonFinishedRate() {
            return lessonFinishedRate;
        }

        public double getExerciseCorrectRate() {
            return exerciseCorrectRate;
        }
    }
}
