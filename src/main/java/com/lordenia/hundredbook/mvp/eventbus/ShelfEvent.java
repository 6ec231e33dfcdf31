package com.lordenia.hundredbook.mvp.eventbus;

/**
 * @desc: 书架事件
 */

public class ShelfEvent {
}
