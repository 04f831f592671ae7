/*
 * Wraps one RtnstrBean payload of twelve fields under BaseResponse. Both classes implement
 * Serializable, so instances can go through Java serialization or anywhere a Serializable is
 * required, such as an Android Intent extra.
 */
package com.example.xixin.baen;

import java.io.Serializable;

public class BillsCheckInfo extends BaseResponse implements Serializable {


    /**
     * Null until setRtnstr runs; serializing then simply writes a null reference.
     */
    private RtnstrBean rtnstr;

    public RtnstrBean getRtnstr() {
        return rtnstr;
    }

    public void setRtnstr(RtnstrBean rtnstr) {
        this.rtnstr = rtnstr;
    }

    public static class RtnstrBean implements Serializable {

        private String fphm;
        /**
         * Five fields are typed Object and accept any value; whatever is stored in them must
         * itself be Serializable, or writing this object throws NotSerializableException.
         */
        private Object spfdz;
        private Object kpfmc;
        private Object zyspmc;
        /**
         * Held as a String, so arithmetic needs parsing first, e.g. new BigDecimal(je), which
         * throws NumberFormatException on text that is not a number.
         */
        private String je;
        private String spfdh;
        private Object fpzlmc;
        private String fpdm;
        private String kprq;
        private String spfsbh;
        private String kpfsbh;
        private Object spfmc;

        public String getFphm() {
            return fphm;
        }

        public void setFphm(String fphm) {
            this.fphm = fphm;
        }

        /**
         * Returns Object, so callers must cast to whatever type was stored; a wrong cast throws
         * ClassCastException.
         */
        public Object getSpfdz() {
            return spfdz;
        }

        public void setSpfdz(Object spfdz) {
            this.spfdz = spfdz;
        }

        public Object getKpfmc() {
            return kpfmc;
        }

        public void setKpfmc(Object kpfmc) {
            this.kpfmc = kpfmc;
        }

        public Object getZyspmc() {
            return zyspmc;
        }

        public void setZyspmc(Object zyspmc) {
            this.zyspmc = zyspmc;
        }

        public String getJe() {
            return je;
        }

        public void setJe(String je) {
            this.je = je;
        }

        public String getSpfdh() {
            return spfdh;
        }

        public void setSpfdh(String spfdh) {
            this.spfdh = spfdh;
        }

        public Object getFpzlmc() {
            return fpzlmc;
        }

        public void setFpzlmc(Object fpzlmc) {
            this.fpzlmc = fpzlmc;
        }

        public String getFpdm() {
            return fpdm;
        }

        public void setFpdm(String fpdm) {
            this.fpdm = fpdm;
        }

        public String getKprq() {
            return kprq;
        }

        public void setKprq(String kprq) {
            this.kprq = kprq;
        }

        public String getSpfsbh() {
            return spfsbh;
        }

        public void setSpfsbh(String spfsbh) {
            this.spfsbh = spfsbh;
        }

        public String getKpfsbh() {
            return kpfsbh;
        }

        public void setKpfsbh(String kpfsbh) {
            this.kpfsbh = kpfsbh;
        }

        public Object getSpfmc() {
            return spfmc;
        }

        public void setSpfmc(Object spfmc) {
            this.spfmc = spfmc;
        }
    }
}
