/*
 * Runs the chapter-list screen of a book: loadChapters and requestChapterContent give this
 * presenter to the two injected interactors, and showData turns each result into a view action by
 * its runtime type or string value. Both interactor fields are set only by
 * MuluPresenterBuilderFactory, so an instance made with plain new has them null and must come from
 * MuluPresenterFactory.
 */
package com.lordenia.hundredbook.mvp.factory;

import com.lordenia.hundredbook.mvp.interactor.ChapterContentInteractor;
import com.lordenia.hundredbook.mvp.interactor.ChapterListInteractor;
import com.lordenia.hundredbook.mvp.presenter.base.BasePresenter;
import com.lordenia.hundredbook.mvp.view2.ChapterListView;

import java.util.List;

import javax.inject.Inject;

//目录（Mulu）页
public class BookCityPresenterFactory extends BasePresenter<ChapterListView, Object> {
    @Inject
    ChapterListInteractor chapterListInteractor;
    @Inject
    ChapterContentInteractor chapterContentInteractor;

    @Inject
    public BookCityPresenterFactory() {
    }

    /**
     * A list is the chapter list. A string is the chapter download result: "reading" or "cache"
     * means the chapter is saved, "failed" means its text came back empty.
     */
    @Override
    public void showData(Object data) {
        super.showData(data);
        if (data instanceof List) {//章节目录
            view.showChapters((List) data);
        } else if ("reading".equals(data) || "cache".equals(data)) {//章节已缓存
            view.hideChapterList();
        } else if ("failed".equals(data)) {//缓存失败
            showMsg2("网络连接异常");
        }
    }

    //请求章节目录
    public void loadChapters(String bookId) {
        addDisposable(chapterListInteractor.fetchChapterList(bookId, this));
    }

    //请求章节内容
    public void requestChapterContent(String bookName, String bookId, int index, String chapterTitle, int chapterCount) {
        addDisposable(chapterContentInteractor.fetchChapterContent(bookName, bookId, index, chapterTitle, chapterCount, this, true));
    }
}
