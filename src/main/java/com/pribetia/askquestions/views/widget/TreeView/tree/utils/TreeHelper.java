/*
 * Builds a chapter tree from a flat list of TxtBookChapterBean and flattens it for a list view.
 * getSortedNodes wraps each bean in a Node and links each child to its parent by comparing the
 * parent id with the ids. It then walks each root depth-first, so every node is followed by its
 * whole subtree, and it marks the shallow levels as expanded. filterVisibleNode then picks from
 * that ordered list the nodes to show and refreshes their arrow icons. Both calls share the same
 * Node objects, so the expand flags set by the first call are what the second call reads.
 */
package com.pribetia.askquestions.views.widget.TreeView.tree.utils;

import com.pribetia.askquestions.R;
import com.pribetia.askquestions.views.widget.TreeView.bean.ResTxtBookChapterDateBeanEntity;
import com.pribetia.askquestions.views.widget.TreeView.bean.TxtBookChapterBean;
import com.pribetia.askquestions.views.widget.TreeView.tree.bean.Node;

import java.util.ArrayList;
import java.util.List;

/**
 * 把 TxtBookChapterBean 列表连成节点树，并按显示顺序排出节点
 */
public class TreeHelper {

    /**
     * 所有节点，每个父节点后紧跟其子树；层级不超过 defaultExpandLevel 的节点初始展开
     */
    public static <T> List<Node> getSortedNodes(List<T> datas, int defaultExpandLevel) {
        List<Node> result = new ArrayList<Node>();
        for (Node node : convertData2Node(datas)) {
            if (node.isRoot()) {
                // Roots are at depth 1. So defaultExpandLevel 0 expands nothing, 1 expands only
                // the roots, and 2 expands the roots and their direct children.
                addNode(result, node, defaultExpandLevel, 1);
            }
        }
        return result;
    }

    /**
     * 要显示的节点：根节点和展开节点的子节点
     */
    public static List<Node> filterVisibleNode(List<Node> nodes) {
        List<Node> result = new ArrayList<Node>();
        for (Node node : nodes) {
            // The input order is kept. Passed the list from getSortedNodes, each shown parent
            // comes directly above its shown children.
            if (node.isRoot() || node.isParentExpand()) {
                // Icons are set again here because the expand state may have changed since
                // convertData2Node first set them.
                setNodeIcon(node);
                result.add(node);
            }
        }
        return result;
    }

    private static <T> List<Node> convertData2Node(List<T> datas) {
        List<Node> nodes = new ArrayList<Node>();
        for (T t : datas) {
            // Every element is cast to TxtBookChapterBean, so a list of any other type throws
            // ClassCastException. An entity of any other type becomes null in the Node.
            TxtBookChapterBean bean = (TxtBookChapterBean) t;
            Object entity = bean.getEntity();
            nodes.add(new Node(bean.getId(), bean.getParentId(),
                    entity instanceof ResTxtBookChapterDateBeanEntity ? (ResTxtBookChapterDateBeanEntity) entity : null));
        }
        // 按 id 把子节点挂到父节点上
        for (Node n : nodes) {
            // Compares every pair, so n beans take n² checks. A null pId never matches. If two
            // beans share an id, the child is added under both of them and so appears twice in the
            // sorted list.
            for (Node m : nodes) {
                if (n != m && m.getpId() != null && m.getpId().equals(n.getId())) {
                    n.getChildren().add(m);
                    m.setParent(n);
                }
            }
        }
        // These icons reflect the expand state before addNode sets it. filterVisibleNode sets them
        // again for the nodes it shows.
        for (Node n : nodes) {
            setNodeIcon(n);
        }
        return nodes;
    }

    private static void addNode(List<Node> nodes, Node node, int defaultExpandLevel, int currentLevel) {
        // Adds the parent before recursing, which gives the pre-order where each subtree directly
        // follows its parent.
        nodes.add(node);
        if (defaultExpandLevel >= currentLevel) {
            node.setExpand(true);
        }
        for (Node child : node.getChildren()) {
            addNode(nodes, child, defaultExpandLevel, currentLevel + 1);
        }
    }

    private static void setNodeIcon(Node node) {
        // An expanded parent gets the selected arrow, a collapsed parent gets the plain arrow, and
        // a leaf gets -1.
        if (node.getChildren().size() > 0 && node.isExpand()) {
            node.setIcon(R.drawable.icon_dropdown_arrow_selected);
        } else if (node.getChildren().size() > 0 && !node.isExpand()) {
            node.setIcon(R.drawable.icon_dropdown_arrow);
        } else {
            node.setIcon(-1);
        }
    }
}
