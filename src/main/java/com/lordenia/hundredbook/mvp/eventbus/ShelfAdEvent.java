package com.lordenia.hundredbook.mvp.eventbus;

/**
 * 书架广告事件
 */
public class ShelfAdEvent {
}
