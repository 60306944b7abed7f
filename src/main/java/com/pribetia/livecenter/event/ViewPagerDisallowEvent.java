package com.pribetia.livecenter.event;

/**
 * ViewPager 是否可以滑动
 */
public class ViewPagerDisallowEvent {
}
