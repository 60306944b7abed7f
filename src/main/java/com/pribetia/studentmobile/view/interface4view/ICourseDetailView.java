/*
 * One callback that gives the course detail screen its BasicInfoEntity task info.
 */
package com.pribetia.studentmobile.view.interface4view;

import com.pribetia.studentmobile.bean.retrofit.BasicInfoEntity;

public interface ICourseDetailView {
    void setTaskInfo(BasicInfoEntity basicInfoEntity);
}
