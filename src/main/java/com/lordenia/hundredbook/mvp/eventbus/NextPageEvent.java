package com.lordenia.hundredbook.mvp.eventbus;

/**
 * 下一页事件
 */
public class NextPageEvent {
}
