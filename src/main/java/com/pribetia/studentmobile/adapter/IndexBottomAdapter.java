/*
 * Shows a grid or list of index icons, each with a name, a count badge and a delete icon, and
 * passes clicks, long clicks and delete taps to one OnItemClickListener. onBindViewHolder fills a
 * row from its IndexView and attaches the handlers only when a listener was given. The handlers
 * read the holder's layout position at click time, so they stay correct after removeItem shifts
 * rows. The list methods change the held list in place and then notify the adapter, and setNum
 * updates a badge count found by icon name.
 */
package com.pribetia.studentmobile.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.pribetia.studentmobile.R;
import com.pribetia.studentmobile.bean.IndexView;
import com.squareup.picasso.Callback;
import com.squareup.picasso.Picasso;

import java.util.List;

public class IndexBottomAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>  {

    private Context mContext;
    private List<IndexView> mList;
    /**
     * Can be null; in that case no click, long-click or delete handlers are attached.
     */
    private IndexBottomAdapter.OnItemClickListener mOnItemClickListener;


    public IndexBottomAdapter( Context context, List<IndexView> list,
                               IndexBottomAdapter.OnItemClickListener onItemClickListener) {
        mContext = context;
        mList = list;
        mOnItemClickListener = onItemClickListener;
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_index_bottom, parent, false);
        return new IndexBottomAdapter.ItemViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        final IndexBottomAdapter.ItemViewHolder itemViewHolder = (IndexBottomAdapter.ItemViewHolder) holder;
        final IndexView indexView = mList.get(position);

        // The name and badge are written before the icon load starts.
        itemViewHolder.iconName.setText(indexView.getIconName());

        // Badge rules: a count of 0 hides the badge, 1 to 99 shows the number, and every other
        // value shows "99+". So 150 shows "99+", and so does -1.
        if (indexView.getInfoNum() == 0) {
            itemViewHolder.infoNum.setVisibility(View.GONE);
        } else if (indexView.getInfoNum() > 0 && indexView.getInfoNum() < 100) {
            itemViewHolder.infoNum.setText("" + indexView.getInfoNum());
            itemViewHolder.infoNum.setVisibility(View.VISIBLE);
        } else {
            itemViewHolder.infoNum.setText("99+");
            itemViewHolder.infoNum.setVisibility(View.VISIBLE);
        }

        // The icon id is given to Picasso as a resource to load into the icon view, with empty
        // success and error callbacks.
        Picasso.with(mContext).load(indexView.getIconId()).into(itemViewHolder.icon, new Callback() {
            @Override
            public void onSuccess() {
            }

            @Override
            public void onError() {
            }
        });

        if (mOnItemClickListener != null) {
            itemViewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The layout position is read at click time rather than using the bind-time
                    // position, so the listener gets the row's current index after removals.
                    int layoutPosition = itemViewHolder.getLayoutPosition();
                    mOnItemClickListener.onItemClick(itemViewHolder, layoutPosition);
                }
            });

            itemViewHolder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    int layoutPosition = itemViewHolder.getLayoutPosition();
                    mOnItemClickListener.onItemLongClick(itemViewHolder, layoutPosition);
                    // Returning true consumes the long press, so a normal click does not also
                    // fire.
                    return true;
                }
            });

            itemViewHolder.iconDelete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    int layoutPosition = itemViewHolder.getLayoutPosition();
                    // The delete tap reports only the position; removing the entry is left to the
                    // listener, for example through removeItem.
                    mOnItemClickListener.onDeleteClick(layoutPosition);
                }
            });
        }
    }


    @Override
    public int getItemCount() {
        return mList.size();
    }

    public IndexView getItemData(int position){
        return mList.get(position);
    }

    /**
     * Clears the list object held so far, which empties it for anyone else sharing it, and then
     * adopts the new list.
     */
    public void setList(List<IndexView> list) {
        mList.clear();
        mList = list;
        notifyDataSetChanged();
    }

    public void addList(List<IndexView> list) {
        // Appends to the held list in place and redraws all rows.
        mList.addAll(list);
        notifyDataSetChanged();
    }

    public void addList(IndexView item, int position) {
        // Inserts at the given index, shifting later items down; an index greater than the size
        // throws.
        mList.add(position, item);
        notifyDataSetChanged();
    }

    public void removeItem(int position){
        mList.remove(position);
        // notifyItemRemoved animates only this row, and the others keep working because their
        // handlers read the layout position.
        notifyItemRemoved(position);
    }

    /**
     * Only the first item whose icon name equals the given name is updated. The whole list is
     * redrawn even if nothing matched, and a null icon name on an item would throw.
     */
    public void setNum(String iconName, int num){
        for (int item = 0; item < mList.size(); item ++) {
            if (mList.get(item).getIconName().equals(iconName)) {
                mList.get(item).setInfoNum(num);
                break;
            }
        }
        notifyDataSetChanged();
    }

    public class ItemViewHolder  extends RecyclerView.ViewHolder {
        public ImageView icon;
        public TextView  iconName;
        public TextView  infoNum;
        public ImageView iconDelete;
        public ItemViewHolder(View itemView) {
            super(itemView);
            icon       = (ImageView) itemView.findViewById(R.id.icon_id);
            iconName   = (TextView) itemView.findViewById(R.id.icon_name);
            infoNum    = (TextView) itemView.findViewById(R.id.info_num);
            iconDelete = (ImageView) itemView.findViewById(R.id.icon_delete);

        }
    }

    /**
     * Callbacks for the three touch targets, each given the layout position at the moment of the
     * touch.
     */
    public interface OnItemClickListener {
        void onItemClick(IndexBottomAdapter.ItemViewHolder itemViewHolder, int position);
        void onDeleteClick(int position);
        void onItemLongClick(IndexBottomAdapter.ItemViewHolder itemViewHolder, int position);
    }
}
