package com.lordenia.hundredbook.mvp.presenter;


/**
 * 关闭广告P接口
 */

public interface NoAdPresenterContract {
}
