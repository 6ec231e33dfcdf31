package com.lordenia.hundredbook.mvp.presenter;

import com.lordenia.hundredbook.mvp.presenter.base.Presenter;

//章节P
public interface ChapterPresenterContract extends Presenter {

}
