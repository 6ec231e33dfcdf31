package com.lordenia.hundredbook.bean;

/**
 * The book-coin sources (GET credit/sources). No field of it is read.
 */
public class UnitPriceBookCurrencyList {
}
