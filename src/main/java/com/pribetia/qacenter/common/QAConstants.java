/*
 * Shared codes for the question-and-answer feature: report codes, question status, yes/no flags,
 * roles, attachment types, sort orders, visibility ranges and list kinds, plus one mutable default
 * server type. DropdownMenuHelper uses the string status and answer codes as menu item values.
 * QAAttachmentTransformUtil compares the attachment type codes against each attachment's type.
 * Some codes are strings and others ints, so each must be compared in its own type.
 */
package com.pribetia.qacenter.common;

import com.pribetia.bztconfig.constant.CommonConstant;

public class QAConstants {
    public final static String REPORT_CODE_QUESTION = "20";
    public final static String REPORT_CODE_ANSWER = "21";
    public final static String REPORT_CODE_COMMENT = "22";

    /**
     * Strings rather than ints; DropdownMenuHelper.getSolveStatus passes them as the value of its
     * "unsolved" and "solved" items.
     */
    public final static String QA_STATUS_UNSOLVE = "0";
    public final static String QA_STATUS_SOLVED = "50";

    /**
     * Int question-status codes, separate from the string solve codes above, so an int status is
     * never equal to one of those strings.
     */
    public final static int QA_STATUS_VERIFY = 10;
    public final static int QA_STATUS_COMMON = 20;
    public final static int QA_STATUS_RETURN = 5;

    public final static int ALLOW_RETURN_YES = 1;
    public final static int ALLOW_RETURN_NO = 0;

    public final static int FLAG_READ_YES = 1;
    public final static int FLAG_READ_NO = 0;

    public final static int FLAG_FAMOUS_TEACHER_YES = 1;
    public final static int FLAG_FAMOUS_TEACHER_NO = 0;

    public final static int FLAG_QA = 1;
    public final static int FLAG_LIVE_QA = 60;

    public final static int FLAG_LIKE_YES = 1;
    public final static int FLAG_LIKE_NO = 0;

    /**
     * RETURN_STATUS and SUBJECT_STATUS are both 500, so a check against either one also matches
     * the other.
     */
    public final static int SOLVE_STATUS = 200;
    public final static int RETURN_STATUS = 500;
    public final static int CLOSE_STATUS = 300;
    public final static int SUBJECT_STATUS = 500;
    public final static int FLAG_SOLVE_YES = 1;
    public final static int FLAG_SOLVE_NO = 0;

    public final static int ROLE_TEACHER = 10;
    public final static int ROLE_STUDENT = 20;

    /**
     * Strings used as item values by DropdownMenuHelper.getAnsStatus; unanswered is "0" and
     * answered is "10".
     */
    public final static String FLAG_ANSWER_YES = "10";
    public final static String FLAG_ANSWER_NO = "0";


    /**
     * Matched against QAAttachment.getAttachmentType in QAAttachmentTransformUtil; an attachment
     * with any other type is skipped by every lookup there.
     */
    public final static int QA_ATTACHMENT_VIDEO = 10;
    public final static int QA_ATTACHMENT_AUDIO = 12;
    public final static int QA_ATTACHMENT_IMAGE = 70;

    /**
     * Up codes end in 0 and down codes in 1, but the pairs repeat across sort kinds: ask and
     * answer time share 10/11, and reply time and like count share 20/21. A code only has one
     * meaning within a single list's sort options.
     */
    public final static int ORDER_ASK_TIME_UP = 10;
    public final static int ORDER_ASK_TIME_DOWN = 11;
    public final static int ORDER_ANSWER_TIME_UP = 10;
    public final static int ORDER_ANSWER_TIME_DOWN = 11;
    public final static int ORDER_REPLY_TIME_UP = 20;
    public final static int ORDER_REPLY_TIME_DOWN = 21;
    public final static int ORDER_ANSWER_LIKE_COUNT_UP = 20;
    public final static int ORDER_ANSWER_LIKE_COUNT_DOWN = 21;
    public final static int ORDER_MODIFY_TIME_UP = 30;
    public final static int ORDER_MODIFY_TIME_DOWN = 31;
    public final static int ORDER_REPLY_COUNT_UP = 40;
    public final static int ORDER_REPLY_COUNT_DOWN = 41;


    public final static int DOUBT_RANGE_CLASS = 20;//班级
    public final static int DOUBT_RANGE_AREA = 30;
    public final static int DOUBT_RANGE_CITY = 40;

    public static enum QuestionType{
        MY_QUESTION,
        MY_REPLY,
        CLASS,
        CITY,
        PERFECT
    }

    public final static int FLAG_BEST_YES = 1;
    public final static int FLAG_BEST_NO = 0;

    public final static int FLAG_CLOSE_YES = 1;
    public final static int FLAG_CLOSE_NO = 0;

    public final static int QA_COMMUNITY = 2;
    public final static int QA_CLASS = 1;
    public final static int QA_BEST = 3;
    public final static int QA_MY_ANSWER = 4;


    /**
     * Neither final nor synchronized: any code may reassign it, and every later reader sees the
     * new value.
     */
    public static CommonConstant.ServerType defaultServerType = CommonConstant.ServerType.CITY;
}
