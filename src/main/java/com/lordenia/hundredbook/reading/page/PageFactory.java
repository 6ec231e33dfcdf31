/*
 * Turns a chapter's cached text into pages and draws them. openBook reads the file and picks the
 * start offset. reload and layout break the text into lines by measured width, then group the
 * lines into pages with a fixed line count. sync copies the current page's range into begin and
 * end and saves begin. Page turns move pageIndex only within the chapter; at either end the caller
 * asks for a chapter with nextChapter or preChapter, which drops further requests until openBook
 * runs. Drawing needs a canvas from setCanvas.
 */
package com.lordenia.hundredbook.reading.page;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.TypedValue;

import com.lordenia.common.utils.StreamUtils;
import com.lordenia.hundredbook.bean.BookChapters;
import com.lordenia.hundredbook.mvp.ui.activities.Read2Activity;
import com.lordenia.hundredbook.pref.ReaderPrefs;
import com.lordenia.hundredbook.reading.utils.BookCache;
import com.lordenia.hundredbook.reading.view.TransformPage;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * Lays one chapter text file out in pages that fit the view and the font size, and draws a page
 * on a canvas: chapter title at the top, text, battery, time and page number at the bottom.
 * begin and end are char offsets of the current page in the chapter text. The offset of the page
 * being read is kept in the SharedPreferences "pp" under the chapter file's path (see
 * DeleteRecordServer). Reaching either end of a chapter is passed on through
 * OnChapterChangeListener.
 */
public class PageFactory {
    /**
     * True from a chapter change request until the reader has opened the new chapter.
     */
    public static boolean loading = false;

    /**
     * Called after drawCurrentPage only, not after drawNextPage.
     */
    public interface OnPageDrawListener {
        void onPageDrawn();
    }

    /**
     * Fired at the end of every reload, when the page geometry may have changed.
     */
    public interface OnTouchAreaListener {
        void onTouchAreaChanged();
    }

    /**
     * Reached only through nextChapter or preChapter, and only while loading is false. loading
     * stays true until openBook runs, so requests made in between are dropped.
     */
    public interface OnChapterChangeListener {
        void onNextChapter();

        /**
         * @param openAtStart true opens the previous chapter at its start, false at its last page
         */
        void onPreChapter(boolean openAtStart);
    }

    /**
     * layout never lets a line begin with one of these characters.
     */
    private static final String CLOSING = "，。、；：？！）》」』】”’…,.;:?!)";

    /**
     * One laid-out line: the text to draw, its start-inclusive, end-exclusive range in the whole
     * chapter text, and whether it opens a paragraph and so gets the indent.
     */
    private static class Line {
        String text;
        int start;
        int end;
        boolean first;
    }

    /**
     * A run of consecutive lines. start is the first line's start, and end is the last line's end,
     * except on the last page.
     */
    private static class Page {
        int start;
        int end;
        List<Line> lines = new ArrayList<>();
    }

    private final Context context;
    private final Read2Activity activity;
    private final TransformPage transformPage;
    private int width;
    private int height;

    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint infoPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float density;
    private float textSize;
    /**
     * The vertical step between baselines, 1.5 times the text size.
     */
    private float lineHeight;
    private int margin;
    /**
     * Height of the header band and of the footer band.
     */
    private float infoHeight;

    private int colorMode;
    private boolean nightMode;
    private int pageStyle;
    /**
     * Fraction from 0 to 1 for the battery fill. It starts full and is clamped when drawn.
     */
    private float batteryLevel = 1f;

    private String chapterTitle = "";
    private File file;
    private int currentChapter;
    private int chapterCount;

    private String text = "";
    /**
     * null means the current text is not laid out yet; ensureLayout lays it out on first use.
     */
    private List<Page> pages;
    private int pageIndex;
    /**
     * After any page move, begin and end equal the current page's range, and begin is the value
     * saved.
     */
    private int begin;
    private int end;

    private Canvas canvas;
    /**
     * Read by drawNextPage. setDrawCurrent changes it, and reset sets it back to true.
     */
    private boolean drawCurrent = true;

