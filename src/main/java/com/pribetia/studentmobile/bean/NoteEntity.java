/*
 * Holds a note's content, resource source, course source and update time as plain strings. It
 * implements Serializable so an instance can be written and read with Java object serialization.
 */
package com.pribetia.studentmobile.bean;

import java.io.Serializable;

public class NoteEntity implements Serializable {
    private String content;
    private String resSource;
    /**
     * Kept as an unparsed string, so no date format is checked or enforced here.
     */
    private String updateTime;
    private String courseSource;

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getResSource() {
        return resSource;
    }

    public void setResSource(String resSource) {
        this.resSource = resSource;
    }

    public String getUpdateTime() {
        return updateTime;
    }

    public void setUpdateTime(String updateTime) {
        this.updateTime = updateTime;
    }

    public String getCourseSource() {
        return courseSource;
    }

    public void setCourseSource(String courseSource) {
        this.courseSource = courseSource;
    }
}
