package com.lordenia.hundredbook.bean;

/**
 * The answer to noAd/useCredit and noAd/buyTicket: {"hours":1,"noAdUntil":"2024-03-01 10:00"}, the hours
 * bought and the time ads stay off until.
 */
public class NotAdCount {
    private int hours;
    private String noAdUntil;

    public int getHours() {
        return hours;
    }

    public String getNoAdUntil() {
        return noAdUntil;
    }
}
