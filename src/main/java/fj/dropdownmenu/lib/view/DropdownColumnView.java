/*
 * A FrameLayout panel whose content is either a single-choice ListView built from
 * DropdownItemObjects or an inflated custom layout; each content setter removes whatever was there
 * before. setButton binds a DropdownButton whose clicks go to DropdownUtils.toggle. show collapses
 * the panel and writes the checked item's text onto the button. Picking a row stores its id in
 * checkedId, puts its text on the button, asks DropdownUtils to hide, and then calls SingleRow.
 * Order matters: setRandom must come before setRandomView for the callback to fire, and setButton
 * must come before show for the button to get its text.
 */
package fj.dropdownmenu.lib.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.FrameLayout;
import android.widget.ListView;

import java.util.ArrayList;
import java.util.List;

import fj.dropdownmenu.lib.concat.DropdownI;
import fj.dropdownmenu.lib.pojo.DropdownItemObject;
import fj.dropdownmenu.lib.utils.DropdownUtils;

/**
 * 下拉菜单的一列：单选列表（setSingleRowList）或自定义面板（setRandomView）。
 * 由 setButton 绑定的按钮展开/收起；单选列表选中一项后按钮显示该项文字，回调 SingleRow 并收起。
 */
public class DropdownColumnView extends FrameLayout {

    private DropdownI.SingleRow singleRow;

    private DropdownI.RandomView randomView;

    private DropdownButton button;

    private DropdownUtils dropdownUtils;

    /**
     * Starts empty so that indexOfId and show work before any list is set. setSingleRowList
     * replaces it with the caller's list itself, not a copy.
     */
    private List<DropdownItemObject> items = new ArrayList<>();

    /**
     * Holds the item's id, not its row position; it is 0 until a list is given.
     */
    private int checkedId;

    public DropdownColumnView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public DropdownColumnView setSingleRow(DropdownI.SingleRow singleRow) {
        this.singleRow = singleRow;
        return this;
    }

    public DropdownColumnView setRandom(DropdownI.RandomView randomView) {
        this.randomView = randomView;
        return this;
    }

    /**
     * 单选列表：checkedId 为选中项的 id
     */
    public DropdownColumnView setSingleRowList(List<DropdownItemObject> list, int checkedId) {
        this.items = list;
        this.checkedId = checkedId;
        removeAllViews();
        final ListView listView = new ListView(getContext());
        listView.setBackgroundColor(0xFFFFFFFF);
        listView.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
        List<String> texts = new ArrayList<>();
        for (DropdownItemObject item : list) {
            texts.add(item.text);
        }
        listView.setAdapter(new ArrayAdapter<>(getContext(), android.R.layout.simple_list_item_single_choice, texts));
        // The id is turned into a row position. With ids 5, 7 and 9 and a checkedId of 7, row 1 is
        // checked; an id that is not found leaves every row unchecked.
        int index = indexOfId(checkedId);
        if (index >= 0) {
            listView.setItemChecked(index, true);
        }
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // position indexes items directly, because the adapter's texts were built from the
                // same list in the same order.
                DropdownItemObject item = items.get(position);
                DropdownColumnView.this.checkedId = item.id;
                if (button != null) {
                    button.setText(item.text);
                }
                if (dropdownUtils != null) {
                    // hide runs before the callback, so the panel is already closing when the
                    // listener reacts to the pick.
                    dropdownUtils.hide();
                }
                if (singleRow != null) {
                    singleRow.onSingleChanged(item);
                }
            }
        });
        addView(listView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        return this;
    }

    /**
     * 自定义面板：加载布局后交给 RandomView.onRandom
     */
    public DropdownColumnView setRandomView(int layoutRes) {
        removeAllViews();
        // Inflating against this view with attachToRoot false gives the layout FrameLayout
        // parameters from its XML before addView attaches it.
        View view = LayoutInflater.from(getContext()).inflate(layoutRes, this, false);
        addView(view);
        // Only fires if setRandom was called before this method.
        if (randomView != null) {
            randomView.onRandom(view);
        }
        return this;
    }

    /**
     * 绑定按钮：点击按钮展开或收起本列
     */
    public DropdownColumnView setButton(DropdownButton button, DropdownUtils dropdownUtils) {
        this.button = button;
        this.dropdownUtils = dropdownUtils;
        button.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The field is read at click time, so a DropdownUtils passed later to show
                // replaces the one given here.
                DropdownColumnView.this.dropdownUtils.toggle(DropdownColumnView.this);
            }
        });
        return this;
    }

    /**
     * 完成设置：本列收起，单选列表的按钮显示选中项文字
     */
    public void show(DropdownUtils dropdownUtils) {
        this.dropdownUtils = dropdownUtils;
        // Starts collapsed; DropdownUtils.toggle is what makes it visible.
        setVisibility(GONE);
        int index = indexOfId(checkedId);
        if (button != null) {
            button.setChecked(false);
            // With no item matching checkedId, the button keeps whatever text it already had.
            if (index >= 0) {
                button.setText(items.get(index).text);
            }
        }
    }

    public void setButtonChecked(boolean checked) {
        if (button != null) {
            button.setChecked(checked);
        }
    }

    /**
     * Linear search by id that returns the first match, so duplicate ids resolve to the earliest
     * row; it returns -1 when the id is absent.
     */
    private int indexOfId(int id) {
        for (int i = 0; i < items.size(); i++) {
            if (items.get(i).id == id) {
                return i;
            }
        }
        return -1;
    }
}
