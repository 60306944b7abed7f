/*
 * Reply listing classmates. The list sits one level down and is reached as getData().getList(), so
 * both data and list need null checks. MateBean is a sibling nested class, not one inside
 * DataBean.
 */
package com.pribetia.studentmobile.bean.retrofit;

import java.util.List;

/**
 * 找回帐号：供选择的同班同学
 */
public class FindAccountClassMateEntity {
    private String bizCode;
    private String bizMsg;
    private boolean success;
    private DataBean data;

    public String getBizMsg() {
        return bizMsg;
    }

    public boolean isSuccess() {
        return success;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private List<MateBean> list;

        public List<MateBean> getList() {
            return list;
        }
    }

    /**
     * Read-only; the image field here is avatarsImg, unlike avatarImg in User, so copying between
     * the two must map it by hand.
     */
    public static class MateBean {
        private String userCode;
        private String adminClassCode;
        private String avatarsImg;
        private String gradeCode;
        private String orgCode;
        private String studentNumber;
        private String userName;

        public String getUserCode() {
            return userCode;
        }

        public String getAdminClassCode() {
            return adminClassCode;
        }

        public String getAvatarsImg() {
            return avatarsImg;
        }

        public String getGradeCode() {
            return gradeCode;
        }

        public String getOrgCode() {
            return orgCode;
        }

        public String getStudentNumber() {
            return studentNumber;
        }

        public String getUserName() {
            return userName;
        }
    }
}
