package com.pribetia.askquestions.entity;

/**
 * 附件个数变化，编辑页据此刷新拍照、摄像、录音、文件图标
 */
public class ControlIconEvent {
}
