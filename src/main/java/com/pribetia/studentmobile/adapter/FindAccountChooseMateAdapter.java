/*
 * Lets the user pick up to three classmates from a RecyclerView list, each row showing a circular
 * avatar, a name and a check mark. The chosen user codes live in studentCodeList, which all rows
 * share. A row click toggles its check mark, adds or removes its code, and then tells the view to
 * enable the next button only while at least one code is picked. getSelectedStudentCode joins the
 * picks with commas for the caller, and setList drops both the rows and the picks.
 */
package com.pribetia.studentmobile.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.pribetia.bztconfig.constant.CommonConstant;
import com.pribetia.bztconfig.utils.ServerUrlUtils;
import com.pribetia.utils.BztImageLoader;
import com.pribetia.studentmobile.R;
import com.pribetia.studentmobile.bean.FindAccountMateInfoEntity;
import com.pribetia.studentmobile.common.GlideCircleTransform;
import com.pribetia.utils.ToastUtil;
import com.pribetia.studentmobile.view.interface4view.IFindAccountChooseMateView;

import java.util.ArrayList;
import java.util.List;

public class FindAccountChooseMateAdapter extends RecyclerView.Adapter {
    private Context mContext;
    private List<FindAccountMateInfoEntity> list;
    private IFindAccountChooseMateView iFindAccountChooseMateView;
    /**
     * Keeps codes in the order they were picked, which is the order getSelectedStudentCode joins
     * them in.
     */
    private List<String> studentCodeList = new ArrayList<>();

    public FindAccountChooseMateAdapter(Context context, List<FindAccountMateInfoEntity> list,
                                        IFindAccountChooseMateView iFindAccountChooseMateView) {
        this.mContext = context;
        this.list = list;
        this.iFindAccountChooseMateView = iFindAccountChooseMateView;
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_choose_mate, parent, false);
        return new ItemViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        final ItemViewHolder itemViewHolder = (ItemViewHolder) holder;
        FindAccountMateInfoEntity firstChildInfo = list.get(position);

        // The avatar path is appended to the base upload server URL and cropped to a circle by
        // GlideCircleTransform.
        new BztImageLoader.Builder(mContext)
                .placeHolder(R.drawable.icon_original_head)//占位图
                .error(R.drawable.icon_original_head)
                .transform(new GlideCircleTransform(mContext))
                .into(itemViewHolder.ivMateHead)
                .build()
                .load(ServerUrlUtils.getServerUrlUploadedByType(CommonConstant.ServerType.BASE) + firstChildInfo.getAvatarsImg());
        itemViewHolder.tvMateName.setText(firstChildInfo.getUserName());
        // Binding shows the row as selected only if its code is picked. The check mark's visibility
        // is the row's selection state.
        itemViewHolder.ivMateSelected.setVisibility(
                studentCodeList.contains(firstChildInfo.getUserCode()) ? View.VISIBLE : View.GONE);
        itemViewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The visible check mark serves as the toggle state, so the click needs no lookup
                // in studentCodeList to decide between picking and unpicking.
                if (itemViewHolder.ivMateSelected.getVisibility() == View.GONE) {
                    // Once three codes are held, a fourth pick only shows a toast and changes
                    // nothing.
                    if (studentCodeList.size() == 3) {
                        ToastUtil.shortToast(mContext, "最多选择三位同学");
                    } else {
                        itemViewHolder.ivMateSelected.setVisibility(View.VISIBLE);
                        // position is the one captured when this row was bound, not looked up
                        // again at click time.
                        studentCodeList.add(list.get(position).getUserCode());
                    }
                } else {
                    itemViewHolder.ivMateSelected.setVisibility(View.GONE);
                    // Removes the first equal code string from the picks.
                    studentCodeList.remove(list.get(position).getUserCode());
                }

                // Runs after every click, including a refused fourth pick, so the view always gets
                // the current empty or non-empty state.
                if (studentCodeList.isEmpty()) {
                    iFindAccountChooseMateView.isNextButtonClickAble(false);
                } else {
                    iFindAccountChooseMateView.isNextButtonClickAble(true);
                }
            }
        });
    }


    @Override
    public int getItemCount() {
        return list.size();
    }

    public FindAccountMateInfoEntity getItemData(int position) {
        return list.get(position);
    }

    public void setList(List<FindAccountMateInfoEntity> list) {
        // clear empties the list object held until now before the reference is swapped, so callers
        // must pass a different list object or the new data is emptied too.
        this.list.clear();
        studentCodeList.clear();
        this.list = list;
        notifyDataSetChanged();
    }

    /**
     * Joins picks with commas and no trailing separator, for example two picks a1 and b2 give
     * a1,b2; no picks give an empty string.
     */
    public String getSelectedStudentCode() {
        StringBuffer stringBuffer = new StringBuffer();
        for (int i = 0; i < studentCodeList.size(); i++) {
            if (i == studentCodeList.size() - 1) {
                stringBuffer.append(studentCodeList.get(i));
            } else {
                stringBuffer.append(studentCodeList.get(i) + ",");
            }
        }
        return stringBuffer.toString();
    }


    public class ItemViewHolder extends RecyclerView.ViewHolder {
        public ImageView ivMateHead;
        public TextView tvMateName;
        public ImageView ivMateSelected;

        public ItemViewHolder(View itemView) {
            super(itemView);
            tvMateName = (TextView) itemView.findViewById(R.id.tv_mate_name);
            ivMateHead = (ImageView) itemView.findViewById(R.id.iv_mate_head);
            ivMateSelected = (ImageView) itemView.findViewById(R.id.iv_mate_selected);
        }
    }
}
