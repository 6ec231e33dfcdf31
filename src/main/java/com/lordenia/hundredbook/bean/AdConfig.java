/*
 * The same class serves as both the outer answer and its data part: ret and data are read on the
 * outer object, ads and control on the object getData returns, so a caller goes through
 * getData().getAds() and getData().getControl().
 */
package com.lordenia.hundredbook.bean;

import java.util.List;

/**
 * The ad settings (GET /ad): {"ret":0,"data":{"ads":[{"url","imgurl"}],"control":{"switchs":1,"intervals":5}}}.
 * ret 0 means the answer is good; data, of this same type, holds the ads and how often the reader shows one
 * (switchs 1 = on, every intervals-th reading of a shelf book).
 */
public class AdConfig {
    private int ret;
    /**
     * Null when the answer has no data key; ads and control on the outer object stay null, as they
     * sit inside data.
     */
    private AdConfig data;
    private List<Ads> ads;
    private Control control;

    public int getRet() {
        return ret;
    }

    public AdConfig getData() {
        return data;
    }

    public List<Ads> getAds() {
        return ads;
    }

    public Control getControl() {
        return control;
    }

    /**
     * One ad: its picture and the page it opens.
     */
    public static class Ads {
        private String url;
        private String imgurl;

        public String getUrl() {
            return url;
        }

        public String getImgurl() {
            return imgurl;
        }
    }

    public static class Control {
        /**
         * An int, so a missing switchs reads 0, which is not the on value 1.
         */
        private int switchs;
        private int intervals;

        public int getSwitchs() {
            return switchs;
        }

        public int getIntervals() {
            return intervals;
        }
    }
}
