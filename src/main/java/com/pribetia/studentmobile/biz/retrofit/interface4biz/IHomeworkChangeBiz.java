/*
 * Declares five homework-change operations, each taking no arguments and returning nothing.
 */
package com.pribetia.studentmobile.biz.retrofit.interface4biz;

/**
 * 作业变更页面的业务处理接口
 * */

public interface IHomeworkChangeBiz {

    void deleteHomework();

    void publish();

    void cancelPublish();

    void getSetTimeClass();

    void changeEndTime();

}
