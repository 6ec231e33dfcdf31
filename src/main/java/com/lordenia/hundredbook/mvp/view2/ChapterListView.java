/*
 * Gives the view a list of chapter entries nested in BookChapters to show, and a separate call to
 * hide that list.
 */
package com.lordenia.hundredbook.mvp.view2;

import com.lordenia.hundredbook.bean.BookChapters;
import com.lordenia.hundredbook.mvp.view.base.BaseView;

import java.util.List;

public interface ChapterListView extends BaseView {

    void showChapters(List<BookChapters.MixTocBean.ChaptersBean> chapterList);

    void hideChapterList();
}
