/*
 * Event telling listeners that a question or answer changed. It carries one of the nine type codes
 * below and, depending on the constructor used, a question code, a question plus reply code, or a
 * detail entity. Fields a constructor does not set stay null.
 */
package com.pribetia.qacenter.common.event;

import com.pribetia.qacenter.entity.QaDetailInfoEntity;

public class QAChangeEvent {

    /**
     * Codes 1 to 9, each distinct; the constructors accept any int and check nothing against this
     * list.
     */
    public static final int ANSWER = 1;
    public static final int REPLY = 2;
    public static final int DELETE_QUES = 3;
    public static final int UPDATE_ITEM = 4;
    public static final int ADD = 5;
    public static final int UPDATE_BEST_LIST = 6;
    public static final int DELETE_REPLy = 7;
    public static final int DELETE_COMMENT = 8;
    public static final int ON_REFRESH = 9;

    /**
     * The field has the same name as its type. Java reads the name as the field in expressions and
     * as the type in declarations, so both uses in this class compile.
     */
    private QaDetailInfoEntity QaDetailInfoEntity;
    private int type;
    private String doubtCode;
    private String doubtReplyCode;

    public QAChangeEvent(int type) {
        this.type = type;
    }

    public QAChangeEvent(int type, String doubtCode) {
        this.type = type;
        this.doubtCode = doubtCode;
    }

    public QAChangeEvent(int type, String doubtCode, String doubtReplyCode) {
        this.type = type;
        this.doubtCode = doubtCode;
        this.doubtReplyCode = doubtReplyCode;
    }

    /**
     * Only the type and the entity are set here; both question codes stay null.
     */
    public QAChangeEvent(int type, QaDetailInfoEntity QaDetailInfoEntity) {
        this.QaDetailInfoEntity = QaDetailInfoEntity;
        this.type = type;
    }

    public QaDetailInfoEntity getQaDetailInfoEntity() {
        return QaDetailInfoEntity;
    }

    public void setQaDetailInfoEntity(QaDetailInfoEntity QaDetailInfoEntity) {
        this.QaDetailInfoEntity = QaDetailInfoEntity;
    }

    public String getDoubtCode() {
        return doubtCode;
    }

    public void setDoubtCode(String doubtCode) {
        this.doubtCode = doubtCode;
    }

    public String getDoubtReplyCode() {
        return doubtReplyCode;
    }

    public void setDoubtReplyCode(String doubtReplyCode) {
        this.doubtReplyCode = doubtReplyCode;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }
}
