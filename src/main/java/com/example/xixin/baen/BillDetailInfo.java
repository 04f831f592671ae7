/*
 * Holds one response as BaseResponse plus a single DataBean payload that groups a BillBean, an
 * EntBean, an OrderBean and a list of InfoListBean items. Each nested class is static and has only
 * private fields, with a getter and a setter per field. Values go in through setters and come out
 * through getters with no conversion. Nothing here validates input, links the parts to each other
 * or checks that ids agree. Fields that are never set keep Java defaults: null for objects and
 * String, 0 for int and 0.0 for double.
 */
package com.example.xixin.baen;

import java.util.List;

/**
 * Adds only the data payload to what BaseResponse already provides; a new instance has data set to
 * null.
 */
public class BillDetailInfo extends BaseResponse {

    /**
     * Reading a nested part, for example getData().getBill().getFphm(), throws
     * NullPointerException if data or bill was never set, so check each level.
     */
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    /**
     * Replaces the whole payload at once; the previous DataBean is dropped, not merged.
     */
    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * Static, so it can be built with new BillDetailInfo.DataBean() without an outer instance; any
     * of its four fields may be null.
     */
    public static class DataBean {

        private BillBean bill;
        private EntBean ent;
        private OrderBean order;
        /**
         * setInfoList keeps the caller's list and getInfoList returns that same object, so adding
         * to either changes what this bean holds. The list may be empty or null.
         */
        private List<InfoListBean> infoList;

        public BillBean getBill() {
            return bill;
        }

        public void setBill(BillBean bill) {
            this.bill = bill;
        }

        public EntBean getEnt() {
            return ent;
        }

        public void setEnt(EntBean ent) {
            this.ent = ent;
        }

        public OrderBean getOrder() {
            return order;
        }

        public void setOrder(OrderBean order) {
            this.order = order;
        }

        public List<InfoListBean> getInfoList() {
            return infoList;
        }

        public void setInfoList(List<InfoListBean> infoList) {
            this.infoList = infoList;
        }

        /**
         * Flat record of twenty-six fields: two double, two int and the rest String, with dbqh
         * declared further down after the accessors.
         */
        public static class BillBean {

            /**
             * Held as a binary double, so decimal amounts are approximate. For example, 0.1 + 0.2
             * evaluates to 0.30000000000000004, so sums of this field or kphjje may need rounding
             * before display or comparison.
             */
            private double bhshjje;
            /**
             * An int, so a missing value reads as 0 and can't be told from a real 0. InfoListBean
             * has a field of the same name, but nothing checks that the two match.
             */
            private int ddid;
            private String fpdm;
            private String fphm;
            private String fpzldm;
            /**
             * Free text with no allowed-value check; compare it with equals, since == tests
             * reference identity for strings.
             */
            private String fpzt;
            private String ghfDh;
            private String ghfDz;
            private String ghfNsrsbh;
            private String ghfYh;
            private String ghfmc;
            /**
             * Independent of OrderBean.id and InfoListBean.id; each nested class keeps its own int
             * id, which defaults to 0.
             */
            private int id;
            private double kphjje;
            private String kplsh;
            private String kplx;
            /**
             * Kept as an unparsed String, so whatever format arrives is stored as is, and sorting
             * these values orders them character by character.
             */
            private String kprq;
            private String kpxm;
            private String kpy;
            private String nsrsbh;
            private String sky;
            private String xhfNsrsbh;
            private String xhfmc;
            private String yfpDm;
            private String yfpHm;
            /**
             * Plain String stored as given; no code here combines it with a base address such as
             * those in ApiUrls, so callers must build any full address themselves.
             */
            private String pdfpath;

            /**
             * Accessors appear in a different order from the fields; declaration order has no
             * effect on behaviour.
             */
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

            public String getPdfpath() {
                return pdfpath;
            }

            public void setPdfpath(String pdfpath) {
                this.pdfpath = pdfpath;
            }

            public String getKpxm() {
                return kpxm;
            }

            public void setKpxm(String kpxm) {
                this.kpxm = kpxm;
            }

            public String getYfpHm() {
                return yfpHm;
            }

            public void setYfpHm(String yfpHm) {
                this.yfpHm = yfpHm;
            }

            public String getNsrsbh() {
                return nsrsbh;
            }

