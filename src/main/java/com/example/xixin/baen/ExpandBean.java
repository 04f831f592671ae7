/*
 * Response tree read from the top down: getData returns a DataBean that groups an ent, a bill, an
 * order and an infoList. Each level is a separate object with getters only, so any level may be
 * null. Callers must check each step, for example getData and then getBill before getFphm. Every
 * leaf value, amounts and dates included, is kept as a string with no parsing.
 */
package com.example.xixin.baen;

import java.util.List;

public class ExpandBean extends BaseResponse {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private EntBean ent;
        private BillBean bill;
        private OrderBean order;
        /**
         * May be null or empty, and each entry holds just one xmdj string.
         */
        private List<InfoListBean> infoList;

        public EntBean getEnt() {
            return ent;
        }

        public BillBean getBill() {
            return bill;
        }

        public OrderBean getOrder() {
            return order;
        }

        public List<InfoListBean> getInfoList() {
            return infoList;
        }

        public static class EntBean {

            private String entName;

            public String getEntName() {
                return entName;
            }
        }

        /**
         * Every field is a string as received. kphjje is not a number here, so sums or comparisons
         * need the caller to parse it and to handle a null or malformed value.
         */
        public static class BillBean {

            private String nsrsbh;
            private String fpdm;
            private String fphm;
            private String ghfNsrsbh;
            private String ghfmc;
            private String ghfDz;
            private String ghfDh;
            private String kphjje;
            private String kprq;

            public String getNsrsbh() {
                return nsrsbh;
            }

            public String getFpdm() {
                return fpdm;
            }

            public String getFphm() {
                return fphm;
            }

            public String getGhfNsrsbh() {
                return ghfNsrsbh;
            }

            public String getGhfmc() {
                return ghfmc;
            }

            public String getGhfDz() {
                return ghfDz;
            }

            public String getGhfDh() {
                return ghfDh;
            }

            public String getKphjje() {
                return kphjje;
            }

            public String getKprq() {
                return kprq;
            }
        }

        /**
         * Both values stay raw strings, and nothing here parses them or checks them as dates.
         */
        public static class OrderBean {

            private String dddate;
            private String zfsj;

            public String getDddate() {
                return dddate;
            }

            public String getZfsj() {
                return zfsj;
            }
        }

        public static class InfoListBean {

            private String xmdj;

            public String getXmdj() {
                return xmdj;
            }
        }
    }
}
