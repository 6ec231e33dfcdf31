/*
 * Keeps each book's local state in two stores: chapter texts and the table of contents as files,
 * and the shelf, progress, purchase, read-count and cache records through the helper that db()
 * fetches from DbManager on every call. One shared instance, built from the application context,
 * serves the whole app. A table of contents is held in memory in tocs after its first save or
 * successful load, so later lookups skip the disk. A chapter text is written through a temporary
 * file and then recorded in the database on the main thread.
 */
package com.lordenia.hundredbook.reading.utils;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.lordenia.hundredbook.app.APPApplication;
import com.lordenia.hundredbook.bean.BookChapters;
import com.lordenia.hundredbook.bean.ShelfBook;
import com.lordenia.hundredbook.reading.data.PBook;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.Reader;
import java.io.Writer;
import java.nio.charset.Charset;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * The books kept on this device: the shelf and reading progress in DbManager, chapter texts and
 * tables of contents as files under the app's files dir (books/{bookId}/{index}.txt and
 * books/{bookId}/chapters.json). Chapter indexes are 0-based.
 */
public class BookCache {
    /**
     * Volatile, so the double-checked locking in getInstance never hands out a partly built
     * instance.
     */
    private static volatile BookCache instance;

    private final Context context;
    /**
     * Tables of contents by book id; every access synchronizes on this map, since saveChapters,
     * getBookChapters and deleteBook may run on different threads.
     */
    private final Map<String, BookChapters> tocs = new HashMap<>();
    /**
     * Synchronized set, because saveChapter adds and removes ids from whatever thread writes the
     * chapter while isLoadingChapter may read on another.
     */
    private final Set<String> loadingBooks = Collections.synchronizedSet(new HashSet<String>());
    /**
     * Posts database records to the main thread when saveChapter runs elsewhere.
     */
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    private BookCache(Context context) {
        // Keeps the application context, so the long-lived singleton never holds an activity.
        this.context = context.getApplicationContext();
    }

    public static BookCache getInstance() {
        if (instance == null) {
            synchronized (BookCache.class) {
                if (instance == null) {
                    instance = new BookCache(APPApplication.getContext());
                }
            }
        }
        return instance;
    }

    private DbManager.DbHelper db() {
        return DbManager.getInstance(context).getHelper(context);
    }

    private File bookDir(String bookId) {
        // For example, book id 42 maps to {filesDir}/books/42.
        return new File(context.getFilesDir(), "books/" + bookId);
    }

    private File chapterFile(String bookId, int index) {
        // For example, chapter 3 of book 42 is {filesDir}/books/42/3.txt.
        return new File(bookDir(bookId), index + ".txt");
    }

    /**
     * The charset chapter files are written and read in: the book's encode type when it names a
     * charset, else UTF-8.
     */
    public static Charset charsetOf(String encodeType) {
        try {
            // An illegal charset name makes isSupported throw IllegalCharsetNameException, a
            // subclass of IllegalArgumentException, so such a name and null both fall back to
            // UTF-8.
            if (encodeType != null && Charset.isSupported(encodeType)) {
                return Charset.forName(encodeType);
            }
        } catch (IllegalArgumentException e) {
        }
        return Charset.forName("UTF-8");
    }

    /**
     * True while a chapter text of this book is being written.
     */
    public boolean isLoadingChapter(String bookId) {
        return loadingBooks.contains(bookId);
    }

    /**
     * Writes one chapter text and then records it as cached; the same encodeType must reach
     * getPBook, or the reader decodes the bytes in another charset.
     */
    public void saveChapter(String title, String bookId, int index, String chapterTitle, int chapterCount,
                            String content, String encodeType) {
        // Set before the write and cleared in the finally block, so the flag drops even when the
        // write fails.
        loadingBooks.add(bookId);
        try {
            File file = chapterFile(bookId, index);
            // Creates books/{bookId} on the first chapter saved for a book.
            file.getParentFile().mkdirs();
            // The text goes to a sibling .tmp file and is renamed onto the chapter file
            // afterwards, so isChapterCached, which checks that file's length, is not meant to see
            // a half-written text.
            File tmp = new File(file.getPath() + ".tmp");
            Writer writer = new OutputStreamWriter(new FileOutputStream(tmp), charsetOf(encodeType));
            try {
                writer.write(content);
            } finally {
                writer.close();
            }
            tmp.renameTo(file);
            // The database is only used on the main thread: DbHelper skips a write that meets
            // another, and closes the database after each write, under another thread's reads.
            Runnable record = new Runnable() {
                @Override
                public void run() {
                    db().saveBookCache(title, bookId, index, chapterCount);
                }
            };
            // On the main thread the record is made before this method returns; from any other
            // thread it is only posted, so the database can lag behind the file.
            if (Looper.myLooper() == Looper.getMainLooper()) {
                record.run();
            } else {
                mainHandler.post(record);
            }
        } catch (IOException e) {
            // A failed write is only logged: the caller gets no signal, and no database record is
            // made, because the record runs only after the write.
            e.printStackTrace();
        } finally {
            loadingBooks.remove(bookId);
        }
    }

