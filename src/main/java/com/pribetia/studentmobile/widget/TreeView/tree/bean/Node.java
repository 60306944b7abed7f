package com.pribetia.studentmobile.widget.TreeView.tree.bean;

import com.pribetia.studentmobile.bean.ResTxtBookChapterDateBeanEntity;

import java.util.ArrayList;
import java.util.List;

/**
 * A node of the chapter / knowledge point tree. The level is counted from the root (0), and the
 * icon is -1 for a leaf.
 */
public class Node {
    private String id;
    private String pId;
    private String name;
    private ResTxtBookChapterDateBeanEntity entity;
    private boolean isExpand = false;
    private boolean isSelected = false;
    private int icon = -1;
    private Node parent;
    private List<Node> children = new ArrayList<Node>();

    public Node(String id, String pId, String name) {
        this.id = id;
        this.pId = pId;
        this.name = name;
    }

    public String getId() {
        return id;
    }

    public String getpId() {
        return pId;
    }

    public String getName() {
        return name;
    }

    public ResTxtBookChapterDateBeanEntity getEntity() {
        return entity;
    }

    public void setEntity(ResTxtBookChapterDateBeanEntity entity) {
        this.entity = entity;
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
     * Collapsing a node collapses its whole subtree.
     */
    public void setExpand(boolean isExpand) {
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
     * A root is always shown; any other node only while its parent is expanded.
     */
    public boolean isParentExpand() {
        return parent == null || parent.isExpand();
    }

    public int getLevel() {
        return parent == null ? 0 : parent.getLevel() + 1;
    }
}
