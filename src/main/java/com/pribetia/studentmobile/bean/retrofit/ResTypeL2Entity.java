/*
 * Holds second-level resource types, each tagged with its first-level type, plus status fields.
 * There are getters only, so values are set reflectively.
 */
package com.pribetia.studentmobile.bean.retrofit;

import java.util.List;

/**
 * 资源二级类型列表（resorg/common/restypel2/list）
 */
public class ResTypeL2Entity {
    private boolean success;
    private String bizMsg;
    private List<ResTypeL2> data;

    public boolean isSuccess() {
        return success;
    }

    public String getBizMsg() {
        return bizMsg;
    }

    public List<ResTypeL2> getData() {
        return data;
    }

    /**
     * 二级类型；codeL1 为所属一级类型（10 视频，20 文档，30 测验）
     */
    public static class ResTypeL2 {
        /**
         * An int rather than a String like code, so comparisons use ==; an unset value reads as 0,
         * which matches none of the values listed above.
         */
        private int codeL1;
        private String name;
        private String code;

        public int getCodeL1() {
            return codeL1;
        }

        public String getName() {
            return name;
        }

        public String getCode() {
            return code;
        }
    }
}
