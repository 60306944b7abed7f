/*
 * Groups the int and String codes used by the question-and-answer screens: scope ranges, statuses,
 * order codes, roles, question flags, report codes and yes/no flags. Statuses are multiples of
 * 100, and 500 serves as both RETURN_STATUS and SUBJECT_STATUS. Order codes pair an even ascending
 * value with the next odd value for descending.
 */
package com.pribetia.askquestions.entity;

public class QAConstants {

    /**
     * 学校范围
     */
    public final static int RANGE_SCHOOL = 20;
    /**
     * 区域范围
     */
    public final static int RANGE_AREA = 30;

    /**
     * 已解决
     */
    public final static int SOLVE_STATUS = 200;

    /**
     * 待批阅
     */

    public final static int ANSWER_STATUS = 100;
    /**
     * 已关闭
     */
    public final static int CLOSE_STATUS = 300;
    /**
     * 私密提问
     */
    public final static int RANGE_STATUS = 400;
    /**
     * 打回问题
     */
    public final static int RETURN_STATUS = 500;

    /**
     * 普通提问状态
     */

    public final static int QA_STATUS_COMMON = 0;

    /**
     * 打回问题状态
     */
    public final static int QA_STATUS_RETURN = 5;

    /**
     * 可以打回问题
     */
    public final static int ALLOW_RETURN_YES = 1;
    /**
     * 不能打回问题
     */
    public final static int ALLOW_RETURN_NO = 0;

    /**
     * 时间逆序
     */
    public final static int ORDER_ASK_TIME_DOWN = 11;
    /**
     * 时间正序
     */
    public final static int ORDER_ASK_TIME_UP = 10;
    /**
     * 回答时间
     */
    public final static int ORDER_ANSWER_TIME_UP = 10;
    /**
     * Answer-time codes reuse the ask-time values 10 and 11, so an order code alone does not say
     * which time is sorted.
     */
    public final static int ORDER_ANSWER_TIME_DOWN = 11;
    /**
     * 最佳答案点赞数
     */
    public final static int ORDER_ANSWER_LIKE_COUNT_UP = 20;
    public final static int ORDER_ANSWER_LIKE_COUNT_DOWN = 21;
    /**
     * 最新对话回复时间
     */
    public final static int ORDER_REPLY_TIME_UP = 20;
    /**
     * Reply-time codes share 20 and 21 with the like-count codes.
     */
    public final static int ORDER_REPLY_TIME_DOWN = 21;

    /**
     * 最新内容修改时间
     */
    public final static int ORDER_MODIFY_TIME_UP = 30;
    /**
     * Modify-time and reply-count codes use 30/31 and 40/41, so these do not clash with other
     * order codes.
     */
    public final static int ORDER_MODIFY_TIME_DOWN = 31;

    /**
     * 回复总数
     */

    public final static int ORDER_REPLY_COUNT_UP = 40;
    public final static int ORDER_REPLY_COUNT_DOWN = 41;

    /**
     * 存储的角色
     */
    public final static int ROLE_TEACHER = 10;
    /**
     * Roles use 10 and 20, which overlap with some order codes, so a value must be read in its own
     * field.
     */
    public final static int ROLE_STUDENT = 20;
    /**
     * 问题FLAG
     */

    /**
     * 提问
     */

    public final static int FLAG_QA = 1;
    /**
     * 直播答疑
     */
    public final static int FLAG_LIVE_QA = 60;
    /**
     * 回答汇报code
     */
    public final static String REPORT_CODE_ANSWER = "21";
    /**
     * 问题汇报code
     */
    public final static String REPORT_CODE_QUESTION = "20";
    /**
     * 评论汇报code
     */
    public final static String REPORT_CODE_COMMENT = "22";

    /**
     * 最佳答案
     */
    public final static int FLAG_BEST_YES = 1;
    /**
     * Every flag pair uses 1 for yes and 0 for no.
     */
    public final static int FLAG_BEST_NO = 0;
    /**
     * 是否在学校订阅
     */
    public final static int FLAG_CLOSE_YES = 1;
    public final static int FLAG_CLOSE_NO = 0;
    /**
     * 是否存在回复
     */
    public final static int FLAG_ANSWER_YES = 1;
    public final static int FLAG_ANSWER_NO = 0;
    /**
     * isLike
     */
    public final static int FLAG_LIKE_YES = 1;
    public final static int FLAG_LIKE_NO = 0;

    /**
     * 知名教师
     */
    public final static int FLAG_FAMOUS_TEACHER_NO = 0;
    /**
     * Declared after NO but still 1 for yes, like the other pairs.
     */
    public final static int FLAG_FAMOUS_TEACHER_YES = 1;

    /**    * 教师端
     * 是否已解决
     */
    public final static int FLAG_SOLVE_YES = 1;
    public final static int FLAG_SOLVE_NO = 0;
    /**
     * 问题内容是否更新过
     */
    public final static int FLAG_READ_YES = 1;
    public final static int FLAG_READ_NO = 0;

    /**
     * 问题所属学段
     */
    public final static int SUBJECT_STATUS = 500;
}
