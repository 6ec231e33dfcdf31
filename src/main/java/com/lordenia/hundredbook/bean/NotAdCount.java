package com.lordenia.hundredbook.bean;

/**
 * The answer to noAd/useCredit and noAd/buyTicket. No field of it is read.
 */
public class NotAdCount {
}
