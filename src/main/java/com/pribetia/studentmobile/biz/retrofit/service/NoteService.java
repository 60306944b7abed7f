package com.pribetia.studentmobile.biz.retrofit.service;

import com.pribetia.studentmobile.bean.retrofit.NoteListEntity;
import com.pribetia.studentmobile.bean.retrofit.RequestResultEntity;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

/**
 * 我的笔记：列表、修改、删除
 */
public interface NoteService {

    //分页获取笔记，年级、科目、学期、关键字为空时不过滤
    @FormUrlEncoded
    @POST("apps/note/student/list")
    Call<NoteListEntity> getNoteList(@Field("_sessionid4pad_") String sessionid,
                                     @Field("gradeCode") String gradeCode,
                                     @Field("subjectCode") String subjectCode,
                                     @Field("termCode") String termCode,
                                     @Field("keyword") String keyword,
                                     @Field("pageNo") int pageNo,
                                     @Field("pageSize") int pageSize);

    //修改笔记内容
    @FormUrlEncoded
    @POST("apps/note/student/modify")
    Call<RequestResultEntity> modifyNote(@Field("_sessionid4pad_") String sessionid,
                                         @Field("noteId") int noteId,
                                         @Field("content") String content);

    //删除笔记
    @FormUrlEncoded
    @POST("apps/note/student/delete")
    Call<RequestResultEntity> deleteNote(@Field("_sessionid4pad_") String sessionid,
                                         @Field("noteId") int noteId);
}
