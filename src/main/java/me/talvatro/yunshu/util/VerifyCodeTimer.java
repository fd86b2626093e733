package me.talvatro.yunshu.util;

import android.os.Handler;
import android.os.Message;
import android.os.SystemClock;
import android.widget.TextView;

import me.talvatro.yunshu.R;

/**
 * Schedules a countdown until a verify code can be obtained
 */

public class VerifyCodeTimer {
    private TextView button;

    /**
     * The interval in millis that the user receives callbacks
     */
    private final long intervalMillis;

    /**
     * The total millis that the user receives callbacks
     */
    private final long totalMillis;

    private long finishTime;
    private boolean cancelled = false;

    private VerifyCodeTimer(long totalMillis, long intervalMillis) {
        this.totalMillis = totalMillis;
        this.intervalMillis = intervalMillis;
    }

    public VerifyCodeTimer(TextView button, long totalMillis) {
        this(totalMillis, 1000l);
        this.button = button;
    }

    /*
    * The is called when countdown is finished
     */
    public void onCountdownFinished() {
        button.setEnabled(true);
        button.setTextColor(button.getResources().getColor(R.color.text_blue));
        button.setText("重新发送");
    }

    /*
    * Callback fired on regular interval
    * @timeRest total time rest
     */
    public void showCountdown(long timeRest) {
        button.setEnabled(false);
        button.setTextColor(0xff999999);
        button.setText("重新发送(" + timeRest/1000 + ")");
    }

    /**
     * Cancel countdown and reset the button
     */
    public final synchronized void reset() {
        cancelled = true;
        handler.removeMessages(1);

        button.setEnabled(true);
        button.setTextColor(button.getResources().getColor(R.color.text_blue));
        button.setText("获取验证码");
    }

    /**
     * Start this counterdown
     */
    public final synchronized VerifyCodeTimer start() {
        cancelled = false;
        if (totalMillis <= 0) {
            onCountdownFinished();
        } else {
            finishTime = SystemClock.elapsedRealtime() + totalMillis;
            handler.sendMessage(handler.obtainMessage(1));
        }
        return this;
    }

    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            synchronized (this) {
                if (cancelled) return;

                final long timeLeft = finishTime - SystemClock.elapsedRealtime();
                if(timeLeft <= 0) onCountdownFinished();
                else if (timeLeft < intervalMillis) sendMessageDelayed(obtainMessage(1), timeLeft);
                else {
                    // Compensate for any large instrusion to ensure a stable interval
                    final long lastTickStart = SystemClock.elapsedRealtime();
                    showCountdown(timeLeft);
                    long delay = lastTickStart + intervalMillis - SystemClock.elapsedRealtime();
                    // just in case the ui has frozen for too long
                    while (delay < 0) {
                        delay += intervalMillis;
                    }
                    sendMessageDelayed(obtainMessage(1), delay);
                }

            }

        }
    };
}
