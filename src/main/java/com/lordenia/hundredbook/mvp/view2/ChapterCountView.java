package com.lordenia.hundredbook.mvp.view2;

import com.lordenia.hundredbook.mvp.view.base.BaseView;

/**
 * View receiving only a chapter count, passed as a plain int.
 */
public interface ChapterCountView extends BaseView {

    void showChapterCount(int chapterCount);
}
