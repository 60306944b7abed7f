/*
 * Keeps skin-resource ids for a DropdownButton's selected and unselected icon and text color,
 * taken from XML attributes or the setters. Every entry point ends in applySkin, which rechecks
 * the stored ids and pushes each complete icon-and-color pair to the button, resolving ids through
 * SkinCompatResources so the active skin decides the actual drawable and color.
 */
package fj.dropdownmenu.lib.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import fj.dropdownmenu.lib.R;

import skin.support.content.res.SkinCompatResources;
import skin.support.widget.SkinCompatHelper;

public class SkinDropButtonHelper extends SkinCompatHelper {
    private DropdownButton dropdownButton;
    /**
     * These fields hold resource ids, not color or drawable values; 0 means unset, and applySkin
     * skips any pair still holding 0.
     */
    private int selectedTextColor = 0;
    private int selectedIcon = 0;
    private int lineColor = 0;
    private int notSelectedTextColor = 0;
    private int notSelectedIcon = 0;

    SkinDropButtonHelper(DropdownButton dropdownButton) {
        this.dropdownButton = dropdownButton;
    }

    public static SkinDropButtonHelper create(DropdownButton dropdownButton) {
        return new SkinDropButtonHelper(dropdownButton);
    }

    /**
     * Only attributes present in the layout or style overwrite a field, so other fields keep their
     * values; the TypedArray is recycled before applySkin runs.
     */
    void loadFromAttributes(AttributeSet attrs, int defStyleAttr) {
        Context context = dropdownButton.getContext();
        TypedArray typedArray = null;
        try {
            typedArray = context.obtainStyledAttributes(attrs, R.styleable.DropdownButton,
                    defStyleAttr, 0);
            if (typedArray.hasValue(R.styleable.DropdownButton_notSelectedIcon)) {
                notSelectedIcon = typedArray.getResourceId(R.styleable.DropdownButton_notSelectedIcon, 0);
            }
            if (typedArray.hasValue(R.styleable.DropdownButton_selectedIcon)) {
                selectedIcon = typedArray.getResourceId(R.styleable.DropdownButton_selectedIcon, 0);
            }
            if (typedArray.hasValue(R.styleable.DropdownButton_selectedTextColor)) {
                // Read with getResourceId rather than getColor so the id can be resolved against
                // the active skin; a literal color value yields 0 here.
                selectedTextColor = typedArray.getResourceId(R.styleable.DropdownButton_selectedTextColor, 0);
            }
            if (typedArray.hasValue(R.styleable.DropdownButton_notSelectedTextColor)) {
                notSelectedTextColor = typedArray.getResourceId(R.styleable.DropdownButton_notSelectedTextColor, 0);
            }
            if (typedArray.hasValue(R.styleable.DropdownButton_lineColor)) {
                lineColor = typedArray.getResourceId(R.styleable.DropdownButton_lineColor, 0);
            }
        } finally {
            typedArray.recycle();
        }
        applySkin();
    }

    /**
     * Takes a color resource id, not an ARGB value, since applySkin resolves it with
     * SkinCompatResources.getColor.
     */
    public void setSelectedTextColor(int selectedTextColor) {
        this.selectedTextColor = selectedTextColor;
        applySkin();
    }

    public void setNotSelectedTextColor(int notSelectedTextColor) {
        this.notSelectedTextColor = notSelectedTextColor;
        applySkin();
    }

    public void setLineColor(int lineColor) {
        this.lineColor = lineColor;
        applySkin();
    }

    public void setSelectedIcon(int selectedIcon) {
        this.selectedIcon = selectedIcon;
        applySkin();
    }

    public void setNotSelectedIcon(int notSelectedIcon) {
        this.notSelectedIcon = notSelectedIcon;
        applySkin();
    }

    @Override
    public void applySkin() {
        // Each checked result replaces the stored id, so a 0 result turns off the pair it belongs
        // to.
        notSelectedIcon = checkResourceId(notSelectedIcon);
        selectedIcon = checkResourceId(selectedIcon);
        notSelectedTextColor = checkResourceId(notSelectedTextColor);
        selectedTextColor = checkResourceId(selectedTextColor);
        lineColor = checkResourceId(lineColor);
        // Icon and color go together: with notSelectedIcon set but notSelectedTextColor 0, the
        // unselected state is left unchanged.
        if (notSelectedIcon != 0 && notSelectedTextColor != 0) {
            Drawable icon = SkinCompatResources.getDrawable(dropdownButton.getContext(), notSelectedIcon);
            int textColor = SkinCompatResources.getColor(dropdownButton.getContext(), notSelectedTextColor);
            dropdownButton.setNotSelectedIcon(icon, textColor);
        }
        if (selectedIcon != 0 && selectedTextColor != 0) {
            Drawable icon = SkinCompatResources.getDrawable(dropdownButton.getContext(), selectedIcon);
            int textColor = SkinCompatResources.getColor(dropdownButton.getContext(), selectedTextColor);
            dropdownButton.setSelectedIcon(icon, textColor);
        }
    }
}
