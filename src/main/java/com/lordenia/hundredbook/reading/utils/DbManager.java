/*
 * Keeps the app's SQLite database books.db behind one shared DbManager and one shared DbHelper.
 * getInstance returns the manager, getHelper builds the helper lazily, and every read and write
 * goes through the helper's methods on four tables: bookcache, bookshelf, paipaimark and history.
 * Each writing method first takes the manager's busy flag through tryLock; while another write
 * holds it, the call returns at once and its write is dropped, not queued. Most writers close the
 * writable database when they finish, and the next getWritableDatabase call reopens it. Bookmark
 * rows carry a state column, and rows with state 2 stay in the table but are filtered out of the
 * active and per-book reads.
 */
package com.lordenia.hundredbook.reading.utils;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import com.lordenia.hundredbook.bean.ShelfBook;
import com.lordenia.hundredbook.reading.data.PBookmark;

import java.util.ArrayList;
import java.util.List;

public class DbManager {
    /**
     * Declared volatile so that a thread passing the unsynchronized null check in getInstance sees
     * a fully built manager.
     */
    private static volatile DbManager instance = null;

    private DbManager() {
    }

    /**
     * The context argument is not used here. The double-checked lock ensures only one DbManager is
     * ever built.
     */
    public static DbManager getInstance(Context context) {
        if (instance == null) {
            synchronized (DbManager.class) {
                if (instance == null) {
                    instance = new DbManager();
                }
            }
        }
        return instance;
    }

    /**
     * This flag is the only guard between write methods. tryLock sets it, and each writer clears
     * it as its last step.
     */
    volatile boolean busy = false;

    /**
     * Being synchronized makes the test and the set of busy one atomic step. The method never
     * waits: it returns false when a write is already under way and prints a message to standard
     * output.
     */
    public synchronized boolean tryLock() {
        if (busy) {
            System.out.println("被占用了");
            return false;
        }
        else busy = true;
        return true;
    }

    /**
     * Static and public, so one helper serves the whole process and whichever context reaches
     * getHelper first is the one the helper keeps.
     */
    public static DbHelper helper;

    /**
     * Builds the helper with the file name books.db, no custom cursor factory and schema version
     * 1. Once it exists, later calls return it and ignore their context.
     */
    public synchronized DbHelper getHelper(Context context) {
        if (helper == null) {
            helper = new DbHelper(context, "books.db", null, 1);
        }
        return helper;
    }

    /**
     * An inner, non-static class, so each helper is bound to the DbManager instance whose tryLock
     * and busy flag its writers use.
     */
    public class DbHelper extends SQLiteOpenHelper {

        Context context;

        public DbHelper(Context context, String name, SQLiteDatabase.CursorFactory factory,
                        int version) {
            super(context, name, factory, version);
            this.context = context;
        }

        /**
         * Runs only when books.db does not exist yet, and creates all four tables in a single
         * pass.
         */
        @Override
        public void onCreate(SQLiteDatabase db) {
            String createCache = "create table bookcache(" +
                    "id integer primary key autoincrement," +
                    "bookName text," +
                    "bookId text," +
                    "chapter integer," +
                    "chapterSum integer" +
                    ")";
            db.execSQL(createCache);
            String createShelf = "create table bookshelf(" +
                    "id integer primary key autoincrement," +
                    "bookName text," +
                    "author text," +
                    "bookId text," +
                    "tags text," +
                    "img text," +
                    "chapter integer," +
                    "chapterSum integer," +
                    "watched integer," +
                    "buy integer," +
                    "code text" +
                    ")";
            db.execSQL(createShelf);
            // The bookmark readers below fetch columns by position 0 to 11 in the order declared
            // here, so adding or reordering columns in this statement shifts what they read.
            String createPaipaiMark = "create table paipaimark(" +
                    "bookid text," +
                    "id integer," +
                    "marks varchar(150)," +
                    "scolly integer," +
                    "times varchar(100)," +
                    "progress varchar(20)," +
                    "bookmarkid integer primary key autoincrement," +
                    "chaptername varchar(100)," +
                    "title varchar(20)," +
                    "author varchar(20)," +
                    "cover varchar(200)," +
                    "state integer" +
                    ")";
            db.execSQL(createPaipaiMark);
            String createHistory = "create table history(" +
                    "id integer primary key autoincrement," +
                    "bookName text," +
                    "author text," +
                    "bookId text," +
                    "img text," +
                    "readtime long," +
                    "updatetime long," +
                    "chapter integer," +
                    "chapterSum integer," +
                    "lastcontent text" +
                    ")";
            db.execSQL(createHistory);
        }

