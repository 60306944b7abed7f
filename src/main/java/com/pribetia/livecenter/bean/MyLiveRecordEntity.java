/*
 * Holds one page of live-course playback records from a single response: a status part (bizCode,
 * bizMsg, success), a list of per-course details in data, and paging counters in page. The detail
 * and paging types are non-static inner classes, so each of their instances is tied to an
 * enclosing MyLiveRecordEntity. The class only stores values and nothing here fetches, parses or
 * checks them, so callers fill it through the setters and read it back through the getters.
 */
package com.pribetia.livecenter.bean;

import java.util.List;

public class MyLiveRecordEntity {

    /**
     * Kept as a String code beside the boolean success, and nothing here ties the two together, so
     * a caller must read both rather than infer one from the other.
     */
    private String bizCode;
    private String bizMsg;
    /**
     * A primitive boolean, so it starts false and an entity whose setSuccess was never called
     * reads as a failed result.
     */
    private boolean success;
    /**
     * Starts null and stays null until setData is called, so readers must guard against null
     * before iterating; an empty list and a missing list are different states here.
     */
    private List<MyLiveRecordDetail> data;
    /**
     * Holds only paging metadata and neither holds nor limits the records in data, so its counts
     * and data.size() can disagree.
     */
    private Page page;

    /**
     * Non-static inner class: outside MyLiveRecordEntity an instance must be made as entity.new
     * Page(), and each one keeps a reference to that entity.
     */
    public class Page{

        private int pageNo;
        private int pageSize;
        /**
         * Total and totalPageCount are set independently and nothing derives one from the other. A
         * caller computing pages itself would use (total + pageSize - 1) / pageSize, e.g. total 45
         * and pageSize 20 give (45 + 19) / 20 = 3, and must avoid pageSize 0, which throws
         * ArithmeticException in int division.
         */
        private int total;
        private int totalPageCount;

        public int getPageNo() {
            return pageNo;
        }

        public void setPageNo(int pageNo) {
            this.pageNo = pageNo;
        }

        public int getPageSize() {
            return pageSize;
        }

        public void setPageSize(int pageSize) {
            this.pageSize = pageSize;
        }

        public int getTotal() {
            return total;
        }

        public void setTotal(int total) {
            this.total = total;
        }

        public int getTotalPageCount() {
            return totalPageCount;
        }

        public void setTotalPageCount(int totalPageCount) {
            this.totalPageCount = totalPageCount;
        }
    }

    /**
     * Also a non-static inner class, created as entity.new MyLiveRecordDetail() from outside the
     * outer class. Every field gets only Java's defaults, so each int reads 0 and each String
     * reads null until its setter runs.
     */
    public class MyLiveRecordDetail{
        //回放信息
        private int id;
        /**
         * Codes and their display names, such as speakerOrgCode and speakerOrgName or subjectCode
         * and subjectName, are stored separately, so changing a code does not change its name.
         */
        private String speakerOrgCode;
        private String speakerCode;
        private String liveCode;
        private String liveCourseCode;
        private String liveCourseName;
        /**
         * Times are Strings with no format enforced, so ordering or duration math needs parsing by
         * the caller; beginTime/endTime and liveBeginTime/liveEndTime are two independent pairs
         * and nothing here links them.
         */
        private String beginTime;
        private String endTime;
        /**
         * An int count, so a missing value and a real count of 0 both read 0.
         */
        private int playCount;
        /**
         * Held as raw JSON text; nothing in this class parses it, so every reader must decode it
         * and handle null or malformed text itself.
         */
        private String playPathJson;
        private String applyTime;
        private String applyReason;
        /**
         * Kept as an int, unlike checkStatus, which is a String; the meaning of each value is not
         * defined in this class.
         */
        private int liveCourseStatus;

        private String checkerCode;
        private String checkerName;
        private String checkerOrgCode;
        private String checkerOrgName;

        private String checkTime;
        private String checkComments;
        private String description;
        private String dispOrder;
        /**
         * Kept as a String, and this class does not drop records by it, so a record carrying this
         * flag still sits in data unless a caller skips it.
         */
        private String flagDelete;
        private String liveCourseJson; //其他信息Json
        private String speakerName; //主播名称
        private String liveName; //直播名称

