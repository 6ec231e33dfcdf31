/*
 * Declares calls to show or hide an empty-shelf state, and one that hands over a list of ShelfBook
 * entries.
 */
package com.lordenia.hundredbook.mvp.view2;

import com.lordenia.hundredbook.bean.ShelfBook;
import com.lordenia.hundredbook.mvp.view.base.BaseView;

import java.util.List;

public interface ShelfView extends BaseView {

    void showEmptyShelf();

    void hideEmptyShelf();

    void showShelfBooks(List<ShelfBook> shelfBooksList);
}
