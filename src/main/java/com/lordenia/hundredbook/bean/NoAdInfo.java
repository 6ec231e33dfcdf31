/*
 * Prices hours without ads, e.g. 20 coins an hour makes the longest 72 hours cost 1440 coins.
 */
package com.lordenia.hundredbook.bean;

/**
 * The no-ad offer (GET /noAd/creditInfo): {"creditPerHour":20,"maxHours":72}, the book coins an hour
 * without ads costs and the most hours ads can be off ahead.
 */
public class NoAdInfo {
    private int creditPerHour;
    private int maxHours;

    public int getCreditPerHour() {
        return creditPerHour;
    }

    public int getMaxHours() {
        return maxHours;
    }
}
