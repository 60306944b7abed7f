/*
 * Shared constants for the live-course module: integer codes for sign-up, invitation, review,
 * playback, log and range states, the Chinese labels shown for some of them, and one mutable
 * static list of year/term details. Callers compare stored or server values against these codes
 * and show the matching label text. Some values repeat across groups (25 appears four times, 30
 * several times), so a bare number does not say which group it belongs to.
 */
package com.pribetia.livecenter.constant;

import com.pribetia.livecenter.bean.YearTermEntity;

import java.util.List;

public class LiveConstants {
    /**
     * Has no initializer, so it is null until other code assigns it. It is public, static and
     * mutable, so every reader sees whatever list was stored last.
     */
    public static List<YearTermEntity.YearTermEntityDetail> currentYearTermList;

    public static final String BZT_LIVE_PREVIEW_MODULE_NAME = "LivePreGuidance";

    public static final String BZT_LIVE_AFTER_EXERCISE_MODULE_NAME = "LiveAfterExercise";

    /**
     * Button labels that switch between "select all" / "cancel select all" and "edit" / "cancel".
     */
    public static final String SELECTE_ALL = "全选";

    public static final String CANCEL_SELECT_ALL = "取消全选";

    public static final String EDIT = "编辑";

    public static final String CANCEL = "取消";

    /**
     * These codes are Integer objects. Use equals to compare them with values: == between two
     * Integer objects compares identity, not value.
     */
    public static final Integer FLAG_DELETE_NO = Integer.valueOf(0);
    public static final Integer FLAG_DELETE_YES = Integer.valueOf(1);

    /**
     * Sign-up states for a live session. The values are 10, 20 and 30, not 0 to 2.
     */
    public static final Integer LIVE_SIGN_YES = Integer.valueOf(10);
    public static final Integer LIVE_SIGN_NO = Integer.valueOf(20);
    public static final Integer LIVE_SIGN_FULL = Integer.valueOf(30);


    public static final Integer LIVE_FLAG_UNAVAILABLE = Integer.valueOf(0);
    public static final Integer LIVE_FLAG_AVAILABLE = Integer.valueOf(1);

    /**
     * Selects the list section: head, notice or on-demand (0, 1, 2).
     */
    public static final Integer LIVE_HEAD = Integer.valueOf(0);
    public static final Integer LIVE_NOTICE = Integer.valueOf(1);
    public static final Integer LIVE_DEMAND = Integer.valueOf(2);

    public static final Integer STUDENT_ROLE = Integer.valueOf(20);

    public static final Integer LIVE_BEGINTIME_ASC = Integer.valueOf(0);
    public static final Integer LIVE_BEGINTIME_DESC = Integer.valueOf(1);

    /**
     * Integer invite flags with the same values as the int LIVE_INVITE_CLASS (0) and
     * LIVE_INVITE_GRADE (1) below. Either form matches the same stored number.
     */
    public static final Integer LIVE_FLAG_INVITE_CLASS = Integer.valueOf(0);
    public static final Integer LIVE_FLAG_INVITE_GRADE = Integer.valueOf(1);
    /**
     * Invite scope codes. Their labels are LIVE_INVITE_CLASS_TXT, LIVE_INVITE_GRADE_TXT and
     * LIVE_INVITE_GROUP_TXT, listed in the same order.
     */
    public static final int LIVE_INVITE_CLASS = 0;
    public static final int LIVE_INVITE_GRADE = 1;
    public static final int LIVE_INVITE_GROUP = 2;
    public static final int LIVE_DOUBT_STATUS_UNSTARTED = 0;
    public static final int LIVE_DOUBT_STATUS_GOING = 10;
    public static final int LIVE_DOUBT_STATUS_FINISHED = 20;

    public static final int LIVE_EXERCISE_STATUS_UNPUBLISH = 0;
    public static final int LIVE_EXERCISE_STATUS_PUBLISH = 10;

    public static final int TYPE_QUESTION = 10;
    public static final int TYPE_ACTIVITY = 20;
    public static final int TYPE_ARTICL = 30;
    public static final int SECTION_PRIMARY_SCHOOL = 2;
    public static final int SECTION_MIDDLE_SCHOOL = 3;
    public static final int SECTION_HIGH_SCHOOL = 4;

    public static final String LIVE_INVITE_CLASS_TXT = "执教班级";
    public static final String LIVE_INVITE_GRADE_TXT = "全年级";
    public static final String LIVE_INVITE_GROUP_TXT = "特定分组";

    public static final String LIVE_JOIN_BY_SIGN_TXT = "报名";
    public static final String LIVE_JOIN_BY_INVITE_TXT = "邀请";
    /**
     * How a student joined: 0 means sign-up (LIVE_JOIN_BY_SIGN_TXT) and 1 means invitation
     * (LIVE_JOIN_BY_INVITE_TXT).
     */
    public static final int LIVE_JOIN_BY_SIGN = 0;
    public static final int LIVE_JOIN_BY_INVITE = 1;

