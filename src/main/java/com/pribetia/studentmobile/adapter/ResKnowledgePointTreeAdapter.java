/*
 * Renders tree nodes into a ListView through the base TreeListViewAdapter and highlights one
 * selected node by its entity code. getConvertView inflates a new row on each call and records the
 * row's holder and node in two maps keyed by code, which updateColor and clearColor later use to
 * recolor rows directly without a rebind. lastSelectedCode carries the selection across redraws so
 * a redrawn row keeps its color. Both recolor methods post their work to a Handler, so a call
 * returns before any color changes.
 */
package com.pribetia.studentmobile.adapter;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.pribetia.studentmobile.R;
import com.pribetia.askquestions.views.widget.TreeView.tree.bean.Node;
import com.pribetia.askquestions.views.widget.TreeView.tree.bean.TreeListViewAdapter;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/*通用 的 知识点树
* */
public class ResKnowledgePointTreeAdapter<T> extends TreeListViewAdapter<T> {
    /**
     * Latest holder drawn for each entity code; drawing the same code again replaces the entry.
     */
    private Map<String, ViewHolder> map = new HashMap<>();
    private String lastSelectedCode;
    /**
     * Node per entity code, so its selected flag can be flipped together with the text color.
     */
    private Map<String, Node> isSelectedMap = new HashMap<>();
    /**
     * Bound to the Looper of the thread that constructs the adapter, so posted recoloring runs on
     * that thread.
     */
    private Handler handler = new Handler();

    public ResKnowledgePointTreeAdapter(ListView mTree, Context context, List<T> datas,
                                        int defaultExpandLevel) throws IllegalArgumentException,
            IllegalAccessException {
        super(mTree, context, datas, defaultExpandLevel);

    }

    @Override
    public View getConvertView(Node node, int position, View convertView, ViewGroup parent) {


        // The passed convertView is ignored and a fresh row is inflated each time, so every holder
        // is new and the identity check below can only match the row whose code is
        // lastSelectedCode.
        convertView = mInflater.inflate(R.layout.item_res_txt_book_chapter,
                parent, false);
        ViewHolder viewHolder = new ViewHolder();
        viewHolder.icon = (ImageView) convertView
                .findViewById(R.id.iv_treeNode_icon);
        viewHolder.label = (TextView) convertView
                .findViewById(R.id.tv_tree_node_name);
        convertView.setTag(viewHolder);

        map.put(node.getEntity().getCode(), viewHolder);

        isSelectedMap.put(node.getEntity().getCode(), node);



        // An icon of -1 means none; INVISIBLE rather than GONE keeps the icon's space so labels
        // stay aligned.
        if (node.getIcon() == -1) {
            viewHolder.icon.setVisibility(View.INVISIBLE);
        } else {
            viewHolder.icon.setVisibility(View.VISIBLE);
            viewHolder.icon.setImageResource(node.getIcon());
        }


        //when adapter has updated，original view selected state is fixed by ui.
        if (null != lastSelectedCode) {
            // The holder was just stored under this node's code, so this matches only when that
            // code is lastSelectedCode; the node's selected flag then picks the highlight color
            // #0cbb16 or the default #333333.
            if (map.get(lastSelectedCode) == viewHolder) {
                if (node.isSelected()) {
                    viewHolder.label.setTextColor(Color.parseColor("#0cbb16"));
                } else
                    viewHolder.label.setTextColor(Color.parseColor("#333333"));
            } else {
                viewHolder.label.setTextColor(Color.parseColor("#333333"));
            }
        }

        viewHolder.label.setText(node.getEntity().getTbName());

        return convertView;
    }

    private final class ViewHolder {
        ImageView icon;
        TextView label;
    }

    /**
     * Moves the highlight to code: the previous row goes back to the default color and is marked
     * unselected, then the new row is highlighted and marked selected. The code must already have
     * been drawn by getConvertView, because both maps are read for it without a check.
     */
    public void updateColor(final String code) {
        handler.post(new Runnable() {
            @Override
            public void run() {

                if (null != lastSelectedCode) {
                    map.get(lastSelectedCode).label.setTextColor(Color.parseColor("#333333"));
                    isSelectedMap.get(lastSelectedCode).setSelected(false);
                }
                map.get(code).label.setTextColor(Color.parseColor("#0cbb16"));

                isSelectedMap.get(code).setSelected(true);

                lastSelectedCode = code;
            }
        });


    }

    /**
     * Clears both the previous and the given row to the default color and unselected, yet still
     * records code as lastSelectedCode, so a later redraw of that row reads its now false flag and
     * stays in the default color.
     */
    public void clearColor(final String code) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (null != lastSelectedCode) {
                    map.get(lastSelectedCode).label.setTextColor(Color.parseColor("#333333"));
                    isSelectedMap.get(lastSelectedCode).setSelected(false);
                }
                map.get(code).label.setTextColor(Color.parseColor("#333333"));
                isSelectedMap.get(code).setSelected(false);
                lastSelectedCode = code;
            }
        });


    }
}
