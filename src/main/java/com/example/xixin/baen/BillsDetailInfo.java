/*
 * Models a response whose data holds a list of ListBean records, each a flat set of plain fields.
 * Unlike BillDetailInfo and BillsDetailQueryInfo, it does not extend BaseResponse and declares its
 * own String code instead; it also does not implement Serializable. Values move only through
 * getters and setters, and nothing is computed, validated or linked between records. Unset fields
 * keep Java defaults: null for String, 0 for int and 0.0 for double.
 */
package com.example.xixin.baen;

import java.util.List;

public class BillsDetailInfo {

    /**
     * A String, so checking it means comparing text with equals; it is null when setCode was never
     * called.
     */
    private String code;
    /**
     * Null until set, so getData().getList() needs a null check at both levels.
     */
    private DataBean data;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {
        /**
         * Stored and returned by reference, so edits through the returned list change this bean.
         * It may be null or empty, and callers must handle both.
         */
        private List<ListBean> list;

        public List<ListBean> getList() {
            return list;
        }

        public void setList(List<ListBean> list) {
            this.list = list;
        }

        /**
         * Shares most field names with BillDetailInfo.DataBean.BillBean but adds ghfEmail and
         * lacks ddid, fpzt, ghfNsrsbh, yfpDm, yfpHm, pdfpath and dbqh. No method here converts
         * between them, so values must be copied field by field.
         */
        public static class ListBean {

            /**
             * A double like kphjje below, so equality tests on these values can fail on tiny
             * rounding differences; compare within a tolerance or through BigDecimal.
             */
            private double bhshjje;
            private String fpdm;
            private String fphm;
            private String fpzldm;
            private String ghfDh;
            private String ghfDz;
            private String ghfYh;
            private String ghfmc;
            /**
             * An int that defaults to 0, so an unset id looks like a real id of 0.
             */
            private int id;
            private double kphjje;
            private String kplsh;
            private String kplx;
            private String kprq;
            private String kpxm;
            private String kpy;
            private String nsrsbh;
            private String sky;
            private String xhfNsrsbh;
            private String xhfmc;
            /**
             * The only String here with no counterpart in BillBean; it is null until setGhfEmail
             * is called.
             */
            private String ghfEmail;

            public String getKplx() {
                return kplx;
            }

            public void setKplx(String kplx) {
                this.kplx = kplx;
            }

            public String getXhfmc() {
                return xhfmc;
            }

            public void setXhfmc(String xhfmc) {
                this.xhfmc = xhfmc;
            }

            public String getGhfDz() {
                return ghfDz;
            }

            public void setGhfDz(String ghfDz) {
                this.ghfDz = ghfDz;
            }

            public String getGhfYh() {
                return ghfYh;
            }

            public void setGhfYh(String ghfYh) {
                this.ghfYh = ghfYh;
            }

            public double getBhshjje() {
                return bhshjje;
            }

            public void setBhshjje(double bhshjje) {
                this.bhshjje = bhshjje;
            }

            public String getXhfNsrsbh() {
                return xhfNsrsbh;
            }

            public void setXhfNsrsbh(String xhfNsrsbh) {
                this.xhfNsrsbh = xhfNsrsbh;
            }

            public double getKphjje() {
                return kphjje;
            }

            public void setKphjje(double kphjje) {
                this.kphjje = kphjje;
            }

            public String getGhfDh() {
                return ghfDh;
            }

            public void setGhfDh(String ghfDh) {
                this.ghfDh = ghfDh;
            }

            public String getKprq() {
                return kprq;
            }

            public void setKprq(String kprq) {
                this.kprq = kprq;
            }

            /**
             * Returns null when unset, so callers using the value should check for null and empty
             * text first.
             */
            public String getGhfEmail() {
                return ghfEmail;
            }

            public void setGhfEmail(String ghfEmail) {
                this.ghfEmail = ghfEmail;
            }

            public int getId() {
                return id;
            }

            public void setId(int id) {
                this.id = id;
            }

            public String getSky() {
                return sky;
            }

            public void setSky(String sky) {
                this.sky = sky;
            }

            public String getFpdm() {
                return fpdm;
            }

            public void setFpdm(String fpdm) {
                this.fpdm = fpdm;
            }

            public String getKplsh() {
                return kplsh;
            }

            public void setKplsh(String kplsh) {
                this.kplsh = kplsh;
            }

            public String getGhfmc() {
                return ghfmc;
            }

            public void setGhfmc(String ghfmc) {
                this.ghfmc = ghfmc;
            }

            public String getKpxm() {
                return kpxm;
            }

            public void setKpxm(String kpxm) {
                this.kpxm = kpxm;
            }

            public String getNsrsbh() {
                return nsrsbh;
            }

            public void setNsrsbh(String nsrsbh) {
                this.nsrsbh = nsrsbh;
            }

            public String getFpzldm() {
                return fpzldm;
            }

            public void setFpzldm(String fpzldm) {
                this.fpzldm = fpzldm;
            }

            public String getKpy() {
                return kpy;
            }

            public void setKpy(String kpy) {
                this.kpy = kpy;
            }

            public String getFphm() {
                return fphm;
            }

            public void setFphm(String fphm) {
                this.fphm = fphm;
            }
        }
    }
}
