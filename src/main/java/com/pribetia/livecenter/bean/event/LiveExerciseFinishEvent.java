package com.pribetia.livecenter.bean.event;

/**
 * 课前导学/课后检测完成，刷新任务列表
 */
public class LiveExerciseFinishEvent {
}
