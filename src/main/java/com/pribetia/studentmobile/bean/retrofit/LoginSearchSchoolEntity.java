/*
 * Holds a school search reply: result flag, message and a list of DataBean entries of school code
 * and name.
 */
package com.pribetia.studentmobile.bean.retrofit;

import java.util.List;

/**
 * 学校搜索结果
 */
public class LoginSearchSchoolEntity {
    private String bizCode;
    private String bizMsg;
    private boolean success;
    /**
     * This level has getters only, so its fields can be set only by reflection, as when the reply
     * is deserialized.
     */
    private List<DataBean> data;

    public String getBizMsg() {
        return bizMsg;
    }

    public boolean isSuccess() {
        return success;
    }

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private String orgCode;
        private String orgName;

        public String getOrgCode() {
            return orgCode;
        }

        public void setOrgCode(String orgCode) {
            this.orgCode = orgCode;
        }

        public String getOrgName() {
            return orgName;
        }

        public void setOrgName(String orgName) {
            this.orgName = orgName;
        }
    }
}
