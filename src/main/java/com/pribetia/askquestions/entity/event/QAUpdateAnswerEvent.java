package com.pribetia.askquestions.entity.event;

/**
 * 回答已修改
 */
public class QAUpdateAnswerEvent {
}
