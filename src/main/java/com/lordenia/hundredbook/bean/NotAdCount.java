/*
 * Holds the end time as the string it arrives as, never parsed here.
 */
package com.lordenia.hundredbook.bean;

/**
 * The answer to noAd/useCredit and noAd/buyTicket: {"noAdUntil":"2024-03-01 10:00"}, the time ads
 * stay off until.
 */
public class NotAdCount {
    private String noAdUntil;

    public String getNoAdUntil() {
        return noAdUntil;
    }
}
