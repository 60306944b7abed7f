/*
 * Backs a ListView with a tree. The constructor turns the data into a sorted list of all nodes via
 * TreeHelper and keeps the visible subset in mNodes, which is what the adapter counts and shows. A
 * row click toggles that node if it has children, rebuilds mNodes from mAllNodes, refreshes the
 * list, and then reports the node to the listener. Subclasses draw each row in getConvertView, and
 * getView indents it by depth.
 */
package com.pribetia.askquestions.views.widget.TreeView.tree.bean;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;

import com.pribetia.askquestions.views.widget.TreeView.tree.utils.TreeHelper;

import java.util.List;

/**
 * 树形 ListView 的适配器：点击节点时展开或收起，再通知点击监听。
 * 子类在 getConvertView 中画出一个节点。
 */
public abstract class TreeListViewAdapter<T> extends BaseAdapter {

    protected Context mContext;
    protected List<Node> mNodes;
    protected LayoutInflater mInflater;
    protected List<Node> mAllNodes;
    private OnTreeNodeClickListener onTreeNodeClickListener;

    public interface OnTreeNodeClickListener {
        void onClick(Node node, int position);
    }

    public void setOnTreeNodeClickListener(OnTreeNodeClickListener onTreeNodeClickListener) {
        this.onTreeNodeClickListener = onTreeNodeClickListener;
    }

    /**
     * Installs the adapter's own item click listener on mTree, replacing any listener set on it
     * before.
     */
    public TreeListViewAdapter(ListView mTree, Context context, List<T> datas, int defaultExpandLevel)
            throws IllegalArgumentException, IllegalAccessException {
        mContext = context;
        mAllNodes = TreeHelper.getSortedNodes(datas, defaultExpandLevel);
        mNodes = TreeHelper.filterVisibleNode(mAllNodes);
        mInflater = LayoutInflater.from(context);

        mTree.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The toggle runs before the listener, so the listener reads mNodes after the
                // rebuild.
                expandOrCollapse(position);
                if (onTreeNodeClickListener != null) {
                    onTreeNodeClickListener.onClick(mNodes.get(position), position);
                }
            }
        });
    }

    public void expandOrCollapse(int position) {
        Node n = mNodes.get(position);
        // Clicks on leaves do nothing. For other nodes, visibility is recomputed from the full
        // list instead of inserting or removing single rows.
        if (n != null && !n.isLeaf()) {
            n.setExpand(!n.isExpand());
            mNodes = TreeHelper.filterVisibleNode(mAllNodes);
            notifyDataSetChanged();
        }
    }

    @Override
    public int getCount() {
        return mNodes.size();
    }

    @Override
    public Object getItem(int position) {
        return mNodes.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids are row positions, so an item's id changes whenever rows above it appear or
        // disappear.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        Node node = mNodes.get(position);
        convertView = getConvertView(node, position, convertView, parent);
        // 按层级缩进
        convertView.setPadding(node.getLevel() * 30, 3, 3, 3);
        return convertView;
    }

    public abstract View getConvertView(Node node, int position, View convertView, ViewGroup parent);
}
