/*
 * Draws each node of a chapter tree in a ListView and highlights one node by its code. For each
 * code, getConvertView records the latest row holder built and the node. A row gets the primary
 * colour only when it is the row for lastSelectedCode and its node is marked selected. updateColor
 * and clearColor post work to a Handler that resets the previous selection, sets the new state and
 * calls notifyDataSetChanged, so rows are rebuilt with the new colours. Both look the code up in
 * the two maps, so that code must have been bound by getConvertView first.
 */
package com.pribetia.askquestions.adapter;

import android.content.Context;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.pribetia.askquestions.R;
import com.pribetia.askquestions.views.widget.TreeView.tree.bean.Node;
import com.pribetia.askquestions.views.widget.TreeView.tree.bean.TreeListViewAdapter;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ChapterTreeAdapter<T> extends TreeListViewAdapter<T> {

    /**
     * Holds the code last passed to updateColor or clearColor, and stays null until one of them
     * runs.
     */
    private String lastSelectedCode;
    /**
     * Maps each code to the holder of the latest row built for it, and later builds overwrite
     * earlier ones.
     */
    private Map<String,ViewHolder> map=new HashMap<>();
    private Map<String,Node> isSelectedMap=new HashMap<>();
    /**
     * The Handler is created without a Looper argument, so posted work runs on the thread that
     * constructed the adapter.
     */
    private Handler handler=new Handler();

    public ChapterTreeAdapter(ListView mTree, Context context, List<T> datas, int defaultExpandLevel) throws IllegalArgumentException, IllegalAccessException {
        super(mTree, context, datas, defaultExpandLevel);
    }

    @Override
    public View getConvertView(Node node, int position, View convertView, ViewGroup viewGroup) {

        // The convertView passed in is not reused: a fresh row is inflated every time, so every
        // holder is new.
        convertView = mInflater.inflate(R.layout.asks_item_res_txt_book_chapter , viewGroup, false);
        ViewHolder viewHolder = new ViewHolder();
        viewHolder.icon = (ImageView) convertView.findViewById(R.id.iv_treeNode_icon);
        viewHolder.label = (TextView) convertView.findViewById(R.id.tv_tree_node_name);
        convertView.setTag(viewHolder);
        // The new holder is stored before the colour check below, so map.get(lastSelectedCode)
        // equals this holder only when the node being bound has the last selected code.
        map.put(node.getEntity().getCode(),viewHolder);
        isSelectedMap.put(node.getEntity().getCode(),node);

        if (node.getIcon() == -1) {
            viewHolder.icon.setVisibility(View.INVISIBLE);
        } else {
            viewHolder.icon.setVisibility(View.VISIBLE);
            viewHolder.icon.setImageResource(node.getIcon());
        }

        // Example: after updateColor("A"), binding node A gives the primary colour and binding
        // node B gives black. After clearColor("A"), node A is bound black because its node is no
        // longer selected.
        if (lastSelectedCode!=null){
            if(map.get(lastSelectedCode) == viewHolder){
                if(node.isSelected()){
                    viewHolder.label.setTextColor(mContext.getResources().getColor(R.color.colorPrimary));
                }else {
                    viewHolder.label.setTextColor(mContext.getResources().getColor(R.color.text_black));
                }
            }else{
                viewHolder.label.setTextColor(mContext.getResources().getColor(R.color.text_black));
            }
        }else{
            viewHolder.label.setTextColor(mContext.getResources().getColor(R.color.text_black));
        }

        viewHolder.label.setText(node.getEntity().getTbName());
        return convertView;
    }
    /**
     * The change runs later through the handler, so the highlight updates after this call returns.
     */
    public void updateColor(final String code) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                // The previous row returns to black and its node is unselected before the new one
                // is marked, so this call leaves only the new code selected.
                if(lastSelectedCode!=null){
                    map.get(lastSelectedCode).label.setTextColor(mContext.getResources().getColor(R.color.text_black));
                    isSelectedMap.get(lastSelectedCode).setSelected(false);
                }
                map.get(code).label.setTextColor(mContext.getResources().getColor(R.color.colorPrimary));
                isSelectedMap.get(code).setSelected(true);
                lastSelectedCode=code;
                notifyDataSetChanged();
            }
        });
    }
    public void clearColor(final String code) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                if(lastSelectedCode!=null){
                    map.get(lastSelectedCode).label.setTextColor(mContext.getResources().getColor(R.color.text_black));
                    isSelectedMap.get(lastSelectedCode).setSelected(false);
                }
                // Unlike updateColor, the given code is left unselected here, yet it still becomes
                // lastSelectedCode.
                map.get(code).label.setTextColor(mContext.getResources().getColor(R.color.text_black));
                isSelectedMap.get(code).setSelected(false);
                lastSelectedCode=code;
                notifyDataSetChanged();
            }
        });
    }

    private final class ViewHolder {
        ImageView icon;
        TextView label;
    }
}
