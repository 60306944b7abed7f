/*
 * A popup showing a vertical list of icon-and-name items. Picking an item hands the bean to the
 * caller's OnItemClickListener, then closes the popup. Showing dims the host activity window and
 * dismissing restores it, so the given context must be an Activity. showPopWindow toggles the
 * popup, opening it just below an anchor view with the right edges lined up.
 */
package com.pribetia.widgets;

import android.app.Activity;
import android.content.Context;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.PopupWindow;

import com.pribetia.common.entity.CommonPopDialogBean;
import com.pribetia.commonwidgetlib.R;
import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.ArrayList;

/**
 * 全局的popwindow
 */
public class CommonPopWin extends PopupWindow {

    private View view;
    private Context context;
    private RecyclerView recyclerView;
    private CommonPopWinAdapter mCommonPopWinAdapter;
    private ArrayList<CommonPopDialogBean> list;
    private OnItemClickListener mOnItemClickListener;


    public CommonPopWin(Context context, ArrayList<CommonPopDialogBean> list, OnItemClickListener mOnItemClickListener) {
        this.context = context;
        this.list = list;
        this.mOnItemClickListener = mOnItemClickListener;
        view = LayoutInflater.from(context).inflate(R.layout.common_popup_win, null, false);
        setContentView(view);
        setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        // Outside touch together with a non-null background lets a touch outside the popup close
        // it.
        setOutsideTouchable(true);
        setBackgroundDrawable(new BitmapDrawable());

        setFocusable(true);
        initViews();
        initEvents();
    }

    private void initViews() {


        recyclerView = (RecyclerView) view.findViewById(R.id.rcy_popup);
        mCommonPopWinAdapter = new CommonPopWinAdapter(list);

        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(mCommonPopWinAdapter);

        // Adds a top gap to every item except the first, so gaps fall only between items: three
        // items get two gaps.
        recyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                if (parent.getChildLayoutPosition(view) != 0) {
                    outRect.top = context.getResources().getDimensionPixelOffset(R.dimen.studentres_dimen_city_space_driver);
                }
            }
        });
    }

    private void initEvents() {
        mCommonPopWinAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                CommonPopDialogBean item = (CommonPopDialogBean) adapter.getItem(position);
                // The callback runs before dismiss, so the window is still dimmed while it
                // executes.
                mOnItemClickListener.onClick(item);
                dismiss();
            }
        });
    }

    @Override
    public void showAtLocation(View parent, int gravity, int x, int y) {
        // Lowers the whole activity window's alpha while the popup is up; dismiss sets it back to
        // 1.
        WindowManager.LayoutParams params = ((Activity) context).getWindow().getAttributes();
        params.alpha = 0.5f;
        ((Activity) context).getWindow().setAttributes(params);
        super.showAtLocation(parent, gravity, x, y);
    }


    @Override
    public void dismiss() {
        WindowManager.LayoutParams params = ((Activity) context).getWindow().getAttributes();
        params.alpha = 1f;
        ((Activity) context).getWindow().setAttributes(params);
        super.dismiss();
    }

    /**
     * 显示popWindow,设置背景半透明
     *
     * @param view 居于的view控件
     * 一定要先measure()再show
     */
    public void showPopWindow(View view) {

        // A second call while showing acts as a close, making the anchor a toggle.
        if (this.isShowing()) {
            this.dismiss();
        } else {
            int[] pos = new int[2];
            view.getLocationOnScreen(pos);
            view.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
            // The popup content is not laid out before showing, so it is measured here to know its
            // width.
            getContentView().measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);

            // Example: anchor at x 600, width 100, content width 300 gives xPos 400, so both right
            // edges sit at 700; yPos places the popup just under the anchor.
            int xPos = pos[0] + view.getWidth() - getContentView().getMeasuredWidth();
            int yPos = pos[1] + view.getHeight();
            this.showAtLocation(view, 0, xPos, yPos);


            // Runs after showAtLocation, so 0.6 replaces the 0.5 set there, and the dim-behind
            // flag is added.
            WindowManager.LayoutParams attributes = ((Activity) context).getWindow().getAttributes();
            attributes.alpha = 0.6f;
            ((Activity) context).getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
            ((Activity) context).getWindow().setAttributes(attributes);

        }

    }


    public  interface OnItemClickListener {
        void onClick(CommonPopDialogBean item);
    }
}
