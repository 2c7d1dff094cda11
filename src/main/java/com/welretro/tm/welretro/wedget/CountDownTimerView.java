/*
 * startCountDown disables the view and runs a CountDownTimer that ticks each second. onFinish
 * restores the text saved before the countdown and enables the view again. The timer field also
 * serves as the flag for a running countdown and is cleared on finish.
 */
package com.welretro.tm.welretro.wedget;

import android.content.Context;
import android.os.CountDownTimer;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * The get-code button: while its countdown runs it shows the seconds left and takes no taps.
 */
public class CountDownTimerView extends TextView {
    private CharSequence idleText;
    private CountDownTimer timer;

    public CountDownTimerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void startCountDown(long millis) {
        // Only a fresh start saves the text; a restart cancels the running timer instead, so the
        // "Ns" on screen never becomes the idle text.
        if (timer == null) {
            idleText = getText();
        } else {
            timer.cancel();
        }
        setEnabled(false);
        timer = new CountDownTimer(millis, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Rounds up: 59400 ms left gives (59400 + 999) / 1000 = 60, shown as "60s".
                setText((millisUntilFinished + 999) / 1000 + "s");
            }

            @Override
            public void onFinish() {
                setText(idleText);
                setEnabled(true);
                timer = null;
            }
        }.start();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (timer != null) {
            timer.cancel();
        }
    }
}
