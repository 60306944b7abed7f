/*
 * Turns a live course's related-organisation list into one display string, joining the non-empty
 * names with "、". A null bean, a null list or an empty list all give an empty string.
 */
package com.pribetia.livecenter.utils;

import android.text.TextUtils;

import com.pribetia.livecenter.bean.LiveCourseInfoEntity;

import java.util.List;

public final class LiveUtils {
    /**
     * 获取直播课关联的所有机构列表(name+"、"+name)
     */
    public static String getDirectLiveOrgList(LiveCourseInfoEntity.DataBean dataBean) {
        StringBuilder orgList = new StringBuilder("");
        if (dataBean == null) {
            return orgList.toString();
        }
        List<LiveCourseInfoEntity.DataBean.LiveOrgDetail> liveOrgDetailList = dataBean.getLiveRelOrgVos();
        if (liveOrgDetailList != null && liveOrgDetailList.size() > 0) {
            int size = liveOrgDetailList.size();
            int index = 0;
            for (LiveCourseInfoEntity.DataBean.LiveOrgDetail org : liveOrgDetailList) {
                orgList.append(TextUtils.isEmpty(org.getOrgName()) ? "" : org.getOrgName());
                // The separator follows only a non-empty name that is not the last one. For names
                // A, empty, B: index 0 appends A and "、", index 1 appends nothing, and index 2
                // appends B, giving "A、B".
                if ((index < size - 1) && !TextUtils.isEmpty(org.getOrgName())) {
                    orgList.append("、");
                }
                index++;
            }
        }
        return orgList.toString();
    }

}
