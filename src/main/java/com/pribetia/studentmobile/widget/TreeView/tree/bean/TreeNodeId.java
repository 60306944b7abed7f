/*
 * Marker annotation, kept at runtime and allowed only on fields, that tags the field holding a
 * tree node's own id.
 */
package com.pribetia.studentmobile.widget.TreeView.tree.bean;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)         //注解会在class中存字节码，此类注解会被虚拟机读取到
@Target({ElementType.FIELD})        //字段、枚举的常量 注解
/**
 * id的注解
 */
public @interface TreeNodeId
{

}
