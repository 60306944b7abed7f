/*
 * Callbacks for a teaching screen: switch the StateBar state, go back to courses, or open
 * unpublished courses.
 */
package com.pribetia.studentmobile.view.interface4view;

import com.pribetia.studentmobile.common.enums.StateBar;

public interface ITeachView {
    void switchStateBar(StateBar stateBar);

    void backCoursePage();

    void goUnPublishCourse();
}
