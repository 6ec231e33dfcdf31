/*
 * Shows one book list: init reads the title and list id from the intent, sets up the adapter with
 * an empty list and asks SortPresenter for the list. showBookList swaps in the books, and a tap on
 * a row opens BookActivity for that row's book.
 */
package com.lordenia.hundredbook.mvp.ui.activities;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.lordenia.common.adapter.base.MultiItemTypeAdapter;
import com.lordenia.dialog.dialog.InconsistencyLayoutManager;
import com.lordenia.hundredbook.R;
import com.lordenia.hundredbook.bean.BookList;
import com.lordenia.hundredbook.mvp.factory.SortPresenter;
import com.lordenia.hundredbook.mvp.ui.adapters.BookListBooksAdapter;
import com.lordenia.hundredbook.mvp.view2.BookListView;

import java.util.ArrayList;

/**
 * The books of one book list (书单), opened from SpecialActivity with the extras "listId" and
 * "title". Each row shows a book with the list's comment on it; a tap opens the book.
 */
public class BookListActivity extends BaseActivity<SortPresenter> implements BookListView {
    @BindView(R.id.titleText)
    TextView titleText;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    /**
     * Starts empty and is replaced in showBookList.
     */
    BookListBooksAdapter adapter;

    @Override
    public int getLayoutId() {
        return R.layout.activity_modellist;
    }

    @Override
    public void init() {
        // A missing extra gives a null title.
        titleText.setText(getIntent().getStringExtra("title"));
        adapter = new BookListBooksAdapter(this, new ArrayList<BookList.BookListBean.BooksBean>());
        recyclerView.setLayoutManager(new InconsistencyLayoutManager(this));
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                // position indexes the adapter's current data, so it is valid only after
                // showBookList has filled it.
                BookList.BookListBean.BooksBean.BookBean book = adapter.getData().get(position).getBook();
                BookActivity.start(BookListActivity.this, book.get_id(), book.getAuthor(), book.getCover());
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                // Long presses are not handled here.
                return false;
            }
        });
        // The list id comes from the "listId" extra; a missing extra is passed as null.
        presenter.loadBookList(getIntent().getStringExtra("listId"));
    }

    @Override
    public void showBookList(BookList bookList) {
        // Replaces the adapter's data with the list's books.
        adapter.setData(bookList.getBookList().getBooks());
    }

    @Override
    protected void injectDependencies() {
        getActivityComponent().inject(this);
    }

    @OnClick(R.id.back_icon)
    public void onClickBack() {
        onBackPressed();
    }
}
