/*
 * Callback pair for editing a note: an EditNoteResEntity on success, or a business message on
 * failure.
 */
package com.pribetia.livecenter.network.interface4view;

import com.pribetia.livecenter.bean.EditNoteResEntity;

/**
 *
 * 功能：编辑笔记
 */

public interface ILiveNoteEditView {
    void onNoteEditSuc(EditNoteResEntity entity);
    void onNoteEditFail(String bizMessage);
}
