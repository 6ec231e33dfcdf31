package com.lordenia.hundredbook.mvp.eventbus;

/**
 * @desc: 历史记录事件
 */

public class HistoryEvent {
}
