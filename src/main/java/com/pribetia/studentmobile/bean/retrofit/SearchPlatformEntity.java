/*
 * Holds a list-of-platforms response: a business code and message, a success flag, and a list of
 * PlatformEntity records. Each record describes one platform with its code, name, description,
 * deploy level, addresses and a set of package and update-file strings. Both classes are plain
 * getter and setter holders with no logic, so nothing here checks that success agrees with
 * bizCode. The fields carry no annotations, so a Gson converter would match each JSON key to the
 * field of the same name. A key missing from the input leaves its field null, or 0 for
 * deployLevel.
 */
package com.pribetia.studentmobile.bean.retrofit;

import java.util.List;

public class SearchPlatformEntity {
    private String bizCode;
    private String bizMsg;
    private boolean success;
    /**
     * Null until set, and no empty list is supplied by default, so callers reading getData should
     * check for null before iterating.
     */
    private List<PlatformEntity> data;

    public String getBizCode() {
        return bizCode;
    }

    public void setBizCode(String bizCode) {
        this.bizCode = bizCode;
    }

    public String getBizMsg() {
        return bizMsg;
    }

    public void setBizMsg(String bizMsg) {
        this.bizMsg = bizMsg;
    }

    public boolean isSuccess() {
        return success;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    public List<PlatformEntity> getData() {
        return data;
    }

    public void setData(List<PlatformEntity> data) {
        this.data = data;
    }

    /**
     * Non-static inner class, so creating one with new needs an enclosing instance, as in
     * outer.new PlatformEntity(). Each record also keeps a hidden reference to that outer object.
     */
    public class PlatformEntity {
        private String platformAddress;
        private String platformCode;
        private String platformName;
        private String platformDesc;
        /**
         * The only int field of the record; it defaults to 0 when never set, which cannot be told
         * apart from an explicit 0.
         */
        private int deployLevel;
        private String webAccessUrl;
        private String serviceFileUrl;
        /**
         * The eight apad and aphone strings pair an update-file value with a package value for
         * each suffix. They are stored and returned unchanged, and no link between them is checked
         * here.
         */
        private String apadUpdateFile4t;
        private String apadPackage4t;
        private String apadUpdateFile4s;
        private String apadPackage4s;
        private String aphoneUpdateFile4t;
        private String aphonePackage4t;
        private String aphoneUpdateFile4s;
        private String aphonePackage4s;

        public String getPlatformAddress() {
            return platformAddress;
        }

        public void setPlatformAddress(String platformAddress) {
            this.platformAddress = platformAddress;
        }

        public String getPlatformCode() {
            return platformCode;
        }

        public void setPlatformCode(String platformCode) {
            this.platformCode = platformCode;
        }

        public String getPlatformName() {
            return platformName;
        }

        public void setPlatformName(String platformName) {
            this.platformName = platformName;
        }

        public String getPlatformDesc() {
            return platformDesc;
        }

        public void setPlatformDesc(String platformDesc) {
            this.platformDesc = platformDesc;
        }

        public int getDeployLevel() {
            return deployLevel;
        }

        public void setDeployLevel(int deployLevel) {
            this.deployLevel = deployLevel;
        }

        public String getWebAccessUrl() {
            return webAccessUrl;
        }

        public void setWebAccessUrl(String webAccessUrl) {
            this.webAccessUrl = webAccessUrl;
        }

        public String getServiceFileUrl() {
            return serviceFileUrl;
        }

        public void setServiceFileUrl(String serviceFileUrl) {
            this.serviceFileUrl = serviceFileUrl;
        }

        public String getApadUpdateFile4t() {
            return apadUpdateFile4t;
        }

        public void setApadUpdateFile4t(String apadUpdateFile4t) {
            this.apadUpdateFile4t = apadUpdateFile4t;
        }

        public String getApadPackage4t() {
            return apadPackage4t;
        }

        public void setApadPackage4t(String apadPackage4t) {
            this.apadPackage4t = apadPackage4t;
        }

        public String getApadUpdateFile4s() {
            return apadUpdateFile4s;
        }

        public void setApadUpdateFile4s(String apadUpdateFile4s) {
            this.apadUpdateFile4s = apadUpdateFile4s;
        }

        public String getApadPackage4s() {
            return apadPackage4s;
        }

        public void setApadPackage4s(String apadPackage4s) {
            this.apadPackage4s = apadPackage4s;
        }

        public String getAphoneUpdateFile4t() {
            return aphoneUpdateFile4t;
        }

        public void setAphoneUpdateFile4t(String aphoneUpdateFile4t) {
            this.aphoneUpdateFile4t = aphoneUpdateFile4t;
        }

        public String getAphonePackage4t() {
            return aphonePackage4t;
        }

        public void setAphonePackage4t(String aphonePackage4t) {
            this.aphonePackage4t = aphonePackage4t;
        }

        public String getAphoneUpdateFile4s() {
            return aphoneUpdateFile4s;
        }

        public void setAphoneUpdateFile4s(String aphoneUpdateFile4s) {
            this.aphoneUpdateFile4s = aphoneUpdateFile4s;
        }

        public String getAphonePackage4s() {
            return aphonePackage4s;
        }

        public void setAphonePackage4s(String aphonePackage4s) {
            this.aphonePackage4s = aphonePackage4s;
        }
    }
}
