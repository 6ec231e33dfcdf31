/*
 * Shows a book's table of contents and its bookmarks as two lists, with two tabs switching which
 * one is visible. init reads the book id, name, current chapter index and serial flag from the
 * intent. It fills the chapter list from the cached table of contents and the bookmark list from
 * the database, then sets the title and a completion label. Tapping a cached chapter finishes with
 * RESULT_OK and that chapter's position; tapping an uncached one does nothing. Each list is
 * wrapped with an empty_mark header view.
 */
package com.lordenia.hundredbook.mvp.ui.activities;

import android.content.Intent;
import android.graphics.Color;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import butterknife.BindView;
import butterknife.OnClick;

import com.lordenia.dialog.dialog.InconsistencyLayoutManager;
import com.lordenia.hundredbook.R;
import com.lordenia.hundredbook.bean.BookChapters;
import com.lordenia.hundredbook.mvp.factory.EmptyPresenter;
import com.lordenia.hundredbook.mvp.ui.activities.base.TitleActivity;
import com.lordenia.hundredbook.mvp.ui.adapters.BookMarkAdapter;
import com.lordenia.hundredbook.mvp.ui.adapters.ChapterListAdapter;
import com.lordenia.hundredbook.mvp.view2.PlainView;
import com.lordenia.hundredbook.reading.utils.BookCache;
import com.lordenia.hundredbook.reading.utils.DbManager;
import com.lordenia.common.adapter.base.MultiItemTypeAdapter.OnItemClickListener;
import com.lordenia.common.adapter.base.HeaderViewAdapter;

public class MuluMarkActivity extends TitleActivity<EmptyPresenter> implements PlainView {


    @BindView(R.id.tvWanjie)
    TextView tvWanjie;
    @BindView(R.id.tvZhangjie)
    TextView tvZhangjie;
    @BindView(R.id.tvPaixu)
    TextView tvPaixu;
    @BindView(R.id.rvMark)
    RecyclerView rvMark;
    @BindView(R.id.rvMulu)
    RecyclerView rvMulu;

    @BindView(R.id.tvMulu)
    TextView tvMulu;
    @BindView(R.id.tvMark)
    TextView tvMark;
    @BindView(R.id.v_under_line)
    View vUnderLine;
    @BindView(R.id.rl_chapter)
    RelativeLayout rlChapter;


    private LinearLayoutManager layoutManager;

    private ChapterListAdapter chapterAdapter;
    private String bookId;
    /**
     * The last tapped chapter position, sent back as the "chapter" result.
     */
    private int selectedChapter = 0;
    /**
     * The chapter the caller is on, highlighted in the chapter list; 0 when the extra is absent.
     */
    private int chapterIndex = 0;
    private String bookName;

    private HeaderViewAdapter chapterWrapperAdapter;
    private HeaderViewAdapter markWrapperAdapter;

    private BookMarkAdapter markAdapter;

    @Override
    public String getTitleText() {
        return "";
    }

    @Override
    public void hideProgress() {

    }


    @OnClick({R.id.tvWanjie})
    public void onClickSort() {

    }

    @OnClick({R.id.tvMulu, R.id.tvMark})
    public void onClickTag(View v) {
        // Switching tabs swaps the two lists' visibility and swaps the filled and outline pill
        // backgrounds and text colours. It also hides the chapter header row and underline on the
        // bookmark tab and shows them on the contents tab.
        if (v.getId() == R.id.tvMulu) {
            rvMulu.setVisibility(View.VISIBLE);
            rvMark.setVisibility(View.GONE);
            tvMulu.setBackgroundResource(R.drawable.shape_right_360_f);
            tvMark.setBackgroundResource(R.drawable.shape_left_360);
            tvMulu.setTextColor(Color.WHITE);
            tvMark.setTextColor(Color.BLACK);
            rlChapter.setVisibility(View.VISIBLE);
            vUnderLine.setVisibility(View.VISIBLE);
        } else {
            rvMark.setVisibility(View.VISIBLE);
            rvMulu.setVisibility(View.GONE);
            tvMark.setBackgroundResource(R.drawable.shape_left_360_f);
            tvMulu.setBackgroundResource(R.drawable.shape_right_360);
            tvMark.setTextColor(Color.WHITE);
            tvMulu.setTextColor(Color.BLACK);
            rlChapter.setVisibility(View.GONE);
            vUnderLine.setVisibility(View.GONE);
        }
    }

