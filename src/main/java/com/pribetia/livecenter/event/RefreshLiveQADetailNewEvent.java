/*
 * Empty event class with no fields or methods, so only its type carries meaning.
 */
package com.pribetia.livecenter.event;

public class RefreshLiveQADetailNewEvent {
}
