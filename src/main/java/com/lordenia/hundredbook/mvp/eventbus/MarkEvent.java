package com.lordenia.hundredbook.mvp.eventbus;

/**
 * @desc: 书签事件
 */

public class MarkEvent {
}
