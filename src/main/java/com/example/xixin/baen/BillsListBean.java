/*
 * Response whose data is a list of invoice entries: an int billId plus twelve string fields, each
 * with only a getter. BillListAdapter shows ghfmc, fphm, kphjje and kprq.
 */
package com.example.xixin.baen;

import java.util.List;

public class BillsListBean extends BaseResponse {

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {

        /**
         * The only numeric field; it stays 0 when never set.
         */
        private int billId;
        private String czccph;
        private String czczh;
        private String fplxzt;
        private String ghfmc;
        private String fphm;
        private String fpdm;
        /**
         * Kept as a String, so BillListAdapter prints the amount exactly as received, with no
         * number formatting.
         */
        private String kphjje;
        private String kprq;
        private String kplx;
        private String fpzt;
        private String kpxm;
        private String xhfmc;

        public int getBillId() {
            return billId;
        }

        public String getCzccph() {
            return czccph;
        }

        public String getCzczh() {
            return czczh;
        }

        public String getFplxzt() {
            return fplxzt;
        }

        public String getGhfmc() {
            return ghfmc;
        }

        public String getFphm() {
            return fphm;
        }

        public String getFpdm() {
            return fpdm;
        }

        public String getKphjje() {
            return kphjje;
        }

        public String getKprq() {
            return kprq;
        }

        public String getKplx() {
            return kplx;
        }

        public String getFpzt() {
            return fpzt;
        }

        public String getKpxm() {
            return kpxm;
        }

        public String getXhfmc() {
            return xhfmc;
        }
    }
}
