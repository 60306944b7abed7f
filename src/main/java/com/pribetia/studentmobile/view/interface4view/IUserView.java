/*
 * One callback that passes a MonthlyStudyDataEntity to the user screen.
 */
package com.pribetia.studentmobile.view.interface4view;

import com.pribetia.studentmobile.bean.retrofit.MonthlyStudyDataEntity;

public interface IUserView {

    void setMonthlyStudyData(MonthlyStudyDataEntity data);
}