        /**
         * The body is empty, so with the version fixed at 1 in getHelper, existing databases keep
         * the schema created in onCreate.
         */
        @Override
        public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        }

        /**
         * Inserts or updates the bookcache row keyed on bookId. For example, a first call for book
         * "x" inserts (name, "x", 3, 50); a later call with chapter 7 updates that same row,
         * giving (name, "x", 7, 50).
         */
        public void saveBookCache(String bookName, String bookId, int chapter, int chapterSum) {
            if (!tryLock()) return;
            // getCacheChapterSum returns -2 when no row exists or the lookup failed, so -2 selects
            // the insert branch. Any other value updates the existing row in place and leaves its
            // bookId as it is.
            if (getCacheChapterSum(bookId) == -2) {
                ContentValues values = new ContentValues();
                values.put("bookName", bookName);
                values.put("bookId", bookId);
                values.put("chapter", chapter);
                values.put("chapterSum", chapterSum);
                getWritableDatabase().insert("bookcache", null, values);
            } else {
                ContentValues values = new ContentValues();
                values.put("bookName", bookName);
                values.put("chapter", chapter);
                values.put("chapterSum", chapterSum);
                getWritableDatabase().update("bookcache", values,
                        "bookId=?", new String[]{bookId});
            }
            // Closing here is harmless for later calls, because the helper reopens the database on
            // the next getWritableDatabase.
            getWritableDatabase().close();
            busy=false;
        }

        //更新阅读进度
        public void updateChapter(String bookId, int chapter) {
            // Writes the same chapter number to both bookcache and bookshelf. A table that has no
            // row for this bookId is simply left unchanged.
            if (!tryLock()) return;
            ContentValues v = new ContentValues();
            v.put("chapter", chapter);
            getWritableDatabase().update("bookcache", v, "bookId=?", new String[]{bookId});
            getWritableDatabase().update("bookshelf", v, "bookId=?", new String[]{bookId});
            getWritableDatabase().close();
            busy=false;
        }

        public void addBook(ShelfBook book) {
            // The shelf check runs before tryLock, so a book already on the shelf returns without
            // touching busy. The schema does not make bookId unique, so this check is what keeps
            // duplicate shelf rows out.
            if (isOnShelf(book.getBookId())) return;
            if (!tryLock()) return;
            ContentValues values = new ContentValues();
            values.put("bookName", book.getBookName());
            values.put("bookId", book.getBookId());
            values.put("img", book.getImg());
            values.put("chapter", book.getChapter());
            values.put("chapterSum", book.getChapterSum());
            values.put("author", book.getAuthor());
            values.put("tags", book.getTags());
            values.put("buy", book.getBuy());
            values.put("code", book.getCode());
            values.put("watched", book.getWatched());
            getWritableDatabase().insert("bookshelf", null, values);
            getWritableDatabase().close();
            busy=false;
        }

        public void setWatched(String bookId, int w) {
            if (!tryLock()) return;
            ContentValues v = new ContentValues();
            v.put("watched", w);
            getWritableDatabase().update("bookshelf", v, "bookId=?", new String[]{bookId});
            getWritableDatabase().close();
            busy=false;
        }

        /**
         * Returns every bookmark whose state is not 2, in the order the table returns them.
         */
        public List<PBookmark> getActiveBookmarks() {
            List<PBookmark> marks = new ArrayList<>();
            // Columns are read by position (see the paipaimark create statement); PBookmark takes
            // title, author and cover before chaptername.
            Cursor cursor = getReadableDatabase().query("paipaimark", null, "state is not ?", new String[]{String.valueOf(2)}, null, null, null, null);
            while (cursor.moveToNext()) {
                // The bookmarkid column (index 6) fills the constructor's offset parameter, so
                // getOffset on the result returns the row id while getBookmarkId stays 0.
                marks.add(new PBookmark(
                        cursor.getString(0),//bookid
                        cursor.getInt(1),//id
                        cursor.getString(2),//marks
                        cursor.getInt(3),//scolly
                        cursor.getString(4),//times
                        cursor.getString(5),//progress
                        cursor.getInt(6),//bookmarkid
                        cursor.getString(8),//title
                        cursor.getString(9),//author
                        cursor.getString(10),//cover
                        cursor.getString(7)//chaptername
                ));
            }
            cursor.close();

            return marks;
        }

