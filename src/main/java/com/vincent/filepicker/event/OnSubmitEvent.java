package com.vincent.filepicker.event;

/**
 * 选择页面点击"确定"时发出
 */
public class OnSubmitEvent {
}
