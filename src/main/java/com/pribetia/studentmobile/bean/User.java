/*
 * A mutable bean of three strings, each with a getter and setter; none is validated, so any of
 * them may be null and whatever displays them must handle that.
 */
package com.pribetia.studentmobile.bean;

/**
 * The student shown at the top of the home page.
 */
public class User {
    private String avatarImg;
    private String name;
    private String schoolName;


    public String getAvatarImg() {
        return avatarImg;
    }

    public void setAvatarImg(String avatarImg) {
        this.avatarImg = avatarImg;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getSchoolName() {
        return schoolName;
    }

    public void setSchoolName(String schoolName) {
        this.schoolName = schoolName;
    }
}
