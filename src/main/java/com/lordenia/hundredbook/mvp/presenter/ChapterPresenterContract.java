package com.lordenia.hundredbook.mvp.presenter;


//章节P
public interface ChapterPresenterContract {

}
