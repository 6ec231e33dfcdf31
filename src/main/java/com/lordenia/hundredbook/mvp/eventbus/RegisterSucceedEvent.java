/*
 * Carries one int, bookCurrency, which is given at construction and can later be read or replaced
 * through the getter and setter.
 */
package com.lordenia.hundredbook.mvp.eventbus;

/**
 * @desc: 注册成功事件
 */

public class RegisterSucceedEvent {

    private int bookCurrency;

    public RegisterSucceedEvent(int bookCurrency) {
        this.bookCurrency = bookCurrency;
    }

    public int getBookCurrency() {
        return bookCurrency;
    }

    public void setBookCurrency(int bookCurrency) {
        this.bookCurrency = bookCurrency;
    }
}
