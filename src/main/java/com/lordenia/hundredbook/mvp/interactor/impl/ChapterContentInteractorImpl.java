/*
 * Downloads one chapter as a raw HTTP response, then decodes its body, strips ideographic spaces
 * and stores the text in BookCache, all on io threads. The view never receives the chapter text.
 * showData gets one of the labels failed, reading or cache, and showMsg2 gets cacheFailed for any
 * thrown error, whether it comes from the download, the decoding or the save.
 */
package com.lordenia.hundredbook.mvp.interactor.impl;

import android.text.TextUtils;

import com.lordenia.hundredbook.data.repository.DataRepository;
import com.lordenia.hundredbook.mvp.interactor.ChapterContentInteractor;
import com.lordenia.hundredbook.mvp.view.BaseView;
import com.lordenia.hundredbook.reading.utils.BookCache;
import com.lordenia.hundredbook.utils.ContentDecoder;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import javax.inject.Inject;
import javax.inject.Named;

import okhttp3.ResponseBody;
import retrofit2.Response;

public class ChapterContentInteractorImpl implements ChapterContentInteractor<String> {

    /**
     * The chtype repository, set by ChapterContentInteractorImplMembersInjector; only
     * downloadChapter is used.
     */
    @Inject
    @Named("chtype")
    DataRepository chDataSource;

    @Inject
    public ChapterContentInteractorImpl() {
    }


    @Override
    public Disposable fetchChapterContent(final String bookTitle, final String bookId, final int chapterIndex, final String chapterTitle,
                                          final int chapterCount, final BaseView<String> view, final boolean isReading) {

        // Decoding and saving run on the io thread; only the label reaches the view, on the main
        // thread.
        return chDataSource.downloadChapter(bookId, chapterIndex).subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())
                .map(new Function<Response<ResponseBody>, String>() {
                    @Override
                    public String apply(Response<ResponseBody> response) throws Exception {
                        // the encoding of the body is given by this response header
                        String encodeType = response.headers().get("x-oss-meta-encodetype");
                        // Retrofit's body() is null for a non-2xx response, so such a response
                        // throws here and ends in showMsg2 with cacheFailed. A missing header
                        // gives a null encodeType, which is passed on as is.
                        String content = ContentDecoder.decode(response.body().byteStream(), encodeType);
                        // Empty decoded text is reported through showData with "failed", not
                        // through showMsg2, and nothing is cached.
                        if (TextUtils.isEmpty(content)) {
                            return "failed";
                        } else {
                            // Removes every U+3000 ideographic space, so two of them followed by
                            // Text are saved as just Text.
                            content = content.replace("\u3000", "");
                            // The encodeType read from the header is stored with the chapter, next
                            // to the cleaned text.
                            BookCache.getInstance().saveChapter(bookTitle, bookId, chapterIndex, chapterTitle, chapterCount, content, encodeType);
                            // isReading only picks the label; the chapter is saved the same way in
                            // both cases.
                            if (isReading) {
                                return "reading";
                            } else {
                                return "cache";
                            }
                        }
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<String>() {
                    @Override
                    public void accept(String label) throws Exception {
                        view.showData(label);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(@NonNull Throwable throwable) throws Exception {
                        // The throwable is dropped; the view sees only the fixed cacheFailed
                        // message, not the cause.
                        view.showMsg2("cacheFailed");
                    }
                });
    }
}
