/*
 * Response whose data holds a token, userType and userName, all read-only. Both levels are
 * Serializable, so DataBean must stay Serializable or serializing the response fails.
 */
package com.example.xixin.baen;

import java.io.Serializable;

public class LoginBean extends BaseResponse implements Serializable {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean implements Serializable {

        private String token;
        private String userType;
        private String userName;

        public String getToken() {
            return token;
        }

        public String getUserType() {
            return userType;
        }

        public String getUserName() {
            return userName;
        }
    }
}
