/*
 * Holds one live-course detail record in plain mutable objects. An outer holder carries a status
 * code, a message, a success flag, an untyped page value and one DataBean payload. DataBean holds
 * the course's scalar fields plus lists of three nested types for speakers, organisations and
 * admin classes, and a list of LiveDeviceEntity. Every method is a plain getter or setter, so
 * nothing is computed, validated or kept consistent between fields, and calls may come in any
 * order. A field that is never set keeps the Java default: null for references, 0 for int, false
 * for boolean.
 */
package com.pribetia.livecenter.bean;

import java.util.List;

/**
 * 直播课程详情
 */

public class LiveCourseInfoEntity {
    /**
     * Typed as Object, so any value may be stored here; a reader must check its runtime type
     * before casting, because a wrong cast fails with ClassCastException at the caller, not in
     * this class.
     */
    private Object bizCode;
    private String bizMsg;
    /**
     * A primitive, so an entity on which setSuccess was never called reports false, which looks
     * the same as an explicit false.
     */
    private boolean success;
    /**
     * Null until setData is called; a caller that chains getData().getX() throws
     * NullPointerException on an entity whose payload was never set.
     */
    private DataBean data;
    /**
     * Untyped like bizCode; no method here reads it, it is only stored and returned.
     */
    private Object page;

    /**
     * Returns bizCode exactly as stored, with no conversion to a String or a number.
     */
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

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public Object getPage() {
        return page;
    }

    public void setPage(Object page) {
        this.page = page;
    }

    /**
     * Static nested class, so it can be created without an outer LiveCourseInfoEntity. Some fields
     * (maxApplyNum, livedNum, liveGroupRelVos) are declared among the accessors rather than here;
     * none of the fields has an initialiser, so where a field is declared has no effect.
     */
    public static class DataBean {

        /**
         * The int fields below default to 0 when never set, so a count or flag of 0 cannot be told
         * apart from one that was never filled in.
         */
        private int applyRange;
        /**
         * Times are kept as raw strings; no method here parses or compares them, so their format
         * is whatever the setter was given, and nothing checks that beginTime comes before
         * endTime.
         */
        private String beginTime;
        private String coverPath;
        private String createTime;
        private String creator;
        private String creatorIP;
        private String endTime;
        private int existNum;
        /**
         * flagAssistant, prevuePath, nowLiveNum, soonLiveNum, firstBeginTime, nextBeginTime and
         * liveCourseName are Object rather than a concrete type, so each needs a type check before
         * use; firstBeginTime and nextBeginTime are not Strings, unlike beginTime and endTime.
         */
        private Object flagAssistant;
        /**
         * Held as an int rather than a boolean; no method here interprets its values.
         */
        private int flagDelete;
        private int flagSelfGrade;
        private int liveRange;
        /**
         * An int id held alongside the string liveCode; nothing here ties the two together or
         * checks either for uniqueness.
         */
        private int id;
        private int joinType;
        private String liveCode;
        private String liveName;
        private String liveNotice;
        private String gradeCode;
        private String sectionCode;
        private String subjectCode;
        private String modifier;
        private String modifierIP;
        private String modifyTime;
        private Object prevuePath;
        /**
         * speakerCode, speakerName, speakerOrgCode and speakerOrgName repeat fields found on each
         * LiveSpeakerDetail in liveSpeakerVos, but they are stored independently: setting one does
         * not update the other, so they can disagree.
         */
        private String speakerCode;
        /**
         * signNum, totalNum, livedNum and existNum are independent counts; nothing keeps signNum
         * within totalNum or within maxApplyNum.
         */
        private int signNum;
        private int signStatus;
        private String title;
        private int totalNum;
        /**
         * The lists are stored and returned by reference, with no copy and no default to an empty
         * list. A caller that adds to a returned list therefore changes this entity, and iterating
         * without a null check throws when the list was never set.
         */
        private List<LiveSpeakerDetail> liveSpeakerVos;
        private List<LiveOrgDetail> liveRelOrgVos;
        private String speakerName;
        private List<LiveAdminClassRelVosBean> liveAdminClassRelVos;
        private Object nowLiveNum;
        private Object soonLiveNum;
        private String speakerOrgName;
        private Object firstBeginTime;
        private Object nextBeginTime;
        private Object liveCourseName;
        private String gradeName;
        private String sectionName;
        private String subjectName;
        private String liveIntroduce;
        private String speakerOrgCode;

