/*
 * Builds the item lists for filter dropdown menus. getSectionSortType, getAnsStatus and
 * getSolveStatus return new fixed lists. The section and subject methods instead append to a list
 * the caller passes in and return the id of the item whose code matches a given code, so the
 * caller can preselect that item.
 */
package com.pribetia.qacenter.common.util;

import android.text.TextUtils;

import com.pribetia.qacenter.common.QAConstants;
import com.pribetia.qacenter.entity.MyAskResEntity;
import com.pribetia.qacenter.entity.SectionEntity;

import fj.dropdownmenu.lib.pojo.DropdownItemObject;

import java.util.ArrayList;
import java.util.List;

public final class DropdownMenuHelper {

    /**
     * Fixed ids 1 to 3, with codes "2", "3" and "4" as item values.
     */
    public static List<DropdownItemObject> getSectionSortType() {
        List<DropdownItemObject> list = new ArrayList<>();
        list.add(new DropdownItemObject(1, "小学", "2"));
        list.add(new DropdownItemObject(2, "初中", "3"));
        list.add(new DropdownItemObject(3, "高中", "4"));
        return list;
    }

    /**
     * Ids start at 2, leaving 1 for any item the caller already put in the list. Returns 1 when
     * nothing matches or data is empty. For example, codes A, B, C with code "B" give ids 2, 3, 4
     * and return 3. If a code repeats, the last match wins. TextUtils.equals also treats two nulls
     * as equal, so a null code matches a section with a null code.
     */
    public static int getSectionList(List<DropdownItemObject> list, List<SectionEntity.DataBean> data, String code) {
        int klass = 1;
        int initIndex = 2;
        for (SectionEntity.DataBean section : data) {
            list.add(new DropdownItemObject(initIndex, section.getName(), section.getCode()));
            if (TextUtils.equals(code, section.getCode()))
                klass = initIndex;
            initIndex++;
        }
        return klass;
    }

    /**
     * Only subjects in the given section are added, and ids count only the kept ones. For example,
     * subjects X (s1), Y (s2), Z (s1) with section s1 and subject Z give X id 2 and Z id 3, and
     * return 3. With isAll, id 1 is an "all" item with an empty code, so the default return of 1
     * selects it. Without isAll, id 1 is not among the items added here.
     */
    public static int getSubjectList(List<DropdownItemObject> list, List<MyAskResEntity.DataBean> data,
                                     String sectionCode, String subjectCode, boolean isAll) {
        int klass = 1;
        int initIndex = 2;
        if (isAll) {
            list.add(new DropdownItemObject(1, "全部学科", ""));
        }
        for (MyAskResEntity.DataBean subject : data) {
            if (!TextUtils.equals(subject.getSectionCode(), sectionCode)) {
                continue;
            }
            list.add(new DropdownItemObject(initIndex, subject.getName(), subject.getCode()));
            if (TextUtils.equals(subjectCode, subject.getCode())) {
                klass = initIndex;
            }
            initIndex++;
        }
        return klass;
    }

    /**
     * Id 0 is the "all" item with an empty value. Ids 1 and 2 carry FLAG_ANSWER_NO and
     * FLAG_ANSWER_YES.
     */
    public static List<DropdownItemObject> getAnsStatus() {
        List<DropdownItemObject> list = new ArrayList<>();
        list.add(new DropdownItemObject(0, "全部", ""));
        list.add(new DropdownItemObject(1, "教师未回答", QAConstants.FLAG_ANSWER_NO));
        list.add(new DropdownItemObject(2, "教师已回答", QAConstants.FLAG_ANSWER_YES));
        return list;
    }

    /**
     * Same layout as getAnsStatus, using the string solve codes QA_STATUS_UNSOLVE and
     * QA_STATUS_SOLVED.
     */
    public static List<DropdownItemObject> getSolveStatus() {
        List<DropdownItemObject> list = new ArrayList<>();
        list.add(new DropdownItemObject(0, "全部", ""));
        list.add(new DropdownItemObject(1, "未解决", QAConstants.QA_STATUS_UNSOLVE));
        list.add(new DropdownItemObject(2, "已解决", QAConstants.QA_STATUS_SOLVED));
        return list;
    }
}
