package com.pribetia.studentmobile.bean.retrofit;

import java.util.List;

/**
 * Homework correct rate week by week, newest first.
 */
public class HomeworkPreferenceEntity {
    private String bizCode;
    private String bizMsg;
    private boolean success;
    private List<Data> data;

    public static class Data {
        private int weekNum;
        private float exerciseCorrectRate;


        public int getWeekNum() {
            return weekNum;
        }

        public void setWeekNum(int weekNum) {
            this.weekNum = weekNum;
        }

        public float getExerciseCorrectRate() {
            return exerciseCorrectRate;
        }

        public void setExerciseCorrectRate(float exerciseCorrectRate) {
            this.exerciseCorrectRate = exerciseCorrectRate;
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

    public List<Data> getData() {
        return data;
    }

    public void setData(List<Data> data) {
        this.data = data;
    }
}
