package com.pribetia.qacenter.common.event;

/**
 * Empty event class: its type alone is the signal, and it carries no data.
 */
public class ViewPagerDisallowEvent {
}
