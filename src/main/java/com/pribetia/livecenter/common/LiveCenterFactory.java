/*
 * Holds school-section codes and picks a load-more layout; getLoadMoreLayout returns the same
 * high-section layout whatever section it is given.
 */
package com.pribetia.livecenter.common;

import com.pribetia.livecenter.R;

public class LiveCenterFactory {
	// 小学
	public static final int SECTION_PRIMARY_SCHOOL = 2;
	// 初中
	public static final int SECTION_MIDDLE_SCHOOL = 3;
	// 高中
	public static final int SECTION_HIGH_SCHOOL = 4;

	/**
	 * make load more
	 */
	public static int getLoadMoreLayout(int section) {
		return R.layout.live_view_load_more_high;

	}
}
