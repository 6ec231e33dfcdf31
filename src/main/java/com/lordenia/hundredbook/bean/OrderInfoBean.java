/*
 * Keeps the order as one opaque string, never parsed here.
 */
package com.lordenia.hundredbook.bean;

/**
 * An order to hand to the payment SDK: {"order":"..."}.
 */
public class OrderInfoBean {
    private String order;

    public String getOrder() {
        return order;
    }
}
