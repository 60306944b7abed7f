/*
 * Parses the area configuration reply into an int status code and a list of settings entries. Each
 * entry has two parallel groups of five strings, one prefixed city and one prefixed sub, with the
 * same roles in each. Code that picks a group reads the five getters with that prefix together.
 */
package com.pribetia.studentmobile.bean.retrofit;

import java.util.List;

/**
 * 区域信息：城市及分校的百家云配置，code为1表示成功
 */
public class AreaEntity {
    private int code;
    private List<DataBean> data;

    public int getCode() {
        return code;
    }

    public List<DataBean> getData() {
        return data;
    }

    /**
     * data is a list, so a caller that wants one configuration must pick an element and handle a
     * list that is empty or null.
     */
    public static class DataBean {
        private String cityBaseUrl;
        private String cityPrivateDomainPrefix;
        private String cityPartnerId;
        private String cityPartnerKey;
        private String citySecretKey;
        private String subBaseUrl;
        private String subPrivateDomainPrefix;
        private String subPartnerId;
        private String subPartnerKey;
        private String subSecretKey;

        public String getCityBaseUrl() {
            return cityBaseUrl;
        }

        public String getCityPrivateDomainPrefix() {
            return cityPrivateDomainPrefix;
        }

        public String getCityPartnerId() {
            return cityPartnerId;
        }

        public String getCityPartnerKey() {
            return cityPartnerKey;
        }

        public String getCitySecretKey() {
            return citySecretKey;
        }

        public String getSubBaseUrl() {
            return subBaseUrl;
        }

        public String getSubPrivateDomainPrefix() {
            return subPrivateDomainPrefix;
        }

        public String getSubPartnerId() {
            return subPartnerId;
        }

        public String getSubPartnerKey() {
            return subPartnerKey;
        }

        public String getSubSecretKey() {
            return subSecretKey;
        }
    }
}
