package com.pribetia.livecenter.common;

import android.text.TextUtils;

import com.pribetia.livecenter.bean.GradeEntity;
import com.pribetia.livecenter.bean.YearTermEntity;

import java.util.ArrayList;
import java.util.List;

import fj.dropdownmenu.lib.pojo.DropdownItemObject;

/**
 * 直播筛选下拉菜单数据
 * 菜单项 id 即其在列表中的位置，返回值为选中项的位置（没有匹配时为 0）
 */
public final class DropdownMenuHelper {

    /**
     * 学期
     */
    public static int getYearTermList(ArrayList<DropdownItemObject> list, List<YearTermEntity.YearTermEntityDetail> data, String selectedCode) {
        int checked = 0;
        for (YearTermEntity.YearTermEntityDetail detail : data) {
            int index = list.size();
            list.add(new DropdownItemObject(index, detail.getYearTermName(), detail.getYearTermCode()));
            if (TextUtils.equals(selectedCode, detail.getYearTermCode())) {
                checked = index;
            }
        }
        return checked;
    }

    /**
     * 年级
     */
    public static int getGradeList(ArrayList<DropdownItemObject> list, List<GradeEntity.GradeEntityDetail> data, String selectedCode) {
        int checked = 0;
        for (GradeEntity.GradeEntityDetail detail : data) {
            int index = list.size();
            list.add(new DropdownItemObject(index, detail.getGradeName(), detail.getGradeCode()));
            if (TextUtils.equals(selectedCode, detail.getGradeCode())) {
                checked = index;
            }
        }
        return checked;
    }
}
