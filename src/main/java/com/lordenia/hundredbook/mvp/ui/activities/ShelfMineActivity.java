/*
 * Shows the signed-in user's shelf as a grid. init sets up the grid and asks the presenter to
 * load. The presenter answers through ShelfView: either it calls showEmptyShelf, or it calls
 * hideEmptyShelf and delivers the books with showShelfBooks. The empty and non-empty calls only
 * swap visibility between the grid and tv_empty.
 */
package com.lordenia.hundredbook.mvp.ui.activities;

import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.lordenia.hundredbook.R;
import com.lordenia.hundredbook.bean.ShelfBook;
import com.lordenia.hundredbook.mvp.factory.ShelfPresenter;
import com.lordenia.hundredbook.mvp.ui.activities.base.TitleActivity;
import com.lordenia.hundredbook.mvp.ui.adapters.ShelfBookAdapter;
import com.lordenia.hundredbook.mvp.view2.ShelfView;

import java.util.List;

/**
 * 我的书架：the signed-in user's shelf, synced with the server, with each book's read progress.
 */
public class ShelfMineActivity extends TitleActivity<ShelfPresenter> implements ShelfView {
    /**
     * Kept as a field because the presenter callbacks toggle and fill it after init.
     */
    private RecyclerView rvShelf;

    @Override
    public String getTitleText() {
        return "我的书架";
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_shelf_mine;
    }

    @Override
    public void init() {
        rvShelf = findViewById(R.id.rv_shelf);
        // Three books per row.
        rvShelf.setLayoutManager(new GridLayoutManager(this, 3));
        presenter.loadShelf();
    }

    @Override
    protected void injectDependencies() {
        getActivityComponent().inject(this);
    }

    @Override
    public void showEmptyShelf() {
        rvShelf.setVisibility(View.GONE);
        findViewById(R.id.tv_empty).setVisibility(View.VISIBLE);
    }

    @Override
    public void hideEmptyShelf() {
        rvShelf.setVisibility(View.VISIBLE);
        findViewById(R.id.tv_empty).setVisibility(View.GONE);
    }

    @Override
    public void showShelfBooks(List<ShelfBook> shelfBooksList) {
        // Every delivery builds a new adapter over the given list instead of updating the old one.
        // The third argument, true, is passed on as it stands.
        rvShelf.setAdapter(new ShelfBookAdapter(this, shelfBooksList, true));
    }
}
