package com.lordenia.hundredbook.mvp.presenter;


//书籍细节
public interface BookDetailPresenterContract {

}
