/*
 * Event object that carries a question name and a delete-all flag. Both are given to the
 * constructor and can be changed later through the setters.
 */
package com.pribetia.studentmobile.bean.eventbus;

public class DeleteAssemblyBus {
    private String questionName;
    private boolean isDeleteAll;

    public DeleteAssemblyBus(String questionName, boolean isDeleteAll) {
        this.questionName = questionName;
        this.isDeleteAll = isDeleteAll;
    }

    public String getQuestionName() {
        return questionName;
    }

    public void setQuestionName(String questionName) {
        this.questionName = questionName;
    }

    public boolean isDeleteAll() {
        return isDeleteAll;
    }

    /**
     * The setter is named setDeleteAll and the getter isDeleteAll; both act on the same
     * isDeleteAll field.
     */
    public void setDeleteAll(boolean deleteAll) {
        isDeleteAll = deleteAll;
    }
}
