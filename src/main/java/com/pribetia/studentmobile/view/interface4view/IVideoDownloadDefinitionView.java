/*
 * Declares view callbacks to download a related video at a list position and show its size as
 * text.
 */
package com.pribetia.studentmobile.view.interface4view;

import com.pribetia.studentmobile.bean.RelevantResEntity;

public interface IVideoDownloadDefinitionView {
    void downloadRelevantVideo(RelevantResEntity relevantRes, int position);

    void onGetVideoSize(String videoSize);

    /**
     * Takes no message, so the implementer picks the toast text.
     */
    void showToast();
}