        /**
         * Returns only the rows whose state equals the argument; for example, 2 returns the rows
         * that deleteBookmark marked.
         */
        public List<PBookmark> getBookmarksByState(int state) {
            List<PBookmark> marks = new ArrayList<>();
            Cursor cursor = getReadableDatabase().query("paipaimark", null, "state = ?", new String[]{String.valueOf(state)}, null, null, null, null);
            while (cursor.moveToNext()) {
                marks.add(new PBookmark(
                        cursor.getString(0),//bookid
                        cursor.getInt(1),//id
                        cursor.getString(2),//marks
                        cursor.getInt(3),//scolly
                        cursor.getString(4),//times
                        cursor.getString(5),//progress
                        cursor.getInt(6),//bookmarkid
                        cursor.getString(8),//title
                        cursor.getString(9),//author
                        cursor.getString(10),//cover
                        cursor.getString(7)//chaptername
                ));
            }
            cursor.close();

            return marks;
        }

        /**
         * Covers a single book and, like getActiveBookmarks, leaves out rows with state 2.
         */
        public List<PBookmark> getBookmarks(String bookId) {
            List<PBookmark> marks = new ArrayList<>();
            Cursor cursor = getReadableDatabase().query("paipaimark", null, "bookid=? and state is not ?", new String[]{bookId, String.valueOf(2)}, null, null, null, null);
            while (cursor.moveToNext()) {
                marks.add(new PBookmark(
                        cursor.getString(0),//bookid
                        cursor.getInt(1),//id
                        cursor.getString(2),//marks
                        cursor.getInt(3),//scolly
                        cursor.getString(4),//times
                        cursor.getString(5),//progress
                        cursor.getInt(6),//bookmarkid
                        cursor.getString(8),//title
                        cursor.getString(9),//author
                        cursor.getString(10),//cover
                        cursor.getString(7)//chaptername
                ));
            }
            cursor.close();

            return marks;
        }

        /**
         * Duplicates are detected by the marks text alone, across all books, not by book id or
         * position.
         */
        public void saveBookmark(PBookmark bookmark) {
            if (!tryLock()) return;

            Cursor cursor = getReadableDatabase().query("paipaimark", new String[]{"marks", "state"}, "marks=?", new String[]{bookmark.getMarks()}, null, null, null, null);
            // When no row has the same marks, a full row is inserted with the bookmark's own
            // state, and SQLite assigns bookmarkid through autoincrement.
            if (cursor.getCount() == 0) {
                ContentValues values = new ContentValues();
                values.put("bookid", bookmark.getBookId());
                values.put("id", bookmark.getChapterIndex());
                values.put("marks", bookmark.getMarks());
                values.put("scolly", bookmark.getScrollY());
                values.put("times", bookmark.getTime());
                values.put("progress", bookmark.getProgress());
                values.put("title", bookmark.getTitle());
                values.put("author", bookmark.getAuthor());
                values.put("cover", bookmark.getCover());
                values.put("chaptername", bookmark.getChapterName());
                values.put("state", bookmark.getState());
                getWritableDatabase().insert("paipaimark", null, values);
                getWritableDatabase().close();
            } else {
                // Only the first matching row is inspected; column 1 of this projection is state.
                cursor.moveToNext();
                int i = cursor.getInt(1);
                // A matching row with state 2 is revived by setting its state to 0. A matching row
                // in any other state leaves the table unchanged.
                if (i == 2) {
                    ContentValues values = new ContentValues();
                    values.put("state", 0);
                    getWritableDatabase().update("paipaimark", values, "marks=?", new String[]{bookmark.getMarks()});
                    getWritableDatabase().close();
                }
            }
            cursor.close();
            busy = false;
        }

