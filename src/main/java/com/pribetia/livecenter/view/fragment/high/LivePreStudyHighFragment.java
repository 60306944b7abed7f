/*
 * Shows a live course's pre-class page by loading a local HTML file into a web view. newInstance
 * stores the course code and index as arguments. onCreateView inflates the layout only once, but
 * on every call it finds the web view, reads the arguments, and loads a URL built from the app's
 * files directory, the session for the default server type, and those two values. onDestroy
 * destroys the web view.
 */
package com.pribetia.livecenter.view.fragment.high;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.pribetia.livecenter.R;
import com.pribetia.livecenter.common.Constants;
import com.pribetia.livecenter.view.fragment.base.BaseFragment;
import com.pribetia.utils.SessionUtils;
import com.pribetia.widgets.commonWebView.ObserveWebView;
import com.pribetia.widgets.commonWebView.WebViewUtils;

public class LivePreStudyHighFragment extends BaseFragment{
    private String liveCourseCode;
    private int index;
    private ObserveWebView webView;
    private View rootView;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Only inflation is guarded; bindView, init and initView run on every call, so the page
        // reloads whenever the view is created.
        if(rootView == null){
            rootView = inflater.inflate(R.layout.live_fragment_live_pre_study_high, null);
        }
        bindView();
        init();
        initView();
        return rootView;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The null check covers a fragment whose view was never created.
        if(webView != null){
            webView.destroy();
        }
    }

    private void bindView() {
        if(rootView == null){
            return;
        }
        webView = (ObserveWebView) rootView.findViewById(R.id.wv_fragment_live_pre_study);
    }


    /**
     * An empty code and index 0 are used when the bundle or a key is missing.
     */
    private void init() {
        liveCourseCode = "";
        index = 0;
        Bundle bundle = getArguments();
        if(bundle!=null &&bundle.containsKey("live_course_code")){
            liveCourseCode = bundle.getString("live_course_code", "");
        }

        if(bundle!=null &&bundle.containsKey("index")){
            index = bundle.getInt("index", 0);
        }
    }

    private void initView() {
        WebViewUtils webViewUtils = new WebViewUtils(getActivity());
        webViewUtils.initWebView(webView);
        // With code C1 and index 2, the part after the hash reads
        // #/live/before?liveCourseCode=C1&index=2; the session id goes in the query string before
        // the hash. Values are joined without encoding.
        String currentUrl = "file://" + getActivity().getFilesDir() + "/www/branch/student/pagesV2/high.html?_sessionid4pad_="
                + SessionUtils.getSessionByServerType(mContext, Constants.defaultServerType) + "#/live/before?liveCourseCode=" + liveCourseCode + "&index=" + index;
        webView.loadUrl(currentUrl);
    }
    /**
     * These argument keys must match the ones read in init.
     */
    public static LivePreStudyHighFragment newInstance(String liveCourseCode, int index){
        Bundle args = new Bundle();
        args.putString("live_course_code", liveCourseCode);
        args.putInt("index", index);
        LivePreStudyHighFragment livePreStudyFragment = new LivePreStudyHighFragment();
        livePreStudyFragment.setArguments(args);
        return livePreStudyFragment;
    }
}
