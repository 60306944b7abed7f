/*
 * Fragment that only shows one fixed layout: onCreateView inflates it without attaching it to the
 * container, keeps it in rootView and returns it, and newInstance builds the fragment with no
 * arguments.
 */
package com.pribetia.studentmobile.view.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.pribetia.studentmobile.R;

public class SystemMsgFragment extends BaseFragment {
    private View rootView;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_mymsg_systemmessage, container, false);
        return rootView;
    }

    public static SystemMsgFragment newInstance() {
        return new SystemMsgFragment();
    }
}
