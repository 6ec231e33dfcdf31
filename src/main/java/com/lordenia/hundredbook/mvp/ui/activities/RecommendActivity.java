/*
 * Shows two lists for one book. init builds both adapters empty, wires their taps to open
 * BookActivity, and sends two independent presenter requests: recommendations by bookId and books
 * by author. Each reply fills only its own list, through showRecommendInfo or
 * showSearchAccurateInfo, so either reply may arrive first. Both tap handlers read the book from
 * their own adapter's current data by position.
 */
package com.lordenia.hundredbook.mvp.ui.activities;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.lordenia.common.adapter.base.MultiItemTypeAdapter;
import com.lordenia.hundredbook.R;
import com.lordenia.hundredbook.bean.BookRecommendInfo;
import com.lordenia.hundredbook.bean.SearchAccurateInfo;
import com.lordenia.hundredbook.mvp.factory.RecommendPresenter;
import com.lordenia.hundredbook.mvp.ui.adapters.BookRecommendAdapter;
import com.lordenia.hundredbook.mvp.ui.adapters.SearchAccurateAdapter;
import com.lordenia.hundredbook.mvp.view2.RecommendView;

import java.util.ArrayList;

/**
 * Books to read after one book, started with the extras "bookId", "title" and "author": the books
 * recommended with it, and the books of its author. A tap opens the book.
 */
public class RecommendActivity extends BaseActivity<RecommendPresenter> implements RecommendView {
    @BindView(R.id.titleText)
    TextView titleText;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.rvAuthor)
    RecyclerView rvAuthor;

    /**
     * Backs recyclerView, the recommended books.
     */
    BookRecommendAdapter recommendAdapter;
    /**
     * Backs rvAuthor, the author's books, which arrive as SearchAccurateInfo.
     */
    SearchAccurateAdapter authorAdapter;

    @Override
    public int getLayoutId() {
        return R.layout.activity_recommend;
    }

    @Override
    public void init() {
        titleText.setText(getIntent().getStringExtra("title"));
        // Empty at first, so each list is drawn before its reply arrives.
        recommendAdapter = new BookRecommendAdapter(this, new ArrayList<BookRecommendInfo.BooksBean>());
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(recommendAdapter);
        recommendAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                // Reads from recommendAdapter, the adapter of the tapped list; reading the other
                // adapter at this position would open the wrong book.
                BookRecommendInfo.BooksBean book = recommendAdapter.getData().get(position);
                BookActivity.start(RecommendActivity.this, book.get_id(), book.getAuthor(), book.getCover());
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                return false;
            }
        });
        authorAdapter = new SearchAccurateAdapter(this, new ArrayList<SearchAccurateInfo.BooksBean>());
        rvAuthor.setLayoutManager(new LinearLayoutManager(this));
        rvAuthor.setAdapter(authorAdapter);
        authorAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                // Reads from authorAdapter, because this listener belongs to the rvAuthor list.
                SearchAccurateInfo.BooksBean book = authorAdapter.getData().get(position);
                BookActivity.start(RecommendActivity.this, book.get_id(), book.getAuthor(), book.getCover());
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                return false;
            }
        });
        // The two requests are not ordered, and neither depends on the other's reply.
        presenter.loadRecommend(getIntent().getStringExtra("bookId"));
        presenter.loadAuthorBooks(getIntent().getStringExtra("author"));
    }

    @Override
    public void showRecommendInfo(BookRecommendInfo bookRecommendInfo) {
        // The two adapters take data through different methods: updateData here, and setData in
        // showSearchAccurateInfo.
        recommendAdapter.updateData(bookRecommendInfo.getBooks());
    }

    @Override
    public void showSearchAccurateInfo(SearchAccurateInfo searchAccurateInfo) {
        authorAdapter.setData(searchAccurateInfo.getBooks());
    }

    @Override
    protected void injectDependencies() {
        getActivityComponent().inject(this);
    }

    @OnClick(R.id.back_icon)
    public void onClickBack() {
        // The back icon behaves like the system back key.
        onBackPressed();
    }
}
