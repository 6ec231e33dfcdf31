package com.lordenia.hundredbook.mvp.eventbus;

/**
 * 消息为空事件
 */
public class MessageEmptyEvent {
}
