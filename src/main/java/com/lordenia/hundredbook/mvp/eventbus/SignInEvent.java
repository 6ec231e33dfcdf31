package com.lordenia.hundredbook.mvp.eventbus;

/**
 * @desc: 登录事件
 */

public class SignInEvent {
}
