package com.pribetia.studentmobile.view.interface4view;

import com.pribetia.studentmobile.bean.retrofit.HomeworkPreferenceEntity;
import com.pribetia.studentmobile.bean.retrofit.LessonPreferenceEntity;
import com.pribetia.studentmobile.bean.retrofit.SubjectListEntity;

public interface IStudySituationView {
    void setSubjectList(SubjectListEntity subjectListList);

    /**
     * The subject is given by name and code, with the row position and the teaching class code.
     */
    void selectGrade(String subjectName,String subjectCode,int position,String teachingClassCode);

    /**
     * correctRate is a float, passed with the row position.
     */
    void selectWeek(float correctRate,int position);

    void setLessonPreference(LessonPreferenceEntity bean);

    void setHomeworkPreference(HomeworkPreferenceEntity bean);
}
