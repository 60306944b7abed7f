/*
 * A centred LinearLayout holding one single-line TextView; the drawable on its right and its text
 * colour follow the checked flag. Each setter stores its value and then calls refresh, which
 * chooses the selected or unselected icon and colour. The constructor adds the TextView, lets the
 * skin helper read the XML attributes, and only then refreshes. Until setSelectedIcon or
 * setNotSelectedIcon is called, the icons are null and the button shows only text in the default
 * colours.
 */
package fj.dropdownmenu.lib.view;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * 下拉菜单的按钮：文字右侧带图标；选中（展开）与未选中各有图标和文字颜色，可经换肤属性设置
 */
public class DropdownButton extends LinearLayout {

    private TextView textView;

    private Drawable selectedIcon;
    private Drawable notSelectedIcon;
    private int selectedTextColor = 0xFF1E88E5;
    private int notSelectedTextColor = 0xFF333333;

    /**
     * True while the column bound to this button is open; DropdownUtils sets it through
     * DropdownColumnView.setButtonChecked.
     */
    private boolean checked;

    public DropdownButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        setGravity(Gravity.CENTER);
        textView = new TextView(context);
        textView.setSingleLine(true);
        // Leaves a 4 dp gap between the text and the icon, converted to pixels by screen density;
        // at density 3 the gap is 12 px.
        textView.setCompoundDrawablePadding((int) (4 * getResources().getDisplayMetrics().density));
        addView(textView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        SkinDropButtonHelper.create(this).loadFromAttributes(attrs, 0);
        refresh();
    }

    public void setText(CharSequence text) {
        textView.setText(text);
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
        refresh();
    }

    public void setSelectedIcon(Drawable icon, int textColor) {
        this.selectedIcon = icon;
        this.selectedTextColor = textColor;
        refresh();
    }

    public void setNotSelectedIcon(Drawable icon, int textColor) {
        this.notSelectedIcon = icon;
        this.notSelectedTextColor = textColor;
        refresh();
    }

    private void refresh() {
        // Any setter called before textView exists draws nothing; the constructor's own refresh
        // catches up afterwards.
        if (textView == null) {
            return;
        }
        Drawable icon = checked ? selectedIcon : notSelectedIcon;
        if (icon != null) {
            // Compound drawables need explicit bounds, so the intrinsic size is used. It is
            // clamped at 0 because a drawable with no intrinsic size reports -1.
            icon.setBounds(0, 0, Math.max(0, icon.getIntrinsicWidth()), Math.max(0, icon.getIntrinsicHeight()));
        }
        textView.setCompoundDrawables(null, null, icon, null);
        textView.setTextColor(checked ? selectedTextColor : notSelectedTextColor);
    }
}
