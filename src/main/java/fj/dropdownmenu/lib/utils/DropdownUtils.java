/*
 * Opens and closes dropdown columns with 200 ms slide and fade animations and keeps at most one
 * column open. The open column is not held in a field; it is stored as the mask view's tag, and
 * currentColumn reads it back from there. hide clears that tag before it animates, so a toggle
 * arriving mid-animation already sees nothing open. init must run before toggle, because toggle
 * writes to mask without a null check. Clicking the mask calls hide.
 */
package fj.dropdownmenu.lib.utils;

import android.app.Activity;
import android.support.v4.app.Fragment;
import android.view.View;

import fj.dropdownmenu.lib.view.DropdownColumnView;

/**
 * 下拉菜单的展开与收起。同一时间只展开一列，展开时显示半透明遮罩，点击遮罩收起。
 * 当前展开的一列记在遮罩上，所以共用同一遮罩的 DropdownUtils 都能把它收起。
 * 收起动画结束后回调 AnimationEndCallback。
 */
public class DropdownUtils {

    private static final long DURATION = 200;

    /**
     * Shared with every DropdownUtils given the same view; its tag is the single record of which
     * column is open.
     */
    private View mask;

    private AnimationEndCallback callback;

    public interface AnimationEndCallback {
        void onAnimationEnd();
    }

    public void init(Activity activity, View mask, AnimationEndCallback callback) {
        this.mask = mask;
        this.callback = callback;
        mask.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                hide();
            }
        });
    }

    public void initFragment(Activity activity, Fragment fragment, View root, View mask, AnimationEndCallback callback) {
        init(activity, mask, callback);
    }

    /**
     * 点击某列的按钮：已展开则收起，否则收起其他列并展开它
     */
    public void toggle(DropdownColumnView column) {
        DropdownColumnView current = currentColumn();
        if (current == column) {
            hide();
            return;
        }
        if (current != null) {
            // 切换到另一列时不播放收起动画
            current.clearAnimation();
            current.setVisibility(View.GONE);
            current.setButtonChecked(false);
        }
        // Recording the column first means a mask click or a later toggle treats it as the open
        // one, even while it is still animating in.
        mask.setTag(column);
        mask.clearAnimation();
        mask.setVisibility(View.VISIBLE);
        // The mask fades in from fully transparent each time, and the column starts one full
        // height above its resting place. For a 300 px column it goes from -300 to 0.
        mask.setAlpha(0f);
        mask.animate().alpha(1f).setDuration(DURATION).start();
        column.setVisibility(View.VISIBLE);
        column.setTranslationY(-column.getHeight());
        column.animate().translationY(0f).setDuration(DURATION).start();
        column.setButtonChecked(true);
    }

    /**
     * 收起展开的一列和遮罩；没有展开的列时什么也不做
     */
    public void hide() {
        final DropdownColumnView current = currentColumn();
        if (current == null) {
            return;
        }
        // Clearing the tag first makes the column count as closed at once, although it is still
        // sliding up.
        mask.setTag(null);
        current.setButtonChecked(false);
        mask.animate().alpha(0f).setDuration(DURATION).start();
        current.animate().translationY(-current.getHeight()).setDuration(DURATION).withEndAction(new Runnable() {
            @Override
            public void run() {
                current.setVisibility(View.GONE);
                // The translation is reset so the column sits at its resting place the next time
                // it is made visible.
                current.setTranslationY(0f);
                // If another column was opened while this one slid away, the mask now belongs to
                // that column: it stays visible and the end callback is skipped.
                if (currentColumn() != null) {
                    return;
                }
                mask.setVisibility(View.GONE);
                mask.setAlpha(1f);
                if (callback != null) {
                    callback.onAnimationEnd();
                }
            }
        }).start();
    }

    private DropdownColumnView currentColumn() {
        // A null mask, or a tag that is not a DropdownColumnView, both mean that no column is
        // open.
        Object tag = mask == null ? null : mask.getTag();
        return tag instanceof DropdownColumnView ? (DropdownColumnView) tag : null;
    }
}
