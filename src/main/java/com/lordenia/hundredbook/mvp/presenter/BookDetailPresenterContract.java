package com.lordenia.hundredbook.mvp.presenter;

import com.lordenia.hundredbook.mvp.presenter.base.Presenter;

//书籍细节
public interface BookDetailPresenterContract extends Presenter {

}
