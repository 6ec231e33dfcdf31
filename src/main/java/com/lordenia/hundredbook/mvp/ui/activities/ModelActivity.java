/*
 * Lists the books of one topic with endless scrolling. start packs a title and a topic code into
 * the intent; init reads them, shows the title and asks the presenter for page 1. The first
 * showAllBooks call builds the adapters. Each call then appends the page or, if the page is empty,
 * marks loading as finished. Scrolling to the end bumps page and requests the next one, and
 * tapping a book opens BookActivity with its id, author and cover.
 */
package com.lordenia.hundredbook.mvp.ui.activities;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.lordenia.dialog.dialog.InconsistencyLayoutManager;
import com.lordenia.hundredbook.R;
import com.lordenia.hundredbook.bean.AllBooksBean;
import com.lordenia.hundredbook.bean.BookBean;
import com.lordenia.hundredbook.mvp.factory.PresenterModel;
import com.lordenia.hundredbook.mvp.ui.adapters.BookBeanAdapter;
import com.lordenia.hundredbook.mvp.view2.AllBooksView;
import com.lordenia.common.adapter.base.MultiItemTypeAdapter.OnItemClickListener;
import com.lordenia.common.adapter.base.HeaderViewAdapter;
import com.lordenia.common.adapter.base.HuoAdapter;

import java.util.ArrayList;

public class ModelActivity extends BaseActivity<PresenterModel> implements AllBooksView {

    String topicCode;
    BookBeanAdapter bookAdapter;
    HeaderViewAdapter headerAdapter;
    /**
     * This is the adapter actually set on the RecyclerView. It wraps bookAdapter and shows the
     * default_loading row.
     */
    private HuoAdapter loadMoreAdapter;

    @BindView(R.id.back_icon)
    ImageView backIcon;
    @BindView(R.id.titleText)
    TextView titleText;

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    /**
     * The page to request starts at 1. onLoadMore increments it before each request, so requests
     * go 1, 2, 3 and so on.
     */
    private int page = 1;


    @Override
    public int getLayoutId() {
        return R.layout.activity_modellist;
    }


    /**
     * The topic code is stored under "topic_code", the key that readExtrasAndLoad reads.
     */
    public static void start(Context context, String title, String topicCode) {
        Intent intent = new Intent(context, ModelActivity.class);
        intent.putExtra("title", title);
        intent.putExtra("topic_code", topicCode);
        context.startActivity(intent);
    }

    private void readExtrasAndLoad() {
        String title = getIntent().getStringExtra("title");
        topicCode = getIntent().getStringExtra("topic_code");
        titleText.setText(title);
        presenter.getTopicBooks(topicCode, page);
    }

    @Override
    public void showAllBooks(AllBooksBean bean) {
        // Adapters are built lazily on the first response, so the RecyclerView has no adapter
        // until page 1 arrives.
        if (bookAdapter == null) {
            initAdapters();
        }

        if (bean.getData().size() > 0) {
            bookAdapter.addData(bean.getData());
            // The notification goes to the adapter attached to the RecyclerView, not to
            // bookAdapter.
            loadMoreAdapter.notifyDataSetChanged();
        } else {
            // An empty page ends loading, and page keeps that empty page's number; for example, if
            // page 3 comes back empty, page stays 3.
            loadMoreAdapter.loadMoreEnd();
        }

    }

    private void initAdapters() {
        bookAdapter = new BookBeanAdapter(this, new ArrayList<BookBean>());
        headerAdapter = new HeaderViewAdapter(bookAdapter);
        recyclerView.setLayoutManager(new InconsistencyLayoutManager(this));
        View headerView = LayoutInflater.from(this).inflate(R.layout.network_error, recyclerView, false);
        headerAdapter.addHeaderView(headerView);
        loadMoreAdapter = new HuoAdapter(bookAdapter);
        loadMoreAdapter.setLoadingView(R.layout.default_loading);
        loadMoreAdapter.setOnLoadMoreListener(new HuoAdapter.OnLoadMoreListener() {
            @Override
            public void onLoadMore() {

                // The increment comes before the request, so from page 1 this asks for page 2.
                page += 1;
                presenter.getTopicBooks(topicCode, page);
            }
        });
        recyclerView.setAdapter(loadMoreAdapter);
        bookAdapter.setOnItemClickListener(new OnItemClickListener(){

            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                // Reads the tapped book from bookAdapter's list by position, then passes its id,
                // author and cover under the keys bookId, author and img.
                String id = bookAdapter.getData().get(position).getId();
                String author = bookAdapter.getData().get(position).getAuthor();
                String cover = bookAdapter.getData().get(position).getCover();
                Intent intent = new Intent(ModelActivity.this, BookActivity.class);
                intent.putExtra("bookId", id);
                intent.putExtra("author", author);
                intent.putExtra("img", cover);
                startActivity(intent);
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                // Returning false leaves long presses unhandled.
                return false;
            }
        });

    }


    @Override
    public void init() {
        readExtrasAndLoad();
    }

    @Override
    protected void injectDependencies() {
        getActivityComponent().inject(this);
    }


    @OnClick(R.id.back_icon)
    public void onClickBack() {
        // The back icon behaves like the system back button.
        onBackPressed();
    }

    @Override
    public void showMsg(String msg) {

    }

    @Override
    public void hideProgress() {

    }

    @Override
    public void showProgress() {

    }
}
