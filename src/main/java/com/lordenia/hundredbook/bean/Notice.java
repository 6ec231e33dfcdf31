/*
 * A message-center notice that travels between screens as a Parcelable. writeToParcel writes
 * title, createTime and content in that order, and the Parcel constructor reads them back in the
 * same order, so the two must always change together.
 */
package com.lordenia.hundredbook.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One notice of the message center: {"title","createTime","content"}, all strings; createTime is shown as
 * it comes. Parcelable, as the detail screen gets it as the extra "notice".
 */
public class Notice implements Parcelable {
    private String title;
    private String createTime;
    private String content;

    /**
     * The only constructor, and CREATOR is its one caller.
     */
    protected Notice(Parcel in) {
        title = in.readString();
        createTime = in.readString();
        content = in.readString();
    }

    public String getTitle() {
        return title;
    }

    public String getCreateTime() {
        return createTime;
    }

    public String getContent() {
        return content;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(title);
        dest.writeString(createTime);
        dest.writeString(content);
    }

    @Override
    public int describeContents() {
        // 0, as no file descriptors are written into the Parcel.
        return 0;
    }

    public static final Creator<Notice> CREATOR = new Creator<Notice>() {
        @Override
        public Notice createFromParcel(Parcel in) {
            return new Notice(in);
        }

        @Override
        public Notice[] newArray(int size) {
            // Returns an array of nulls for the platform to fill.
            return new Notice[size];
        }
    };
}
