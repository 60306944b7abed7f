/*
 * Mutable holder for one dropdown entry: id is what DropdownColumnView matches against its
 * checkedId, and text is what the list row and the button show.
 */
package fj.dropdownmenu.lib.pojo;

/**
 * 下拉菜单的一项：id（菜单中的位置）、显示文字和筛选值
 */
public class DropdownItemObject {

    public int id;

    public String text;

    public String value;

    public DropdownItemObject(int id, String text, String value) {
        this.id = id;
        this.text = text;
        this.value = value;
    }

    public String getValue() {
        return value;
    }
}