    private OnPageDrawListener onPageDrawListener;
    private OnTouchAreaListener onTouchAreaListener;
    private OnChapterChangeListener onChapterChangeListener;

    /**
     * Font size and margin are read once here and no setter changes them, so a different font size
     * or margin needs a new factory. Color mode and page style can be changed later through their
     * setters.
     */
    public PageFactory(Context context, Read2Activity activity, TransformPage transformPage, int width, int height) {
        this.context = context.getApplicationContext();
        this.activity = activity;
        this.transformPage = transformPage;
        this.width = width;
        this.height = height;
        ReaderPrefs prefs = new ReaderPrefs();
        density = context.getResources().getDisplayMetrics().density;
        // sp becomes px through the display metrics; for example, 20sp at a scale of 2 gives 40px,
        // and the line height is then 60px.
        textSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, prefs.getFontSize(context),
                context.getResources().getDisplayMetrics());
        margin = prefs.getPageMargin(context);
        pageStyle = prefs.getPageStyle(context);
        colorMode = prefs.getColorMode(context);
        textPaint.setTextSize(textSize);
        infoPaint.setTextSize(12 * density);
        lineHeight = textSize * 1.5f;
        // Each band is twice the info text size, which is 12dp; for example, density 2 gives 48px.
        infoHeight = 12 * density * 2;
    }

    /**
     * Opens chapter chapterIndex of a book from its cached text file. scrollY is the char offset to
     * open at; -1 opens where this chapter was last read. With layout false the pages are only
     * made by the next reload().
     */
    public void openBook(String bookId, String title, int chapterIndex, File file, String charsetName,
                         int scrollY, boolean layout, String encodeType) {
        this.currentChapter = chapterIndex;
        this.file = file;
        // a chapter is open, so no change is pending (the flag is static and outlives a reader)
        loading = false;
        // The chapter count comes from BookCache for this book, not from the table of contents
        // below.
        chapterCount = BookCache.getInstance().getChapterCount(bookId);
        BookChapters toc = BookCache.getInstance().getBookChapters(bookId);
        chapterTitle = title;
        // The table-of-contents title replaces the title argument only when every level is present
        // and chapterIndex is within range.
        if (toc != null && toc.getMixToc() != null && toc.getMixToc().getChapters() != null
                && chapterIndex >= 0 && chapterIndex < toc.getMixToc().getChapters().size()) {
            chapterTitle = toc.getMixToc().getChapters().get(chapterIndex).getTitle();
        }
        text = readText(file, charsetName);
        // A negative scrollY uses the offset saved under the file's absolute path, or 0 if none
        // was saved. For example, -1 on a chapter last left at 1200 opens the page that holds
        // offset 1200.
        begin = scrollY >= 0 ? scrollY : positions().getInt(file.getAbsolutePath(), 0);
        end = begin;
        // Clearing pages makes the next draw or page turn lay the text out again, even when layout
        // is false.
        pages = null;
        if (layout) {
            reload();
        }
    }

    private String readText(File file, String charsetName) {
        // A missing file or a read error gives empty text, which layout turns into a single empty
        // page.
        if (file == null || !file.exists()) {
            return "";
        }
        try {
            return StreamUtils.readString(new FileInputStream(file), BookCache.charsetOf(charsetName).name());
        } catch (IOException e) {
            e.printStackTrace();
            return "";
        }
    }

    private SharedPreferences positions() {
        return context.getSharedPreferences("pp", Context.MODE_PRIVATE);
    }

    private void savePosition() {
        if (file != null) {
            // Only begin is stored; reopening shows the last page that starts at or before it.
            positions().edit().putInt(file.getAbsolutePath(), begin).apply();
        }
    }

    /**
     * Lays the text out again for the current size and font, keeping the page that holds begin.
     */
    public void reload() {
        layout();
        // The page index is computed against the new pages, so after a size or font change the
        // page that now holds the old begin is shown. sync then moves begin to that page's start.
        pageIndex = pageOf(begin);
        sync();
        if (onTouchAreaListener != null) {
            onTouchAreaListener.onTouchAreaChanged();
        }
    }

    private void layout() {
        pages = new ArrayList<>();
        // Content area: the width minus both side margins; the height minus the header band, the
        // footer band and one margin. For example, 1080x1920 with margin 30, band 48 and line
        // height 60 gives 1794 / 60, so 29 lines per page.
        float contentWidth = width - 2 * margin;
        float contentHeight = height - 2 * infoHeight - margin;
        // At least one line per page, even when the area is shorter than one line.
        int linesPerPage = Math.max(1, (int) (contentHeight / lineHeight));
        // First-line indent of two text sizes; draw uses the same value.
        float indent = textSize * 2;
        List<Line> lines = new ArrayList<>();
        int pos = 0;
        int length = text.length();
        while (pos < length) {
            int nl = text.indexOf('\n', pos);
            if (nl < 0) {
                nl = length;
            }
            String para = text.substring(pos, nl);
            int lineStart = 0;
            // leading blanks of a paragraph are dropped; the first line is indented instead
            while (lineStart < para.length() && Character.isWhitespace(para.charAt(lineStart))) {
                lineStart++;
            }
            boolean first = true;
            while (lineStart < para.length()) {
                float avail = first ? contentWidth - indent : contentWidth;
                // breakText counts how many chars from lineStart fit in the width. The width is
                // floored at one text size so that a very narrow view still makes progress.
                int n = textPaint.breakText(para, lineStart, para.length(), true, Math.max(avail, textSize), null);
                // Forces progress when not even one char fits, so the loop always ends.
                if (n <= 0) {
                    n = 1;
                }
                // closing punctuation never starts a line: the char before it moves down with it
                while (n > 1 && lineStart + n < para.length() && CLOSING.indexOf(para.charAt(lineStart + n)) >= 0) {
                    n--;
                }
                Line line = new Line();
                // '\r' is removed only from the drawn text. start and end still count it, so
                // offsets match the raw text and the saved positions.
                line.text = para.substring(lineStart, lineStart + n).replace("\r", "");
                // Offsets are absolute in the chapter text: the paragraph start plus the position
                // within the paragraph.
                line.start = pos + lineStart;
                line.end = pos + lineStart + n;
                line.first = first;
                lines.add(line);
                lineStart += n;
                first = false;
            }
            // Skips the newline. Empty or blank paragraphs produce no lines, so blank lines in the
            // file take no space on the page.
            pos = nl + 1;
        }
        Page page = null;
        for (Line line : lines) {
            // A new page starts whenever the current one holds linesPerPage lines.
            if (page == null || page.lines.size() >= linesPerPage) {
                page = new Page();
                page.start = line.start;
                pages.add(page);
            }
            page.lines.add(line);
            page.end = line.end;
        }
        // Empty text still yields one page covering 0 to length, so page index 0 is always valid.
        if (pages.isEmpty()) {
            Page empty = new Page();
            empty.start = 0;
            empty.end = length;
            pages.add(empty);
        } else {
            // The last page's end is stretched to the text length, so trailing blanks belong to
            // it.
            pages.get(pages.size() - 1).end = length;
        }
    }

    /**
     * Returns the last page that starts at or before offset. Page starts ascend, so with starts 0,
     * 500 and 1010, offset 700 gives 1; an offset below every start gives 0, and one past the end
     * gives the last page.
     */
    private int pageOf(int offset) {
        int index = 0;
        for (int i = 0; i < pages.size(); i++) {
            if (pages.get(i).start <= offset) {
                index = i;
            }
        }
        return index;
    }

    /**
     * Every page move ends here, so begin and end follow the page and the position is saved at
     * once.
     */
    private void sync() {
        Page page = pages.get(pageIndex);
        begin = page.start;
        end = page.end;
        savePosition();
    }

    /**
     * Lays out lazily after openBook with layout false, and after close.
     */
    private void ensureLayout() {
        if (pages == null) {
            reload();
        }
    }

    public void setCanvas(Canvas canvas) {
        this.canvas = canvas;
    }

    /**
     * With true (the default) drawNextPage turns to the next page and draws it; with false it only
     * draws the next page, the current page stays.
     */
    public void setDrawCurrent(boolean drawCurrent) {
        this.drawCurrent = drawCurrent;
    }

    public void drawCurrentPage() {
        ensureLayout();
        draw(canvas, pageIndex);
        if (onPageDrawListener != null) {
            onPageDrawListener.onPageDrawn();
        }
    }

    public void drawNextPage() {
        ensureLayout();
        if (drawCurrent) {
            nextPage();
            draw(canvas, pageIndex);
        } else {
            // Without turning, this draws the page after the current one, or the current one again
            // on the last page.
            draw(canvas, Math.min(pageIndex + 1, pages.size() - 1));
        }
    }

    private void draw(Canvas c, int index) {
        // Nothing is drawn until setCanvas has supplied a canvas.
        if (c == null) {
            return;
        }
        Page page = pages.get(index);
        c.drawColor(getBgColor());
        textPaint.setColor(getTextColor());
        infoPaint.setColor(getTextColor());
        Paint.FontMetrics infoMetrics = infoPaint.getFontMetrics();
        // Centres the info text in a band; ascent is negative. For example, with a band of 48,
        // ascent -22 and descent 6, the baseline is (48 + 22 - 6) / 2 = 32.
        float infoBaseline = (infoHeight - infoMetrics.ascent - infoMetrics.descent) / 2;
        String header = chapterTitle == null ? "" : chapterTitle;
        // The title is cut to the chars that fit between the margins; the width is floored at 1.
        int fit = infoPaint.breakText(header, true, Math.max(width - 2 * margin, 1), null);
        c.drawText(header, 0, fit, margin, infoBaseline, infoPaint);

        float top = infoHeight + margin / 2f;
        float indent = textSize * 2;
        // The first baseline sits one ascent below the top of the text area.
        float baseline = top - textPaint.getFontMetrics().ascent;
        for (Line line : page.lines) {
            c.drawText(line.text, margin + (line.first ? indent : 0), baseline, textPaint);
            baseline += lineHeight;
        }

        // bottom line: battery, time, page number
        float bottom = height - infoHeight;
        // The footer band starts infoHeight above the bottom and reuses the header's centred
        // baseline.
        float y = bottom + infoBaseline;
        float batteryW = 22 * density;
        float batteryH = 10 * density;
        // The battery body is 22 by 10 dp, with its lower edge half a descent below the time's
        // baseline.
        float by = y - batteryH + infoMetrics.descent / 2;
        Paint outline = new Paint(infoPaint);
        outline.setStyle(Paint.Style.STROKE);
        outline.setStrokeWidth(density);
        c.drawRect(new RectF(margin, by, margin + batteryW, by + batteryH), outline);
        c.drawRect(new RectF(margin + batteryW, by + batteryH / 4, margin + batteryW + 2 * density,
                by + batteryH * 3 / 4), infoPaint);
        float level = Math.max(0f, Math.min(1f, batteryLevel));
        // The fill width is the inner width times the clamped level; for example, density 2 and
        // level 0.5 give (44 - 8) * 0.5 = 18px.
        c.drawRect(new RectF(margin + 2 * density, by + 2 * density,
                margin + 2 * density + (batteryW - 4 * density) * level, by + batteryH - 2 * density), infoPaint);
        String time = new SimpleDateFormat("HH:mm", Locale.getDefault()).format(new Date());
        c.drawText(time, margin + batteryW + 8 * density, y, infoPaint);
        // 1-based and right-aligned to the margin; for example, index 0 of 12 pages shows "1/12".
        String number = (index + 1) + "/" + pages.size();
        c.drawText(number, width - margin - infoPaint.measureText(number), y, infoPaint);

        if (nightMode) {
            // Night mode adds one more colour fill over the finished page, whatever colorMode is.
            c.drawColor(0x66000000);
        }
    }

    /**
     * Turns to the next page of this chapter; false on the last page.
     */
    public boolean nextPage() {
        ensureLayout();
        // Stops without wrapping, leaving the chapter change to the caller.
        if (pageIndex >= pages.size() - 1) {
            return false;
        }
        pageIndex++;
        sync();
        return true;
    }

    /**
     * Turns to the previous page of this chapter; false on the first page.
     */
    public boolean prePage() {
        ensureLayout();
        if (pageIndex <= 0) {
            return false;
        }
        pageIndex--;
        sync();
        return true;
    }

    public boolean isLastPage() {
        ensureLayout();
        return pageIndex >= pages.size() - 1;
    }

    public void moveToLastPage() {
        ensureLayout();
        // Lets a previous chapter open on its last page.
        pageIndex = pages.size() - 1;
        sync();
    }

    /**
     * Moves to the page that holds char offset begin.
     */
    public void setBegin(int begin) {
        // Before the first layout only the field changes, and a later reload picks the page from
        // it.
        this.begin = begin;
        if (pages != null) {
            pageIndex = pageOf(begin);
            sync();
        }
    }

    public void setEnd(int end) {
        // The next sync overwrites this value.
        this.end = end;
    }

    /**
     * Goes back to the start of the page holding begin, with the next page drawn as the page after
     * it (drawCurrent back to true).
     */
    public void reset() {
        drawCurrent = true;
        if (pages != null) {
            pageIndex = pageOf(begin);
            sync();
        }
    }

    /**
     * Keeps the reading position and lets the text go.
     */
    public void close() {
        // The position is saved before the text is dropped.
        savePosition();
        text = "";
        pages = null;
    }

    public void setNightMode(boolean nightMode) {
        this.nightMode = nightMode;
    }

    public void setPageStyle(int pageStyle) {
        this.pageStyle = pageStyle;
    }

    public int getPageStyle() {
        return pageStyle;
    }

    /**
     * 0 standard, 1 eye care, 2 night.
     */
    public void setColorMode(int colorMode) {
        this.colorMode = colorMode;
    }

    public void setBatteryLevel(float batteryLevel) {
        this.batteryLevel = batteryLevel;
    }

    public int getBgColor() {
        switch (colorMode) {
            case 1:
                return 0xFFCCE8CF;
            case 2:
                return 0xFF1C1C1E;
            // Any mode other than 1 or 2 uses the standard colours; getTextColor does the same.
            default:
                return 0xFFF6F0E0;
        }
    }

    public int getTextColor() {
        switch (colorMode) {
            case 1:
                return 0xFF2B3A2C;
            case 2:
                return 0xFF6F6F6F;
            default:
                return 0xFF333333;
        }
    }

    public void setCurrentChapter(int currentChapter) {
        this.currentChapter = currentChapter;
    }

    public int getChapterCount() {
        return chapterCount;
    }

    /**
     * Asks the reader for the next chapter. Counts a chapter read for the reader's ad.
     */
    public void nextChapter() {
        // Drops the request while a change is pending, so repeated taps at a chapter end ask only
        // once.
        if (loading) {
            return;
        }
        loading = true;
        // TransformPage is put into paging state before the listener is told.
        transformPage.setPaging(true);
        if (activity != null) {
            activity.loadAd();
        }
        if (onChapterChangeListener != null) {
            onChapterChangeListener.onNextChapter();
        }
    }

    /**
     * Asks the reader for the previous chapter, opened at its start.
     */
    public void preChapter() {
        preChapter(true);
    }

    /**
     * @param openAtStart true opens the previous chapter at its start, false at its last page
     */
    public void preChapter(boolean openAtStart) {
        // Same guard as nextChapter, but going back does not call loadAd.
        if (loading) {
            return;
        }
        loading = true;
        transformPage.setPaging(true);
        if (onChapterChangeListener != null) {
            onChapterChangeListener.onPreChapter(openAtStart);
        }
    }

    public void setOnPageDrawListener(OnPageDrawListener onPageDrawListener) {
        this.onPageDrawListener = onPageDrawListener;
    }

    public void setOnTouchAreaListener(OnTouchAreaListener onTouchAreaListener) {
        this.onTouchAreaListener = onTouchAreaListener;
    }

    public void setOnChapterChangeListener(OnChapterChangeListener onChapterChangeListener) {
        this.onChapterChangeListener = onChapterChangeListener;
    }
}
