package com.lordenia.hundredbook.mvp.eventbus;

/**
 * @desc: 退出登录事件
 */

public class SignOutEvent {
}
