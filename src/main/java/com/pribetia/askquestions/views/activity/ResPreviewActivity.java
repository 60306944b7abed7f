/*
 * Opens a resource preview page in the inherited web screen. A relative page address becomes a
 * file URL under the app's offline web directory, and the resource's first-level type is passed as
 * an extra.
 */
package com.pribetia.askquestions.views.activity;

import android.content.Context;
import android.content.Intent;

/**
 * 资源预览：在离线网页 resource/resPreview.html 中打开关联的资源，与 OutSideLinkActivity 相同
 */
public class ResPreviewActivity extends OutSideLinkActivity {
    public static final String EXTRA_RES_TYPE = "res_type";

    /**
     * @param url       相对离线网页目录的地址，如 resource/resPreview.html?resCode=…&resTypeL1=…&_sessionid4pad_=…
     * @param resTypeL1 资源一级类型
     */
    public static void start(Context context, String url, int resTypeL1) {
        Intent intent = new Intent(context, ResPreviewActivity.class);
        // 相对地址拼在离线网页目录后面
        if (!url.contains("://")) {
            url = "file://" + context.getFilesDir() + "/www/branch/student/" + url;
        }
        intent.putExtra(COMMON_WEB_VIEW_URL, url);
        intent.putExtra(EXTRA_RES_TYPE, resTypeL1);
        context.startActivity(intent);
    }
}
