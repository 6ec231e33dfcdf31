/*
 * Shows the reader's current page as a bitmap and animates page turns over it. A drag past the
 * touch slop calls startTurn, which moves the PageFactory one page and renders that page into
 * backBitmap. follow then keeps xOffset under the finger, complete hands the rest of the move to a
 * Scroller driven by the posted animation runnable, and finishTurn either swaps the bitmaps or
 * steps the factory back. The turn state (direction, completing, done, isMoving) lives in fields
 * that setBitmap, release and cancelTurn reset. Touches do nothing until a factory and a front
 * bitmap have been set.
 */
package com.lordenia.hundredbook.reading.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.Scroller;

import com.lordenia.hundredbook.mvp.ui.activities.Read2Activity;
import com.lordenia.hundredbook.pref.ReaderPrefs;
import com.lordenia.hundredbook.reading.page.PageFactory;

/**
 * The page view of the reader. It shows the front bitmap (the current page) and turns pages by
 * drag or tap: the factory moves a page and draws it into the back bitmap, the moving page
 * follows the finger, and a finished turn swaps the two bitmaps. Past the first or last page it
 * asks the factory for the other chapter. A tap in the middle third toggles the reader's
 * toolbar; spreading or pinching two fingers asks for a bigger or smaller font.
 */
public class TransformPage extends View {

    /**
     * Called only after a turn that actually completed, with true for a forward turn; cancelled
     * turns do not call it.
     */
    public interface OnMoveCompleteListener {
        void onMoveComplete(boolean isNext);
    }

    public interface OnFontChangeListener {
        void onFontChange(boolean increase);
    }

    /**
     * Turn directions: NEXT slides the current page off to the left, and PREV slides the previous
     * page in from the left.
     */
    private static final int NONE = 0;
    private static final int NEXT = 1;
    private static final int PREV = -1;

    /**
     * True while a page follows the finger or is animating.
     */
    public boolean isMoving = false;

    private PageFactory factory;
    private Bitmap frontBitmap;
    private Bitmap backBitmap;
    private OnMoveCompleteListener moveCompleteListener;
    private OnFontChangeListener fontChangeListener;
    private boolean paging = false;
    /**
     * Width given by setSize; width() uses it only while there is no front bitmap.
     */
    private int pageWidth;

    private int direction = NONE;
    /**
     * Left edge of the moving page, kept in [-width, 0]; 0 means the moving page covers the whole
     * view.
     */
    private float xOffset = 0;
    /**
     * X of ACTION_DOWN; drag distances are measured from it.
     */
    private float downX;
    private boolean dragged;
    /**
     * True while the Scroller animation runs; follow ignores finger moves then.
     */
    private boolean completing;
    /**
     * Whether the running completion ends with the page turned; finishTurn decides from it whether
     * to swap or revert.
     */
    private boolean done;
    private boolean pinching;
    private float pinchStart;
    private float pinchLast;
    private final int touchSlop;
    private final Scroller scroller;
    private final Paint shadowPaint = new Paint();

    /**
     * One frame per run, reposted about every 16 ms: it copies the scroller's x into xOffset until
     * the scroll ends, then finishes the turn.
     */
    private final Runnable animation = new Runnable() {
        @Override
        public void run() {
            scroller.computeScrollOffset();
            xOffset = scroller.getCurrX();
            invalidate();
            if (scroller.isFinished()) {
                finishTurn();
            } else {
                postDelayed(this, 16);
            }
        }
    };

    public TransformPage(Context context) {
        this(context, null);
    }

    public TransformPage(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The system distance a finger must travel before a touch counts as a drag rather than a
        // tap.
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        scroller = new Scroller(context);
        // ARGB colour: black with alpha 0x33, a translucent shadow.
        shadowPaint.setColor(0x33000000);
    }

    public void setFactory(PageFactory factory) {
        this.factory = factory;
    }

    /**
     * front shows the current page; back is drawn into when a page is turned. Any turn in progress
     * is dropped.
     */
    public void setBitmap(Bitmap front, Bitmap back) {
        // Drops the animation and turn state without calling the completion listener.
        removeCallbacks(animation);
        scroller.forceFinished(true);
        frontBitmap = front;
        backBitmap = back;
        direction = NONE;
        isMoving = false;
        completing = false;
        invalidate();
    }

    public void setMoveComplete(OnMoveCompleteListener listener) {
        moveCompleteListener = listener;
    }

    public void setFontChange(OnFontChangeListener listener) {
        fontChangeListener = listener;
    }

    /**
     * Draws the current page again with the new battery level.
     */
    public void setBatterylevel(float level) {
        if (factory == null) {
            return;
        }
        factory.setBatteryLevel(level);
        // During a turn the factory already stands on the new page, so drawing now would put that
        // page into the front bitmap.
        if (!isMoving && frontBitmap != null && !frontBitmap.isRecycled()) {
            factory.setCanvas(new Canvas(frontBitmap));
            factory.drawCurrentPage();
            invalidate();
        }
    }

