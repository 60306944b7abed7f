/*
 * Models a paged history-course response: bizCode, bizMsg and success describe the outcome, page
 * carries the paging counters and data holds one LiveAlbumInfoEntity per course. Both nested
 * classes are static, so either can be built without an enclosing LiveAlbumEntity.
 * LiveAlbumInfoEntity is also the item type wrapped by HistoryAlbumEntity section rows. Every
 * member is a plain field with a getter and setter, and no method validates, converts or derives
 * values, so an absent value stays null, 0 or false.
 */
package com.pribetia.livecenter.bean;

import java.util.List;

/**
 * 历史课程列表
 */
public class LiveAlbumEntity {

    /**
     * Typed Object, unlike the String bizCode in CurrentLiveInfoEntity, so it holds whatever value
     * was assigned; check its runtime type before casting, because a wrong cast throws
     * ClassCastException.
     */
    private Object bizCode;
    private String bizMsg;
    /**
     * Primitive, so it reads false when never set, and an unset flag can't be told apart from an
     * explicit false.
     */
    private boolean success;
    /**
     * Null until set, so check getPage() before reading its counters.
     */
    private PageBean page;
    /**
     * getData returns this same list, not a copy, so a caller's edits change the list held here;
     * it is null until set.
     */
    private List<LiveAlbumInfoEntity> data;

    public Object getBizCode() {
        return bizCode;
    }

