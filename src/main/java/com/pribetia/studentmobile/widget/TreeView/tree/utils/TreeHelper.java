package com.pribetia.studentmobile.widget.TreeView.tree.utils;

import com.pribetia.studentmobile.R;
import com.pribetia.studentmobile.bean.ResTxtBookChapterDateBeanEntity;
import com.pribetia.studentmobile.widget.TreeView.tree.bean.Node;
import com.pribetia.studentmobile.widget.TreeView.tree.bean.TreeNodeId;
import com.pribetia.studentmobile.widget.TreeView.tree.bean.TreeNodeLabel;
import com.pribetia.studentmobile.widget.TreeView.tree.bean.TreeNodePid;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

/**
 * Turns beans carrying @TreeNodeId / @TreeNodePid / @TreeNodeLabel fields into a tree of nodes and
 * lists the nodes in display order.
 */
public class TreeHelper {

    /**
     * All nodes, each parent followed by its subtree; nodes above defaultExpandLevel start
     * expanded.
     */
    public static <T> List<Node> getSortedNodes(List<T> datas, int defaultExpandLevel)
            throws IllegalArgumentException, IllegalAccessException {
        List<Node> result = new ArrayList<Node>();
        List<Node> nodes = convertData2Node(datas);
        for (Node node : nodes) {
            if (node.isRoot()) {
                addNode(result, node, defaultExpandLevel, 1);
            }
        }
        return result;
    }

    /**
     * The nodes to show: roots and the children of expanded nodes.
     */
    public static List<Node> filterVisibleNode(List<Node> nodes) {
        List<Node> result = new ArrayList<Node>();
        for (Node node : nodes) {
            if (node.isRoot() || node.isParentExpand()) {
                setNodeIcon(node);
                result.add(node);
            }
        }
        return result;
    }

    private static <T> List<Node> convertData2Node(List<T> datas)
            throws IllegalArgumentException, IllegalAccessException {
        List<Node> nodes = new ArrayList<Node>();
        for (T t : datas) {
            String id = null;
            String pId = null;
            String label = null;
            ResTxtBookChapterDateBeanEntity entity = null;
            for (Field f : t.getClass().getDeclaredFields()) {
                f.setAccessible(true);
                Object value = f.get(t);
                if (f.getAnnotation(TreeNodeId.class) != null) {
                    id = value == null ? null : String.valueOf(value);
                } else if (f.getAnnotation(TreeNodePid.class) != null) {
                    pId = value == null ? null : String.valueOf(value);
                } else if (f.getAnnotation(TreeNodeLabel.class) != null) {
                    label = value == null ? null : String.valueOf(value);
                } else if (value instanceof ResTxtBookChapterDateBeanEntity) {
                    entity = (ResTxtBookChapterDateBeanEntity) value;
                }
            }
            Node node = new Node(id, pId, label);
            node.setEntity(entity);
            nodes.add(node);
        }
        // link children to parents by id
        for (Node n : nodes) {
            for (Node m : nodes) {
                if (n != m && m.getpId() != null && m.getpId().equals(n.getId())) {
                    n.getChildren().add(m);
                    m.setParent(n);
                }
            }
        }
        for (Node n : nodes) {
            setNodeIcon(n);
        }
        return nodes;
    }

    private static void addNode(List<Node> nodes, Node node, int defaultExpandLevel, int currentLevel) {
        nodes.add(node);
        if (defaultExpandLevel >= currentLevel) {
            node.setExpand(true);
        }
        for (Node child : node.getChildren()) {
            addNode(nodes, child, defaultExpandLevel, currentLevel + 1);
        }
    }

    private static void setNodeIcon(Node node) {
        if (node.getChildren().size() > 0 && node.isExpand()) {
            node.setIcon(R.drawable.icon_dropdown_arrow_selected);
        } else if (node.getChildren().size() > 0 && !node.isExpand()) {
            node.setIcon(R.drawable.icon_dropdown_arrow);
        } else {
            node.setIcon(-1);
        }
    }
}
