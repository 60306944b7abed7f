/*
 * Holds one page of notes: result fields, a PageBean of counts and an ArrayList of DataBean notes.
 * Each note links to a resource through resTypeL1, resTypeL2, resCode and resName, and to a lesson
 * through ids and names; none of these links is checked here. Only DataBean is Serializable, so
 * one note can be handed on alone while the reply and PageBean cannot.
 */
package com.pribetia.studentmobile.bean.retrofit;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * One page of notes; the home page counts the week's notes from the same reply.
 */
public class NoteListEntity {
    private String bizCode;
    private String bizMsg;
    /**
     * A missing field leaves this false, the same as a failed reply.
     */
    private boolean success;
    /**
     * Null when the reply has no page block.
     */
    private PageBean page;
    /**
     * Declared as ArrayList, so setData takes no other List type; null when missing.
     */
    private ArrayList<DataBean> data;

    /**
     * Stores the four counters as set; totalPageCount is not derived from total and pageSize here.
     */
    public static class PageBean {
        private int total;
        private int pageSize;
        private int pageNo;
        private int totalPageCount;


        public int getTotal() {
            return total;
        }

        public void setTotal(int total) {
            this.total = total;
        }

        public int getPageSize() {
            return pageSize;
        }

        public void setPageSize(int pageSize) {
            this.pageSize = pageSize;
        }

        public int getPageNo() {
            return pageNo;
        }

        public void setPageNo(int pageNo) {
            this.pageNo = pageNo;
        }

        public int getTotalPageCount() {
            return totalPageCount;
        }

        public void setTotalPageCount(int totalPageCount) {
            this.totalPageCount = totalPageCount;
        }
    }

    /**
     * One note and the resource or lesson it was taken on.
     */
    public static class DataBean implements Serializable {
        /**
         * Reads 0 when absent, which cannot be told apart from a real id of 0.
         */
        private int noteId;
        /**
         * Note text as stored; setContent replaces it with no length or null check.
         */
        private String content;
        /**
         * The top resource type is an int while the second level is a String, so the two are
         * compared in different ways.
         */
        private int resTypeL1;
        private String resTypeL2;
        private String resCode;
        private String resName;
        /**
         * lessonId and classLessonId are ints and read 0 when absent, while lessonTaskId and
         * classLessonTaskId are Strings and read null; a caller testing for a missing id must
         * check each kind in its own way.
         */
        private int lessonId;
        private int classLessonId;
        private String lessonTaskId;
        private String classLessonTaskId;
        private String lessonName;
        /**
         * Kept as text; sorting or grouping notes by this time, such as counting a week's notes,
         * needs parsing outside this class.
         */
        private String modifyTime;


        public int getNoteId() {
            return noteId;
        }

        public void setNoteId(int noteId) {
            this.noteId = noteId;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public int getResTypeL1() {
            return resTypeL1;
        }

        public void setResTypeL1(int resTypeL1) {
            this.resTypeL1 = resTypeL1;
        }

        public String getResTypeL2() {
            return resTypeL2;
        }

        public void setResTypeL2(String resTypeL2) {
            this.resTypeL2 = resTypeL2;
        }

        public String getResCode() {
            return resCode;
        }

        public void setResCode(String resCode) {
            this.resCode = resCode;
        }

        public String getResName() {
            return resName;
        }

        public void setResName(String resName) {
            this.resName = resName;
        }

        public int getLessonId() {
            return lessonId;
        }

        public void setLessonId(int lessonId) {
            this.lessonId = lessonId;
        }

        public int getClassLessonId() {
            return classLessonId;
        }

        public void setClassLessonId(int classLessonId) {
            this.classLessonId = classLessonId;
        }

        public String getLessonTaskId() {
            return lessonTaskId;
        }

        public void setLessonTaskId(String lessonTaskId) {
            this.lessonTaskId = lessonTaskId;
        }

        public String getClassLessonTaskId() {
            return classLessonTaskId;
        }

        public void setClassLessonTaskId(String classLessonTaskId) {
            this.classLessonTaskId = classLessonTaskId;
        }

        public String getLessonName() {
            return lessonName;
        }

        public void setLessonName(String lessonName) {
            this.lessonName = lessonName;
        }

        public String getModifyTime() {
            return modifyTime;
        }

        public void setModifyTime(String modifyTime) {
            this.modifyTime = modifyTime;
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

    public PageBean getPage() {
        return page;
    }

    public void setPage(PageBean page) {
        this.page = page;
    }

    public ArrayList<DataBean> getData() {
        return data;
    }

    public void setData(ArrayList<DataBean> data) {
        this.data = data;
    }
}