    public boolean isChapterCached(String bookId, int index) {
        // File.length returns 0 for a file that does not exist, so a missing chapter and an empty
        // one both count as not cached.
        return chapterFile(bookId, index).length() > 0;
    }

    /**
     * The reader's view of one chapter: id = chapter index, name = book id, author = book title,
     * cover = chapter file path, intro = encode type (see Read2Activity).
     */
    public PBook getPBook(String title, String bookId, int index, String encodeType) {
        return new PBook(index, bookId, title, chapterFile(bookId, index).getAbsolutePath(), null,
                getChapterCount(bookId), encodeType, null);
    }

    /**
     * Chapters in the table of contents, else the count stored with the cached chapters.
     */
    public int getChapterCount(String bookId) {
        // May load chapters.json from disk the first time a book is asked for.
        BookChapters toc = getBookChapters(bookId);
        if (toc != null && toc.getMixToc() != null && toc.getMixToc().getChapters() != null) {
            return toc.getMixToc().getChapters().size();
        }
        // Falls back to the database when there is no table of contents or it lacks a chapter
        // list; a negative stored value reads as 0.
        return Math.max(db().getCacheChapterSum(bookId), 0);
    }

    public void saveChapters(String bookId, BookChapters chapters) {
        // Memory is updated before the file, so a failing write still leaves the new table for the
        // rest of the process.
        synchronized (tocs) {
            tocs.put(bookId, chapters);
        }
        try {
            File file = new File(bookDir(bookId), "chapters.json");
            file.getParentFile().mkdirs();
            // Always UTF-8, whatever the book's encode type, matching the reader in
            // getBookChapters.
            Writer writer = new OutputStreamWriter(new FileOutputStream(file), "UTF-8");
            try {
                APPApplication.gsonInstance().toJson(chapters, writer);
            } finally {
                writer.close();
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * The table of contents saved by saveChapters, or null when none was saved.
     */
    public BookChapters getBookChapters(String bookId) {
        synchronized (tocs) {
            BookChapters toc = tocs.get(bookId);
            if (toc != null) {
                return toc;
            }
            File file = new File(bookDir(bookId), "chapters.json");
            // A missing file is not remembered, so every later call checks the disk again.
            if (!file.exists()) {
                return null;
            }
            try {
                Reader reader = new InputStreamReader(new FileInputStream(file), "UTF-8");
                try {
                    toc = APPApplication.gsonInstance().fromJson(reader, BookChapters.class);
                } finally {
                    reader.close();
                }
            } catch (Exception e) {
                e.printStackTrace();
                return null;
            }
            // Only a non-null result is cached.
            if (toc != null) {
                tocs.put(bookId, toc);
            }
            return toc;
        }
    }

    public void saveReadProgress(String bookId, int index) {
        // Updates only the database; no chapter file is touched.
        db().updateChapter(bookId, index);
    }

    /**
     * The chapter last read of a shelf book, 0 for a book not on the shelf.
     */
    public int getLastChapterIndex(String bookId) {
        return db().getChapter(bookId);
    }

    /**
     * The chapter last cached for this book, -1 when nothing is cached.
     */
    public int getLastCachedChapter(String bookId) {
        return db().getCacheChapter(bookId);
    }

    public boolean isOnShelf(String bookId) {
        return db().isOnShelf(bookId);
    }

    public void addToShelf(ShelfBook book) {
        saveToShelf(book);
    }

    /**
     * Adds the book; a bought book (buy = 1) already on the shelf is marked bought.
     */
    public void saveToShelf(ShelfBook book) {
        // The book is added first, so setBuy finds its row whether or not it was already on the
        // shelf.
        db().addBook(book);
        if (book.getBuy() == 1) {
            db().setBuy(book.getBookId());
        }
    }

    public boolean isPurchased(String bookId) {
        return db().getBuy(bookId) == 1;
    }

    public List<ShelfBook> getShelfBooks() {
        return db().getShelf();
    }

    public List<String> getBookIds() {
        return db().getBookIds();
    }

    /**
     * Removes the book from the shelf together with its cached chapters.
     */
    public void deleteBook(String bookId) {
        // Database rows go first, then the in-memory table, then the files.
        db().removeFromShelf(bookId);
        db().deleteCache(bookId);
        synchronized (tocs) {
            tocs.remove(bookId);
        }
        // listFiles gives null when the directory does not exist; only direct children are
        // deleted, which covers chapter texts, leftover .tmp files and chapters.json, since
        // nothing here writes subdirectories.
        File[] files = bookDir(bookId).listFiles();
        if (files != null) {
            for (File f : files) {
                f.delete();
            }
        }
        // A directory can only be deleted once it is empty, hence the loop above.
        bookDir(bookId).delete();
    }

    /**
     * Read count of a shelf book, kept in its watched column (0 = unread).
     */
    public void increaseReadCount(String bookId) {
        // Reads the count and writes it back plus one, for example 2 becomes 3.
        db().setWatched(bookId, db().getWatched(bookId) + 1);
    }

    public int getReadCount(String bookId) {
        return db().getWatched(bookId);
    }
}
