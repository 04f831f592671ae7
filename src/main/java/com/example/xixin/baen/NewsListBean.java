/*
 * Response whose data wraps a list of news rows. Walk it through getData and then getList,
 * checking each for null.
 */
package com.example.xixin.baen;

import java.util.List;

public class NewsListBean extends BaseResponse {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private List<ListBean> list;

        public List<ListBean> getList() {
            return list;
        }

        /**
         * Rows are mutable except for sPic, which has only a getter. newsId is a primitive int, so
         * an absent id reads as 0 and cannot be told apart from a real 0.
         */
        public static class ListBean {

            private int newsId;
            private String sTitle;
            private String nSign;
            private String sPic;

            public int getNewsId() {
                return newsId;
            }

            public void setNewsId(int newsId) {
                this.newsId = newsId;
            }

            public String getSTitle() {
                return sTitle;
            }

            public void setSTitle(String sTitle) {
                this.sTitle = sTitle;
            }

            public String getNSign() {
                return nSign;
            }

            public void setNSign(String nSign) {
                this.nSign = nSign;
            }

            public String getSPic() {
                return sPic;
            }
        }
    }
}
