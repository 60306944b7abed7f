package com.pribetia.askquestions.entity.bean;

/**
 * 弹出菜单的一项，与 com.pribetia.common.entity.CommonPopDialogBean 相同
 */
public class CommonPopDialogBean extends com.pribetia.common.entity.CommonPopDialogBean {

    public CommonPopDialogBean(int iconRes, String name, int type) {
        super(iconRes, name, type);
    }
}
