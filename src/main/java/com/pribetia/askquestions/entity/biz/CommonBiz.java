/*
 * Base for shared lookups such as sections, grades, subjects, chapter trees and classes; the
 * constructor passes true to BaseBiz and then creates CommonService from it.
 */
package com.pribetia.askquestions.entity.biz;

import android.content.Context;

import com.pribetia.askquestions.common.network.BaseBiz;
import com.pribetia.askquestions.entity.service.CommonService;

/**
 * 学段、年级、学科、章节树和班级等公共查询
 */
public class CommonBiz extends BaseBiz {

    private CommonService service;

    public CommonBiz(Context context) {
        super(context, true);
        service = createService(CommonService.class);
    }
}
