/*
 * Holds one page of records where each row carries either an action with its points or a redeemed
 * item with its amount, plus paging totals. There are no setters or constructor, so the private
 * fields keep their defaults (false, 0, null) unless set reflectively.
 */
package com.pribetia.studentmobile.bean.retrofit;

import java.util.List;

/**
 * 积分记录 / 兑换记录
 */
public class PointExchangeRecordEntity {
    private String bizCode;
    private String bizMsg;
    private boolean success;
    private PageBean page;
    private List<Data> data;

    public String getBizMsg() {
        return bizMsg;
    }

    public boolean isSuccess() {
        return success;
    }

    public PageBean getPage() {
        return page;
    }

    public List<Data> getData() {
        return data;
    }

    /**
     * Each row has both the action fields and the goods fields; whichever were not filled stay
     * null for strings and 0 for ints.
     */
    public static class Data {
        private String actionTime;
        private String actionName;
        private int actionPoints;
        private String goodsName;
        /**
         * Kept as a raw string; nothing here parses it.
         */
        private String goodsThumbnailJson;
        private int convertAmount;

        public String getActionTime() {
            return actionTime;
        }

        public String getActionName() {
            return actionName;
        }

        public int getActionPoints() {
            return actionPoints;
        }

        public String getGoodsName() {
            return goodsName;
        }

        public String getGoodsThumbnailJson() {
            return goodsThumbnailJson;
        }

        public int getConvertAmount() {
            return convertAmount;
        }
    }

    public static class PageBean {
        private int total;
        private int pageSize;
        private int pageNo;
        private int totalPageCount;

        public int getTotal() {
            return total;
        }

        public int getTotalPageCount() {
            return totalPageCount;
        }
    }
}
