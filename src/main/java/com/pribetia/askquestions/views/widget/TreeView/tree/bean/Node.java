/*
 * A chapter-tree node that links to its parent and children and holds display state: expanded,
 * selected and an icon. Depth and visibility are not stored. They are computed on demand by
 * walking up the parent links, so they stay correct after relinking.
 */
package com.pribetia.askquestions.views.widget.TreeView.tree.bean;

import com.pribetia.askquestions.views.widget.TreeView.bean.ResTxtBookChapterDateBeanEntity;

import java.util.ArrayList;
import java.util.List;

/**
 * 章节树的节点。层级从根（0）算起，叶子节点的图标为 -1。
 */
public class Node {
    private String id;
    private String pId;
    private ResTxtBookChapterDateBeanEntity entity;
    private boolean isExpand = false;
    private boolean isSelected = false;
    /**
     * -1 means no icon, the value the class comment gives for leaves.
     */
    private int icon = -1;
    private Node parent;
    /**
     * Callers fill this list directly through getChildren. setParent does not add the node to it,
     * so both links must be set.
     */
    private List<Node> children = new ArrayList<Node>();

    public Node(String id, String pId, ResTxtBookChapterDateBeanEntity entity) {
        this.id = id;
        this.pId = pId;
        this.entity = entity;
    }

    public String getId() {
        return id;
    }

    public String getpId() {
        return pId;
    }

    public ResTxtBookChapterDateBeanEntity getEntity() {
        return entity;
    }

    public int getIcon() {
        return icon;
    }

    public void setIcon(int icon) {
        this.icon = icon;
    }

    public boolean isSelected() {
        return isSelected;
    }

    public void setSelected(boolean selected) {
        isSelected = selected;
    }

    public boolean isExpand() {
        return isExpand;
    }

    /**
     * 收起一个节点时其下所有节点一并收起
     */
    public void setExpand(boolean isExpand) {
        // Collapsing recurses down, so reopening a node shows only its direct children, each still
        // closed. Expanding does not touch descendants.
        this.isExpand = isExpand;
        if (!isExpand) {
            for (Node node : children) {
                node.setExpand(false);
            }
        }
    }

    public Node getParent() {
        return parent;
    }

    public void setParent(Node parent) {
        this.parent = parent;
    }

    public List<Node> getChildren() {
        return children;
    }

    public boolean isRoot() {
        return parent == null;
    }

    public boolean isLeaf() {
        return children.size() == 0;
    }

    /**
     * 根节点总是显示，其他节点在父节点展开时显示
     */
    public boolean isParentExpand() {
        // Checks only the direct parent; an open parent whose own ancestor is closed still counts
        // here.
        return parent == null || parent.isExpand();
    }

    public int getLevel() {
        // Counted recursively: a root is level 0, its child level 1 and its grandchild level 2.
        return parent == null ? 0 : parent.getLevel() + 1;
    }
}
