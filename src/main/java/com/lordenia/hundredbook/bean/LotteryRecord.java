/*
 * Each Records entry holds a title, a time string and an icon url.
 */
package com.lordenia.hundredbook.bean;

import java.util.List;

/**
 * One page of the user's prizes (GET /lottery/record?page=N): {"records":[{"title","createTime","url"}]}.
 * url is the icon, empty for book coin and VIP prizes.
 */
public class LotteryRecord {
    private List<Records> records;

    public List<Records> getRecords() {
        return records;
    }

    public static class Records {
        private String title;
        /**
         * createTime is kept as the string it arrives as, not parsed.
         */
        private String createTime;
        private String url;

        public String getTitle() {
            return title;
        }

        public String getCreateTime() {
            return createTime;
        }

        public String getUrl() {
            return url;
        }
    }
}
