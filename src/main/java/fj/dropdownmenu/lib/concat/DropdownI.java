/*
 * Callbacks for a dropdown column: SingleRow receives the item picked from a single-choice list,
 * and RandomView receives the inflated custom panel view.
 */
package fj.dropdownmenu.lib.concat;

import android.view.View;

import fj.dropdownmenu.lib.pojo.DropdownItemObject;

/**
 * 下拉菜单的回调
 */
public interface DropdownI {

    /**
     * 单列菜单选中了一项
     */
    interface SingleRow {
        void onSingleChanged(DropdownItemObject dropdownItemObject);
    }

    /**
     * 自定义面板：面板布局加载后交给调用者
     */
    interface RandomView {
        void onRandom(View view);
    }
}