    public void setXoffset(float x) {
        // No invalidate here; the next draw shows the new offset.
        xOffset = x;
    }

    public void setSize(int width, int height) {
        pageWidth = width;
    }

    /**
     * While paging (a chapter is being opened) touches are ignored.
     */
    public void setPaging(boolean paging) {
        this.paging = paging;
    }

    public void release() {
        // Only drops references; the bitmaps are not recycled. Afterwards onDraw draws nothing and
        // touches are swallowed.
        removeCallbacks(animation);
        scroller.forceFinished(true);
        frontBitmap = null;
        backBitmap = null;
        factory = null;
        isMoving = false;
    }

    private int width() {
        if (frontBitmap != null) {
            return frontBitmap.getWidth();
        }
        return pageWidth > 0 ? pageWidth : getWidth();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (frontBitmap == null || frontBitmap.isRecycled()) {
            return;
        }
        // With no turn running only the front bitmap is drawn.
        if (direction == NONE || backBitmap == null) {
            canvas.drawBitmap(frontBitmap, 0, 0, null);
            return;
        }
        // the moving page: the current one for NEXT, the previous one for PREV
        Bitmap moving = direction == NEXT ? frontBitmap : backBitmap;
        Bitmap still = direction == NEXT ? backBitmap : frontBitmap;
        int w = width();
        // Page style 1 draws the still page right beside the moving one so both slide together (w
        // 1080, xOffset -300: moving at -300, still at 780); otherwise the still page stays put
        // and the moving page slides over it.
        if (factory != null && factory.getPageStyle() == 1) {
            canvas.drawBitmap(still, xOffset + w, 0, null);
        } else {
            canvas.drawBitmap(still, 0, 0, null);
        }
        canvas.drawBitmap(moving, xOffset, 0, null);
        float edge = xOffset + w;
        // An 8-pixel shadow strip just right of the moving page's right edge.
        canvas.drawRect(edge, 0, edge + 8, moving.getHeight(), shadowPaint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (factory == null || frontBitmap == null) {
            // Returns true even when nothing is set, so the view keeps getting the rest of the
            // gesture.
            return true;
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // Jumps to the scroller's end and applies the swap or revert before the new
                // gesture starts.
                if (completing) {
                    // a new touch ends the running animation at once
                    removeCallbacks(animation);
                    scroller.abortAnimation();
                    xOffset = scroller.getFinalX();
                    finishTurn();
                }
                downX = event.getX();
                dragged = false;
                pinching = false;
                break;
            case MotionEvent.ACTION_POINTER_DOWN:
                // Only the second finger starts a pinch; any drag turn already begun is reverted
                // first.
                if (event.getPointerCount() == 2) {
                    cancelTurn();
                    pinching = true;
                    pinchStart = spacing(event);
                    pinchLast = pinchStart;
                }
                break;
            case MotionEvent.ACTION_MOVE:
                // While pinching, moves only update the finger spacing and never turn pages.
                if (pinching) {
                    if (event.getPointerCount() >= 2) {
                        pinchLast = spacing(event);
                    }
                    break;
                }
                if (paging) {
                    break;
                }
                float dx = event.getX() - downX;
                // The direction is chosen once per gesture, from the sign at the moment the slop
                // is crossed: a leftward drag means NEXT. If startTurn returns false at a chapter
                // end, direction stays NONE and follow is skipped.
                if (!dragged && Math.abs(dx) > touchSlop) {
                    dragged = true;
                    startTurn(dx < 0 ? NEXT : PREV);
                }
                if (direction != NONE) {
                    follow(dx);
                }
                break;
            case MotionEvent.ACTION_POINTER_UP:
                // The pointer count still includes the lifting finger, so 2 means going from two
                // fingers to one.
                if (pinching && event.getPointerCount() == 2) {
                    endPinch();
                }
                break;
            case MotionEvent.ACTION_UP:
                // Clears the pinch on the last lift, so lifting after a pinch never counts as a
                // tap.
                if (pinching) {
                    pinching = false;
                    break;
                }
                if (paging) {
                    break;
                }
                if (!dragged) {
                    tap(event.getX());
                } else if (direction != NONE) {
                    float upDx = event.getX() - downX;
                    // The turn completes only if the finger ends on the side it set out for: a
                    // NEXT drag that goes 200 px left and then back to +10 px is reverted.
                    complete(direction == NEXT ? upDx < 0 : upDx > 0);
                }
                break;
            case MotionEvent.ACTION_CANCEL:
                // A cancelled gesture returns the page to where it started.
                if (direction != NONE && !completing) {
                    complete(false);
                }
                pinching = false;
                break;
            default:
                break;
        }
        return true;
    }

    private float spacing(MotionEvent event) {
        float x = event.getX(0) - event.getX(1);
        float y = event.getY(0) - event.getY(1);
        return (float) Math.sqrt(x * x + y * y);
    }

    private void endPinch() {
        pinching = true;
        if (fontChangeListener == null || pinchStart <= 0) {
            return;
        }
        // For example, spacing 200 to 260 px gives 1.3, a bigger font; 200 to 150 px gives 0.75, a
        // smaller one; ratios from 0.8 to 1.2 change nothing.
        float ratio = pinchLast / pinchStart;
        if (ratio > 1.2f) {
            fontChangeListener.onFontChange(true);
        } else if (ratio < 0.8f) {
            fontChangeListener.onFontChange(false);
        }
    }

    private void tap(float x) {
        int w = width();
        // The preference is read anew on every tap.
        boolean tapToTurn = new ReaderPrefs().isTapToTurn(getContext());
        // With w 1080, x below 360 turns back and x above 720 turns forward; taps between, or any
        // tap when tap-to-turn is off, go to the toolbar.
        if (tapToTurn && x < w / 3f) {
            // A tap turn animates only if startTurn succeeded; at a chapter end the factory opens
            // the other chapter instead.
            if (startTurn(PREV)) {
                complete(true);
            }
        } else if (tapToTurn && x > w * 2 / 3f) {
            if (startTurn(NEXT)) {
                complete(true);
            }
        } else if (getContext() instanceof Read2Activity) {
            ((Read2Activity) getContext()).toggleToolbar();
        }
    }

    /**
     * Moves the factory one page and draws that page into the back bitmap. At either end of the
     * chapter the factory is asked for the other chapter instead, and false is returned.
     */
    private boolean startTurn(int dir) {
        if (dir == NEXT) {
            if (!factory.nextPage()) {
                factory.nextChapter();
                return false;
            }
        } else {
            if (!factory.prePage()) {
                factory.preChapter(false);
                return false;
            }
        }
        // The back bitmap is made lazily at the front's size and config when it is missing or the
        // same object as the front, so rendering never overwrites the shown page.
        if (backBitmap == null || backBitmap == frontBitmap) {
            backBitmap = Bitmap.createBitmap(frontBitmap.getWidth(), frontBitmap.getHeight(), frontBitmap.getConfig());
        }
        factory.setCanvas(new Canvas(backBitmap));
        factory.drawCurrentPage();
        direction = dir;
        // NEXT starts with the current page covering the view; PREV starts with the previous page
        // a full width off to the left.
        xOffset = dir == NEXT ? 0 : -width();
        isMoving = true;
        invalidate();
        return true;
    }

    private void follow(float dx) {
        if (completing) {
            return;
        }
        int w = width();
        if (direction == NEXT) {
            // Clamped to [-w, 0]: a NEXT drag of dx -300 gives -300 and dx +50 gives 0; a PREV
            // drag of dx 300 with w 1080 gives -780.
            xOffset = Math.max(-w, Math.min(0, dx));
        } else {
            xOffset = Math.max(-w, Math.min(0, -w + dx));
        }
        invalidate();
    }

    /**
     * Animates the moving page to its end: turned (done) or back where it came from.
     */
    private void complete(boolean done) {
        int w = width();
        float target;
        if (direction == NEXT) {
            // NEXT ends at -w when turned or 0 when reverted; PREV is the reverse.
            target = done ? -w : 0;
        } else {
            target = done ? 0 : -w;
        }
        completing = true;
        this.done = done;
        int start = (int) xOffset;
        int dx = (int) target - start;
        // The duration scales with the distance left: a full width takes 300 ms, and w 1080 with
        // dx -540 takes 150 ms; the integer result is at least 1 ms.
        scroller.startScroll(start, 0, dx, 0, Math.max(1, 300 * Math.abs(dx) / Math.max(w, 1)));
        // Removing before posting keeps only one animation chain running.
        removeCallbacks(animation);
        post(animation);
    }

    private void finishTurn() {
        removeCallbacks(animation);
        int dir = direction;
        if (dir == NONE || factory == null) {
            completing = false;
            isMoving = false;
            return;
        }
        // After a completed turn the back bitmap holds the shown page, so the two swap and the old
        // front becomes the next back buffer.
        if (done) {
            Bitmap t = frontBitmap;
            frontBitmap = backBitmap;
            backBitmap = t;
        } else if (dir == NEXT) {
            factory.prePage();
        } else {
            factory.nextPage();
        }
        direction = NONE;
        xOffset = 0;
        completing = false;
        isMoving = false;
        invalidate();
        // The listener runs after all turn state is reset, and only for a completed turn.
        if (done && moveCompleteListener != null) {
            moveCompleteListener.onMoveComplete(dir == NEXT);
        }
    }

    private void cancelTurn() {
        if (direction == NONE) {
            return;
        }
        removeCallbacks(animation);
        scroller.forceFinished(true);
        // Forces the revert path, so a cancelled turn never swaps and always steps the factory
        // back.
        done = false;
        finishTurn();
    }
}
