package com.pribetia.askquestions.common;

/**
 * 相机、录音权限检测，与 com.pribetia.livecenter.common.PermissionsChecker 相同
 */
public class PermissionsChecker extends com.pribetia.livecenter.common.PermissionsChecker {
}