    /**
     * 设置adapter
     */
    private void setupAdapters() {
        layoutManager = new InconsistencyLayoutManager(context);
        rvMulu.setLayoutManager(layoutManager);
        // The table of contents saved for this book; none saved gives an empty list.
        BookChapters toc = BookCache.getInstance().getBookChapters(bookId);
        List<BookChapters.MixTocBean.ChaptersBean> chapters = toc != null && toc.getMixToc() != null
                && toc.getMixToc().getChapters() != null ? toc.getMixToc().getChapters()
                : new ArrayList<BookChapters.MixTocBean.ChaptersBean>();
        chapterAdapter = new ChapterListAdapter(this, chapters);
        // Highlights the index passed in as "chapter"; for example, an extra of 12 marks index 12.
        chapterAdapter.setSelectedPosition(chapterIndex);
        chapterWrapperAdapter = new HeaderViewAdapter(chapterAdapter);
        chapterWrapperAdapter.addHeaderView(LayoutInflater.from(this).inflate(R.layout.empty_mark, rvMulu, false));
        rvMulu.setAdapter(chapterWrapperAdapter);

        markAdapter = new BookMarkAdapter();
        // Bookmarks are queried once, during setup; getMarkWrapperAdapter exposes the wrapper to
        // other code.
        markAdapter.setBookmarks(DbManager.getInstance(this).getHelper(this).getBookmarks(bookId));
        rvMark.setLayoutManager(new LinearLayoutManager(this));
        markWrapperAdapter = new HeaderViewAdapter(markAdapter);
        markWrapperAdapter.addHeaderView(LayoutInflater.from(this).inflate(R.layout.empty_mark, rvMark, false));
        rvMark.setAdapter(markWrapperAdapter);

    }


    /**
     * Must run before setupAdapters, which needs bookId and chapterIndex.
     */
    private void readIntentExtras() {
        Intent intent = getIntent();
        bookId = intent.getStringExtra("bookId");
        bookName = intent.getStringExtra("bookName");
        chapterIndex = intent.getIntExtra("chapter", 0);
    }

    @Override
    public void init() {
        readIntentExtras();
        // Adapters must exist before setChapterClickListener, which dereferences chapterAdapter.
        setupAdapters();
        setTitleText(bookName);
        Intent intent = getIntent();
        boolean isSerial = intent.getBooleanExtra("isSerial", false);
        // true shows the unfinished label and false shows the finished one; a missing extra counts
        // as finished.
        tvWanjie.setText(isSerial ? "未完结" : "已完结");
        setChapterClickListener();
    }

    @Override
    protected void injectDependencies() {
        getActivityComponent().inject(this);
    }

    public void setChapterClickListener() {
        chapterAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                // Recorded even when the chapter is not cached and nothing else happens.
                selectedChapter = position;
                // Only cached chapters can be chosen; the check uses the position passed to this
                // listener.
                boolean isCache = BookCache.getInstance().isChapterCached(bookId, selectedChapter);
                if (isCache) {
                    Intent intent = new Intent();
                    intent.putExtra("chapter", selectedChapter);
                    // The chosen chapter is returned with "scolly" fixed at 0.
                    intent.putExtra("scolly", 0);
                    setResult(RESULT_OK, intent);
                    finish();
                }
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                return false;
            }
        });
    }



    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_mark;

    }

    @Override
    public void showProgress() {

    }


    /**
     * Returns null until init has run setupAdapters.
     */
    public HeaderViewAdapter getMarkWrapperAdapter() {
        return markWrapperAdapter;
    }
}
