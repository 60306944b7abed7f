/*
 * Models one row of a live album introduction for a multi-type list: either a teachers row or a
 * title-and-content text row. The constructor used fixes itemType, which a list adapter reads
 * through getItemType to pick the row layout. Fields belonging to the other kind of row stay null.
 */
package com.pribetia.livecenter.bean;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.util.List;

/**
 * 直播专辑简介的一行：授课教师 或 标题+内容
 */
public class BasicInfoEntity implements MultiItemEntity {

    //type  0:教师  1：文本
    private int itemType;
    private String title;
    private String content;
    private List<TeacherInfoEntity> teacherInfoEntityList;

    /**
     * Text rows get type 1, and teacherInfoEntityList stays null.
     */
    public BasicInfoEntity(String title, String content) {
        this.itemType = 1;
        this.title = title;
        this.content = content;
    }

    /**
     * Teacher rows get type 0, so title and content stay null and only the list is meaningful.
     */
    public BasicInfoEntity(List<TeacherInfoEntity> teacherInfoEntityList) {
        this.itemType = 0;
        this.teacherInfoEntityList = teacherInfoEntityList;
    }

    @Override
    public int getItemType() {
        return itemType;
    }

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }

    public List<TeacherInfoEntity> getTeacherInfoEntityList() {
        return teacherInfoEntityList;
    }

    /**
     * 授课教师
     */
    public static class TeacherInfoEntity {
        /**
         * All three values are set once in the constructor, and the class has no setters.
         */
        private String speakerName;
        //职称
        private String title;
        private String headPortrait;

        public TeacherInfoEntity(String speakerName, String title, String headPortrait) {
            this.speakerName = speakerName;
            this.title = title;
            this.headPortrait = headPortrait;
        }

        public String getSpeakerName() {
            return speakerName;
        }

        public String getTitle() {
            return title;
        }

        public String getHeadPortrait() {
            return headPortrait;
        }
    }
}
