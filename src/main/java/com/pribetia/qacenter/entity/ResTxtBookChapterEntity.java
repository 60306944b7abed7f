package com.pribetia.qacenter.entity;

/**
 * Reply of the textbook chapter list. Only named as the return type of
 * QaDetailService.getResTxtBookChapter, which nothing calls, so no field is read.
 */
public class ResTxtBookChapterEntity {
}
