/*
 * Drives a search screen with three areas switched by visibility: rvHot for hot words, flSuggest
 * for suggestion chips and recyclerView for results. Typing hides the results and asks for
 * suggestions, and an empty box brings the hot words back. search puts the chosen word in the box
 * before asking the presenter for books. Replies arrive through showHotWords, showSuggestions and
 * showSearchBooks. showSearchBooks hides the other two areas, and showSuggestions checks whether
 * results are on screen before showing its chips.
 */
package com.lordenia.hundredbook.mvp.ui.activities;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.TypedValue;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.lordenia.common.adapter.base.MultiItemTypeAdapter;
import com.lordenia.hundredbook.R;
import com.lordenia.hundredbook.bean.SearchResult;
import com.lordenia.hundredbook.mvp.factory.SearchPresenter;
import com.lordenia.hundredbook.mvp.ui.adapters.RankingStringAdapter;
import com.lordenia.hundredbook.mvp.ui.adapters.SearchResultAdapter;
import com.lordenia.hundredbook.mvp.view2.SearchResultView;
import com.lordenia.hundredbook.utils.ContentDecoder;
import com.lordenia.hundredbook.widget.FlowLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * Search. The numbered hot words show while the box is empty; typing asks for suggestions
 * (auto-complete); a hot word, a suggestion or the search button searches by title, author or
 * category, and a found book opens on a tap.
 */
public class SearchActivity extends BaseActivity<SearchPresenter> implements SearchResultView {
    @BindView(R.id.et_search)
    EditText etSearch;
    @BindView(R.id.fl_suggest)
    FlowLayout flSuggest;
    @BindView(R.id.rv_hot)
    RecyclerView rvHot;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    /**
     * Holds the hot words; a tap searches the word at that position.
     */
    RankingStringAdapter hotAdapter;
    SearchResultAdapter resultAdapter;

    @Override
    public int getLayoutId() {
        return R.layout.activity_search;
    }

    @Override
    public void init() {
        // Empty until showHotWords fills it.
        hotAdapter = new RankingStringAdapter(this, new ArrayList<String>());
        rvHot.setLayoutManager(new LinearLayoutManager(this));
        rvHot.setAdapter(hotAdapter);
        hotAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                // search also writes the word into the box, which runs afterTextChanged before the
                // books are requested.
                search(hotAdapter.getData().get(position));
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                return false;
            }
        });
        resultAdapter = new SearchResultAdapter(this, new ArrayList<SearchResult.BooksBean>());
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(resultAdapter);
        resultAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                SearchResult.BooksBean book = resultAdapter.getData().get(position);
                BookActivity.start(SearchActivity.this, book.get_id(), book.getAuthor(), book.getCover());
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                return false;
            }
        });
        etSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // a changed query hides the last results; an empty box shows the hot words again
                String content = s.toString().trim();
                recyclerView.setVisibility(View.GONE);
                flSuggest.removeAllViews();
                // For example, typing "a" hides rvHot and asks for suggestions for "a"; deleting
                // it shows rvHot again and sends nothing.
                rvHot.setVisibility(content.isEmpty() ? View.VISIBLE : View.GONE);
                if (!content.isEmpty()) {
                    presenter.loadSuggestions(content);
                }
            }
        });
        // Asks for ten hot words.
        presenter.loadHotWords(10);
    }

    private void search(String word) {
        // A word already in the box is not set again, because setText would run afterTextChanged,
        // hide the results and ask for suggestions once more.
        if (!word.equals(etSearch.getText().toString())) {
            etSearch.setText(word);
            // Puts the cursor at the end of the new word.
            etSearch.setSelection(word.length());
        }
        // The search runs even when the box already held the word.
        presenter.searchBooks(word);
    }

    @OnClick(R.id.tv_search)
    public void onClickSearch() {
        // The query is trimmed, so a box holding only spaces searches nothing.
        String content = etSearch.getText().toString().trim();
        if (!content.isEmpty()) {
            search(content);
        }
    }

    @Override
    public void showHotWords(List<String> hotWords) {
        hotAdapter.setData(hotWords);
    }

    @Override
    public void showHistoryWords(List<String> histories) {
        // the app keeps no search history: nothing calls this
    }

    @Override
    public void showSearchBooks(List<SearchResult.BooksBean> books) {
        // Results take over the screen: the suggestions and the hot words are hidden.
        flSuggest.setVisibility(View.GONE);
        rvHot.setVisibility(View.GONE);
        recyclerView.setVisibility(View.VISIBLE);
        resultAdapter.setData(books);
    }

    @Override
    public void showSuggestions(List<String> suggestions) {
        // a reply arriving after the results is not shown over them
        flSuggest.removeAllViews();
        flSuggest.setVisibility(recyclerView.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
        // An empty list leaves flSuggest with no children.
        for (final String word : suggestions) {
            // Each suggestion becomes its own TextView chip, and a tap on it searches that word.
            TextView wordView = new TextView(this);
            // The 8 dp padding is turned into pixels for this screen's density.
            int padding = ContentDecoder.dpToPx(this, 8.0F);
            wordView.setPadding(padding, padding, padding, padding);
            wordView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
            wordView.setText(word);
            wordView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    search(word);
                }
            });
            flSuggest.addView(wordView);
        }
    }

    @Override
    public void showRelatedWords(List<String> relatedWords) {
        // the server gives no related words: nothing calls this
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
