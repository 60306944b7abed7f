/*
 * Shows a bottom sheet menu of text rows described by a BottomMenuBuilder. The builder fills
 * parallel lists of titles and colours and keys each listener and dismiss flag by the item's
 * 1-based position as a string. Rows carry that position as their tag, so onClick can find the
 * matching listener and flag. onCreateDialog builds the LinearLayout once, places it in a
 * BottomSheetDialogEx and, after layout, sets the peek height to the menu's measured height so the
 * whole menu shows. Call show(fm), which does nothing if the sheet is already added.
 */
package com.pribetia.askquestions.views.fragment;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.StateListDrawable;
import android.graphics.drawable.shapes.RoundRectShape;
import android.os.Bundle;
import android.support.design.widget.BottomSheetBehavior;
import android.support.design.widget.BottomSheetDialogFragment;
import android.support.v4.app.FragmentManager;
import android.util.Log;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pribetia.askquestions.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public class BottomMenuListDialog extends BottomSheetDialogFragment implements View.OnClickListener {

    public static final String TAG = "BOTTOM_MENU";

    /**
     * Built once on the first onCreateDialog and reused for later dialogs.
     */
    private LinearLayout rootView;
    private ArrayList<String> titles;
    private ArrayList<Integer> textColors;
    private Map<String, View.OnClickListener> listeners;
    private Map<String, Boolean> booleanMaps;
    private int textColor = Color.parseColor("#3BCF67");
    private Context mContext;
    /**
     * In dp; converted to pixels for each row in initView.
     */
    private int menuItemHeight = 50;
    private int textSize = 18;
    protected BottomSheetBehavior mBehavior;
    protected Dialog dialog;

    public BottomMenuListDialog() {
    }

    /**
     * Keeps the builder's own lists and maps, not copies, so items added to the builder afterwards
     * also appear in this dialog.
     */
    @SuppressLint("ValidFragment") public BottomMenuListDialog(BottomMenuBuilder builder) {
        this.titles = builder.titles;
        this.textColors = builder.textColors;
        this.listeners = builder.listeners;
        this.booleanMaps = builder.booleanMaps;
    }

    @Override public void onAttach(Context context) {
        super.onAttach(context);
        mContext = context;
    }

    /**
     * A sheet the FragmentManager restores (e.g. after rotation) has no builder, so it closes.
     */
    @Override public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (titles == null) dismiss();
    }

    @Override public void onStart() {
        super.onStart();
        Window window = getDialog().getWindow();
        WindowManager.LayoutParams windowParams = window.getAttributes();
        // Dims the screen behind the sheet to half strength.
        windowParams.dimAmount = 0.5f;
        window.setGravity(Gravity.BOTTOM);
        window.setAttributes(windowParams);
    }

    /**
     * Detaches the cached root from the sheet container, so a later onCreateDialog can give it a
     * new parent. A restored sheet closed in onCreate never built one.
     */
    @Override public void onDestroy() {
        super.onDestroy();
        if (rootView != null) ((ViewGroup) rootView.getParent()).removeView(rootView);
    }

    @Override public Dialog onCreateDialog(Bundle savedInstanceState) {

        // A new dialog is created on each call while the cached root view is reused.
        dialog = new BottomSheetDialogEx(getContext(), this.getTheme());

        if (rootView == null) {
            initRootView();
        }
        dialog.setContentView(rootView);
        // setContentView wraps rootView in the sheet's container; BottomSheetBehavior.from needs
        // that parent, so this must follow setContentView.
        mBehavior = BottomSheetBehavior.from((View) rootView.getParent());
        ((View) rootView.getParent()).setBackgroundColor(Color.TRANSPARENT);//重要：去背景遮罩
        // Posted so the height is read after layout; read at once it would still be 0.
        rootView.post(new Runnable() {
            @Override public void run() {
                mBehavior.setPeekHeight(rootView.getHeight());
            }
        });
        return dialog;
    }

    /**
     * 初始化根布局
     */
    private void initRootView() {
        int paddingLeftRight = 0;
        rootView = new LinearLayout(mContext);
        rootView.setOrientation(LinearLayout.VERTICAL);
        rootView.setBackgroundColor(getResources().getColor(R.color.col_frame_bg));
        rootView.setPadding(dp2px(mContext, paddingLeftRight), 0, dp2px(mContext, paddingLeftRight),
                dp2px(mContext, 0));
        // Layout by item count. One row alone; two rows with a 10dp gap after the first; three or
        // more: a divider below each row up to the third from last, the second from last with a
        // 10dp gap and no divider, then the last row set apart. Example with 4 items: rows 1 and 2
        // get dividers, row 3 the gap, row 4 stands alone.
        if (titles != null && titles.size() != 0) {
            if (titles.size() == 1) {
                View textView =
                        initView(titles.get(0), 1, textColors.get(0), false, false);
                textView.setBackgroundDrawable(getDrawableListByType(true, true, true, true));
            } else if (titles.size() == 2) {
                View textView1 =
                        initView(titles.get(0), 1, textColors.get(0), false, true);
                textView1.setBackgroundDrawable(getDrawableListByType(true, true, true, true));
                View textView2 =
                        initView(titles.get(1), 2, textColors.get(1), false, false);
                textView2.setBackgroundDrawable(getDrawableListByType(true, true, true, true));
            } else {
                for (int i = 0; i < titles.size(); i++) {
                    if (i == 0) {
                        View textView = initView(titles.get(0), i + 1, textColors.get(i), true, false);
                        textView.setBackgroundDrawable(getDrawableListByType(true, true, false, false));
                    } else if (i == titles.size() - 2) {
                        View textView = initView(titles.get(i), i + 1, textColors.get(i), false, true);
                        textView.setBackgroundDrawable(getDrawableListByType(false, false, true, true));
                    } else if (i == titles.size() - 1) {
                        View textView = initView(titles.get(i), i + 1, textColors.get(i), false, false);
                        textView.setBackgroundDrawable(getDrawableListByType(true, true, true, true));
                    } else {
                        View textView = initView(titles.get(i), i + 1, textColors.get(i), true, false);
                        textView.setBackgroundDrawable(getDrawableListByType(false, false, false, false));
                    }
                }
            }
        }
    }

    /**
     * 初始化条目布局
     */
    private View initView(String title, int tag, int color, boolean needDivider, boolean needMargin) {

        TextView textView = new TextView(mContext);
        textView.setText(title);
        textView.setTextSize(textSize);
        textView.setTextColor(color);
        // The 1-based Integer tag is turned into a string in onClick to match the builder's keys
        // "1", "2" and so on.
        textView.setTag(tag);
        textView.setGravity(Gravity.CENTER);
        textView.setOnClickListener(this);
        LinearLayout.LayoutParams markLayoutParams =
                new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,dp2px(mContext, menuItemHeight));
        if (needMargin) markLayoutParams.bottomMargin = dp2px(mContext, 10);
        rootView.addView(textView, markLayoutParams);
        if (needDivider) {
            View view = new View(mContext);
            view.setBackgroundColor(Color.LTGRAY);
            // Divider one pixel high across the full width.
            rootView.addView(view, ViewGroup.LayoutParams.MATCH_PARENT, 1);

        }
        return textView;
    }

    /**
     * 设置颜色
     */
    public void setTextColor(int color) {
        this.textColor = color;
        if (textColors != null) {
            // Overwrites every item's colour, but rows are built only once, so like setTextSize
            // and setMenuItemHeight this takes effect only before the first onCreateDialog.
            Collections.fill(textColors, textColor);
        }
    }

    /**
     * 设置字体大小
     */
    public void setTextSize(int size) {
        this.textSize = size;
    }

    /**
     * 设置ITEM高度
     */
    public void setMenuItemHeight(int height) {
        this.menuItemHeight = height;
    }

    /**
     * 获取drawble选项
     *
     * @param topLeft top left
     * @param topRight top right
     * @param bottomRight bottom right
     * @param bottomLeft bottom left
     */
    public StateListDrawable getDrawableListByType(boolean topLeft, boolean topRight,
            boolean bottomRight, boolean bottomLeft) {
        StateListDrawable stateListDrawable = new StateListDrawable();
        Drawable pressedDrawable =
                getWhitShape(0, Color.LTGRAY, topLeft, topRight, bottomRight, bottomLeft);
        Drawable normalDrawable =
                getWhitShape(0, Color.WHITE, topLeft, topRight, bottomRight, bottomLeft);
        // The pressed state is added first because StateListDrawable uses the first matching
        // entry, and the empty state set matches every state.
        stateListDrawable.addState(new int[] { android.R.attr.state_pressed }, pressedDrawable);
        stateListDrawable.addState(new int[] {}, normalDrawable);
        return stateListDrawable;
    }

    /**
     * 获取点击效果
     *
     * @param radius 弧度
     * @param color 颜色
     * @param topLeft top left
     * @param topRight top right
     * @param bottomRight bottom right
     * @param bottomLeft bottom left
     */
    public Drawable getWhitShape(int radius, int color, boolean topLeft, boolean topRight,
            boolean bottomRight, boolean bottomLeft) {
        //圆角矩形，四个参数分别是前四个参数是左上，右上，右下，左下的圆角半径
        int radiusLength = dp2px(getContext(), radius);
        float topLeftLength = 0;
        float topRightLength = 0;
        float bottomRightLength = 0;
        float bottomLeftLength = 0;
        if (topLeft) {
            topLeftLength = radiusLength;
        }
        if (topRight) {
            topRightLength = radiusLength;
        }
        if (bottomRight) {
            bottomRightLength = radiusLength;
        }
        if (bottomLeft) {
            bottomLeftLength = radiusLength;
        }
        // RoundRectShape takes eight values, an x and y radius per corner, in the order top-left,
        // top-right, bottom-right, bottom-left.
        float[] outFarray =
                new float[] {topLeftLength, topLeftLength, topRightLength, topRightLength,
                        bottomRightLength, bottomRightLength, bottomLeftLength, bottomLeftLength};
        // No inset and no inner radii, so the shape is filled solid.
        RoundRectShape shape = new RoundRectShape(outFarray, null, null);
        ShapeDrawable shapeDrawable = new ShapeDrawable(shape);
        shapeDrawable.getPaint().setColor(color);
        return shapeDrawable;
    }

    /**
     * 显示
     *
     * @param fm FragmentManager
     */
    public void show(FragmentManager fm) {
        // Stops a second show from adding the same fragment again while it is already added.
        if (!isAdded()) {
            this.show(fm, TAG);
        }
    }

    /**
     * dp转px
     */
    public static int dp2px(Context context, float dpValue) {
        // Cast truncates: 10.5dp at density 2.0 gives 21px, and 10dp at density 1.5 gives 15px.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dpValue,
                context.getResources().getDisplayMetrics());
    }

    /**
     * 条目点击事件
     */
    @Override public void onClick(View v) {
        Object tag = v.getTag();
        // Ignores views without a tag; only menu rows carry one.
        if (tag == null) return;
        // An item added with a null listener just skips this call.
        if (listeners.get(String.valueOf(tag)) != null) {
            listeners.get(String.valueOf(tag)).onClick(v);
        }
        // The item's itemClickCancel flag decides whether the sheet closes after its listener has
        // run.
        if (booleanMaps.get(String.valueOf(tag))) {
            dismiss();
        }
    }

    /**
     * 建造者内部类
     */
    public static class BottomMenuBuilder {

        private ArrayList<String> titles;
        private ArrayList<Integer> textColors;
        private Map<String, View.OnClickListener> listeners;
        private Map<String, Boolean> booleanMaps;

        public BottomMenuBuilder() {
            titles = new ArrayList<>();
            textColors = new ArrayList<>();
            listeners = new HashMap<>();
            booleanMaps = new HashMap<>();
        }

        public BottomMenuListDialog build() {
            // Only logs: an empty builder still returns a dialog, which then shows no rows.
            if (titles == null || titles.isEmpty()) {
                Log.e(TAG, "can not empty titles");
            }
            return new BottomMenuListDialog(this);
        }

        public BottomMenuBuilder addItem(String title, int color, boolean itemClickCancel,
                View.OnClickListener onClickListener) {
            titles.add(title);
            textColors.add(color);
            // The key is the list size after the add, so the first item gets "1", matching the
            // 1-based row tags.
            listeners.put(String.valueOf(titles.size()), onClickListener);
            booleanMaps.put(String.valueOf(titles.size()), itemClickCancel);
            return this;
        }
    }
}
