/*
 * Holds a paged list of the live lessons in an album. Each entry carries the lesson's identity,
 * schedule, status codes, to-do flags, classroom JSON, range and devices. PageBean gives the total
 * count for paging. Several fields have setters, so callers can edit an entry after it is filled,
 * for example to change its schedule or classroom JSON. The section, subject, grade and range
 * fields carry the same names as values given to LiveConfig.
 */
package com.pribetia.livecenter.bean;

import java.util.List;

/**
 * 专辑下的直播课列表
 */
public class LiveCourseListEntity {
    private boolean success;
    private String bizMsg;
    private List<DataBean> data;
    /**
     * Holds only the overall total, which a pager can compare with items already loaded to decide
     * whether more pages remain.
     */
    private PageBean page;

    public boolean isSuccess() {
        return success;
    }

    public String getBizMsg() {
        return bizMsg;
    }

    public List<DataBean> getData() {
        return data;
    }

    public PageBean getPage() {
        return page;
    }

    public static class DataBean {
        /**
         * liveCourseCode identifies this lesson, while liveCode identifies the album it belongs
         * to; both have setters.
         */
        private String liveCourseCode;
        private String liveCode;
        private String liveCourseName;
        /**
         * playCount is an int and defaults to 0 when absent.
         */
        private int playCount;
        private String speakerName;
        private String avatarsImg;
        /**
         * The courseware list may be null, and nothing here substitutes an empty list.
         */
        private List<LiveCourseLecture> liveCourseLectureVos;
        /**
         * Begin and end times are Strings; any date parsing is left to the caller.
         */
        private String beginTime;
        private String endTime;
        //20未开播 25/30直播中 50已结束
        private int liveCourseStatus;
        //10 录播已生成
        private int videoPlayableStatus;
        //10 有课前导学
        private int prevStudyStatus;
        /**
         * Read together with prevStudyStatus; it holds a done flag for the pre-class study, and
         * the to-do adapters treat a positive value as done.
         */
        private int prevStudyFlagDone;
        //10 已发布课后检测
        private int exerciseStatus;
        /**
         * Paired with exerciseStatus; a positive value marks the after-class exercise as done in
         * the to-do adapters.
         */
        private int exerciseFlagDone;
        /**
         * Unlike the other two flags, this one has no matching status field.
         */
        private int reportFlagDone;
        //教室信息 {number, room_id, studentClientToken, student_code}
        private String liveCourseJson;
        private String sectionCode;
        private String subjectCode;
        private String gradeCode;
        //40市级 30区级 25定向 20校级
        private int liveRange;
        /**
         * Devices linked to this lesson; the list can be replaced through setLiveRelDeviceVos.
         */
        private List<LiveDeviceEntity> liveRelDeviceVos;

        public String getLiveCourseCode() {
            return liveCourseCode;
        }

        /**
         * Fields that have setters can be changed in place after the entry is filled. The rest are
         * read-only and come straight from the response.
         */
        public void setLiveCourseCode(String liveCourseCode) {
            this.liveCourseCode = liveCourseCode;
        }

        public String getLiveCode() {
            return liveCode;
        }

        public void setLiveCode(String liveCode) {
            this.liveCode = liveCode;
        }

        public String getLiveCourseName() {
            return liveCourseName;
        }

        public int getPlayCount() {
            return playCount;
        }

        public String getSpeakerName() {
            return speakerName;
        }

        public String getAvatarsImg() {
            return avatarsImg;
        }

        public List<LiveCourseLecture> getLiveCourseLectureVos() {
            return liveCourseLectureVos;
        }

        public String getBeginTime() {
            return beginTime;
        }

        public void setBeginTime(String beginTime) {
            this.beginTime = beginTime;
        }

        public String getEndTime() {
            return endTime;
        }

        public int getLiveCourseStatus() {
            return liveCourseStatus;
        }

        /**
         * Any int may be stored; values outside 20, 25, 30 and 50 have no meaning listed in the
         * field comment.
         */
        public void setLiveCourseStatus(int liveCourseStatus) {
            this.liveCourseStatus = liveCourseStatus;
        }

        public int getVideoPlayableStatus() {
            return videoPlayableStatus;
        }

        public int getPrevStudyStatus() {
            return prevStudyStatus;
        }

        public int getPrevStudyFlagDone() {
            return prevStudyFlagDone;
        }

        public int getExerciseStatus() {
            return exerciseStatus;
        }

        public int getExerciseFlagDone() {
            return exerciseFlagDone;
        }

        public int getReportFlagDone() {
            return reportFlagDone;
        }

        public String getLiveCourseJson() {
            return liveCourseJson;
        }

        /**
         * Replacing this string changes the classroom details later read from the entry, so it
         * should keep the four listed keys.
         */
        public void setLiveCourseJson(String liveCourseJson) {
            this.liveCourseJson = liveCourseJson;
        }

        public String getSectionCode() {
            return sectionCode;
        }

        public void setSectionCode(String sectionCode) {
            this.sectionCode = sectionCode;
        }

        public String getSubjectCode() {
            return subjectCode;
        }

        public void setSubjectCode(String subjectCode) {
            this.subjectCode = subjectCode;
        }

        public String getGradeCode() {
            return gradeCode;
        }

        public void setGradeCode(String gradeCode) {
            this.gradeCode = gradeCode;
        }

        public int getLiveRange() {
            return liveRange;
        }

        public void setLiveRange(int liveRange) {
            this.liveRange = liveRange;
        }

        public List<LiveDeviceEntity> getLiveRelDeviceVos() {
            return liveRelDeviceVos;
        }

        public void setLiveRelDeviceVos(List<LiveDeviceEntity> liveRelDeviceVos) {
            this.liveRelDeviceVos = liveRelDeviceVos;
        }

        /**
         * 直播课课件
         */
        public static class LiveCourseLecture {
            /**
             * Courseware is identified by code, and the name is kept for display.
             */
            private String lectureCode;
            private String lectureName;

            public String getLectureCode() {
                return lectureCode;
            }

            public String getLectureName() {
                return lectureName;
            }
        }
    }

    /**
     * Only total is kept, so page size and page number must be tracked by the caller.
     */
    public static class PageBean {
        private int total;

        public int getTotal() {
            return total;
        }
    }
}
