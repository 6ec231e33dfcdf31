/*
 * Runs the list interactors against the StandInServer, with data sources taken from the
 * application's Dagger component, and checks the titles each page gives. Received is a BaseView
 * that stores whatever is shown, data or message, and await polls the main looper until something
 * arrives. The second test points SERVER_URL at a port where nothing listens and builds a fresh
 * component so new repositories pick the setting up. It expects both the list and the home loads
 * to report the connection error to the view, and finally restores the setting for later tests.
 */
package com.lordenia.hundredbook.mvp.interactor.impl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.lordenia.hundredbook.StandIn;
import com.lordenia.hundredbook.app.APPApplication;
import com.lordenia.hundredbook.bean.BookList;
import com.lordenia.hundredbook.bean.TagsBooks;
import com.lordenia.hundredbook.config.AppConfig;
import com.lordenia.hundredbook.di.component.AppComponent;
import com.lordenia.hundredbook.di.component.DaggerAppComponent;
import com.lordenia.hundredbook.di.module.AppModule;
import com.lordenia.hundredbook.mvp.view.BaseView;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class TagBooksInteractorTest {

    /**
     * Data and messages land in one list, so await returns whichever came first; sign-in and
     * progress calls are ignored.
     */
    private static class Received<D> implements BaseView<D> {
        final List<Object> got = new ArrayList<>();

        public void showData(D data) {
            got.add(data);
        }

        public void showMsg2(String msg) {
            got.add(msg);
        }

        public void gotoSignIn2() {
        }

        public void hideProgress2() {
        }

        Object await() throws Exception {
            StandIn.waitUntil("an answer", () -> !got.isEmpty());
            // Only the first entry is read.
            return got.get(0);
        }
    }

    @SuppressWarnings("unchecked")
    private static String tagBooks(String tags, int start, int limit) throws Exception {
        TagBooksInteractor interactor = new TagBooksInteractor();
        // The fields are set by hand because the interactor is created with new, outside
        // injection.
        interactor.dwSource = APPApplication.getInstance().getAppComponent().getDwDataSource();
        interactor.zsSource = APPApplication.getInstance().getAppComponent().getZsDataSource();
        Received<List<TagsBooks.BooksBean>> view = new Received<>();
        interactor.loadTagBooks(tags, start, limit, view);
        List<String> titles = new ArrayList<>();
        // The cast expects data; a message string here throws ClassCastException and the test
        // fails.
        for (TagsBooks.BooksBean book : (List<TagsBooks.BooksBean>) view.await()) {
            titles.add(book.getTitle());
        }
        // Titles are joined by List.toString: one book gives "[长安夜雨]" and none gives "[]".
        return titles.toString();
    }

    @Test
    public void tagBooksComePageByPageUntilAnEmptyPage() throws Exception {
        StandIn.start();
        // start 0 with limit 1 gives the first book, while start 2 gives an empty page, which the
        // test name treats as the end.
        assertEquals("[长安夜雨]", tagBooks("悬疑", 0, 1));
        assertEquals("[]", tagBooks("悬疑", 2, 1));
        // every tag given must be carried
        assertEquals("[长安夜雨]", tagBooks("悬疑,历史", 0, 20));

        BookListInteractorImpl lists = new BookListInteractorImpl();
        lists.zsDataSource = APPApplication.getInstance().getAppComponent().getZsDataSource();
        Received<BookList> view = new Received<>();
        // This call takes a page number starting at 1 and answers with a whole BookList rather
        // than a list of books.
        lists.fetchBookListPaged("言情", 1, 20, view);
        BookList page = (BookList) view.await();
        assertEquals(1, page.getBooks().size());
        assertEquals("雾港来信", page.getBooks().get(0).getTitle());
    }

    @Test
    public void aListOrHomeLoadThatReachesNoServerTellsTheView() throws Exception {
        StandIn.start();
        String server = AppConfig.SERVER_URL.getValue();
        // Nothing listens on port 1 of loopback, so every request ends in a connection error.
        AppConfig.SERVER_URL.setValue("http://127.0.0.1:1/"); // nothing answers there
        try {
            // the app as started again: its repositories read the setting
            AppComponent app = DaggerAppComponent.builder().appModule(new AppModule(RuntimeEnvironment.getApplication())).build();
            BookListInteractorImpl lists = new BookListInteractorImpl();
            lists.zsDataSource = app.getZsDataSource();
            Received<BookList> list = new Received<>();
            lists.fetchBookListPaged("言情", 1, 20, list);
            // The view receives the error as a message string that contains the exception's name.
            assertTrue(list.await().toString().contains("ConnectException"));

            HomeInteractorImpl home = new HomeInteractorImpl();
            // The home load uses the other data source, so both sources are checked against the
            // unreachable URL.
            home.dwDataSource = app.getDwDataSource();
            Received<Object> topics = new Received<>();
            home.fetchHomeBook(topics);
            assertTrue(topics.await().toString().contains("ConnectException"));
        } finally {
            AppConfig.SERVER_URL.setValue(server);
        }
    }
}
