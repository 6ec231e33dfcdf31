package com.lordenia.hundredbook.mvp.presenter;

import com.lordenia.hundredbook.mvp.presenter.base.Presenter;

//阅读书签的展示
public interface ReadRecordPresenterContract extends Presenter {

}
