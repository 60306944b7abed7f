/*
 * Related resource callbacks: reload the ResourceEntity list, or end refresh with success or
 * failure.
 */
package com.pribetia.studentmobile.view.interface4view;

import com.pribetia.studentmobile.bean.ResourceEntity;

import java.util.List;

public interface IRelevantResourceView {

    void onRefreshComplete();

    void onRefreshFail();

    void reloadResourceList(List<ResourceEntity> resourceEntityList);
}
