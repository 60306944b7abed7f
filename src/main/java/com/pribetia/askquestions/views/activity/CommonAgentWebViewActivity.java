/*
 * Opens a URL in the web page screen inherited from OutSideLinkActivity; the static helper passes
 * the URL under the parent's COMMON_WEB_VIEW_URL extra key.
 */
package com.pribetia.askquestions.views.activity;

import android.app.Activity;
import android.content.Intent;

/**
 * 在网页中打开一个地址（单题、外链），与 OutSideLinkActivity 相同，标题取网页标题
 */
public class CommonAgentWebViewActivity extends OutSideLinkActivity {

    public static void startActivity(Activity activity, String url) {
        Intent intent = new Intent(activity, CommonAgentWebViewActivity.class);
        intent.putExtra(COMMON_WEB_VIEW_URL, url);
        activity.startActivity(intent);
    }
}
