package com.pribetia.livecenter.common;

import android.support.v7.widget.RecyclerView;

/**
 * 列表分隔（不加偏移）
 */
public class CustomItemDecoration extends RecyclerView.ItemDecoration {
}
