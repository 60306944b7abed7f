/*
 * Holds a response envelope of plain fields: a business code and message, a success flag, an
 * untyped page value and one nested Data record, which in turn holds a List of Chapter records.
 * Each of the three types is a mutable bean with no logic of its own; every getter returns the
 * stored field as is and every setter overwrites it, so nothing is validated, defaulted, converted
 * or copied. Values are put in through the setters and read back through the getters in any order,
 * and a field never set keeps the Java default.
 */
package com.pribetia.studentmobile.bean.retrofit;

import java.io.Serializable;
import java.util.List;

/**
 * Only this outer class declares Serializable, and it declares no serialVersionUID, so the JVM
 * derives one from the class's structure; adding, removing or retyping a field changes that
 * derived value, and bytes written before such a change then fail to read back with an
 * InvalidClassException.
 */
public class BasicInfoEntity implements Serializable {

    /**
     * Kept as raw text; nothing here compares it against known codes or ties it to the success
     * flag, so the two can disagree and each must be read on its own.
     */
    private String bizCode;
    private String bizMsg;
    /**
     * Primitive, so an instance whose success was never set reads false, and false alone cannot
     * tell a failed result from a field that was simply never filled.
     */
    private boolean success;
    /**
     * Null until setData is called; nothing ties it to success, so a caller must check for null
     * even when isSuccess returns true.
     */
    private Data data;
    /**
     * Declared as Object, so it accepts any runtime value; a caller that needs a concrete type
     * must test with instanceof before casting, or a mismatched value throws ClassCastException at
     * the cast.
     */
    private Object page;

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

