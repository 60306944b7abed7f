/*
 * Backs a ListView of chat messages with two row layouts, left and right, picked by each message's
 * role type. getView inflates the layout for a row's type once and caches its child views in a
 * ViewHolder tag. After that it rebinds time, content, head image and time-strip visibility on
 * every call. onDataChanged swaps in a new list and triggers a refresh.
 */
package com.pribetia.studentmobile.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pribetia.utils.BztImageLoader;
import com.pribetia.studentmobile.R;
import com.pribetia.studentmobile.bean.MessageEntity;
import com.pribetia.studentmobile.common.GlideCircleTransform;

import java.util.ArrayList;

public class ChatAdapter extends BaseAdapter {

    private Context context;

    private LayoutInflater inflater;

    private ArrayList<MessageEntity> list;

    /**
     * Role type values returned by getItemViewType. Any value other than LEFT is inflated with the
     * right-hand layout.
     */
    public static int LEFT = 0;

    public static int RIGHT = 1;

    private int TYPE_COUNT = 2;

    public ChatAdapter(Context context, ArrayList<MessageEntity> list) {
        this.context = context;
        this.list = list;
        inflater = LayoutInflater.from(context);
    }

    /**
     * Keeps the given list reference and refreshes all rows.
     */
    public void onDataChanged(ArrayList<MessageEntity> list) {
        this.list = list;
        this.notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the row id.
        return position;
    }


    /**
     * ListView requires a view type from 0 to getViewTypeCount() - 1, so every role type must be 0
     * or 1.
     */
    @Override
    public int getItemViewType(int position) {
        return list.get(position).getRoleType();
    }

    @Override
    public int getViewTypeCount() {
        return TYPE_COUNT;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        MessageEntity entity = list.get(position);

        /**根据position得到当前类别的type**/
        ViewHolder holder = null;
        // Because view types are reported, a recycled convertView always has this row's layout, so
        // its tagged holder matches.
        if (convertView == null) {
            if (getItemViewType(position) == LEFT) {
                //装载对象
                holder = new ViewHolder();

                convertView = inflater.inflate(R.layout.item_chat_left, null);

                holder.llChatTime = convertView.findViewById(R.id.ll_chat_time_left);

                holder.tvChatTime = convertView.findViewById(R.id.tv_chat_time_left);

                holder.tvContent = convertView.findViewById(R.id.tv_chat_content_left);

                holder.ivHeadImage =  convertView.findViewById(R.id.iv_chat_head_pic_left);

            } else {
                //装载对象
                holder = new ViewHolder();

                convertView = inflater.inflate(R.layout.item_chat_right, null);

                holder.llChatTime = convertView.findViewById(R.id.ll_chat_time_right);

                holder.tvChatTime = convertView.findViewById(R.id.tv_chat_time_right);

                holder.tvContent = convertView.findViewById(R.id.tv_chat_content_right);

                holder.ivHeadImage =  convertView.findViewById(R.id.iv_chat_head_pic_right);
            }
            //设置Tag
            convertView.setTag(holder);
        }else {
            //取出Tag
            holder = (ViewHolder) convertView.getTag();
        }


        // Empty or null content hides the avatar and content and clears the time text. The time
        // strip is still controlled by isShowTime below.
        if (TextUtils.isEmpty(entity.getContent())) {
            holder.ivHeadImage.setVisibility(View.GONE);
            holder.tvChatTime.setText("");
            holder.tvContent.setVisibility(View.GONE);
        } else {
            //加载时间/内容/头像
            holder.ivHeadImage.setVisibility(View.VISIBLE);
            holder.tvContent.setVisibility(View.VISIBLE);
            holder.tvChatTime.setText(entity.getTime());
            holder.tvContent.setText(entity.getContent());

            // Reloaded on every bind. The default head icon serves as both placeholder and error
            // image, and the result is cropped to a circle.
            new BztImageLoader.Builder(context)
                    .placeHolder(R.drawable.icon_original_head)
                    .error(R.drawable.icon_original_head)
                    .transform(new GlideCircleTransform(context))
                    .into(holder.ivHeadImage)
                    .build()
                    .load(entity.getHeadImage());

        }

        // Both branches set visibility so a recycled row never keeps the previous message's state.
        if (entity.isShowTime()) {
            holder.llChatTime.setVisibility(View.VISIBLE);
        } else {
            holder.llChatTime.setVisibility(View.GONE);
        }
        return convertView;
    }

    public final class ViewHolder{
        public LinearLayout llChatTime;
        public TextView tvChatTime;
        public TextView tvContent;
        public ImageView ivHeadImage;
    }
}
