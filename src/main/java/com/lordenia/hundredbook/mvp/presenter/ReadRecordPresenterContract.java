package com.lordenia.hundredbook.mvp.presenter;


//阅读书签的展示
public interface ReadRecordPresenterContract {

}
