/*
 * Lets one list hold both the add button and the chosen screenshots, told apart by type.
 */
package com.pribetia.studentmobile.bean;

/**
 * 反馈截图：type 0 为添加按钮，1 为已选图片
 */
public class FeedbackImgEntity {
    private String imgUrl;
    private int type;

    /**
     * For the add button, imgUrl may be null because only type is checked for that row.
     */
    public FeedbackImgEntity(String imgUrl, int type) {
        this.imgUrl = imgUrl;
        this.type = type;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public int getType() {
        return type;
    }
}
