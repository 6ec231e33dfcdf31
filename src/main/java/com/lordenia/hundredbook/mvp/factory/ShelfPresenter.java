/*
 * Shows the user's shelf. loadShelf turns on the progress indicator and asks shelfInteractor to
 * sync, passing this presenter. The synced list comes back through showData, which switches
 * between the empty-shelf state and the book list.
 */
package com.lordenia.hundredbook.mvp.factory;

import com.lordenia.hundredbook.bean.ShelfBook;
import com.lordenia.hundredbook.mvp.interactor.ShelfInteractor;
import com.lordenia.hundredbook.mvp.presenter.base.BasePresenter;
import com.lordenia.hundredbook.mvp.view2.ShelfView;

import java.util.List;

import javax.inject.Inject;

/**
 * 我的书架：syncs the shelf with the server and shows it, or the empty state when it has no book.
 */
public class ShelfPresenter extends BasePresenter<ShelfView, List<ShelfBook>> {
    @Inject
    ShelfInteractor shelfInteractor;

    @Inject
    public ShelfPresenter() {
    }

    @Override
    public void showData(List<ShelfBook> books) {
        // The list must not be null, since isEmpty() is called on it directly. An empty list shows
        // the empty state and never calls showShelfBooks.
        if (books.isEmpty()) {
            view.showEmptyShelf();
        } else {
            // The empty state is hidden before the books are shown, so a shelf that was empty and
            // now has books does not keep both visible.
            view.hideEmptyShelf();
            view.showShelfBooks(books);
        }
    }

    public void loadShelf() {
        // Progress is shown before the request starts; hiding it is left to the flow that calls
        // back into this presenter.
        showProgress2();
        addDisposable(shelfInteractor.syncShelf(this));
    }
}