        public void deleteBookmark(int bookmarkId) {

            // "bookMarkId" matches the bookmarkid column because SQLite column names are
            // case-insensitive. The query finds a row only if it has this id and state 1.
            Cursor cursor = getReadableDatabase().query("paipaimark", new String[]{"bookmarkid"}, "bookMarkId = ? and state=?", new String[]{String.valueOf(bookmarkId), String.valueOf(1)}, null, null, null, null);
            int id = -1;
            if (cursor.moveToNext()) {
                id = cursor.getInt(0);
            }
            cursor.close();
            // The lookup above runs before the lock is taken, so the lock covers only the write
            // that follows.
            if (!tryLock()) return;
            //如果在数据库中找到对应书签，则删除
            if (id != -1) {
                // A row with state 1 is removed outright.
                getWritableDatabase().delete("paipaimark", "bookmarkid = ?", new String[]{String.valueOf(id)});
            } else {
                // Any other row with this id, in state 0 or already in state 2, is kept but set to
                // state 2, which hides it from the active and per-book reads until
                // clearDeletedBookmarks removes it. If no row has this id, the update changes
                // nothing.
                ContentValues values = new ContentValues();
                values.put("state", 2);
                getWritableDatabase().update("paipaimark", values, "bookmarkid = ?", new String[]{String.valueOf(bookmarkId)});
                getWritableDatabase().close();
            }
            busy = false;
        }

        /**
         * 根据bookmarkid批量删除书签
         *
         * @param ids
         */
        public void deleteBookmarks(List<Integer> ids) {
            if (!tryLock()) return;
            // List.toString gives, for example, "[3, 5, 8]"; substring strips the brackets,
            // leaving "3, 5, 8", so the clause becomes "bookmarkid in (3, 5, 8)". The elements are
            // Integers, so the text holds only digits, commas, spaces and minus signs.
            String is = ids.toString();
            getWritableDatabase().delete("paipaimark", "bookmarkid in (" + is.substring(1, is.length() - 1) + ")", null);
            busy=false;
        }

        /**
         * 删除待删除标记的书签
         */
        public void clearDeletedBookmarks() {

            // Gathers the ids of state 2 rows before taking the lock, the same way deleteBookmark
            // does its lookup.
            Cursor cursor = getReadableDatabase().query("paipaimark", new String[]{"bookmarkid"}, "state=?", new String[]{String.valueOf(2)}, null, null, null, null);
            List<Integer> ids = new ArrayList<>();
            while (cursor.moveToNext()) {
                ids.add(cursor.getInt(0));
            }
            cursor.close();
            if (!tryLock()) return;
            String is = ids.toString();
            // Builds the same IN list from the collected ids as deleteBookmarks does.
            getWritableDatabase().delete("paipaimark", "bookmarkid in (" + is.substring(1, is.length() - 1) + ")", null);
            ContentValues con = new ContentValues();
            con.put("state", 0);
            // The where clause is null, so after the delete every remaining row gets state 0,
            // including rows that had state 1.
            getWritableDatabase().update("paipaimark", con, null, null);
            busy=false;
        }

        //将列表中状态为1的书签状态置为0
        public void restoreBookmarks(List<Integer> ids) {
            // For example, with ids [4, 9], where row 4 has state 1 and row 9 has state 2, only
            // row 4 becomes state 0.
            if (!tryLock()) return;
            String is = ids.toString();
            ContentValues con = new ContentValues();
            con.put("state", 0);
            getWritableDatabase().update("paipaimark", con, "bookmarkid in (" + is.substring(1, is.length() - 1) + ") and state=?", new String[]{String.valueOf(1)});
            busy=false;
        }

        /**
         * Returns the bookId of every shelf row in table order. An exception part-way through is
         * swallowed, and the ids read so far are returned.
         */
        public List<String> getBookIds() {
            Cursor cursor = getReadableDatabase().rawQuery("select * from bookshelf", null);
            List<String> ids = new ArrayList<>();
            if (cursor != null) {
                try {
                    while (cursor.moveToNext()) {
                        // getColumnIndex looks the column up by name, so unlike the bookmark
                        // readers this does not depend on column order.
                        String bookId = cursor.getString(cursor.getColumnIndex("bookId"));
                        ids.add(bookId);
                    }
                } catch (Exception e) {
                } finally {
                    if (cursor != null) {
                        cursor.close();
                    }
                }
            }
            return ids;
        }

