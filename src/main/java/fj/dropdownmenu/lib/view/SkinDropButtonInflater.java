/*
 * Builds DropdownButton and BztTitleBar views when a layout tag names one by its fully qualified
 * class name, and returns null for any other name.
 */
package fj.dropdownmenu.lib.view;

import android.content.Context;
import android.support.annotation.NonNull;
import android.util.AttributeSet;
import android.view.View;

import com.pribetia.basecomponent.widgets.BztTitleBar;

import skin.support.app.SkinLayoutInflater;

/**
 * 换肤插件
 */
public class SkinDropButtonInflater implements SkinLayoutInflater {
    @Override
    public View createView(@NonNull Context context, String name, @NonNull AttributeSet attrs) {
        View view = null;
        // Matching uses the exact tag string, so a short or differently written name falls through
        // to default.
        switch (name) {
            case "fj.dropdownmenu.lib.view.DropdownButton":
                view = new DropdownButton(context, attrs);
                break;
            case "com.pribetia.basecomponent.widgets.BztTitleBar":
                view = new BztTitleBar(context, attrs);
                break;
            default:
                break;
        }
        return view;
    }
}
