/*
 * Carries a count summary: a success flag and a Data record of four counters for published
 * lessons, marked exercises, published exercises and questions.
 */
package com.pribetia.studentmobile.bean.retrofit;

public class UnDoneLessonEntity {

    private boolean success;
    /**
     * Public with no getter, so callers read data directly; success, by contrast, has a getter but
     * no setter. Data is a non-static inner class, so building one with new needs an enclosing
     * UnDoneLessonEntity.
     */
    public Data data;

    public boolean isSuccess() {
        return success;
    }

    public class Data {
        private int publishLessonsCount;
        private int markExerciseCount;
        private int publishExerciseCount;
        private int questionCount;

        public int getQuestionCount() {
            return questionCount;
        }

        public void setQuestionCount(int questionCount) {
            this.questionCount = questionCount;
        }

        public int getPublishLessonsCount() {
            return publishLessonsCount;
        }

        public void setPublishLessonsCount(int publishLessonsCount) {
            this.publishLessonsCount = publishLessonsCount;
        }

        public int getMarkExerciseCount() {
            return markExerciseCount;
        }

        public void setMarkExerciseCount(int markExerciseCount) {
            this.markExerciseCount = markExerciseCount;
        }

        public int getPublishExerciseCount() {
            return publishExerciseCount;
        }

        public void setPublishExerciseCount(int publishExerciseCount) {
            this.publishExerciseCount = publishExerciseCount;
        }
    }
}
