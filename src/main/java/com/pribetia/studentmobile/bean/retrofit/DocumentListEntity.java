/*
 * A read-only reply carrying a list of DocumentInfo items. The same shape serves more than one
 * request, so nothing in it tells which request produced it. There are only getters, so a parser
 * fills the fields by writing them directly.
 */
package com.pribetia.studentmobile.bean.retrofit;

import java.util.List;

/**
 * 文档列表及相关文档（resorg/doc/list、resorg/doc/relevant）
 */
public class DocumentListEntity {
    private boolean success;
    private String bizMsg;
    private List<DocumentInfo> data;

    public boolean isSuccess() {
        return success;
    }

    public String getBizMsg() {
        return bizMsg;
    }

    public List<DocumentInfo> getData() {
        return data;
    }

    /**
     * 一份文档；suffix 如 ".docx"
     */
    public static class DocumentInfo {
        private String resName;
        /**
         * The three counters are ints and read 0 when absent, so a missing count cannot be told
         * from a real zero.
         */
        private int browseCount;
        private int referCount;
        private String resCode;
        private String makerName;
        private String makerOrgName;
        private int goodCount;
        /**
         * makeTime is a raw string, so sorting by it needs parsing unless its format happens to
         * sort as text.
         */
        private String makeTime;
        private String suffix;

        public String getResName() {
            return resName;
        }

        public int getBrowseCount() {
            return browseCount;
        }

        public int getReferCount() {
            return referCount;
        }

        public String getResCode() {
            return resCode;
        }

        public String getMakerName() {
            return makerName;
        }

        public String getMakerOrgName() {
            return makerOrgName;
        }

        public int getGoodCount() {
            return goodCount;
        }

        public String getMakeTime() {
            return makeTime;
        }

        public String getSuffix() {
            return suffix;
        }
    }
}
