/*
 * Renders a textbook chapter tree in a ListView and tracks one highlighted node by its code. Each
 * rendered row records its holder and node under the node's code, so later calls can restyle that
 * row without rebuilding the list. updateColor and clearColor post their work to a Handler on the
 * looper of the thread that built the adapter. Each resets the previously selected row and then
 * highlights or un-highlights the given code, recording it as the last selection.
 */
package com.pribetia.askquestions.adapter;

import android.content.Context;
import android.graphics.Color;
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

    public class ResTxtBookChapterTreeAdapter<T> extends TreeListViewAdapter<T> {

        /**
         * A later render of the same code overwrites its entry, so only the newest view for a code
         * gets restyled.
         */
        private Map<String, ViewHolder> map = new HashMap<>();//储存所有ViewHolder
        private Map<String,Node> isSelectedMap = new HashMap<>();//保存当前所有赋值给控件的点
        private String lastSelectedCode;//前一次选中的节点
        private Handler handler = new Handler();//更新UI


        public ResTxtBookChapterTreeAdapter(ListView treeListView, Context context, List<T> datas, int defaultExpandLevel) throws IllegalArgumentException,IllegalAccessException {
            super(treeListView, context, datas, defaultExpandLevel);
        }

        @Override
        public View getConvertView(Node node,  int position,View convertView,  ViewGroup parent) {
            // A new row is inflated on every call and convertView is never reused, so each holder
            // belongs to exactly one view.
            convertView = mInflater.inflate(R.layout.asks_item_res_txt_book_chapter, parent, false);
            ViewHolder holder = new ViewHolder();
            holder.icon = (ImageView) convertView.findViewById(R.id.iv_treeNode_icon);
            holder.label = (TextView) convertView.findViewById(R.id.tv_tree_node_name);
            convertView.setTag(holder);
            map.put(node.getEntity().getCode(),holder);//保存所有的ViewHolder
            isSelectedMap.put(node.getEntity().getCode(),node);

            // An icon value of -1 makes the icon INVISIBLE, which keeps its space so labels stay
            // aligned.
            if (node.getIcon() == -1) {
                holder.icon.setVisibility(View.INVISIBLE);
            } else {
                holder.icon.setVisibility(View.VISIBLE);
                holder.icon.setImageResource(node.getIcon());
            }
            //当控件是被选中时，重新为其赋值
            if (lastSelectedCode != null) {
                // This node's holder was just stored, so the comparison holds only when this
                // node's code equals the last selected code. That row gets the highlight colour if
                // its node is still selected, and every other row gets the normal colour. Before
                // any selection, labels keep the layout's colour.
                if (map.get(lastSelectedCode) == holder) {
                    if (node.isSelected()) {
                        holder.label.setTextColor(Color.parseColor("#0cbb16"));
                    } else {
                        holder.label.setTextColor(Color.parseColor("#333333"));
                    }
                } else {
                    holder.label.setTextColor(Color.parseColor("#333333"));
                }
            }

            holder.label.setText(node.getEntity().getTbName());
            return convertView;
        }

        private final class ViewHolder{
            ImageView icon;
            TextView label;
        }

        /**
         * 改变被选中控件的样式
         * @param code
         */
        public void updateColor(final String code) {
            handler.post(new Runnable() {
                @Override
                public void run() {

                    // The given code must already have been rendered, so that both maps hold
                    // entries for it.
                    if (lastSelectedCode != null) {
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
         * 改变被选中控件的样式
         * @param code
         */
        public void clearColor(final String code) {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    if (lastSelectedCode != null) {
                        map.get(lastSelectedCode).label.setTextColor(Color.parseColor("#333333"));
                        isSelectedMap.get(lastSelectedCode).setSelected(false);
                    }

                    // The given code's row is reset too, yet it is still recorded as the last
                    // selection, so a later updateColor resets it again before highlighting
                    // another.
                    map.get(code).label.setTextColor(Color.parseColor("#333333"));
                    isSelectedMap.get(code).setSelected(false);
                    lastSelectedCode = code;
                }
            });
        }
    }
