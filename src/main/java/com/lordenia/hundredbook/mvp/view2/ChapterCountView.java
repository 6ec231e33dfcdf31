package com.lordenia.hundredbook.mvp.view2;

import com.lordenia.hundredbook.mvp.view.base.BaseView;

/**
 * View told the index of the chapter just loaded, passed as a plain int.
 */
public interface ChapterCountView extends BaseView {

    void showChapterLoaded(int chapterIndex);
}
