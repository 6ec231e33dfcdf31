/*
 * The chapter titles sit two levels down, so a caller reads getMixToc().getChapters(); each
 * ChaptersBean holds only a title.
 */
package com.lordenia.hundredbook.bean;

import java.util.List;

/**
 * The table of contents of a book (GET /bookChapters/{bookId}): {"mixToc":{"chapters":[{"title"}]}}.
 * The list index is the chapter number.
 */
public class BookChapters {
    private MixTocBean mixToc;

    public MixTocBean getMixToc() {
        return mixToc;
    }

    public static class MixTocBean {
        /**
         * The first chapter is at index 0, the same zero-based numbering ShelfBook keeps in
         * chapter.
         */
        private List<ChaptersBean> chapters;

        public List<ChaptersBean> getChapters() {
            return chapters;
        }

        public static class ChaptersBean {
            private String title;

            public String getTitle() {
                return title;
            }
        }
    }
}
