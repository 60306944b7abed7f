/*
 * Event that bundles a wrong-homework configuration with a boolean flag. The constructor fixes
 * both and there are no setters, so receivers read them through isCutWrongHomework and
 * getWrongHomeworkConfig.
 */
package com.pribetia.studentmobile.bean.retrofit;

import com.pribetia.studentmobile.bean.WrongHomeworkConfig;

public class WrongHomeworkEventClass {
    private WrongHomeworkConfig config;
    private boolean isCutWrongHomework;
    public WrongHomeworkEventClass(WrongHomeworkConfig config, boolean isCutWrongHomework){
        this.config=config;
        this.isCutWrongHomework=isCutWrongHomework;
    }
    public boolean isCutWrongHomework(){
        return isCutWrongHomework;
    }
    public WrongHomeworkConfig getWrongHomeworkConfig(){
        return config;
    }
}
