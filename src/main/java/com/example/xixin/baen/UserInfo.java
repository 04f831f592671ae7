/*
 * Response model that extends BaseResponse with one nested rtnstr payload of seven string fields,
 * all set and read through plain accessors. Both the outer class and the nested class implement
 * Serializable, so the whole object can go through Java serialization. Fields inherited from
 * BaseResponse are serialized only if BaseResponse is Serializable as well.
 */
package com.example.xixin.baen;

import java.io.Serializable;

public class UserInfo extends BaseResponse implements Serializable {

    /**
     * Null until set, or when the reply carries no rtnstr object, so callers must check it before
     * reading the nested fields.
     */
    private RtnstrBean rtnstr;

    public RtnstrBean getRtnstr() {
        return rtnstr;
    }

    public void setRtnstr(RtnstrBean rtnstr) {
        this.rtnstr = rtnstr;
    }





    /**
     * Static nested class, so it serializes on its own without holding a reference to an outer
     * UserInfo.
     */
    public static class RtnstrBean implements Serializable{

        private String txbh;
        private String xm;
        private String sjhmlb;
        private String bm;
        private String zh;
        private String email;
        private String nsrxxlb;

        public String getSjhmlb() {
            return sjhmlb;
        }

        public void setSjhmlb(String sjhmlb) {
            this.sjhmlb = sjhmlb;
        }

        public String getZh() {
            return zh;
        }

        public void setZh(String zh) {
            this.zh = zh;
        }

        public String getEmail() {
            return email;
        }

        public void setEmail(String email) {
            this.email = email;
        }

        public String getBm() {
            return bm;
        }

        public void setBm(String bm) {
            this.bm = bm;
        }

        public String getXm() {
            return xm;
        }

        public void setXm(String xm) {
            this.xm = xm;
        }

        public String getTxbh() {
            return txbh;
        }

        public void setTxbh(String txbh) {
            this.txbh = txbh;
        }


        public String getNsrxxlb() {
            return nsrxxlb;
        }

        public void setNsrxxlb(String nsrxxlb) {
            this.nsrxxlb = nsrxxlb;
        }
    }
}
