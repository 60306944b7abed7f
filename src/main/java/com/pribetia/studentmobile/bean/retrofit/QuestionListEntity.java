package com.pribetia.studentmobile.bean.retrofit;

/**
 * 问题列表
 */
public class QuestionListEntity {
}
