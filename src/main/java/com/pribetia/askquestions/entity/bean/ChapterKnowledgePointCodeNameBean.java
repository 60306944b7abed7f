/*
 * An immutable code and full-name pair whose equality and hash use only the code. Two entries with
 * the same code therefore collapse to one in a set, even if their full names differ.
 */
package com.pribetia.askquestions.entity.bean;

import android.text.TextUtils;

/**
 * 选中的章节/知识点：编码和全称，按编码判断是否相同
 */
public class ChapterKnowledgePointCodeNameBean {
    private String code;
    private String fullName;

    public ChapterKnowledgePointCodeNameBean(String code, String fullName) {
        this.code = code;
        this.fullName = fullName;
    }

    public String getCode() {
        return code;
    }

    public String getFullName() {
        return fullName;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof ChapterKnowledgePointCodeNameBean)) return false;
        // Two beans with null codes are equal, and hashCode gives both 0, which keeps the
        // equals/hashCode contract.
        return TextUtils.equals(code, ((ChapterKnowledgePointCodeNameBean) o).code);
    }

    @Override
    public int hashCode() {
        return code == null ? 0 : code.hashCode();
    }
}
