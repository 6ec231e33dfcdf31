/*
 * Loads one chapter's content for a chapter-count view and remembers the requested index in
 * position, so that showData can tell the view which chapter finished; any result except the
 * "failed" marker counts as loaded.
 */
package com.lordenia.hundredbook.mvp.factory;

import com.lordenia.hundredbook.mvp.interactor.ChapterContentInteractor;
import com.lordenia.hundredbook.mvp.presenter.ChapterPresenterContract;
import com.lordenia.hundredbook.mvp.presenter.base.BasePresenter;
import com.lordenia.hundredbook.mvp.view2.ChapterCountView;

import javax.inject.Inject;

public class ChapterPresenter extends BasePresenter<ChapterCountView, Object> implements
        ChapterPresenterContract {
    /**
     * Holds the index of the latest loadChapter call; a second request before the first returns
     * overwrites it, so showData reports the later index for both.
     */
    int position;
    @Inject
    ChapterContentInteractor chapterInteractor;

    @Inject
    public ChapterPresenter() {
    }

    @Override
    public void showData(Object data) {
        super.showData(data);
        // "failed": the chapter came back empty and was not saved
        if ("failed".equals(data)) {
            // The marker itself is forwarded as the message text through the base showMsg2.
            showMsg2((String) data);
            return;
        }
        view.showChapterLoaded(position);
    }

    public void loadChapter(String bookTitle, String bookId, int index, String chapterTitle, int chapterCount) {
        showProgress2();
        position = index;
        // isReading is always false here; the presenter registers itself as callback.
        addDisposable(chapterInteractor.fetchChapterContent(bookTitle, bookId, index, chapterTitle, chapterCount, this, false));
    }
}
