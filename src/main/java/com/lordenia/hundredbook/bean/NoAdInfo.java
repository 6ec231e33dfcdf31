package com.lordenia.hundredbook.bean;

/**
 * The no-ad offer (GET /noAd/creditInfo). No field of it is read.
 */
public class NoAdInfo {
}
