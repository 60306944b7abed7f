/*
 * Builds the option lists for the live-record filters as CommonFilterEntity items, each list
 * starting with an "all" entry. The status and range lists are fixed code and label pairs with
 * every entry flagged true. The subject list keeps only subjects whose section code matches the
 * one stored in preferences for the given context, and flags those subjects false.
 */
package com.pribetia.livecenter.common;

import android.content.Context;
import android.text.TextUtils;

import com.pribetia.livecenter.bean.CommonFilterEntity;
import com.pribetia.livecenter.bean.SubjectEntity;
import com.pribetia.livecenter.utils.PreferencesUtils;

import java.util.ArrayList;
import java.util.List;

public class MyLiveRecordHelper {

    /**
     * 获取直播记录状态
     */
    public static List<CommonFilterEntity> getLiveRecordStatus() {
        List<CommonFilterEntity> statusEntityList = new ArrayList<>();
        statusEntityList.add(new CommonFilterEntity("0", "全部", true));
        statusEntityList.add(new CommonFilterEntity("20", "未观看", true));
        statusEntityList.add(new CommonFilterEntity("10", "已观看", true));
        return statusEntityList;
    }

    /**
     * 获取直播类型
     */

    public static List<CommonFilterEntity> getLiveRecordRange() {
        List<CommonFilterEntity> liveTypeEntityList = new ArrayList<>();
        liveTypeEntityList.add(new CommonFilterEntity("0", "全部", true));
        liveTypeEntityList.add(new CommonFilterEntity("40", "市级", true));
        liveTypeEntityList.add(new CommonFilterEntity("30", "区级", true));
        liveTypeEntityList.add(new CommonFilterEntity("20", "校级", true));
        liveTypeEntityList.add(new CommonFilterEntity("25", "定向", true));
        return liveTypeEntityList;
    }

    /**
     * 获取直播科目
     */
    //获取科目信息
    public static List<CommonFilterEntity> getLiveSubject(Context context, List<SubjectEntity.DataBean> subjectEntityList) {
        List<CommonFilterEntity> commonFilterEntityList = new ArrayList<>();
        // This "all" entry uses an empty code rather than the "0" of the other two lists, and it
        // is the only entry flagged true here.
        commonFilterEntityList.add(new CommonFilterEntity("", "全部", true));
        // A null or empty subject list yields just the "all" entry.
        if (subjectEntityList != null && subjectEntityList.size() > 0) {
            for (SubjectEntity.DataBean dataBean : subjectEntityList) {
                // TextUtils.equals treats two nulls as equal, so a subject with no section code
                // matches when the stored section code is also null.
                if (TextUtils.equals(dataBean.getSectionCode(), PreferencesUtils.getSectionCode(context))) {
                    commonFilterEntityList.add(new CommonFilterEntity(dataBean.getCode(), dataBean.getName(), false));
                }
            }
        }
        return commonFilterEntityList;
    }

}
