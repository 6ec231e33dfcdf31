/*
 * Lists one ranking's books. init sets the title from the intent, installs an empty adapter and
 * asks the presenter for the books of the rankId extra; showRankBooks hands the reply to the
 * adapter. A tap looks the book up in the adapter's data by position and opens BookActivity with
 * its id, author and cover. onResume asks the adapter to refresh its shelf ids each time the
 * screen returns.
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
import com.lordenia.hundredbook.bean.RankBooks;
import com.lordenia.hundredbook.mvp.factory.RankPresenter;
import com.lordenia.hundredbook.mvp.ui.adapters.RankBooksAdapter;
import com.lordenia.hundredbook.mvp.view2.RankBooksView;

import java.util.ArrayList;
import java.util.List;

/**
 * The books of one ranking, started with the extras "rankId" and "title". The add icon of each
 * row shows whether the book is on the shelf; a tap opens the book.
 */
public class RankActivity extends BaseActivity<RankPresenter> implements RankBooksView {
    @BindView(R.id.titleText)
    TextView titleText;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    RankBooksAdapter adapter;

    @Override
    public int getLayoutId() {
        return R.layout.activity_modellist;
    }

    @Override
    public void init() {
        titleText.setText(getIntent().getStringExtra("title"));
        // Starts empty so the list can be drawn before the reply comes.
        adapter = new RankBooksAdapter(this, new ArrayList<RankBooks.RankingBean.BooksBean>());
        recyclerView.setLayoutManager(new InconsistencyLayoutManager(this));
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                // The position indexes the adapter's current data, so it stays in step with the
                // list after updateData.
                RankBooks.RankingBean.BooksBean book = adapter.getData().get(position);
                BookActivity.start(RankActivity.this, book.get_id(), book.getAuthor(), book.getCover());
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                // Returning false leaves long presses unhandled.
                return false;
            }
        });
        presenter.loadRankBooks(getIntent().getStringExtra("rankId"));
    }

    @Override
    protected void onResume() {
        super.onResume();
        // a book added on its detail screen shows as added on return
        adapter.refreshBookIds();
    }

    @Override
    public void showRankBooks(List<RankBooks.RankingBean.BooksBean> books) {
        // Each reply is passed whole to the adapter.
        adapter.updateData(books);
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
