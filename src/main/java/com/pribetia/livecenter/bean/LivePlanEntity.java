/*
 * Holds a result made of a business code, a message, a success flag and a list of
 * LivePlanInfoDetail records. The outer class and its inner record only store and hand back values
 * through plain getters and setters, with no validation, parsing or copying. LivePlanInfoDetail is
 * a non-static inner class, so each instance is bound to an enclosing LivePlanEntity.
 * LivePlanAndSubjectEntity takes one such detail in its plan constructor and pairs it with a type
 * value.
 */
package com.pribetia.livecenter.bean;

import java.util.List;

public class LivePlanEntity {

    /**
     * Unset int fields stay 0, so a bizCode of 0 cannot be told apart from a value that was never
     * assigned.
     */
    private int bizCode;
    private String bizMsg;
    /**
     * Stored on its own, apart from bizCode; nothing here keeps the two consistent, so callers may
     * need to read both.
     */
    private boolean success;
    /**
     * Null until setData is called. An empty list and a missing list are separate states for
     * callers to handle.
     */
    private List<LivePlanInfoDetail> data;

    public int getBizCode() {
        return bizCode;
    }

    public void setBizCode(int bizCode) {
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
     * Returns the stored list reference itself, so adding or removing elements through the result
     * changes this object's data.
     */
    public List<LivePlanInfoDetail> getData() {
        return data;
    }

    /**
     * Keeps the caller's list as passed, without a copy, so later changes to that list show up
     * here.
     */
    public void setData(List<LivePlanInfoDetail> data) {
        this.data = data;
    }

    /**
     * Being a non-static inner class, an instance can only be built against an outer object, as in
     * outer.new LivePlanInfoDetail(). It holds a hidden reference to that LivePlanEntity.
     */
    public class LivePlanInfoDetail {

        /**
         * Every int field in this record defaults to 0 and every String or List field defaults to
         * null until its setter runs. Readers cannot tell zero from absent.
         */
        private int id;
        private String liveCode;
        private String liveCourseCode;
        private String liveCourseName;
        /**
         * beginTime and endTime are kept as text separate from liveBeginTime and liveEndTime.
         * Nothing here parses them or compares them against each other.
         */
        private String beginTime;
        private String endTime;
        private int playCount;
        /**
         * Held as an unparsed String; any structure inside it is left for the caller to decode.
         */
        private String playPathJson;
        private String applyTime;
        private String applyReason;
        /**
         * The meaning of each status code is not defined in this class. The value is stored and
         * returned exactly as set.
         */
        private int liveCourseStatus;
        private String checkerCode;
        private String checkerName;
        private String checkerOrgCode;
        private String checkerOrgName;
        private String checkTime;
        private String checkComments;
        private String description;
        private int dispOrder;
        /**
         * Plain int with no range check, so any integer, not only 0 or 1, can be stored.
         */
        private int flagDelete;
        private String creator;
        private String createTime;
        private String creatorIP;
        private String modifier;
        private String modifyTime;
        private String modifierIP;
        /**
         * Raw text like playPathJson; this record never reads its contents.
         */
        private String liveCourseJson;
        private String speakerCode;
        private String speakerOrgCode;
        private String liveName;
        private String coverPath;
        /**
         * A second pair of time strings beside beginTime and endTime. Setting one pair leaves the
         * other unchanged.
         */
        private String liveBeginTime;
        private String liveEndTime;
        private int flagAssistant;
        private int flagInspector;
        private String gradeCode;
        private String subjectCode;
        private String sectionCode;
        /**
         * Typed as String, not a number, so counting or sorting by it needs the caller to convert
         * it first, and a null or non-numeric value must be handled there.
         */
        private String commentNum;
        private int liveRange;
        private String speakerName;
        private String speakerOrgName;
        private String title;
        private String subjectName;
        /**
         * Unlike flagDelete, flagAssistant and flagInspector, which are ints, this flag is a
         * String, so tests on it compare text rather than numbers.
         */
        private String flagComment;
        /**
         * This field and the two after it end in Vos but are held as single Strings, not lists.
         * Only liveRelDeviceVos below is a typed List.
         */
        private String liveCoursePrevStudyResVos;
        private String liveCourseRichtextVos;
        private String liveExerciseVos;
        /**
         * Kept as a String like commentNum, so any numeric use needs conversion by the caller.
         */
        private String avgScore;
        /**
         * No check ties this limit to any other count in the record. A value of 0 may mean either
         * unset or an actual zero.
         */
        private int maxApplyNum;
        /**
         * signStatus, prevStudyStatus, doubtStatus and exerciseStatus, declared beside this one,
         * are further independent int codes, each stored with no cross-check.
         */
        private int checkStatus;
        private int signStatus;

        private int prevStudyStatus;
        private int doubtStatus;
        private int exerciseStatus;
        private String avatarsImg;
        private String liveCourseAssistantVos;
        private String liveCourseLectureVos;
        /**
         * Each DoneNum count is paired with a FlagDone int, but the setters update them
         * separately, so they can disagree.
         */
        private int prevStudyDoneNum;
        private int prevStudyFlagDone;
        private int exerciseDoneNum;
        private int exerciseFlagDone;
        /**
         * The only typed nested collection in this record. It is null until set and is returned
         * without a copy.
         */
        private List<LiveDeviceEntity> liveRelDeviceVos;

        /**
         * Despite the name, it is a String and not a Map. Any key-value content has to be parsed
         * elsewhere.
         */
        private String prevStudyMap;
        /**
         * An int that defaults to 0. No setter here updates it from any list or text field.
         */
        private int questionCount;

        /**
         * Returns the same list instance this record holds, so edits made through it are shared.
         */
        public List<LiveDeviceEntity> getLiveRelDeviceVos() {
            return liveRelDeviceVos;
        }

        /**
         * Keeps the reference as given. Passing null makes getLiveRelDeviceVos return null.
         */
        public void setLiveRelDeviceVos(List<LiveDeviceEntity> liveRelDeviceVos) {
            this.liveRelDeviceVos = liveRelDeviceVos;
        }

        public int getSignStatus() {
            return signStatus;
        }

        public void setSignStatus(int signStatus) {
            this.signStatus = signStatus;
        }

        /**
         * Reads joinType, whose field is declared further down. Declaration order of instance
         * fields does not affect these accessors.
         */
        public int getJoinType() {
            return joinType;
        }

        public void setJoinType(int joinType) {
            this.joinType = joinType;
        }

        /**
         * Placed after its accessors but behaves like every other instance field, defaulting to 0
         * until set.
         */
        private int joinType;


        /**
         * Each getter in this record returns its field as is and each setter overwrites it, with
         * no side effects on other fields.
         */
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

        /**
         * A plain int with no overflow guard or lower bound, so negative values are stored as
         * given.
         */
        public int getPlayCount() {
            return playCount;
        }

        public void setPlayCount(int playCount) {
            this.playCount = playCount;
        }

        /**
         * Returns the same text that was set, or null if never set; nothing is decoded here.
         */
        public String getPlayPathJson() {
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

        /**
         * The raw code set by setLiveCourseStatus, with no mapping to names or labels.
         */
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

        public int getDispOrder() {
            return dispOrder;
        }

        public void setDispOrder(int dispOrder) {
            this.dispOrder = dispOrder;
        }

        /**
         * A 0 returned here may be an explicit value or simply the default for a record where this
         * was never set.
         */
        public int getFlagDelete() {
            return flagDelete;
        }

        public void setFlagDelete(int flagDelete) {
            this.flagDelete = flagDelete;
        }

        public String getCreator() {
            return creator;
        }

        public void setCreator(String creator) {
            this.creator = creator;
        }

        public String getCreateTime() {
            return createTime;
        }

        public void setCreateTime(String createTime) {
            this.createTime = createTime;
        }

        public String getCreatorIP() {
            return creatorIP;
        }

        public void setCreatorIP(String creatorIP) {
            this.creatorIP = creatorIP;
        }

        public String getModifier() {
            return modifier;
        }

        public void setModifier(String modifier) {
            this.modifier = modifier;
        }

        public String getModifyTime() {
            return modifyTime;
        }

        public void setModifyTime(String modifyTime) {
            this.modifyTime = modifyTime;
        }

        public String getModifierIP() {
            return modifierIP;
        }

        public void setModifierIP(String modifierIP) {
            this.modifierIP = modifierIP;
        }

        /**
         * Returns text only; callers needing structured data must parse it themselves.
         */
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

        /**
         * Like flagInspector, an int flag whose allowed values are not limited by this class.
         */
        public int getFlagAssistant() {
            return flagAssistant;
        }

        public void setFlagAssistant(int flagAssistant) {
            this.flagAssistant = flagAssistant;
        }

        public int getFlagInspector() {
            return flagInspector;
        }

        public void setFlagInspector(int flagInspector) {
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

        /**
         * Returns a String, so comparing two counts as text orders "10" before "9".
         */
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

        public int getLiveRange() {
            return liveRange;
        }

        public void setLiveRange(int liveRange) {
            this.liveRange = liveRange;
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

        /**
         * Returns text, so checks against this flag must use string comparison, not ==.
         */
        public String getFlagComment() {
            return flagComment;
        }

        public void setFlagComment(String flagComment) {
            this.flagComment = flagComment;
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

        /**
         * Null when unset. Code that parses it must handle both null and non-numeric text.
         */
        public String getAvgScore() {
            return avgScore;
        }

        public void setAvgScore(String avgScore) {
            this.avgScore = avgScore;
        }

        /**
         * Returns 0 both for records where the limit was set to 0 and for records where it was
         * never set.
         */
        public int getMaxApplyNum() {
            return maxApplyNum;
        }

        public void setMaxApplyNum(int maxApplyNum) {
            this.maxApplyNum = maxApplyNum;
        }

        public int getCheckStatus() {
            return checkStatus;
        }

        public void setCheckStatus(int checkStatus) {
            this.checkStatus = checkStatus;
        }

        public String getAvatarsImg() {
            return avatarsImg;
        }

        public void setAvatarsImg(String avatarsImg) {
            this.avatarsImg = avatarsImg;
        }

        /**
         * Not derived from prevStudyFlagDone or from any resource field. It is whatever
         * setPrevStudyDoneNum last stored.
         */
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

        /**
         * Independent of exerciseDoneNum. Changing one through its setter leaves the other as it
         * was.
         */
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
         * Returns the raw String. An empty string and null are distinct results here.
         */
        public String getPrevStudyMap() {
            return prevStudyMap;
        }

        public void setPrevStudyMap(String prevStudyMap) {
            this.prevStudyMap = prevStudyMap;
        }

        /**
         * Stored apart from every text field in this record, so nothing keeps this count in step
         * with them.
         */
        public int getQuestionCount() {
            return questionCount;
        }

        /**
         * Overwrites the count with no range check. Negative values are accepted as given.
         */
        public void setQuestionCount(int questionCount) {
            this.questionCount = questionCount;
        }
    }
}
