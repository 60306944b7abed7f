/*
 * Row for a grouped filter list: the two-argument constructor builds a header row carrying a
 * title, and the one-argument constructor wraps one QAFilterEntity item.
 */
package com.pribetia.askquestions.entity.bean;

import com.chad.library.adapter.base.entity.SectionEntity;

/**
 * 分组的筛选项：组标题或一项 QAFilterEntity
 */
public class QAFilterSectionEntity extends SectionEntity<QAFilterEntity> {

    public QAFilterSectionEntity(boolean isHeader, String header) {
        super(isHeader, header);
    }

    public QAFilterSectionEntity(QAFilterEntity entity) {
        super(entity);
    }
}
