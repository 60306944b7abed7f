/*
 * Pairs a node id and its parent id with the entity to display; a tree can be linked by matching
 * each parentId to an id. All three values are set once in the constructor and have no setters.
 */
package com.pribetia.askquestions.views.widget.TreeView.bean;

/**
 * 章节树的一项：节点id、父节点id（教材一级为 "0"）和节点显示的数据
 */
public class TxtBookChapterBean<T> {
    private String id;
    private String parentId;
    private T entity;

    public TxtBookChapterBean(String id, String parentId, T entity) {
        this.id = id;
        this.parentId = parentId;
        this.entity = entity;
    }

    public String getId() {
        return id;
    }

    public String getParentId() {
        return parentId;
    }

    public T getEntity() {
        return entity;
    }
}