    public static final int CHECK_SOURCE_TYPE_QUS = 10;
    public static final int CHECK_SOURCE_TYPE_ANS = 15;
    public static final int QA_ATTACHMENT_VIDEO = 10;
    public static final int QA_ATTACHMENT_AUDIO = 12;
    public static final int QA_ATTACHMENT_IMAGE = 70;
    /**
     * Detail codes follow the type code times 100 plus a suffix. For example, type 10 gives 1010
     * and 1020, and type 15 gives 1510 and 1520. Two of them are Integer, two are int.
     */
    public static final Integer CHECK_SOURCE_TYPE_DETAIL_LIVE_DOUBT = 1020;
    public static final int CHECK_SOURCE_DETAIL_QUS_WEN = 1010;
    public static final Integer CHECK_SOURCE_TYPE_DETAIL_LIVE_ANSWER = 1520;
    public static final int CHECK_SOURCE_DETAIL_QUS_HUI = 1510;

    /**
     * Sign-up scope codes 0 to 3. The label constants below are declared in the order all, grade,
     * class, org, which differs from the numeric order (class is 1, grade is 2).
     */
    public static final int LIVE_SIGN_FOR_ALL = 0;
    public static final int LIVE_SIGN_FOR_CLASS = 1;
    public static final int LIVE_SIGN_FOR_GRADE = 2;
    public static final int LIVE_SIGN_FOR_ORG = 3;
    public static final String LIVE_SIGN_FOR_ALL_TXT = "不限";
    public static final String LIVE_SIGN_FOR_GRADE_TXT = "仅限本校本年级学生报名";
    public static final String LIVE_SIGN_FOR_CLASS_TXT = "仅限执教班级学生报名";
    public static final String LIVE_SIGN_FOR_ORG_TXT = "全校";

    /**
     * Status labels for a course. The approved state is shown as "not started yet" (未开播).
     */
    public static final String LIVE_COURSE_APPROVED_TXT = "未开播";
    public static final String LIVE_COURSE_LIVING_TXT = "直播中";
    public static final String LIVE_COURSE_LIVING_RECENTLY_TXT = "即将开播";
    public static final String LIVE_COURSE_FINISHED_TXT = "已结束";

    public static final int LIVE_UNLIVE = 10;
    public static final int LIVE_LIVING = 20;
    public static final int LIVE_LIVED = 30;

    public static final int CAN_NOT_WATCH_LIVE_REPLY = 0;
    public static final int CAN_WATCH_LIVE_REPLY = 1;

    /**
     * Review and broadcast lifecycle codes. Their numbers do not follow the order of the steps:
     * returned (5) is below checking (10), and uploading (40) sits between living (30) and
     * finished (50). Treat each value as a distinct code, not as a point on a range.
     */
    public static final int LIVE_COURSE_UNCOMMIT = 0;// 未提交
    public static final int LIVE_COURSE_CHECKING = 10;// 审核中
    public static final int LIVE_COURSE_BACK = 5;// 审核退回
    public static final int LIVE_COURSE_APPROVED = 20;//审核通过
    public static final int LIVE_COURSE_UPLOADING = 40;
    public static final int LIVE_COURSE_LIVING = 30;//直播中
    public static final int LIVE_COURSE_FINISHED = 50; // 已结束
    public static final int LIVE_COURSE_MIDDLE = 25; // 准备直播中
    public static final String NO_RANGE_TXT = "随到随学";
    public static final int NO_RANGE = 2;
    public static final int LIVE_RANGE_AREA = 30; // 地区公开课
    public static final int LIVE_RANGE_SCHOOL = 20; // 学校公开课
    public static final int LIVE_SERIALIZE = 25; // 系列课
    /**
     * Shares the value 25 with LIVE_SERIALIZE, so a comparison against either constant matches
     * both.
     */
    public static final int LIVE_RANGE_DIRECT = 25;
    public static final int LIVE_RANGE_FAMOUS = 40; //名校公开课
    public static final int LIVE_DISCUSS_TIPS_MODULE = 55;


    /**
     * Filter codes. 25 and 30 also appear among the course codes above (LIVE_COURSE_MIDDLE,
     * LIVE_COURSE_LIVING), so the number alone does not say which set it came from.
     */
    public static final int LIVE_STATUS_UNFINISHED = 25;
    public static final int LIVE_STATUS_FINISHED = 30;
    public static final int LIVE_STATUS_ALL = 0;
    public static final int LIVE_RECENT_START_TIME_RANGE = 60;
    public static final int LIVE_PRE_STUDY_STATUS_UNPUBLISH = 0;
    public static final int LIVE_PRE_STUDY_STATUS_PUBLISH = 10;

    /**
     * Viewing-log kind (live 10, replay 20) and direction (entering 0, leaving 1).
     */
    public static final int LIVE_LOG_LIVING = 10;
    public static final int LIVE_LOG_REPLAY = 20;
    public static final int LIVE_LOG_OPERATION_IN = 0;
    public static final int LIVE_LOG_OPERATION_OUT = 1;

    public static final int DOUBT_RANGE_AREA = 30;
    public static final int DOUBT_RANGE_CLASS = 20;
    public static final int DOUBT_RANGE_CITY = 40;

    public static final Integer LIVE_FLAG_ASSISTANT_NO = 0;
    public static final Integer LIVE_FLAG_ASSISTANT_YES = 1;

    /**
     * Kind of playback resource: segment 0, lecture 1, single lecture 2.
     */
    public static final int LIVE_PLAYBACK_RES_SEGMENT = 0;
    public static final int LIVE_PLAYBACK_RES_LECTURE = 1;

    public static final int LIVE_PLAYBACK_RES_ONE_LECTURE = 2;
}
