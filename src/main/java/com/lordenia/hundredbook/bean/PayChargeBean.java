package com.lordenia.hundredbook.bean;

/**
 * The answer to a purchase or withdrawal request. No field of it is read.
 */
public class PayChargeBean {
}
