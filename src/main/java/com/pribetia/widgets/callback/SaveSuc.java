package com.pribetia.widgets.callback;

/**
 * 文件名: SaveSuc
 * 功 能: 保存结果回调
 */

public interface SaveSuc {
    /**
     * Reports a successful save. onSaveFail reports a failed one.
     */
    void onSaveSuc();
    void onSaveFail();
}
