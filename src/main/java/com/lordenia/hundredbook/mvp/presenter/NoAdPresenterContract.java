package com.lordenia.hundredbook.mvp.presenter;

import com.lordenia.hundredbook.mvp.presenter.base.Presenter;

/**
 * 关闭广告P接口
 */

public interface NoAdPresenterContract extends Presenter {
}
