/*
 * Decides whether the teaching screen may open the unpublished course page, based on a flag kept
 * on the application singleton.
 */
package com.pribetia.studentmobile.presenter;

import com.pribetia.studentmobile.application.LoginUserMsgApplication;
import com.pribetia.studentmobile.view.interface4view.ITeachView;

public class TeachPresenter {
    private ITeachView teachView;
    private LoginUserMsgApplication app = LoginUserMsgApplication.getInstance();

    public TeachPresenter(ITeachView iTeachView) {
        this.teachView = iTeachView;
    }

    public void goUnPublishCourse() {
        // Navigation happens only while the jump-to-homework flag is 0; any other value leaves the
        // view untouched.
        if(app.getJumpToHomeworkFlag() == 0) {
            teachView.goUnPublishCourse();
        }
    }
}
