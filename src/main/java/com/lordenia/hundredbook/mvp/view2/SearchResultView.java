/*
 * Declares five separate list callbacks, each callable on its own. Four take plain strings, for
 * hot words, history, suggestions and related words, and one takes book entries nested in
 * SearchResult.
 */
package com.lordenia.hundredbook.mvp.view2;

import com.lordenia.hundredbook.bean.SearchResult;
import com.lordenia.hundredbook.mvp.view.base.BaseView;

import java.util.List;

public interface SearchResultView extends BaseView {

    void showHotWords(List<String> hotWords);

    void showHistoryWords(List<String> histories);

    void showSearchBooks(List<SearchResult.BooksBean> books);

    void showSuggestions(List<String> suggestions);

    void showRelatedWords(List<String> relatedWords);
}
