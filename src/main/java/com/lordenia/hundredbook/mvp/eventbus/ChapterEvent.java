package com.lordenia.hundredbook.mvp.eventbus;

/**
 * @desc: 章节事件
 */

public class ChapterEvent {
}
