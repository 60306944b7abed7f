package com.pribetia.studentmobile.view.interface4view;

import com.pribetia.studentmobile.bean.DifficultyInfoEntity;
import com.pribetia.studentmobile.bean.SubjectTypeEntity;

import java.util.ArrayList;

/**
 * 单科错题: the difficulty and question type drop-downs.
 */
public interface IWrongHomeworkDetailView {
    void setDifficultList(ArrayList<DifficultyInfoEntity> list);

    void setHomeworkType(ArrayList<SubjectTypeEntity> list);

    void onFail();
}
