/*
 * Holds one chapter entry of a book: its name, index, url, page count and start and end positions.
 * All of these are set once through the constructor and read through getters, and no setters
 * exist.
 */
package com.lordenia.hundredbook.reading.data;

public class ChapterItem {
    String name, url;
    int index, pageCount, startPosition, endPosition;

    /**
     * The arguments come in the order name, index, url, which is not the order the fields are
     * declared in, so callers must pass the index second.
     */
    public ChapterItem(String name, int index, String url, int pageCount, int startPosition, int endPosition) {
        this.name = name;
        this.index = index;
        this.url = url;
        this.pageCount = pageCount;
        this.startPosition = startPosition;
        this.endPosition = endPosition;
    }

    public int getPageCount() {
        return pageCount;
    }

    public int getStartPosition() {
        return startPosition;
    }

    public int getEndPosition() {
        return endPosition;
    }

    public String getUrl() {
        return url;
    }

    public String getName() {
        return name;
    }

    public int getIndex() {
        return index;
    }
}
