/*
 * Wraps a TextView that asks for a verification code. Its setters return this and can be chained;
 * start disables the view, detaches its click listener and counts down in whole seconds, and
 * onFinish restores the text, listener and colour that were set before.
 */
package com.lordenia.hundredbook.utils;

import android.os.CountDownTimer;
import android.view.View;
import android.widget.TextView;

/**
 * Drives a "send code" text view: while counting down it shows the seconds left in the counting
 * colour and ignores clicks; afterwards it shows its first text again in the normal colour and
 * can be clicked to ask for another code.
 */
public class CodeCountDown {
    private final TextView textView;
    private final CharSequence idleText;
    private long countDownMillis = 60000L;
    private int normalColorRes;
    private int countingColorRes;
    private View.OnClickListener onClickListener;
    private CountDownTimer timer;

    public CodeCountDown(TextView textView) {
        this.textView = textView;
        // Captured once at construction and restored after every countdown.
        this.idleText = textView.getText();
    }

    public CodeCountDown setCountDownMillis(long millis) {
        this.countDownMillis = millis;
        return this;
    }

    /**
     * Colour resources: the first while the view can be clicked, the second while counting.
     */
    public CodeCountDown setTextColors(int normalColorRes, int countingColorRes) {
        this.normalColorRes = normalColorRes;
        this.countingColorRes = countingColorRes;
        // Applies the normal colour at once, before any countdown.
        setColor(normalColorRes);
        return this;
    }

    public CodeCountDown setOnClickListener(View.OnClickListener listener) {
        this.onClickListener = listener;
        // Remembered so onFinish can attach it again after each countdown.
        textView.setOnClickListener(listener);
        return this;
    }

    public void start() {
        // Starting again cancels the earlier timer and runs a full new period.
        if (timer != null) {
            timer.cancel();
        }
        textView.setEnabled(false);
        textView.setOnClickListener(null);
        setColor(countingColorRes);
        timer = new CountDownTimer(countDownMillis, 1000L) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Rounds up, so 59400 ms left shows "60s" and the last partial second shows "1s".
                textView.setText((millisUntilFinished + 999) / 1000 + "s");
            }

            @Override
            public void onFinish() {
                textView.setText(idleText);
                textView.setEnabled(true);
                textView.setOnClickListener(onClickListener);
                setColor(normalColorRes);
            }
        }.start();
    }

    private void setColor(int colorRes) {
        // A resource of 0 means none was set, so the current text colour is left unchanged.
        if (colorRes != 0) {
            textView.setTextColor(textView.getResources().getColor(colorRes));
        }
    }
}
