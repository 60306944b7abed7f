/*
 * An empty class that declares no fields and no methods.
 */
package com.pribetia.studentmobile.bean;

public class CourseFilterConfig {
}
