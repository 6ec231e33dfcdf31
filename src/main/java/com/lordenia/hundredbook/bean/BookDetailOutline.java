/*
 * Three strings passed through an Intent as a Parcelable. writeToParcel writes title, author and
 * cover in that order, and the Parcel constructor reads them back in the same order, so the two
 * must always change together.
 */
package com.lordenia.hundredbook.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Title, author and cover of the book being opened, handed to the reader as the Parcelable extra
 * "bookDetailOutline".
 */
public class BookDetailOutline implements Parcelable {
    private String title;
    private String author;
    private String cover;

    public BookDetailOutline(String title, String author, String cover) {
        this.title = title;
        this.author = author;
        this.cover = cover;
    }

    /**
     * Reached only through CREATOR; reading in another order than writeToParcel would swap the
     * fields, e.g. the author landing in title.
     */
    protected BookDetailOutline(Parcel in) {
        title = in.readString();
        author = in.readString();
        cover = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(title);
        dest.writeString(author);
        dest.writeString(cover);
    }

    @Override
    public int describeContents() {
        // 0, as no file descriptors are written into the Parcel.
        return 0;
    }

    public static final Creator<BookDetailOutline> CREATOR = new Creator<BookDetailOutline>() {
        @Override
        public BookDetailOutline createFromParcel(Parcel in) {
            return new BookDetailOutline(in);
        }

        @Override
        public BookDetailOutline[] newArray(int size) {
            return new BookDetailOutline[size];
        }
    };
}
