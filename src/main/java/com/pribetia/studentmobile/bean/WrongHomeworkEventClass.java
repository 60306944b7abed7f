/*
 * Pairs a WrongHomeworkConfig with a boolean flag. Both are set once by the constructor and
 * exposed only through getters, since the class has no setters.
 */
package com.pribetia.studentmobile.bean;

public class WrongHomeworkEventClass {
    private WrongHomeworkConfig config;
    private boolean isCutWrongHomework;

    public WrongHomeworkEventClass(WrongHomeworkConfig config, boolean isCutWrongHomework) {
        this.config = config;
        this.isCutWrongHomework = isCutWrongHomework;
    }

    public boolean isCutWrongHomework() {
        return isCutWrongHomework;
    }

    public WrongHomeworkConfig getWrongHomeworkConfig() {
        return config;
    }
}
