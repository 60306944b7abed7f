/*
 * A row for a sectioned list: either a group title string or one live plan or subject entry,
 * depending on which constructor is called.
 */
package com.pribetia.livecenter.bean;

import com.chad.library.adapter.base.entity.SectionEntity;

/**
 * 我的直播列表转换Entity：分组标题 或 直播计划/专题
 */
public class MyLiveEntity extends SectionEntity<LivePlanAndSubjectEntity> {

    public MyLiveEntity(boolean isHeader, String header) {
        super(isHeader, header);
    }

    public MyLiveEntity(LivePlanAndSubjectEntity t) {
        super(t);
    }
}
