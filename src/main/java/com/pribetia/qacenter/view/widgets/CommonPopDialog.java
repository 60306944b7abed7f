/*
 * Shows a popup menu of CommonPopDialogBean rows, each with an icon and a name. The constructor
 * builds the content at once, so the list and click handling exist before any show call. Tapping a
 * row passes its bean to OnItemClickListener and dismisses the dialog; touching outside also
 * closes it. show() places the popup at the top right, and showLocation() offsets it horizontally
 * from a given view. The adapter shares the caller's list, so callers change that list and then
 * call notifyAdapter().
 */
package com.pribetia.qacenter.view.widgets;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Rect;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import com.pribetia.qacenter.R;
import com.pribetia.common.entity.CommonPopDialogBean;
import com.pribetia.studentmobile.common.DensityUtil;
import com.pribetia.widgets.MyDividerItemDecoration;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class CommonPopDialog extends Dialog {
    private Context mContext;
    private List<CommonPopDialogBean> list;
    private RecyclerView rcvPop;
    private OnItemClickListener listener;
    private CommonPopAdapter adapter;
    /**
     * Integer action codes; the items shown come only from the list passed in.
     */
    public static final int BEST_MODIFY = 1; //设置为精华
    public static final int RETURN_MODIFY = 2;//退回修改
    public static final int CLOSE_MODIFY = 3; //关闭
    public static final int REPORT_MODIFY = 4;//举报

    public CommonPopDialog(@NonNull Context context, @NonNull List<CommonPopDialogBean> list,
                           @NonNull OnItemClickListener listener) {
        super(context, R.style.dialog);
        this.mContext = context;
        // Kept by reference: the adapter and the divider logic both read this same list.
        this.list = list;
        this.listener = listener;
        init();
        initEvent();
    }

    private void init() {
        setContentView(R.layout.qa_dialog_common_pop);
        setCanceledOnTouchOutside(true);
        rcvPop = (RecyclerView) findViewById(R.id.rcv_pop);
        adapter = new CommonPopAdapter(list);
        rcvPop.setAdapter(adapter);
        rcvPop.setLayoutManager(new LinearLayoutManager(mContext));
        // The decoration adds a 1 dp bottom gap below every row except the last. With 4 items,
        // positions 0 to 2 get the gap and position 3 does not.
        rcvPop.addItemDecoration(new MyDividerItemDecoration(mContext, 0, R.drawable.qa_shape_item_decoration) {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);
                int allCount = parent.getChildCount();
                int position = parent.getChildLayoutPosition(view);
                if (position != list.size() - 1) {
                    outRect.bottom = mContext.getResources().getDimensionPixelOffset(R.dimen.dp_1);
                }
            }
        });
    }

    private void initEvent() {
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The listener runs before dismiss(), so it sees the dialog still showing.
                CommonPopDialogBean bean = (CommonPopDialogBean) adapter.getItem(position);
                listener.onClick(bean);
                dismiss();
            }
        });
    }

    /**
     * 刷新适配器
     */
    public void notifyAdapter() {
        // Call this after changing the list given to the constructor, since the adapter reads that
        // same list.
        adapter.notifyDataSetChanged();
    }

    @Override
    public void show() {
        // The window attributes are changed after super.show(). The decor view padding keeps the
        // popup 44 dp below the top and 6 dp in from the right edge.
        super.show();
        //设置弹窗位于屏幕右上角
        WindowManager.LayoutParams params = getWindow().getAttributes();
        params.gravity = Gravity.RIGHT | Gravity.TOP;
        params.width = ViewGroup.LayoutParams.WRAP_CONTENT;
        params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        getWindow().getDecorView().setPadding(0, DensityUtil.dip2px(mContext, 44), DensityUtil.dip2px(mContext, 6), 0);//设置padding
        getWindow().setAttributes(params);

    }

    /**
     * Reused buffer for getLocationInWindow: index 0 is x, index 1 is y.
     */
    final int locations[] = new int[2];

    public void showLocation(View v) {
        super.show();
        v.getLocationInWindow(locations); //获取在当前窗口内的绝对坐标

        // With Gravity.RIGHT alone, the popup is centred vertically and params.x counts from the
        // right edge. The negated left coordinate of v is used as x: a view at x = 200 gives
        // params.x = -200.
        WindowManager.LayoutParams params = getWindow().getAttributes();
        params.gravity = Gravity.RIGHT;
        params.width = ViewGroup.LayoutParams.WRAP_CONTENT;
        params.height = ViewGroup.LayoutParams.WRAP_CONTENT;

        //方位坐标
        params.x = -locations[0];
        getWindow().getDecorView().setPadding(0, DensityUtil.dip2px(mContext, 44), DensityUtil.dip2px(mContext, 6), 0);//设置padding
        getWindow().setAttributes(params);

    }

    /**
     * 创建适配器
     */
    public class CommonPopAdapter extends BaseQuickAdapter<CommonPopDialogBean, BaseViewHolder> {

        /**
         * The one-argument super constructor takes no layout, so the row layout is assigned to
         * mLayoutResId here.
         */
        public CommonPopAdapter(@Nullable List<CommonPopDialogBean> data) {
            super(data);
            mLayoutResId = R.layout.qa_item_common_pop_dialog;
        }


        @Override
        protected void convert(BaseViewHolder helper, CommonPopDialogBean item) {
            // Each row shows the bean's name and icon resource.
            helper.setText(R.id.tv_item, item.getName());
            helper.setImageResource(R.id.iv_icon, item.getIconRes());
        }
    }

    /**
     * item 接口
     */
    public interface OnItemClickListener {
        /**
         * Receives the bean of the tapped row.
         */
        void onClick(CommonPopDialogBean bean);
    }
}
