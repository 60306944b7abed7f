package com.pribetia.askquestions.adapter;

import android.content.Context;

import java.util.List;

/**
 * 搜索历史列表，与 com.pribetia.studentmobile.adapter.SearchHistoryListAdapter 相同
 */
public class SearchHistoryListAdapter extends com.pribetia.studentmobile.adapter.SearchHistoryListAdapter {

    public SearchHistoryListAdapter(Context context, List<String> list) {
        super(context, list);
    }
}