        /**
         * The only boxed Integer in DataBean, so unlike the int flags it can hold null; unboxing a
         * null getFlagRecordAccess() result into an int throws NullPointerException.
         */
        private Integer flagRecordAccess;
        private int totalPlayNum;

        private List<LiveDeviceEntity> liveRelDeviceVos;

        /**
         * Returns the same list object last passed to setLiveRelDeviceVos, or null if none was.
         */
        public List<LiveDeviceEntity> getLiveRelDeviceVos() {
            return liveRelDeviceVos;
        }

        public void setLiveRelDeviceVos(List<LiveDeviceEntity> liveRelDeviceVos) {
            this.liveRelDeviceVos = liveRelDeviceVos;
        }

        public int getLiveRange() {
            return liveRange;
        }

        public void setLiveRange(int liveRange) {
            this.liveRange = liveRange;
        }

        public int getTotalPlayNum() {
            return totalPlayNum;
        }

        public void setTotalPlayNum(int totalPlayNum) {
            this.totalPlayNum = totalPlayNum;
        }

        public Integer getFlagRecordAccess() {
            return flagRecordAccess;
        }

        public void setFlagRecordAccess(Integer flagRecordAccess) {
            this.flagRecordAccess = flagRecordAccess;
        }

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

        /**
         * Reads maxApplyNum, whose field is declared just below; like every int here it reads 0 if
         * never set.
         */
        public int getMaxApplyNum() {
            return maxApplyNum;
        }

        public void setMaxApplyNum(int maxApplyNum) {
            this.maxApplyNum = maxApplyNum;
        }

        private int maxApplyNum;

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

        public int getFlagSelfGrade() {
            return flagSelfGrade;
        }

        public void setFlagSelfGrade(int flagSelfGrade) {
            this.flagSelfGrade = flagSelfGrade;
        }

        public int getSignNum() {
            return signNum;
        }

        public void setSignNum(int signNum) {
            this.signNum = signNum;
        }

        /**
         * Reads livedNum, whose field is declared further down, after setSignStatus; it behaves
         * like the other int counts.
         */
        public int getLivedNum() {
            return livedNum;
        }

