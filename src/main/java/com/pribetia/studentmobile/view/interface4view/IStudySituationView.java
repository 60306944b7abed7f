package com.pribetia.studentmobile.view.interface4view;

import com.pribetia.studentmobile.bean.retrofit.HomeworkPreferenceEntity;
import com.pribetia.studentmobile.bean.retrofit.LessonPreferenceEntity;
import com.pribetia.studentmobile.bean.retrofit.SubjectListEntity;

public interface IStudySituationView {
    void setSubjectList(SubjectListEntity subjectListList);

    /**
     * Grade is given by name and code, subject by int id and code.
     */
    void selectGrade(String gradeName,String gradeCode,int subjectId,String subjectCode);

    /**
     * week is a float, passed with accountChargetimeId.
     */
    void selectWeek(float week,int accountChargetimeId);

    void setLessonPreference(LessonPreferenceEntity bean);

    void setHomeworkPreference(HomeworkPreferenceEntity bean);
}