    public void setBizCode(Object bizCode) {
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

    public PageBean getPage() {
        return page;
    }

    public void setPage(PageBean page) {
        this.page = page;
    }

    public List<LiveAlbumInfoEntity> getData() {
        return data;
    }

    public void setData(List<LiveAlbumInfoEntity> data) {
        this.data = data;
    }

    /**
     * Paging counters are stored as given, and none is computed from the others. For example,
     * total 45 with pageSize 20 matches totalPageCount 3 only because whoever fills the object
     * supplies 3.
     */
    public static class PageBean {

        /**
         * No base is fixed here, so whether the first page is numbered 0 or 1 depends on the code
         * that fills and reads it.
         */
        private int pageNo;
        private int pageSize;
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
     * One course in the history list, and the payload type of HistoryAlbumEntity, so each
     * non-header section row holds one of these.
     */
    public static class LiveAlbumInfoEntity {

        /**
         * Primitive int, so a missing id reads 0 rather than null, and 0 can't be told apart from
         * a real id of 0.
         */
        private int id;
        private String speakerOrgCode;
        private String speakerCode;
        private String liveCode;
        private String liveName;
        private int maxApplyNum;
        /**
         * beginTime, endTime, createTime, modifyTime, firstBeginTime and nextBeginTime are all
         * strings that are never parsed here; sorting or comparing by time has to parse them
         * first.
         */
        private String beginTime;
        private String endTime;
        private String liveNotice;
        /**
         * prevuePath and the other Object-typed fields below accept any value; check with
         * instanceof before casting, because a wrong cast throws ClassCastException.
         */
        private Object prevuePath;
        private String coverPath;
        private String sectionCode;
        private String subjectCode;
        private String gradeCode;
        /**
         * Stored as a plain int with no range check, like applyRange, joinType, signNum and
         * signStatus; an unset value reads 0.
         */
        private int flagDelete;
        private String creator;
        private String createTime;
        private String creatorIP;
        private String modifier;
        private String modifyTime;
        private String modifierIP;
        private int applyRange;
        private int joinType;
        private Object flagSelfGrade;
        private int signNum;
        private int totalNum;
        private String speakerName;
        /**
         * Object here but String in CurrentLiveInfoDetail, so code that copies between the two
         * must check the type and convert it.
         */
        private Object liveCourseName;
        private int signStatus;
        private Object gradeName;
        private Object sectionName;
        private String subjectName;
        /**
         * livedNum, nowLiveNum and soonLiveNum are independent ints, and nothing keeps their sum
         * equal to totalNum; for example, 2 + 1 + 3 need not match a totalNum of 6.
         */
        private int livedNum;
        private int nowLiveNum;
        private int soonLiveNum;
        private String speakerOrgName;
        private String firstBeginTime;
        private String nextBeginTime;
        private Object existNum;
        private Object liveAdminClassRelVos;
        private Object flagAssistant;
        private String title;
        /**
         * Shares its name with the liveRange filter in LiveCenterConfig, but no code in this class
         * links the two values.
         */
        private int liveRange;
        private int totalPlayNum;

        /**
         * Returns the stored count unchanged; it reads 0 when never set.
         */
        public int getTotalPlayNum() {
            return totalPlayNum;
        }

        public void setTotalPlayNum(int totalPlayNum) {
            this.totalPlayNum = totalPlayNum;
        }

        public int getLivedNum() {
            return livedNum;
        }

        public void setLivedNum(int livedNum) {
            this.livedNum = livedNum;
        }

        /**
         * Returns the primitive id; a default of 0 may mean the value was never assigned.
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

        public String getLiveName() {
            return liveName;
        }

        public void setLiveName(String liveName) {
            this.liveName = liveName;
        }

        public int getMaxApplyNum() {
            return maxApplyNum;
        }

        public void setMaxApplyNum(int maxApplyNum) {
            this.maxApplyNum = maxApplyNum;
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

        public String getLiveNotice() {
            return liveNotice;
        }

        public void setLiveNotice(String liveNotice) {
            this.liveNotice = liveNotice;
        }

        /**
         * Returns the raw Object; the caller decides how to read it.
         */
        public Object getPrevuePath() {
            return prevuePath;
        }

        public void setPrevuePath(Object prevuePath) {
            this.prevuePath = prevuePath;
        }

        public String getCoverPath() {
            return coverPath;
        }

        public void setCoverPath(String coverPath) {
            this.coverPath = coverPath;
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

        public int getApplyRange() {
            return applyRange;
        }

        public void setApplyRange(int applyRange) {
            this.applyRange = applyRange;
        }

        public int getJoinType() {
            return joinType;
        }

        public void setJoinType(int joinType) {
            this.joinType = joinType;
        }

        public Object getFlagSelfGrade() {
            return flagSelfGrade;
        }

        public void setFlagSelfGrade(Object flagSelfGrade) {
            this.flagSelfGrade = flagSelfGrade;
        }

        public int getSignNum() {
            return signNum;
        }

        public void setSignNum(int signNum) {
            this.signNum = signNum;
        }

        public int getTotalNum() {
            return totalNum;
        }

        public void setTotalNum(int totalNum) {
            this.totalNum = totalNum;
        }

        public String getSpeakerName() {
            return speakerName;
        }

        public void setSpeakerName(String speakerName) {
            this.speakerName = speakerName;
        }

        /**
         * Returns Object, so string use needs a type check or String.valueOf, which gives "null"
         * for a null value.
         */
        public Object getLiveCourseName() {
            return liveCourseName;
        }

        public void setLiveCourseName(Object liveCourseName) {
            this.liveCourseName = liveCourseName;
        }

        public int getSignStatus() {
            return signStatus;
        }

        public void setSignStatus(int signStatus) {
            this.signStatus = signStatus;
        }

        public Object getGradeName() {
            return gradeName;
        }

        public void setGradeName(Object gradeName) {
            this.gradeName = gradeName;
        }

        public Object getSectionName() {
            return sectionName;
        }

        public void setSectionName(Object sectionName) {
            this.sectionName = sectionName;
        }

        public String getSubjectName() {
            return subjectName;
        }

        public void setSubjectName(String subjectName) {
            this.subjectName = subjectName;
        }

        public int getNowLiveNum() {
            return nowLiveNum;
        }

        public void setNowLiveNum(int nowLiveNum) {
            this.nowLiveNum = nowLiveNum;
        }

        public int getSoonLiveNum() {
            return soonLiveNum;
        }

        public void setSoonLiveNum(int soonLiveNum) {
            this.soonLiveNum = soonLiveNum;
        }

        public String getSpeakerOrgName() {
            return speakerOrgName;
        }

        public void setSpeakerOrgName(String speakerOrgName) {
            this.speakerOrgName = speakerOrgName;
        }

        public String getFirstBeginTime() {
            return firstBeginTime;
        }

        public void setFirstBeginTime(String firstBeginTime) {
            this.firstBeginTime = firstBeginTime;
        }

        public String getNextBeginTime() {
            return nextBeginTime;
        }

        public void setNextBeginTime(String nextBeginTime) {
            this.nextBeginTime = nextBeginTime;
        }

        /**
         * existNum is an Object, unlike the int counts, so numeric use needs a type check and a
         * conversion first.
         */
        public Object getExistNum() {
            return existNum;
        }

        public void setExistNum(Object existNum) {
            this.existNum = existNum;
        }

        public Object getLiveAdminClassRelVos() {
            return liveAdminClassRelVos;
        }

        public void setLiveAdminClassRelVos(Object liveAdminClassRelVos) {
            this.liveAdminClassRelVos = liveAdminClassRelVos;
        }

        public Object getFlagAssistant() {
            return flagAssistant;
        }

        public void setFlagAssistant(Object flagAssistant) {
            this.flagAssistant = flagAssistant;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public int getLiveRange() {
            return liveRange;
        }

        /**
         * Accepts any int unchecked; this is the last mutable field, and like the rest it has no
         * side effects.
         */
        public void setLiveRange(int liveRange) {
            this.liveRange = liveRange;
        }
    }
}
