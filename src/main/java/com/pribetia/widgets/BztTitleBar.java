/*
 * A title bar with a centred title, left and right text, and left and right icons, styled from
 * BztTitleBar XML attributes. The constructor inflates the layout and finds the child views, then
 * reads the attributes into fields, then applies them and wires click handlers. Every public
 * setter changes one field and calls initView again, which redraws the whole bar from the fields.
 * Until a listener is set, a click on the left icon or left text finishes the host activity, and a
 * click on the right icon or right text does nothing.
 */
package com.pribetia.widgets;

import android.app.Activity;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pribetia.commonwidgetlib.R;
import com.pribetia.utils.StatusBarUtil;

/**
 * 自定义TitleBar
 */
public class BztTitleBar extends FrameLayout {

    private TextView tvCenter;
    private TextView tvLeft;
    private TextView tvRight;
    private ImageView ivLeft;
    private ImageView ivRight;
    private LinearLayout llTitleBar;

    private String title;
    private String leftText;
    private String rightText;

    private int titleSize;
    private int leftSize;
    private int rightSize;

    private int titleColor;
    private int leftColor;
    private int rightColor;
    private int backgroundColor;

    private int leftIcon;
    private int rightIcon;
    // Drawables given by the skin setters; when set they replace the icons from the resource ids.
    private Drawable leftIconDrawable;
    private Drawable rightIconDrawable;
    private Drawable rightTextIconDrawable;

    /**
     * Visibility flags. From XML only the title and left icon are shown by default; the other
     * three parts start hidden.
     */
    private boolean titleVisible;
    private boolean leftIconVisible;
    private boolean rightIconVisible;
    private boolean leftTextVisible;
    private boolean rightTextVisible;
    private int rightTextIcon;
    private boolean rightTextIconVisible;

    /**
     * Listeners are read when the click happens, so setting them at any time after construction
     * takes effect on the next click.
     */
    private OnClickListener leftIconListener;
    private OnClickListener leftTextListener;
    private OnClickListener rightIconListener;
    private OnClickListener rightTextListener;

    /**
     * Order matters: initView needs both the found views and the attribute fields, so it must run
     * after findViewById and getAttributes.
     */
    public BztTitleBar(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.common_layout_title_bar, this);
        tvCenter = (TextView) findViewById(R.id.tv_title_bar_center);
        tvLeft = (TextView) findViewById(R.id.tv_title_bar_left);
        tvRight = (TextView) findViewById(R.id.tv_title_bar_right);
        ivLeft = (ImageView) findViewById(R.id.iv_title_bar_left);
        ivRight = (ImageView) findViewById(R.id.iv_title_bar_right);
        llTitleBar= (LinearLayout) findViewById(R.id.ll_title_bar);
        // The bar layout gets padding from StatusBarUtil when present; the null check skips this
        // if the inflated layout has no such view.
        if (llTitleBar!=null){
            StatusBarUtil.setPaddingSmart(context,llTitleBar);
        }