        /**
         * Ordering by the autoincrement id in descending order puts the most recently added shelf
         * books first. As in getBookIds, an error ends the loop and the rows built so far are
         * returned.
         */
        public List<ShelfBook> getShelf() {
            Cursor cursor = getReadableDatabase().rawQuery("select * from bookshelf order by id desc", null);
            List<ShelfBook> shelfBooks = new ArrayList<>();
            if (cursor != null) {
                try {
                    while (cursor.moveToNext()) {
                        String bookName = cursor.getString(cursor.getColumnIndex("bookName"));
                        String author = cursor.getString(cursor.getColumnIndex("author"));
                        String bookId = cursor.getString(cursor.getColumnIndex("bookId"));
                        String img = cursor.getString(cursor.getColumnIndex("img"));
                        int chapter = cursor.getInt(cursor.getColumnIndex("chapter"));
                        int chapterSum = cursor.getInt(cursor.getColumnIndex("chapterSum"));
                        String tags = cursor.getString(cursor.getColumnIndex("tags"));
                        int watched = cursor.getInt(cursor.getColumnIndex("watched"));
                        int buy = cursor.getInt(cursor.getColumnIndex("buy"));
                        String code = cursor.getString(cursor.getColumnIndex("code"));
                        shelfBooks.add(new ShelfBook(
                                bookId,
                                img,
                                bookName,
                                author,
                                chapter,
                                chapterSum,
                                tags,
                                watched,
                                buy,
                                code));
                    }
                } catch (Exception e) {
                } finally {
                    if (cursor != null) {
                        cursor.close();
                    }
                }
            }
            return shelfBooks;
        }

        /**
         * Newest first, mapped to ShelfBook as in getShelf, but for the columns history lacks.
         */
        public List<ShelfBook> getHistory() {
            // The readtime, updatetime and lastcontent columns are not read; the order is by id,
            // newest insert first.
            Cursor cursor = getReadableDatabase().rawQuery("select * from history order by id desc", null);
            List<ShelfBook> shelfBooks = new ArrayList<>();
            if (cursor != null) {
                try {
                    while (cursor.moveToNext()) {
                        String bookName = cursor.getString(cursor.getColumnIndex("bookName"));
                        String author = cursor.getString(cursor.getColumnIndex("author"));
                        String bookId = cursor.getString(cursor.getColumnIndex("bookId"));
                        String img = cursor.getString(cursor.getColumnIndex("img"));
                        int chapter = cursor.getInt(cursor.getColumnIndex("chapter"));
                        int chapterSum = cursor.getInt(cursor.getColumnIndex("chapterSum"));
                        // history has no tags, watched, buy or code column
                        String tags = null;
                        int watched = 0;
                        int buy = 0;
                        String code = null;
                        shelfBooks.add(new ShelfBook(
                                bookId,
                                img,
                                bookName,
                                author,
                                chapter,
                                chapterSum,
                                tags,
                                watched,
                                buy,
                                code));
                    }
                } catch (Exception e) {
                } finally {
                    if (cursor != null) {
                        cursor.close();
                    }
                }
            }
            return shelfBooks;
        }

        /**
         * 根据bookId判断书籍是否在书架上
         *
         * @param bookId
         */
        public boolean isOnShelf(String bookId) {
            // Any exception counts as not on the shelf, so addBook would go on to insert in that
            // case.
            Cursor cursor = null;
            try {
                cursor = getReadableDatabase().query("bookshelf", null, "bookId=?", new String[]{bookId}, null, null, null);
                if (cursor.moveToNext()) {
                    return true;
                }
            } catch (Exception e) {

            } finally {
                if (cursor != null) {
                    cursor.close();
                }
            }
            return false;
        }

        /**
         * Returns 0 both when the book is absent or the query fails and when the stored value is
         * 0; callers cannot tell these cases apart.
         */
        public int getWatched(String bookId) {
            Cursor cursor = getReadableDatabase().query("bookshelf", null, "bookId=?", new String[]{bookId}, null, null, null);
            try {
                if (cursor.moveToNext()) {
                    return cursor.getInt(cursor.getColumnIndex("watched"));
                }

            } catch (Exception e) {

            } finally {
                if (cursor != null) {
                    cursor.close();
                }
            }
            return 0;
        }

