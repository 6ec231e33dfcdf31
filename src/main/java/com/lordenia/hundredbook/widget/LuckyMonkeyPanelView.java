/*
 * Drives the animation with one Runnable posted on the view: each run moves currentIndex one cell
 * clockwise, redraws and reposts itself with a delay. tryToStop sets stopIndex and a step budget
 * that the runnable counts down. The light slows during the final round and stops on the chosen
 * cell. onDraw only reads currentIndex, so all motion lives in the runnable.
 */
package com.lordenia.hundredbook.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.view.View;

import com.lordenia.hundredbook.R;

/**
 * Lucky-draw panel: eight prize cells round a 3 x 3 grid. startGame runs a light round the cells;
 * tryToStop(index) lets it run a little further, slow down and stop on cell index (0 is the top
 * left cell, counting clockwise).
 */
public class LuckyMonkeyPanelView extends View {
    /** Grid cell (column, row) of each prize index, clockwise from the top left. */
    private static final int[][] CELLS = {{0, 0}, {1, 0}, {2, 0}, {2, 1}, {2, 2}, {1, 2}, {0, 2}, {0, 1}};
    private static final long FAST_DELAY = 60;
    private static final long SLOW_DELAY = 240;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF cellRect = new RectF();
    private int currentIndex;
    private boolean running;
    /**
     * -1 means no stop has been asked for; startGame resets it, so a new game runs fast until
     * tryToStop is called.
     */
    private int stopIndex = -1;
    /** Steps still to run once a stop index is known. */
    private int stepsLeft;

    private final Runnable step = new Runnable() {
        @Override
        public void run() {
            currentIndex = (currentIndex + 1) % CELLS.length;
            invalidate();
            if (stopIndex >= 0 && --stepsLeft <= 0) {
                running = false;
                return;
            }
            // In the final round the delay grows as steps run out: 7 steps left gives 240 - 140 =
            // 100 ms, and 1 step left gives 220 ms; before that round each delay is 60 ms.
            long delay = stopIndex >= 0 && stepsLeft < CELLS.length ? SLOW_DELAY - stepsLeft * 20 : FAST_DELAY;
            postDelayed(this, delay);
        }
    };

    public LuckyMonkeyPanelView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void startGame() {
        if (running) {
            // Ignoring a second start keeps a single step callback posted; a second one would
            // double the speed.
            return;
        }
        running = true;
        stopIndex = -1;
        post(step);
    }

    /**
     * Stops the running light on the given cell after at least one more round.
     */
    public void tryToStop(int index) {
        stopIndex = index;
        // The budget is one full round plus the clockwise distance to the target. At cell 5,
        // stopping on 2 gives 8 + (2 - 5 + 8) % 8 = 13 steps. Each step advances before it counts,
        // so the light ends on (5 + 13) % 8 = 2.
        stepsLeft = CELLS.length + (stopIndex - currentIndex + CELLS.length) % CELLS.length;
    }

    public boolean isGameRunning() {
        return running;
    }

    @Override
    protected void onDetachedFromWindow() {
        // Removing the pending step ends the loop, so it does not keep reposting after the view is
        // detached.
        removeCallbacks(step);
        running = false;
        super.onDetachedFromWindow();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // The panel is square, as wide as it is given.
        int size = getMeasuredWidth();
        setMeasuredDimension(size, size);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float cell = getWidth() / 3f;
        float gap = cell * 0.05f;
        for (int i = 0; i < CELLS.length; i++) {
            cellRect.set(CELLS[i][0] * cell + gap, CELLS[i][1] * cell + gap,
                    (CELLS[i][0] + 1) * cell - gap, (CELLS[i][1] + 1) * cell - gap);
            paint.setColor(i == currentIndex ? ContextCompat.getColor(getContext(), R.color.main_color)
                    : Color.parseColor("#F2F2F2"));
            canvas.drawRoundRect(cellRect, gap * 2, gap * 2, paint);
        }
    }
}