        private String coverPath;
        private String liveBeginTime;
        private String liveEndTime;
        /**
         * Stored as an int while MyLiveRecordFilter carries the range as a String, so matching a
         * record against a filter needs a conversion, e.g. Integer.parseInt("25") == 25.
         */
        private int liveRange;  //	直播课覆盖范围
        /**
         * Though these flags carry 0 or 1, they are Strings, so tests should use
         * "1".equals(flagAssistant); comparing with == checks references, and
         * Integer.parseInt(null) throws NumberFormatException.
         */
        private String flagAssistant;  //是否有辅导  辅导  0=无辅导，1=有辅导（哪怕上传0个，只要标记辅导，算有辅导）
        private String flagInspector;  //是否有巡课老师  0=无巡课老师，1=有巡课老师（哪怕上传0个，只要标记巡课老师，算有巡课老师）

        //往期直播信息
        private String gradeCode; //年级code
        private String subjectCode;  //学科code
        private String sectionCode;  //学段code
        /**
         * Counts and scores in commentNum, avgScore, maxApplyNum and dispOrder are Strings, so
         * arithmetic or numeric sorting needs parsing first, and Integer.parseInt or
         * Double.parseDouble throw NumberFormatException on null or non-numeric text.
         */
        private String commentNum; //总评论数
        private String flagComment;

        /**
         * Each of these Vos fields holds its collection as one String rather than a list, so
         * callers decode it before use and must cope with null.
         */
        private String liveCourseAssistantVos;
        private String liveCourseResVos;
        private String liveCoursePrevStudyResVos;
        private String liveCourseRichtextVos;
        private String liveExerciseVos;

        private String avgScore;

        private String speakerOrgName;
        private String title;
        private String subjectName;
        private String maxApplyNum;

        private String checkStatus;
        /**
         * SignStatus, joinType and the status ints below are raw codes whose value meanings are
         * not defined in this class.
         */
        private int signStatus;
        private int joinType;
        private String avatarsImg;

        /**
         * Done counts and done flags are separate ints set independently, so a flag and its count
         * can disagree unless whoever fills them keeps them aligned.
         */
        private int prevStudyDoneNum;
        private int prevStudyFlagDone;
        private int exerciseDoneNum;
        private int exerciseFlagDone;

        private int prevStudyStatus;
        private int doubtStatus;
        private int exerciseStatus;
        private String liveCourseLectureVos;
        /**
         * Declared as Object, so any type may be stored; readers must check with instanceof before
         * casting or risk ClassCastException.
         */
        private Object prevStudyMap;
        private int questionCount;
        private int flagRedDot;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getSpeakerOrgCode() {
            return speakerOrgCode;
        }

        public void setSpeakerOrgCode(String speakerOrgCode) {
            this.speakerOrgCode = speakerOrgCode;
        }

        public String getSpeakerCode() {
            return speakerCode;
        }

        public void setSpeakerCode(String speakerCode) {
            this.speakerCode = speakerCode;
        }

        public String getLiveCode() {
            return liveCode;
        }

        public void setLiveCode(String liveCode) {
            this.liveCode = liveCode;
        }

        public String getLiveCourseCode() {
            return liveCourseCode;
        }

        public void setLiveCourseCode(String liveCourseCode) {
            this.liveCourseCode = liveCourseCode;
        }

        public String getLiveCourseName() {
            return liveCourseName;
        }

