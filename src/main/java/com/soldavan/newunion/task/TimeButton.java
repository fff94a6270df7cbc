/*
 * A 60-second CountDownTimer that ticks every second. execute must run first: it stores the
 * button, saves its text, disables it and starts the timer. Each tick writes the whole seconds
 * left, and the finish restores the saved text and enables the button again.
 */
package com.soldavan.newunion.task;

import android.content.Context;
import android.os.CountDownTimer;
import android.widget.Button;

/**
 * Locks a "send code" button for 60 seconds and counts the seconds down on it.
 */
public class TimeButton extends CountDownTimer {

    private Button button;
    private CharSequence text;

    public TimeButton(Context context) {
        super(60 * 1000, 1000);
    }

    public void execute(Button button) {
        this.button = button;
        this.text = button.getText();
        button.setEnabled(false);
        start();
    }

    @Override
    public void onTick(long millisUntilFinished) {
        // Integer division drops the remainder, so 59400 ms left shows as 59.
        button.setText(millisUntilFinished / 1000 + "秒后重发");
    }

    @Override
    public void onFinish() {
        button.setText(text);
        button.setEnabled(true);
    }
}
