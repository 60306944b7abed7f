/*
 * Keeps the resource ids behind a BztTitleBar's left side, right side and background, and pushes
 * them through SkinCompatResources so the bar follows the active skin. Ids come from XML
 * attributes in loadFromAttributes or from the three setters. Each of these stores the ids and
 * then calls applySkin, which runs the left, right and background steps in turn. Each step passes
 * its ids through checkResourceId, stores the result back, and skips any slot that comes out as 0.
 */
package com.pribetia.basecomponent.skinhelper;

import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.Log;

import com.pribetia.basecomponent.R;
import com.pribetia.basecomponent.widgets.BztTitleBar;

import skin.support.content.res.SkinCompatResources;
import skin.support.widget.SkinCompatHelper;

public class BztTitleBarSkinHelper extends SkinCompatHelper {
    private BztTitleBar bztTitleBar;

    /**
     * Every id starts at 0, which the apply steps treat as "nothing to set."
     */
    private int leftTitleColor = 0;
    private int leftIcon = 0;
    private int rightTitleColor = 0;
    private int rightTitleIcon = 0;
    private int rightIcon = 0;
    private int titleColor = 0;
    private int background = 0;

    public BztTitleBarSkinHelper(BztTitleBar bztTitleBar) {
        this.bztTitleBar = bztTitleBar;
    }

    public void loadFromAttributes(AttributeSet attrs, int defStyleAttr) {
        TypedArray a = null;
        try {
            // Values are read from the view's own attributes first and then from the default style
            // attribute; no fallback style resource is given (0).
            a = bztTitleBar.getContext().obtainStyledAttributes(attrs, R.styleable.BztTitleBar, defStyleAttr, 0);
            // Each read falls back to a library resource when the attribute is absent, so after
            // loading every slot holds a resource id rather than 0.
            leftTitleColor = a.getResourceId(R.styleable.BztTitleBar_bzt_tb_left_text_color, R.color.studentres_color_city_main);
            rightTitleColor = a.getResourceId(R.styleable.BztTitleBar_bzt_tb_right_text_color, R.color.studentres_color_city_main);
            titleColor = a.getResourceId(R.styleable.BztTitleBar_bzt_tb_title_color, R.color.studentres_color_city_text_1);
            background = a.getResourceId(R.styleable.BztTitleBar_bzt_tb_title_background, R.color.studentres_color_city_white);

            leftIcon = a.getResourceId(R.styleable.BztTitleBar_bzt_tb_left_icon, R.drawable.studentres_icon_back_high);
            rightIcon = a.getResourceId(R.styleable.BztTitleBar_bzt_tb_right_icon, R.drawable.studentres_icon_more_s);
            rightTitleIcon = a.getResourceId(R.styleable.BztTitleBar_bzt_tb_right_text_icon, R.drawable.studentres_icon_down_high);
        } finally {
            // Recycling in finally returns the TypedArray even if a lookup throws partway through.
            a.recycle();
        }
        // Applying at once means the bar shows skin-resolved colours and icons from its first
        // inflation.
        applySkin();
    }

    /**
     * The icon comes before the colour in the argument order. The stored ids survive later skin
     * switches, and each call re-applies all three areas, including the ones it didn't change.
     */
    public void setLeftSkin(int leftIcon, int leftTitleColor) {
        this.leftTitleColor = leftTitleColor;
        this.leftIcon = leftIcon;
        applySkin();
    }

    /**
     * The argument order is text icon, then plain icon, then text colour; this differs from the
     * order of the fields.
     */
    public void setRightSkin(int rightTitleIcon, int rightIcon, int rightTitleColor) {
        this.rightIcon = rightIcon;
        this.rightTitleIcon = rightTitleIcon;
        this.rightTitleColor = rightTitleColor;
        applySkin();
    }

    public void setBackgroundSkin(int background) {
        this.background = background;
        applySkin();
    }

    private void applyLeftSkin() {
        // The checked id replaces the stored one, so later applies reuse the checked value instead
        // of the raw id.
        leftTitleColor = checkResourceId(leftTitleColor);
        leftIcon = checkResourceId(leftIcon);
        Log.d("BztTitleBar", "Change left icon");
        if (leftTitleColor != 0) {
            // SkinCompatResources resolves the id against the active skin, so the same id can give
            // a different colour after a skin change.
            int color = SkinCompatResources.getColor(bztTitleBar.getContext(), leftTitleColor);
            bztTitleBar.setLeftColor(color);
        }
        if (leftIcon != 0) {
            Drawable drawable = SkinCompatResources.getDrawable(bztTitleBar.getContext(), leftIcon);
            bztTitleBar.setLeftIcon(drawable);
        }
    }

    private void applyRightSkin() {
        rightTitleColor = checkResourceId(rightTitleColor);
        rightTitleIcon = checkResourceId(rightTitleIcon);
        rightIcon = checkResourceId(rightIcon);
        // Each right-side resource is applied on its own, so a slot that ends up as 0 doesn't stop
        // the others.
        if (rightIcon != 0) {
            Drawable drawable = SkinCompatResources.getDrawable(bztTitleBar.getContext(), rightIcon);
            bztTitleBar.setRightIcon(drawable);
        }
        if (rightTitleIcon != 0) {
            Drawable drawable = SkinCompatResources.getDrawable(bztTitleBar.getContext(), rightTitleIcon);
            bztTitleBar.setRightTextIcon(drawable);
        }

        if (rightTitleColor != 0) {
            int color = SkinCompatResources.getColor(bztTitleBar.getContext(), rightTitleColor);
            bztTitleBar.setRightColor(color);
        }
    }

    private void applyBackgroundSkin() {
        background = checkResourceId(background);
        if (background != 0) {
            int color = SkinCompatResources.getColor(bztTitleBar.getContext(), background);
            // The background id is resolved with getColor, so it is expected to reference a colour
            // resource.
            bztTitleBar.setBackgrounColor(color);
        }
    }

    @Override
    public void applySkin() {
        applyLeftSkin();
        applyRightSkin();
        applyBackgroundSkin();
    }
}
