package com.lordenia.hundredbook.mvp.eventbus;

/**
 * 用户消息事件
 */
public class UserMessageEvent {
}
