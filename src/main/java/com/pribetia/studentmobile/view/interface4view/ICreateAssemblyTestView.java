/*
 * Callbacks for building an assembly test: difficulty levels and a question count arrive as data,
 * then the created test or a failure with or without an error description.
 */
package com.pribetia.studentmobile.view.interface4view;

import com.pribetia.studentmobile.bean.retrofit.AssemblyCreateEntity;
import com.pribetia.studentmobile.bean.retrofit.AssemblyQuestionCountEntity;
import com.pribetia.studentmobile.bean.retrofit.DifficultyListEntity;

import java.util.List;

public interface ICreateAssemblyTestView {

    void onGetDifficulty(List<DifficultyListEntity.DataBean> data);
    void onGetAssemblyCount(AssemblyQuestionCountEntity.DataBean data);
    void onCreateSuccess(AssemblyCreateEntity.DataBean data);
    void onFail(String error_description);
    void onFail();
}
