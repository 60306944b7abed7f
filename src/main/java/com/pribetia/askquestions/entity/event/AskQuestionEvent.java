/*
 * Empty type with no fields or methods; only its class identifies it.
 */
package com.pribetia.askquestions.entity.event;

public class AskQuestionEvent {
}
