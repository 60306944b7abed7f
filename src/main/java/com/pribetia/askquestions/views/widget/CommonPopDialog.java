/*
 * Shows a small pop-up menu built from a list of CommonPopDialogBean items, each drawn as an icon
 * with a name. The constructor builds the content at once, so the dialog is ready to show without
 * waiting for onCreate. Tapping a row passes its bean to the OnItemClickListener and closes the
 * dialog. show places the window in the top right corner, sized to its content.
 */
package com.pribetia.askquestions.views.widget;

import com.pribetia.livecenter.common.MyDividerItemDecoration;
import android.app.Dialog;
import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import com.pribetia.askquestions.R;
import com.pribetia.common.entity.CommonPopDialogBean;
import com.pribetia.studentmobile.common.DensityUtil;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class CommonPopDialog extends Dialog {
    private Context mContext;
    private List<CommonPopDialogBean> list;
    private RecyclerView rcvPop;
    private CommonPopAdapter adapter;
    private OnItemClickListener listener;

    public CommonPopDialog(@NonNull Context context, @NonNull List<CommonPopDialogBean> list, @NonNull OnItemClickListener listener) {
        // The window style is fixed to R.style.dialog, so callers cannot choose a theme.
        super(context, R.style.dialog);
        this.mContext = context;
        this.list = list;
        this.listener = listener;
        // init must run before initEvent, because initEvent attaches the click listener to the
        // adapter that init creates.
        init();
        initEvent();
    }

    private void init() {
        setContentView(R.layout.asks_dialog_common_pop);
        // A tap outside the menu closes it without any callback.
        setCanceledOnTouchOutside(true);
        rcvPop = (RecyclerView) findViewById(R.id.rcv_pop);
        adapter = new CommonPopAdapter(list);
        rcvPop.setAdapter(adapter);
        rcvPop.setLayoutManager(new LinearLayoutManager(mContext));
        // Dividers go only between rows, so a menu with one item gets none.
        if (list.size() > 1) { //添加分割线
            rcvPop.addItemDecoration(new MyDividerItemDecoration(mContext, 0, R.drawable.asks_shape_item_decoration));
        }
    }

    private void initEvent() {
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The row's bean is read from the adapter by position and handed to the listener
                // before the dialog is dismissed.
                CommonPopDialogBean commonPopDialogBean = (CommonPopDialogBean) adapter.getItem(position);
                listener.onClick(commonPopDialogBean);
                dismiss();
            }
        });
    }

    /**
     * Redraws all rows from the adapter's data; call it after the list handed to the constructor
     * has changed.
     */
    public void notifyAdapter() {
        adapter.notifyDataSetChanged();
    }


    @Override
    public void show() {
        // The window attributes are set after super.show so that they apply to the window now on
        // screen.
        super.show();
        WindowManager.LayoutParams attributes = getWindow().getAttributes();
        attributes.gravity = Gravity.TOP | Gravity.RIGHT;
        attributes.width = ViewGroup.LayoutParams.WRAP_CONTENT;
        attributes.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        // The padding moves the menu 44 dp down from the top and 6 dp in from the right edge,
        // converted to pixels for the device.
        getWindow().getDecorView().setPadding(0, DensityUtil.dip2px(mContext, 44), DensityUtil.dip2px(mContext, 6), 0);
        getWindow().setAttributes(attributes);
    }

    public class CommonPopAdapter extends BaseQuickAdapter<CommonPopDialogBean, BaseViewHolder> {

        public CommonPopAdapter(@Nullable List<CommonPopDialogBean> data) {
            super(data);
            // Sets the layout used for each row, since the one-argument constructor does not
            // receive one.
            mLayoutResId = R.layout.asks_item_common_pop_dialog;
        }

        @Override
        protected void convert(BaseViewHolder helper, CommonPopDialogBean item) {
            helper.setText(R.id.tv_item, item.getName());
            helper.setImageResource(R.id.iv_icon, item.getIconRes());
        }
    }

    public interface OnItemClickListener {
        void onClick(CommonPopDialogBean commonPopDialogBean);
    }

    //编辑
    public static final int BEST_MODIFY = 1;
    //退回修改
    public static final int RETURN_MODIFY = 2;
    //关闭问题
    public static final int CLOSE_MODIFY = 3;
    //举报问题
    public static final int REPORT_MODIFY = 4;
}