        /**
         * Marks a shelf book as bought (buy = 1).
         */
        public void setBuy(String bookId) {
            if (!tryLock()) return;
            ContentValues v = new ContentValues();
            v.put("buy", 1);
            getWritableDatabase().update("bookshelf", v, "bookId=?", new String[]{bookId});
            getWritableDatabase().close();
            busy=false;
        }

        /**
         * The buy column of a shelf book; 0 when the book is not on the shelf.
         */
        public int getBuy(String bookId) {
            // There is no catch block here, so errors from the query or read reach the caller,
            // unlike the other getters; the finally block still closes the cursor.
            Cursor cursor = getReadableDatabase().query("bookshelf", new String[]{"buy"}, "bookId=?", new String[]{bookId}, null, null, null);
            try {
                if (cursor.moveToNext()) {
                    return cursor.getInt(0);
                }
            } finally {
                cursor.close();
            }
            return 0;
        }

        /**
         * 根据bookId删除书架上的书
         *
         * @param bookId
         */
        public void removeFromShelf(String bookId) {
            // Deletes every shelf row with this bookId and leaves bookcache and history untouched;
            // deleteCache and deleteHistory handle those.
            if (!tryLock()) return;
            getWritableDatabase().delete("bookshelf", "bookId=?", new String[]{bookId});
            getWritableDatabase().close();
            busy=false;
        }

        /**
         * 删除历史表中对应的记录
         *
         * @param bookId
         */
        public void deleteHistory(String bookId) {
            if (!tryLock()) return;
            getWritableDatabase().delete("history", "bookId=?", new String[]{bookId});
            getWritableDatabase().close();
            busy=false;
        }

        /**
         * 删除Cache表中对应的记录
         *
         * @param bookId
         */
        public void deleteCache(String bookId) {
            if (!tryLock()) return;
            getWritableDatabase().delete("bookcache", "bookId=?", new String[]{bookId});
            getWritableDatabase().close();
            busy=false;
        }

        /**
         * 获取当前缓存的章节
         *
         * @param bookId
         * @return 如果无缓存则返回-1
         */
        public int getCacheChapter(String bookId) {
            // A failed query or read is also swallowed and gives -1.
            Cursor cursor = getReadableDatabase().query("bookcache", null, "bookId=?", new String[]{bookId}, null, null, null);
            try {
                if (cursor.moveToNext()) {
                    return cursor.getInt(cursor.getColumnIndex("chapter"));
                }
            } catch (Exception e) {

            } finally {
                if (cursor != null) {
                    cursor.close();
                }
            }
            return -1;
        }

        /**
         * 获取书架上书籍的阅读章节
         *
         * @param bookId
         * @return 如果不在书架上则返回0
         */
        public int getChapter(String bookId) {
            // A stored chapter of 0 and a missing book both return 0.
            Cursor cursor = getReadableDatabase().query("bookshelf", null, "bookId=?", new String[]{bookId}, null, null, null);
            try {
                if (cursor.moveToNext()) {
                    return cursor.getInt(cursor.getColumnIndex("chapter"));
                }
            } catch (Exception e) {

            } finally {
                if (cursor != null) {
                    cursor.close();
                }
            }
            return 0;
        }

        /**
         * 获取缓存的章节总数
         *
         * @param bookId
         * @return 如果无缓存则返回-2
         */
        public int getCacheChapterSum(String bookId) {
            // saveBookCache relies on this -2 to decide between inserting and updating.
            Cursor cursor = getReadableDatabase().query("bookcache", null, "bookId=?", new String[]{bookId}, null, null, null);
            try {
                if (cursor.moveToNext()) {
                    return cursor.getInt(cursor.getColumnIndex("chapterSum"));
                }
            } catch (Exception e) {
                // The error is logged under this tag, and control then falls through to return -2,
                // so saveBookCache would insert.
                Log.e("hugereader-", Log.getStackTraceString(e));
            } finally {
                if (cursor != null) {
                    cursor.close();
                }
            }
            return -2;
        }

    }
}
