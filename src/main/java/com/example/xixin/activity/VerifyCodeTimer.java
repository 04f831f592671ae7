package com.example.xixin.activity;

import android.os.CountDownTimer;
import android.widget.TextView;

/**
 * Countdown for a resend-code TextView. It is unclickable while ticking and becomes clickable
 * again when finished.
 */
public class VerifyCodeTimer extends CountDownTimer{

    private TextView textView;

    /**
     * millisInFuture    The number of millis in the future from the call
     *   to {@link #start()} until the countdown is done and {@link #onFinish()}
     *   is called.
     * countDownInterval The interval along the way to receive
     *   {@link #onTick(long)} callbacks.
     */
    public VerifyCodeTimer(long millisInFuture, long countDownInterval,TextView textView) {
        super(millisInFuture, countDownInterval);
        this.textView=textView;
    }

    @Override
    public void onFinish() {
        textView.setText("重新验证");
        textView.setClickable(true);
    }

    @Override
    public void onTick(long millisUntilFinished) {
        textView.setClickable(false);
        // Integer division floors the value: 59,999 ms remaining shows as 59.
        textView.setText(millisUntilFinished / 1000 + "秒可重发");
    }
}