        getAttributes(context, attrs);
        initView();
        initEvent();
    }

    /**
     * 初始化数据
     */
    private void initView() {

        // Reapplies every field to the views, so it is safe to call repeatedly.
        llTitleBar.setBackgroundColor(backgroundColor);
        // Texts are set only when non-empty, so a null or empty value leaves whatever text the
        // view showed before.
        if (!TextUtils.isEmpty(title)) {
            tvCenter.setText(title);
        }
        if (!TextUtils.isEmpty(leftText)) {
            tvLeft.setText(leftText);
        }

        if (!TextUtils.isEmpty(rightText)) {
            tvRight.setText(rightText);
        }

        tvCenter.setTextColor(titleColor);
        tvLeft.setTextColor(leftColor);
        tvRight.setTextColor(rightColor);

        // A drawable passed to setRightTextIcon takes precedence over the rightTextIcon resource
        // id.
        Drawable rightDrawable = rightTextIconDrawable != null ? rightTextIconDrawable : getResources().getDrawable(rightTextIcon);
        // setCompoundDrawables draws with the drawable's own bounds, so they are set here to its
        // minimum size; with empty bounds the icon would not show.
        rightDrawable.setBounds(
                0,
                0,
                rightDrawable.getMinimumWidth(),
                rightDrawable.getMinimumHeight()
        );

        tvRight.setCompoundDrawables(
                null,
                null,
                rightTextIconVisible ? rightDrawable : null,
                null
        );

        // Sizes were read with getDimensionPixelSize, so they are already pixels; for example a
        // 16sp dimension at scale 3 gives 48, which with the default sp unit would be drawn at 144
        // px.
        tvCenter.setTextSize(TypedValue.COMPLEX_UNIT_PX, titleSize);
        tvLeft.setTextSize(TypedValue.COMPLEX_UNIT_PX, leftSize);
        tvRight.setTextSize(TypedValue.COMPLEX_UNIT_PX, rightSize);

        // Drawables from the skin setters override the resource ids; a null drawable falls back to
        // the id.
        ivLeft.setImageDrawable(leftIconDrawable != null ? leftIconDrawable : getResources().getDrawable(leftIcon));
        ivRight.setImageDrawable(rightIconDrawable != null ? rightIconDrawable : getResources().getDrawable(rightIcon));

        tvCenter.setVisibility(titleVisible ? VISIBLE : GONE);
        tvLeft.setVisibility(leftTextVisible ? VISIBLE : GONE);
        tvRight.setVisibility(rightTextVisible ? VISIBLE : GONE);
        ivLeft.setVisibility(leftIconVisible ? VISIBLE : GONE);
        ivRight.setVisibility(rightIconVisible ? VISIBLE : GONE);
    }

    /**
     * 获取所有属性
     */
    private void getAttributes(Context context, AttributeSet attrs) {
        if (context == null) {
            return;
        }

        // Each value below falls back to a studentres colour, dimension or drawable when the
        // attribute is absent.
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.BztTitleBar);

        title = ta.getString(R.styleable.BztTitleBar_bzt_tb_title);
        leftText = ta.getString(R.styleable.BztTitleBar_bzt_tb_left_text);
        rightText = ta.getString(R.styleable.BztTitleBar_bzt_tb_right_text);

        titleColor = ta.getColor(R.styleable.BztTitleBar_bzt_tb_title_color, getResources().getColor(com.pribetia.studentres.R.color.studentres_color_city_text_1));
        leftColor = ta.getColor(R.styleable.BztTitleBar_bzt_tb_left_text_color, getResources().getColor(com.pribetia.studentres.R.color.studentres_color_city_main));
        rightColor = ta.getColor(R.styleable.BztTitleBar_bzt_tb_right_text_color, getResources().getColor(com.pribetia.studentres.R.color.studentres_color_city_main));
        backgroundColor = ta.getColor(R.styleable.BztTitleBar_bzt_tb_title_background, getResources().getColor(com.pribetia.studentres.R.color.studentres_color_city_white));

        titleSize = ta.getDimensionPixelSize(R.styleable.BztTitleBar_bzt_tb_title_size, getResources().getDimensionPixelSize(com.pribetia.studentres.R.dimen.studentres_dimen_text_important1));

        leftSize = ta.getDimensionPixelSize(R.styleable.BztTitleBar_bzt_tb_left_text_size, getResources().getDimensionPixelSize(com.pribetia.studentres.R.dimen.studentres_dimen_text_important2));

        rightSize = ta.getDimensionPixelSize(R.styleable.BztTitleBar_bzt_tb_right_text_size, getResources().getDimensionPixelSize(com.pribetia.studentres.R.dimen.studentres_dimen_text_important2));

        // Resource ids are kept rather than drawables, and resolved each time initView runs.
        leftIcon = ta.getResourceId(R.styleable.BztTitleBar_bzt_tb_left_icon, com.pribetia.studentres.R.drawable.studentres_icon_back_high);
        rightIcon = ta.getResourceId(R.styleable.BztTitleBar_bzt_tb_right_icon, com.pribetia.studentres.R.drawable.studentres_icon_more_s);

        rightTextIcon = ta.getResourceId(R.styleable.BztTitleBar_bzt_tb_right_text_icon, com.pribetia.studentres.R.drawable.studentres_icon_down_high);

        titleVisible = ta.getBoolean(R.styleable.BztTitleBar_bzt_tb_title_visible, true);
        leftIconVisible = ta.getBoolean(R.styleable.BztTitleBar_bzt_tb_left_icon_visible, true);
        rightIconVisible = ta.getBoolean(R.styleable.BztTitleBar_bzt_tb_right_icon_visible, false);
        leftTextVisible = ta.getBoolean(R.styleable.BztTitleBar_bzt_tb_left_text_visible, false);
        rightTextVisible = ta.getBoolean(R.styleable.BztTitleBar_bzt_tb_right_text_visible, false);

        rightTextIconVisible = ta.getBoolean(R.styleable.BztTitleBar_bzt_tb_right_text_icon_visible, false);

        // All values have been copied into fields, so the TypedArray can be returned to the pool.
        ta.recycle();

    }

    /**
     * Each handler checks its listener field at click time rather than capturing it now.
     */
    private void initEvent() {

        ivLeft.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                // Default back behaviour casts the view's context to Activity, so it relies on the
                // bar living in an Activity context.
                if (leftIconListener == null) {
                    ((Activity) getContext()).finish();
                } else {
                    leftIconListener.onClick(view);
                }
            }
        });


        tvLeft.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                if (leftTextListener == null) {
                    ((Activity) getContext()).finish();
                } else {
                    leftTextListener.onClick(view);
                }

            }
        });


        ivRight.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                // Right-hand items have no default action; clicks are ignored until a listener is
                // set.
                if (rightIconListener != null) {
                    rightIconListener.onClick(view);
                }
            }
        });


        tvRight.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                if (rightTextListener != null) {
                    rightTextListener.onClick(view);
                }
            }
        });
    }

    /**
     * Listener setters only store the field; no redraw is needed because the handlers read it at
     * click time.
     */
    public void setLeftIconListener(OnClickListener leftIconListener) {
        this.leftIconListener = leftIconListener;
    }

    public void setLeftTextListener(OnClickListener leftTextListener) {
        this.leftTextListener = leftTextListener;
    }

    public void setRightIconListener(OnClickListener rightIconListener) {
        this.rightIconListener = rightIconListener;
    }

    public void setRightTextListener(OnClickListener rightTextListener) {
        this.rightTextListener = rightTextListener;
    }

    /**
     * Redraws the whole bar; per the rule in initView, null or empty does not clear an existing
     * title.
     */
    public void setTitle(String title) {
        this.title = title;
        initView();
    }

    public void setLeftText(String leftText) {
        this.leftText = leftText;
        initView();
    }

    public void setRightText(String rightText) {
        this.rightText = rightText;
        initView();
    }

    public void setTitleVisible(boolean titleVisible) {
        this.titleVisible = titleVisible;
        initView();
    }

    public void setLeftTextVisible(boolean leftTextVisible) {
        this.leftTextVisible = leftTextVisible;
        initView();
    }

    public void setRightTextVisible(boolean rightTextVisible) {
        this.rightTextVisible = rightTextVisible;
        initView();
    }

    public void setLeftIconVisible(boolean leftIconVisible) {
        this.leftIconVisible = leftIconVisible;
        initView();
    }

    public void setRightIconVisible(boolean rightIconVisible) {
        this.rightIconVisible = rightIconVisible;
        initView();
    }

    /**
     * Skin setters, called by the skin helper with values already resolved for the current skin.
     */
    public void setLeftColor(int leftColor) {
        this.leftColor = leftColor;
        initView();
    }

    /**
     * Passing null restores the icon from the leftIcon resource id on this redraw.
     */
    public void setLeftIcon(Drawable leftIcon) {
        this.leftIconDrawable = leftIcon;
        initView();
    }

    public void setRightIcon(Drawable rightIcon) {
        this.rightIconDrawable = rightIcon;
        initView();
    }

    public void setRightTextIcon(Drawable rightTextIcon) {
        this.rightTextIconDrawable = rightTextIcon;
        initView();
    }

    public void setRightColor(int rightColor) {
        this.rightColor = rightColor;
        initView();
    }

    /**
     * Background colour is applied to the bar layout, not to this FrameLayout.
     */
    public void setBackgrounColor(int backgroundColor) {
        this.backgroundColor = backgroundColor;
        initView();
    }
}