        public void setLiveCourseName(String liveCourseName) {
            this.liveCourseName = liveCourseName;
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

        public void setEndTime(String endTime) {
            this.endTime = endTime;
        }

        public int getPlayCount() {
            return playCount;
        }

        public void setPlayCount(int playCount) {
            this.playCount = playCount;
        }

        public String getPlayPathJson() {
            // Returns the JSON text exactly as stored, or null; it is never decoded here.
            return playPathJson;
        }

        public void setPlayPathJson(String playPathJson) {
            this.playPathJson = playPathJson;
        }

        public String getApplyTime() {
            return applyTime;
        }

        public void setApplyTime(String applyTime) {
            this.applyTime = applyTime;
        }

        public String getApplyReason() {
            return applyReason;
        }

        public void setApplyReason(String applyReason) {
            this.applyReason = applyReason;
        }

        public int getLiveCourseStatus() {
            return liveCourseStatus;
        }

        public void setLiveCourseStatus(int liveCourseStatus) {
            this.liveCourseStatus = liveCourseStatus;
        }

        public String getCheckerCode() {
            return checkerCode;
        }

        public void setCheckerCode(String checkerCode) {
            this.checkerCode = checkerCode;
        }

        public String getCheckerName() {
            return checkerName;
        }

        public void setCheckerName(String checkerName) {
            this.checkerName = checkerName;
        }

        public String getCheckerOrgCode() {
            return checkerOrgCode;
        }

        public void setCheckerOrgCode(String checkerOrgCode) {
            this.checkerOrgCode = checkerOrgCode;
        }

        public String getCheckerOrgName() {
            return checkerOrgName;
        }

        public void setCheckerOrgName(String checkerOrgName) {
            this.checkerOrgName = checkerOrgName;
        }

        public String getCheckTime() {
            return checkTime;
        }

        public void setCheckTime(String checkTime) {
            this.checkTime = checkTime;
        }

        public String getCheckComments() {
            return checkComments;
        }

        public void setCheckComments(String checkComments) {
            this.checkComments = checkComments;
        }

        public String getDescription() {
            return description;
        }

        public void setDescription(String description) {
            this.description = description;
        }

        public String getDispOrder() {
            return dispOrder;
        }

        public void setDispOrder(String dispOrder) {
            this.dispOrder = dispOrder;
        }

        public String getFlagDelete() {
            return flagDelete;
        }

        public void setFlagDelete(String flagDelete) {
            this.flagDelete = flagDelete;
        }

        public String getLiveCourseJson() {
            return liveCourseJson;
        }

        public void setLiveCourseJson(String liveCourseJson) {
            this.liveCourseJson = liveCourseJson;
        }

        public String getSpeakerName() {
            return speakerName;
        }

        public void setSpeakerName(String speakerName) {
            this.speakerName = speakerName;
        }

        public String getLiveName() {
            return liveName;
        }

        public void setLiveName(String liveName) {
            this.liveName = liveName;
        }

        public String getCoverPath() {
            return coverPath;
        }

        public void setCoverPath(String coverPath) {
            this.coverPath = coverPath;
        }

        public String getLiveBeginTime() {
            return liveBeginTime;
        }

        public void setLiveBeginTime(String liveBeginTime) {
            this.liveBeginTime = liveBeginTime;
        }

        public String getLiveEndTime() {
            return liveEndTime;
        }

        public void setLiveEndTime(String liveEndTime) {
            this.liveEndTime = liveEndTime;
        }

        public String getFlagAssistant() {
            return flagAssistant;
        }

        public void setFlagAssistant(String flagAssistant) {
            this.flagAssistant = flagAssistant;
        }

        public String getFlagInspector() {
            return flagInspector;
        }

        public void setFlagInspector(String flagInspector) {
            this.flagInspector = flagInspector;
        }

        public String getGradeCode() {
            return gradeCode;
        }

        public void setGradeCode(String gradeCode) {
            this.gradeCode = gradeCode;
        }

        public String getSubjectCode() {
            return subjectCode;
        }

        public void setSubjectCode(String subjectCode) {
            this.subjectCode = subjectCode;
        }

        public String getSectionCode() {
            return sectionCode;
        }

        public void setSectionCode(String sectionCode) {
            this.sectionCode = sectionCode;
        }

        public String getCommentNum() {
            return commentNum;
        }

        public void setCommentNum(String commentNum) {
            this.commentNum = commentNum;
        }

        public String getLiveCourseAssistantVos() {
            return liveCourseAssistantVos;
        }

        public void setLiveCourseAssistantVos(String liveCourseAssistantVos) {
            this.liveCourseAssistantVos = liveCourseAssistantVos;
        }

        public String getLiveCourseResVos() {
            return liveCourseResVos;
        }

        public void setLiveCourseResVos(String liveCourseResVos) {
            this.liveCourseResVos = liveCourseResVos;
        }

        public String getLiveCoursePrevStudyResVos() {
            return liveCoursePrevStudyResVos;
        }

        public void setLiveCoursePrevStudyResVos(String liveCoursePrevStudyResVos) {
            this.liveCoursePrevStudyResVos = liveCoursePrevStudyResVos;
        }

        public String getLiveCourseRichtextVos() {
            return liveCourseRichtextVos;
        }

        public void setLiveCourseRichtextVos(String liveCourseRichtextVos) {
            this.liveCourseRichtextVos = liveCourseRichtextVos;
        }

        public String getLiveExerciseVos() {
            return liveExerciseVos;
        }

        public void setLiveExerciseVos(String liveExerciseVos) {
            this.liveExerciseVos = liveExerciseVos;
        }

        public int getLiveRange() {
            return liveRange;
        }

        public void setLiveRange(int liveRange) {
            this.liveRange = liveRange;
        }

        public String getAvgScore() {
            return avgScore;
        }

        public void setAvgScore(String avgScore) {
            this.avgScore = avgScore;
        }

        public String getSpeakerOrgName() {
            return speakerOrgName;
        }

        public void setSpeakerOrgName(String speakerOrgName) {
            this.speakerOrgName = speakerOrgName;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getSubjectName() {
            return subjectName;
        }

        public void setSubjectName(String subjectName) {
            this.subjectName = subjectName;
        }


        public String getFlagComment() {
            return flagComment;
        }

        public void setFlagComment(String flagComment) {
            this.flagComment = flagComment;
        }

        public String getMaxApplyNum() {
            return maxApplyNum;
        }

        public void setMaxApplyNum(String maxApplyNum) {
            this.maxApplyNum = maxApplyNum;
        }

        public String getCheckStatus() {
            return checkStatus;
        }

        public void setCheckStatus(String checkStatus) {
            this.checkStatus = checkStatus;
        }

        public int getSignStatus() {
            return signStatus;
        }

        public void setSignStatus(int signStatus) {
            this.signStatus = signStatus;
        }

        public int getJoinType() {
            return joinType;
        }

        public void setJoinType(int joinType) {
            this.joinType = joinType;
        }

        public String getAvatarsImg() {
            return avatarsImg;
        }

        public void setAvatarsImg(String avatarsImg) {
            this.avatarsImg = avatarsImg;
        }

        public int getPrevStudyDoneNum() {
            return prevStudyDoneNum;
        }

        public void setPrevStudyDoneNum(int prevStudyDoneNum) {
            this.prevStudyDoneNum = prevStudyDoneNum;
        }

        public int getPrevStudyFlagDone() {
            return prevStudyFlagDone;
        }

        public void setPrevStudyFlagDone(int prevStudyFlagDone) {
            this.prevStudyFlagDone = prevStudyFlagDone;
        }

        public int getExerciseDoneNum() {
            return exerciseDoneNum;
        }

        public void setExerciseDoneNum(int exerciseDoneNum) {
            this.exerciseDoneNum = exerciseDoneNum;
        }

        public int getExerciseFlagDone() {
            return exerciseFlagDone;
        }

        public void setExerciseFlagDone(int exerciseFlagDone) {
            this.exerciseFlagDone = exerciseFlagDone;
        }

        public int getPrevStudyStatus() {
            return prevStudyStatus;
        }

        public void setPrevStudyStatus(int prevStudyStatus) {
            this.prevStudyStatus = prevStudyStatus;
        }

        public int getDoubtStatus() {
            return doubtStatus;
        }

        public void setDoubtStatus(int doubtStatus) {
            this.doubtStatus = doubtStatus;
        }

        public int getExerciseStatus() {
            return exerciseStatus;
        }

        public void setExerciseStatus(int exerciseStatus) {
            this.exerciseStatus = exerciseStatus;
        }

        public String getLiveCourseLectureVos() {
            return liveCourseLectureVos;
        }

        public void setLiveCourseLectureVos(String liveCourseLectureVos) {
            this.liveCourseLectureVos = liveCourseLectureVos;
        }

        /**
         * Returns the stored reference typed as Object, leaving the caller to decide its real
         * type.
         */
        public Object getPrevStudyMap() {
            return prevStudyMap;
        }

        /**
         * Accepts any object, including null, without checks and replaces the previous value.
         */
        public void setPrevStudyMap(Object prevStudyMap) {
            this.prevStudyMap = prevStudyMap;
        }

        public int getQuestionCount() {
            return questionCount;
        }

        public void setQuestionCount(int questionCount) {
            this.questionCount = questionCount;
        }

        /**
         * An int flag, so an unset value and an explicit 0 cannot be told apart.
         */
        public int getFlagRedDot() {
            return flagRedDot;
        }

        public void setFlagRedDot(int flagRedDot) {
            this.flagRedDot = flagRedDot;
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

    /**
     * Returns the stored list itself, not a copy, so changes made through it show up in this
     * entity.
     */
    public List<MyLiveRecordDetail> getData() {
        return data;
    }

    /**
     * Keeps the caller's list reference, so later edits to that list change this entity's data
     * too; passing null returns it to the unset state.
     */
    public void setData(List<MyLiveRecordDetail> data) {
        this.data = data;
    }

    /**
     * Returns null when no page was set; a replacement Page must come from an entity instance, as
     * entity.new Page().
     */
    public Page getPage() {
        return page;
    }

    public void setPage(Page page) {
        this.page = page;
    }
}
