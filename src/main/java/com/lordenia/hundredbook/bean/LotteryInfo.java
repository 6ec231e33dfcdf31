/*
 * The state shown before a draw: cost against coin says how many draws the coins cover, e.g. 10
 * against 120 covers 12, while count caps the draws left today, e.g. only 3.
 */
package com.lordenia.hundredbook.bean;

import java.util.List;

/**
 * The lottery panel (GET /lottery/info): {"cost":10,"coin":120,"count":3,"lucky":[{"msg","createTime"}]}:
 * the book coins one draw costs, the user's coins, the draws left today and the latest winners.
 */
public class LotteryInfo {
    private int cost;
    private int coin;
    private int count;
    private List<Lucky> lucky;

    public int getCost() {
        return cost;
    }

    public int getCoin() {
        return coin;
    }

    public int getCount() {
        return count;
    }

    public List<Lucky> getLucky() {
        return lucky;
    }

    public static class Lucky {
        private String msg;
        private String createTime;

        public String getMsg() {
            return msg;
        }

        public String getCreateTime() {
            return createTime;
        }
    }
}