    /**
     * Uses the is prefix because the field is a primitive boolean; it returns the stored value
     * directly.
     */
    public boolean isSuccess() {
        return success;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    /**
     * Returns the same Data reference that was set, so changes made through it are visible to
     * every holder of this envelope.
     */
    public Data getData() {
        return data;
    }

    public void setData(Data data) {
        this.data = data;
    }

    public Object getPage() {
        return page;
    }

    public void setPage(Object page) {
        this.page = page;
    }

    /**
     * Static nested class, so it can be created on its own without an enclosing BasicInfoEntity.
     * Its fields mix String, int and Object types; the Object ones accept any runtime value and
     * hand back exactly what was stored, so their real type is known only at run time.
     */
    public static class Data {

        /**
         * Primitive int, so an unset id reads 0 and cannot be told apart from a real id of 0.
         */
        private int id;
        private String orgCode;
        private String orgName;
        /**
         * Typed Object here while Chapter declares its lessonCode as String; comparing the two
         * with equals only matches when the value stored here is itself a String with the same
         * characters.
         */
        private Object lessonCode;
        private Object srcLessonCode;
        private String lessonName;
        private Object lessonObjective;
        private Object keyDifficultPoint;
        private Object publishStatus;
        private String sectionCode;
        private Object sectionName;
        private String gradeCode;
        private Object gradeName;
        private String subjectCode;
        private Object subjectName;
        private Object textbookVerCode;
        private Object textbookVerName;
        private Object tbCode;
        private String teacherCode;
        private String teacherCodeGlobal;
        private String teacherName;
        private Object flagCanEdit;
        private Object lessonTaskResList;
        private Object lessonClassroomResList;
        private String studyYearCode;
        private Object studyYearName;
        private String termCode;
        private Object termName;
        private Object shareLevel;
        private Object shareTime;
        private Object shareCheckLevel;
        private Object shareCheckStatus;
        private Object shareCheckTime;
        private Object checkStatus;
        /**
         * Primitive int with default 0; no range or allowed set of values is checked by the
         * setter.
         */
        private int lessonMode;
        private Object shareTypeName;
        private Object taskColTemplateCode;
        private Object publishTime;
        private Object clickCount;
        private Object browseCount;
        private Object downloadCount;
        private Object referCount;
        private Object favoriteCount;
        private Object goodCount;
        private Object badCount;
        private Object commentCount;
        private Object topReferLessonCode;
        private Object lastReferLessonCode;
        private Object publishedClassStr;
        private Object publishedClassObject;
        private Object isQuote;
        /**
         * Also a primitive int that reads 0 until set, with no check on the value passed to its
         * setter.
         */
        private int sysVer;
        /**
         * Kept as raw text together with studyTimeEnd; no parsing happens here and nothing checks
         * that the begin value comes before the end value.
         */
        private String studyTimeBegin;
        private String studyTimeEnd;
        private Object kpList;
        private Object createTime;
        private String teachingClassCode;
        private Object sourceInfo;
        private Object courseCode;
        private Object headEditorCode;
        private Object headEditorOrgName;
        private Object headEditorName;
        private Object headEditorImg;
        private Object editStatus;
        private Object editorOrgCode;
        private Object editorOrgName;
        private Object editorCode;
        private Object editorName;
        private Object lockStatus;
        private Object guid;
        private Object flagDelete;
        /**
         * Typed Object in this class but int in Chapter, so the two fields cannot be compared or
         * sorted the same way without first converting this one.
         */
        private Object dispOrder;
        private Object courseTeacherTeamVos;
        private Object teamPublishStatus;
        /**
         * Null until setChapterList is called; the setter stores the caller's list itself, so
         * later changes to that list, or to the one returned by getChapterList, are seen through
         * both.
         */
        private List<Chapter> chapterList;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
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

        /**
         * Returns Object, so callers receive the value in whatever runtime type it was stored as.
         */
        public Object getLessonCode() {
            return lessonCode;
        }

        public void setLessonCode(Object lessonCode) {
            this.lessonCode = lessonCode;
        }

        public Object getSrcLessonCode() {
            return srcLessonCode;
        }

        public void setSrcLessonCode(Object srcLessonCode) {
            this.srcLessonCode = srcLessonCode;
        }

        public String getLessonName() {
            return lessonName;
        }

        public void setLessonName(String lessonName) {
            this.lessonName = lessonName;
        }

        public Object getLessonObjective() {
            return lessonObjective;
        }

        public void setLessonObjective(Object lessonObjective) {
            this.lessonObjective = lessonObjective;
        }

        public Object getKeyDifficultPoint() {
            return keyDifficultPoint;
        }

        public void setKeyDifficultPoint(Object keyDifficultPoint) {
            this.keyDifficultPoint = keyDifficultPoint;
        }

        public Object getPublishStatus() {
            return publishStatus;
        }

        public void setPublishStatus(Object publishStatus) {
            this.publishStatus = publishStatus;
        }

        public String getSectionCode() {
            return sectionCode;
        }

        public void setSectionCode(String sectionCode) {
            this.sectionCode = sectionCode;
        }

        public Object getSectionName() {
            return sectionName;
        }

        public void setSectionName(Object sectionName) {
            this.sectionName = sectionName;
        }

        public String getGradeCode() {
            return gradeCode;
        }

        public void setGradeCode(String gradeCode) {
            this.gradeCode = gradeCode;
        }

        public Object getGradeName() {
            return gradeName;
        }

        public void setGradeName(Object gradeName) {
            this.gradeName = gradeName;
        }

        public String getSubjectCode() {
            return subjectCode;
        }

        public void setSubjectCode(String subjectCode) {
            this.subjectCode = subjectCode;
        }

        public Object getSubjectName() {
            return subjectName;
        }

        public void setSubjectName(Object subjectName) {
            this.subjectName = subjectName;
        }

        public Object getTextbookVerCode() {
            return textbookVerCode;
        }

        public void setTextbookVerCode(Object textbookVerCode) {
            this.textbookVerCode = textbookVerCode;
        }

        public Object getTextbookVerName() {
            return textbookVerName;
        }

        public void setTextbookVerName(Object textbookVerName) {
            this.textbookVerName = textbookVerName;
        }

        public Object getTbCode() {
            return tbCode;
        }

        public void setTbCode(Object tbCode) {
            this.tbCode = tbCode;
        }

        public String getTeacherCode() {
            return teacherCode;
        }

        public void setTeacherCode(String teacherCode) {
            this.teacherCode = teacherCode;
        }

        public String getTeacherCodeGlobal() {
            return teacherCodeGlobal;
        }

        public void setTeacherCodeGlobal(String teacherCodeGlobal) {
            this.teacherCodeGlobal = teacherCodeGlobal;
        }

        public String getTeacherName() {
            return teacherName;
        }

        public void setTeacherName(String teacherName) {
            this.teacherName = teacherName;
        }

        public Object getFlagCanEdit() {
            return flagCanEdit;
        }

        public void setFlagCanEdit(Object flagCanEdit) {
            this.flagCanEdit = flagCanEdit;
        }

        public Object getLessonTaskResList() {
            return lessonTaskResList;
        }

        public void setLessonTaskResList(Object lessonTaskResList) {
            this.lessonTaskResList = lessonTaskResList;
        }

        public Object getLessonClassroomResList() {
            return lessonClassroomResList;
        }

        public void setLessonClassroomResList(Object lessonClassroomResList) {
            this.lessonClassroomResList = lessonClassroomResList;
        }

        public String getStudyYearCode() {
            return studyYearCode;
        }

        public void setStudyYearCode(String studyYearCode) {
            this.studyYearCode = studyYearCode;
        }

        public Object getStudyYearName() {
            return studyYearName;
        }

        public void setStudyYearName(Object studyYearName) {
            this.studyYearName = studyYearName;
        }

        public String getTermCode() {
            return termCode;
        }

        public void setTermCode(String termCode) {
            this.termCode = termCode;
        }

        public Object getTermName() {
            return termName;
        }

        public void setTermName(Object termName) {
            this.termName = termName;
        }

        public Object getShareLevel() {
            return shareLevel;
        }

        public void setShareLevel(Object shareLevel) {
            this.shareLevel = shareLevel;
        }

        public Object getShareTime() {
            return shareTime;
        }

        public void setShareTime(Object shareTime) {
            this.shareTime = shareTime;
        }

        public Object getShareCheckLevel() {
            return shareCheckLevel;
        }

        public void setShareCheckLevel(Object shareCheckLevel) {
            this.shareCheckLevel = shareCheckLevel;
        }

        public Object getShareCheckStatus() {
            return shareCheckStatus;
        }

        public void setShareCheckStatus(Object shareCheckStatus) {
            this.shareCheckStatus = shareCheckStatus;
        }

        public Object getShareCheckTime() {
            return shareCheckTime;
        }

        public void setShareCheckTime(Object shareCheckTime) {
            this.shareCheckTime = shareCheckTime;
        }

        public Object getCheckStatus() {
            return checkStatus;
        }

        public void setCheckStatus(Object checkStatus) {
            this.checkStatus = checkStatus;
        }

        /**
         * Returns the raw int; any meaning for particular values lies outside this class.
         */
        public int getLessonMode() {
            return lessonMode;
        }

        public void setLessonMode(int lessonMode) {
            this.lessonMode = lessonMode;
        }

        public Object getShareTypeName() {
            return shareTypeName;
        }

        public void setShareTypeName(Object shareTypeName) {
            this.shareTypeName = shareTypeName;
        }

        public Object getTaskColTemplateCode() {
            return taskColTemplateCode;
        }

        public void setTaskColTemplateCode(Object taskColTemplateCode) {
            this.taskColTemplateCode = taskColTemplateCode;
        }

        public Object getPublishTime() {
            return publishTime;
        }

        public void setPublishTime(Object publishTime) {
            this.publishTime = publishTime;
        }

        public Object getClickCount() {
            return clickCount;
        }

        public void setClickCount(Object clickCount) {
            this.clickCount = clickCount;
        }

        public Object getBrowseCount() {
            return browseCount;
        }

        public void setBrowseCount(Object browseCount) {
            this.browseCount = browseCount;
        }

        public Object getDownloadCount() {
            return downloadCount;
        }

        public void setDownloadCount(Object downloadCount) {
            this.downloadCount = downloadCount;
        }

        public Object getReferCount() {
            return referCount;
        }

        public void setReferCount(Object referCount) {
            this.referCount = referCount;
        }

        public Object getFavoriteCount() {
            return favoriteCount;
        }

        public void setFavoriteCount(Object favoriteCount) {
            this.favoriteCount = favoriteCount;
        }

        public Object getGoodCount() {
            return goodCount;
        }

        public void setGoodCount(Object goodCount) {
            this.goodCount = goodCount;
        }

        public Object getBadCount() {
            return badCount;
        }

        public void setBadCount(Object badCount) {
            this.badCount = badCount;
        }

        public Object getCommentCount() {
            return commentCount;
        }

        public void setCommentCount(Object commentCount) {
            this.commentCount = commentCount;
        }

        public Object getTopReferLessonCode() {
            return topReferLessonCode;
        }

        public void setTopReferLessonCode(Object topReferLessonCode) {
            this.topReferLessonCode = topReferLessonCode;
        }

        public Object getLastReferLessonCode() {
            return lastReferLessonCode;
        }

        public void setLastReferLessonCode(Object lastReferLessonCode) {
            this.lastReferLessonCode = lastReferLessonCode;
        }

        public Object getPublishedClassStr() {
            return publishedClassStr;
        }

        public void setPublishedClassStr(Object publishedClassStr) {
            this.publishedClassStr = publishedClassStr;
        }

        public Object getPublishedClassObject() {
            return publishedClassObject;
        }

        public void setPublishedClassObject(Object publishedClassObject) {
            this.publishedClassObject = publishedClassObject;
        }

        public Object getIsQuote() {
            return isQuote;
        }

        public void setIsQuote(Object isQuote) {
            this.isQuote = isQuote;
        }

        public int getSysVer() {
            return sysVer;
        }

        public void setSysVer(int sysVer) {
            this.sysVer = sysVer;
        }

        public String getStudyTimeBegin() {
            return studyTimeBegin;
        }

        public void setStudyTimeBegin(String studyTimeBegin) {
            this.studyTimeBegin = studyTimeBegin;
        }

        public String getStudyTimeEnd() {
            return studyTimeEnd;
        }

        public void setStudyTimeEnd(String studyTimeEnd) {
            this.studyTimeEnd = studyTimeEnd;
        }

        public Object getKpList() {
            return kpList;
        }

        public void setKpList(Object kpList) {
            this.kpList = kpList;
        }

        public Object getCreateTime() {
            return createTime;
        }

        public void setCreateTime(Object createTime) {
            this.createTime = createTime;
        }

        public String getTeachingClassCode() {
            return teachingClassCode;
        }

        public void setTeachingClassCode(String teachingClassCode) {
            this.teachingClassCode = teachingClassCode;
        }

        public Object getSourceInfo() {
            return sourceInfo;
        }

        public void setSourceInfo(Object sourceInfo) {
            this.sourceInfo = sourceInfo;
        }

        public Object getCourseCode() {
            return courseCode;
        }

        public void setCourseCode(Object courseCode) {
            this.courseCode = courseCode;
        }

        public Object getHeadEditorCode() {
            return headEditorCode;
        }

        public void setHeadEditorCode(Object headEditorCode) {
            this.headEditorCode = headEditorCode;
        }

        public Object getHeadEditorOrgName() {
            return headEditorOrgName;
        }

        public void setHeadEditorOrgName(Object headEditorOrgName) {
            this.headEditorOrgName = headEditorOrgName;
        }

        public Object getHeadEditorName() {
            return headEditorName;
        }

        public void setHeadEditorName(Object headEditorName) {
            this.headEditorName = headEditorName;
        }

        public Object getHeadEditorImg() {
            return headEditorImg;
        }

        public void setHeadEditorImg(Object headEditorImg) {
            this.headEditorImg = headEditorImg;
        }

        public Object getEditStatus() {
            return editStatus;
        }

        public void setEditStatus(Object editStatus) {
            this.editStatus = editStatus;
        }

        public Object getEditorOrgCode() {
            return editorOrgCode;
        }

        public void setEditorOrgCode(Object editorOrgCode) {
            this.editorOrgCode = editorOrgCode;
        }

        public Object getEditorOrgName() {
            return editorOrgName;
        }

        public void setEditorOrgName(Object editorOrgName) {
            this.editorOrgName = editorOrgName;
        }

        public Object getEditorCode() {
            return editorCode;
        }

        public void setEditorCode(Object editorCode) {
            this.editorCode = editorCode;
        }

        public Object getEditorName() {
            return editorName;
        }

        public void setEditorName(Object editorName) {
            this.editorName = editorName;
        }

        public Object getLockStatus() {
            return lockStatus;
        }

        public void setLockStatus(Object lockStatus) {
            this.lockStatus = lockStatus;
        }

        public Object getGuid() {
            return guid;
        }

        public void setGuid(Object guid) {
            this.guid = guid;
        }

        public Object getFlagDelete() {
            return flagDelete;
        }

        public void setFlagDelete(Object flagDelete) {
            this.flagDelete = flagDelete;
        }

        public Object getDispOrder() {
            return dispOrder;
        }

        public void setDispOrder(Object dispOrder) {
            this.dispOrder = dispOrder;
        }

        public Object getCourseTeacherTeamVos() {
            return courseTeacherTeamVos;
        }

        public void setCourseTeacherTeamVos(Object courseTeacherTeamVos) {
            this.courseTeacherTeamVos = courseTeacherTeamVos;
        }

        public Object getTeamPublishStatus() {
            return teamPublishStatus;
        }

        public void setTeamPublishStatus(Object teamPublishStatus) {
            this.teamPublishStatus = teamPublishStatus;
        }

        /**
         * May return null if no list was ever set, and returns the stored list rather than a copy,
         * so iterating needs a null check and edits through it change this record's chapters.
         */
        public List<Chapter> getChapterList() {
            return chapterList;
        }

        /**
         * Stores the reference without copying or checking it; passing null clears the chapters,
         * and later changes to the passed list appear here.
         */
        public void setChapterList(List<Chapter> chapterList) {
            this.chapterList = chapterList;
        }

        /**
         * Static nested record for one entry of Data's chapterList, created independently of any
         * Data instance. Its int fields id, lessonId and dispOrder read 0 until set, and all its
         * String fields read null.
         */
        public static class Chapter {

            private int id;
            private String orgCode;
            /**
             * Primitive int, while the matching code is stored as a String in lessonCode; nothing
             * here keeps the two consistent with each other or with the enclosing Data's id.
             */
            private int lessonId;
            private String lessonCode;
            private String sectionCode;
            private String gradeCode;
            private String subjectCode;
            private String termCode;
            private String textbookVerCode;
            /**
             * The only Object-typed field in Chapter, so unlike the other codes it can hold a
             * non-String value and must be type-checked before use as text.
             */
            private Object tbCode;
            private String chapterCode;
            private String chapterFullName;
            /**
             * Primitive int that reads 0 when unset; the list holding Chapter records is not
             * sorted by it here, so any ordering by this value is the caller's job.
             */
            private int dispOrder;

            public int getId() {
                return id;
            }

            public void setId(int id) {
                this.id = id;
            }

            public String getOrgCode() {
                return orgCode;
            }

            public void setOrgCode(String orgCode) {
                this.orgCode = orgCode;
            }

            public int getLessonId() {
                return lessonId;
            }

            public void setLessonId(int lessonId) {
                this.lessonId = lessonId;
            }

            public String getLessonCode() {
                return lessonCode;
            }

            public void setLessonCode(String lessonCode) {
                this.lessonCode = lessonCode;
            }

            public String getSectionCode() {
                return sectionCode;
            }

            public void setSectionCode(String sectionCode) {
                this.sectionCode = sectionCode;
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

            public String getTermCode() {
                return termCode;
            }

            public void setTermCode(String termCode) {
                this.termCode = termCode;
            }

            public String getTextbookVerCode() {
                return textbookVerCode;
            }

            public void setTextbookVerCode(String textbookVerCode) {
                this.textbookVerCode = textbookVerCode;
            }

            public Object getTbCode() {
                return tbCode;
            }

            public void setTbCode(Object tbCode) {
                this.tbCode = tbCode;
            }

            public String getChapterCode() {
                return chapterCode;
            }

            public void setChapterCode(String chapterCode) {
                this.chapterCode = chapterCode;
            }

            public String getChapterFullName() {
                return chapterFullName;
            }

            public void setChapterFullName(String chapterFullName) {
                this.chapterFullName = chapterFullName;
            }

            public int getDispOrder() {
                return dispOrder;
            }

            public void setDispOrder(int dispOrder) {
                this.dispOrder = dispOrder;
            }
        }
    }
}