            public void setNsrsbh(String nsrsbh) {
                this.nsrsbh = nsrsbh;
            }

            public String getGhfNsrsbh() {
                return ghfNsrsbh;
            }

            public void setGhfNsrsbh(String ghfNsrsbh) {
                this.ghfNsrsbh = ghfNsrsbh;
            }

            public String getFpzt() {
                return fpzt;
            }

            public void setFpzt(String fpzt) {
                this.fpzt = fpzt;
            }

            public String getFpzldm() {
                return fpzldm;
            }

            public void setFpzldm(String fpzldm) {
                this.fpzldm = fpzldm;
            }

            public int getDdid() {
                return ddid;
            }

            public void setDdid(int ddid) {
                this.ddid = ddid;
            }

            public String getYfpDm() {
                return yfpDm;
            }

            public void setYfpDm(String yfpDm) {
                this.yfpDm = yfpDm;
            }

            public String getKpy() {
                return kpy;
            }

            public void setKpy(String kpy) {
                this.kpy = kpy;
            }

            /**
             * Declared after most accessors, which Java allows anywhere in a class body; it starts
             * null like the other String fields.
             */
            private String dbqh;

            public String getDbqh() {
                return dbqh;
            }


            public void setDbqh(String dbqh) {
                this.dbqh = dbqh;
            }



            public String getFphm() {
                return fphm;
            }

            public void setFphm(String fphm) {
                this.fphm = fphm;
            }
        }

        /**
         * Has only String fields, so every unset value is null rather than zero, and callers that
         * display them need a null guard.
         */
        public static class EntBean {

            private String businessAddress;
            private String entName;
            private String phone;
            private String taxpayerNum;

            public String getEntName() {
                return entName;
            }

            public void setEntName(String entName) {
                this.entName = entName;
            }

            public String getPhone() {
                return phone;
            }

            public void setPhone(String phone) {
                this.phone = phone;
            }

            public String getTaxpayerNum() {
                return taxpayerNum;
            }

            public void setTaxpayerNum(String taxpayerNum) {
                this.taxpayerNum = taxpayerNum;
            }

            public String getBusinessAddress() {
                return businessAddress;
            }

            public void setBusinessAddress(String businessAddress) {
                this.businessAddress = businessAddress;
            }
        }

        /**
         * Mixes types: id and userId default to 0, while ddh, ghflx, dddate and state default to
         * null when unset.
         */
        public static class OrderBean {

            private String ddh;
            private String ghflx;
            /**
             * Like kprq in BillBean, kept as unparsed text.
             */
            private String dddate;
            private int id;
            /**
             * A String rather than an enum, so setState accepts any value, including null, without
             * checking.
             */
            private String state;
            private int userId;

            public String getDdh() {
                return ddh;
            }

            public void setDdh(String ddh) {
                this.ddh = ddh;
            }

            public int getUserId() {
                return userId;
            }

            public void setUserId(int userId) {
                this.userId = userId;
            }

            public String getGhflx() {
                return ghflx;
            }

            public void setGhflx(String ghflx) {
                this.ghflx = ghflx;
            }

            public String getDddate() {
                return dddate;
            }

            public void setDddate(String dddate) {
                this.dddate = dddate;
            }

            public int getId() {
                return id;
            }

            public void setId(int id) {
                this.id = id;
            }

            public String getState() {
                return state;
            }

            public void setState(String state) {
                this.state = state;
            }
        }

        /**
         * One element of DataBean's infoList, with one double, one String and two int fields.
         */
        public static class InfoListBean {

            private int ddid;
            private int id;
            /**
             * Adding xmje across infoList gives a double sum that may carry rounding error;
             * nothing here compares such a sum with any BillBean field.
             */
            private double xmje;
            private String xmmc;

            public double getXmje() {
                return xmje;
            }

            public void setXmje(double xmje) {
                this.xmje = xmje;
            }

            public String getXmmc() {
                return xmmc;
            }

            public void setXmmc(String xmmc) {
                this.xmmc = xmmc;
            }

            public int getDdid() {
                return ddid;
            }

            public void setDdid(int ddid) {
                this.ddid = ddid;
            }

            public int getId() {
                return id;
            }

            public void setId(int id) {
                this.id = id;
            }
        }
    }
}
