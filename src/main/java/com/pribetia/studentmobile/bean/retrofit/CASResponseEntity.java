/*
 * There are only getters; status is a String, so compare it with equals, not ==, and data, which
 * holds the user id, reads null when absent.
 */
package com.pribetia.studentmobile.bean.retrofit;

/**
 * CAS认证结果，status为"S"表示认证通过
 */
public class CASResponseEntity {
    private String status;
    private CASUser data;

    public String getStatus() {
        return status;
    }

    public CASUser getData() {
        return data;
    }

    public static class CASUser {
        private String userId;

        public String getUserId() {
            return userId;
        }
    }
}
