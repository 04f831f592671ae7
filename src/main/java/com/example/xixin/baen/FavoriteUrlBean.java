/*
 * Serializable holder of params, whose entId string is read-only. ParamsBean must stay
 * Serializable too, or serializing the outer object fails.
 */
package com.example.xixin.baen;

import java.io.Serializable;

public class FavoriteUrlBean implements Serializable {

    private ParamsBean params;

    public ParamsBean getParams() {
        return params;
    }

    public static class ParamsBean implements Serializable {

        private String entId;

        public String getEntId() {
            return entId;
        }
    }
}
