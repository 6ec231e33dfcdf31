/*
 * Lists the bookmarks of the book named in the "bookId" extra in a RecyclerView built in code. The
 * data is read once in init.
 */
package com.lordenia.hundredbook.mvp.ui.activities;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.lordenia.hundredbook.mvp.factory.EmptyPresenter;
import com.lordenia.hundredbook.mvp.ui.adapters.BookMarkAdapter;
import com.lordenia.hundredbook.reading.utils.DbManager;

/**
 * The bookmarks of one book (extra "bookId"), from DbManager's bookmark table.
 */
public class BookMarkActivity extends BaseActivity<EmptyPresenter> {
    @Override
    public int getLayoutId() {
        // Zero makes BaseActivity skip setContentView.
        return 0;
    }

    @Override
    public void init() {
        BookMarkAdapter adapter = new BookMarkAdapter();
        // A missing extra passes null to getBookmarks.
        adapter.setBookmarks(DbManager.getInstance(this).getHelper(this).getBookmarks(getIntent().getStringExtra("bookId")));
        RecyclerView list = new RecyclerView(this);
        list.setLayoutManager(new LinearLayoutManager(this));
        list.setAdapter(adapter);
        setContentView(list);
    }

    @Override
    protected void injectDependencies() {
        getActivityComponent().inject(this);
    }
}
