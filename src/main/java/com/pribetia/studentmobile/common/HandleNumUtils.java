/*
 * Formats a count for display: below 10000 as plain digits, up to 9999999 as whole 万 truncated
 * (25999 gives "2万"), and above that as 海量.
 */
package com.pribetia.studentmobile.common;

/**
 * 处理数字的工具类
 */

public class HandleNumUtils {

    public static String HandleCount(int count){

        if(count<10000){
            return count+"";
        }else if(count >9999999){
            return "海量";
        }else {
            return (count/10000)+"万";
        }

    }

}
