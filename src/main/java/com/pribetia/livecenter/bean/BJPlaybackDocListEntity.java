/*
 * Holds a classroom courseware list response. The top level carries code and msg, and under data
 * sits a list of files, each with id, name, size, url and extension. There are no setters, so
 * every value comes from whatever fills the fields directly.
 */
package com.pribetia.livecenter.bean;

import java.util.List;

/**
 * 百家云教室课件列表
 */
public class BJPlaybackDocListEntity {
    private int code;
    private String msg;
    private DataBean data;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private List<ListBean> list;

        public List<ListBean> getList() {
            return list;
        }

        /**
         * One courseware file. The extension is kept apart from name, so the name need not contain
         * it.
         */
        public static class ListBean {
            private int fid;
            private String name;
            private int size;
            private String url;
            private String ext;

            public int getFid() {
                return fid;
            }

            public String getName() {
                return name;
            }

            public int getSize() {
                return size;
            }

            public String getUrl() {
                return url;
            }

            public String getExt() {
                return ext;
            }
        }
    }
}
