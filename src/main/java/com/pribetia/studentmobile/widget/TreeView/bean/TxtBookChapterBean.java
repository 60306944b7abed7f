package com.pribetia.studentmobile.widget.TreeView.bean;

import com.pribetia.studentmobile.bean.ResTxtBookChapterDateBeanEntity;
import com.pribetia.studentmobile.widget.TreeView.tree.bean.TreeNodeId;
import com.pribetia.studentmobile.widget.TreeView.tree.bean.TreeNodeLabel;
import com.pribetia.studentmobile.widget.TreeView.tree.bean.TreeNodePid;

/**
 * One chapter or knowledge point of the tree: node id, parent id ("0" for a textbook or series at
 * the top) and the entity the node shows.
 */
public class TxtBookChapterBean {
    @TreeNodeId
    private String id;
    @TreeNodePid
    private String parentId;
    @TreeNodeLabel
    private String name;
    private ResTxtBookChapterDateBeanEntity entity;

    public TxtBookChapterBean(String id, String parentId, ResTxtBookChapterDateBeanEntity entity) {
        this.id = id;
        this.parentId = parentId;
        this.entity = entity;
        this.name = entity != null ? entity.getTbName() : null;
    }

    public ResTxtBookChapterDateBeanEntity getEntity() {
        return entity;
    }
}
