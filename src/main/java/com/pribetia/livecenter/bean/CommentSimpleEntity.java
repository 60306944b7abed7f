/*
 * Holds one evaluation answer, pairing a question id with its chosen option ids.
 */
package com.pribetia.livecenter.bean;

/**
 * 评价选择题的答案，id 为题目id，optionIds 为选项id（逗号分隔）
 */
public class CommentSimpleEntity {
    private String id;
    private String optionIds;

    /**
     * Only the id is set here; optionIds stays null until setOptionIds is called.
     */
    public CommentSimpleEntity(String id) {
        this.id = id;
    }

    public String getId() {
        return id;
    }

    public String getOptionIds() {
        return optionIds;
    }

    public void setOptionIds(String optionIds) {
        this.optionIds = optionIds;
    }
}
