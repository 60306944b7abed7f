/*
 * Runtime-retained method annotation that states which NetType a method wants to receive, so it
 * can be read by reflection while the app runs.
 */
package com.pribetia.netlibrary.annotation;

import com.pribetia.netlibrary.type.NetType;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * 指定网络类型——指定接收网络的类型
 */
@Target(ElementType.METHOD) // 正在注解方法
@Retention(RetentionPolicy.RUNTIME) // 运行时！
public @interface Network {
    /**
     * With no value given, the method is marked with AUTO.
     */
    NetType netType() default NetType.AUTO;
}