        public void setLivedNum(int livedNum) {
            this.livedNum = livedNum;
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

        private int livedNum;

        public String getGradeName() {
            return gradeName;
        }

        public void setGradeName(String gradeName) {
            this.gradeName = gradeName;
        }

        public String getLiveIntroduce() {
            return liveIntroduce;
        }

        public void setLiveIntroduce(String liveIntroduce) {
            this.liveIntroduce = liveIntroduce;
        }

        public String getSectionName() {
            return sectionName;
        }

        public void setSectionName(String sectionName) {
            this.sectionName = sectionName;
        }

        public String getSubjectName() {
            return subjectName;
        }

        public void setSubjectName(String subjectName) {
            this.subjectName = subjectName;
        }

        public Object getNowLiveNum() {
            return nowLiveNum;
        }

        public void setNowLiveNum(Object nowLiveNum) {
            this.nowLiveNum = nowLiveNum;
        }

        public Object getSoonLiveNum() {
            return soonLiveNum;
        }

        public void setSoonLiveNum(Object soonLiveNum) {
            this.soonLiveNum = soonLiveNum;
        }

        public String getSpeakerOrgName() {
            return speakerOrgName;
        }

        public void setSpeakerOrgName(String speakerOrgName) {
            this.speakerOrgName = speakerOrgName;
        }

        public Object getFirstBeginTime() {
            return firstBeginTime;
        }

        public void setFirstBeginTime(Object firstBeginTime) {
            this.firstBeginTime = firstBeginTime;
        }

        public Object getNextBeginTime() {
            return nextBeginTime;
        }

        public void setNextBeginTime(Object nextBeginTime) {
            this.nextBeginTime = nextBeginTime;
        }

        public int getExistNum() {
            return existNum;
        }

        public void setExistNum(int existNum) {
            this.existNum = existNum;
        }

        /**
         * liveGroupRelVos is Object while the other relation fields are typed lists, so whatever
         * was stored comes back unchanged and must be cast by the reader.
         */
        public Object getLiveGroupRelVos() {
            return liveGroupRelVos;
        }

        public void setLiveGroupRelVos(Object liveGroupRelVos) {
            this.liveGroupRelVos = liveGroupRelVos;
        }

        private Object liveGroupRelVos;

        public Object getFlagAssistant() {
            return flagAssistant;
        }

        public void setFlagAssistant(Object flagAssistant) {
            this.flagAssistant = flagAssistant;
        }

        public List<LiveAdminClassRelVosBean> getLiveAdminClassRelVos() {
            return liveAdminClassRelVos;
        }

        public void setLiveAdminClassRelVos(List<LiveAdminClassRelVosBean> liveAdminClassRelVos) {
            this.liveAdminClassRelVos = liveAdminClassRelVos;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public List<LiveSpeakerDetail> getLiveSpeakerVos() {
            return liveSpeakerVos;
        }

        public void setLiveSpeakerVos(List<LiveSpeakerDetail> liveSpeakerVos) {
            this.liveSpeakerVos = liveSpeakerVos;
        }

        public List<LiveOrgDetail> getLiveRelOrgVos() {
            return liveRelOrgVos;
        }

        public void setLiveRelOrgVos(List<LiveOrgDetail> liveRelOrgVos) {
            this.liveRelOrgVos = liveRelOrgVos;
        }

        /**
         * Links one organisation, by code and name, to a live through its own liveCode; nothing
         * here checks that this liveCode matches the enclosing DataBean's liveCode.
         */
        public static class LiveOrgDetail {
            private String liveCode;
            private String orgCode;
            private String orgName;

            public String getLiveCode() {
                return liveCode;
            }

            public void setLiveCode(String liveCode) {
                this.liveCode = liveCode;
            }

            public String getOrgCode() {
                return orgCode;
            }

            public void setOrgCode(String orgCode) {
                this.orgCode = orgCode;
            }

            public String getOrgName() {
                return orgName;
            }

            public void setOrgName(String orgName) {
                this.orgName = orgName;
            }
        }

        /**
         * One speaker entry in liveSpeakerVos; its title is separate from DataBean.title, and
         * avatarsImg is a plain string that no method here loads or checks.
         */
        public static class LiveSpeakerDetail {

            private String liveCode;
            private String speakerCode;
            private String speakerName;
            private String speakerOrgCode;
            private String speakerOrgName;
            private String title;
            private String avatarsImg;

            public String getLiveCode() {
                return liveCode;
            }

            public void setLiveCode(String liveCode) {
                this.liveCode = liveCode;
            }

            public String getSpeakerCode() {
                return speakerCode;
            }

            public void setSpeakerCode(String speakerCode) {
                this.speakerCode = speakerCode;
            }

            public String getSpeakerName() {
                return speakerName;
            }

            public void setSpeakerName(String speakerName) {
                this.speakerName = speakerName;
            }

            public String getSpeakerOrgCode() {
                return speakerOrgCode;
            }

            public void setSpeakerOrgCode(String speakerOrgCode) {
                this.speakerOrgCode = speakerOrgCode;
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

            public String getAvatarsImg() {
                return avatarsImg;
            }

            public void setAvatarsImg(String avatarsImg) {
                this.avatarsImg = avatarsImg;
            }
        }

        /**
         * Links one admin class to a live; its int id is independent of DataBean.id, and its
         * modifier fields are separate from DataBean's.
         */
        public static class LiveAdminClassRelVosBean {

            private String adminClassCode;
            private String adminClassName;
            /**
             * Defaults to 0 when never set.
             */
            private int id;
            private String liveCode;
            private String modifier;
            private String modifierIP;
            private String modifyTime;

            public int getId() {
                return id;
            }

            public void setId(int id) {
                this.id = id;
            }

            public String getLiveCode() {
                return liveCode;
            }

            public void setLiveCode(String liveCode) {
                this.liveCode = liveCode;
            }

            public String getAdminClassCode() {
                return adminClassCode;
            }

            public void setAdminClassCode(String adminClassCode) {
                this.adminClassCode = adminClassCode;
            }

            public String getAdminClassName() {
                return adminClassName;
            }

            public void setAdminClassName(String adminClassName) {
                this.adminClassName = adminClassName;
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
        }
    }
}
