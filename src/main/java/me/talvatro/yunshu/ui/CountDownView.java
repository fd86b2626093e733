/*
 * A TextView that counts down from a duration in milliseconds and shows what remains as optional
 * hours, minutes and seconds between an optional prefix and suffix. setDuration builds a new
 * CountDownTimer and shows the full time, start runs it, and each tick of about one second splits
 * the remaining time into three fields that refreshText formats. A duration given in XML is set
 * and started during construction.
 */
package me.talvatro.yunshu.ui;

import android.content.Context;
import android.content.res.TypedArray;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.TextView;

import me.talvatro.yunshu.R;

/**
 * 倒计时的组件
 */
public class CountDownView extends TextView {
    /**
     * the CountDownTimer
     */
    private CountDownTimer timer;
    /**
     * Shared by updateTime and refreshText; they hold the remaining time already split, with
     * minutes and seconds below 60.
     */
    private long hours=0;
    private long minutes=0;
    private long seconds=0;
    private  long totalMillis=0;
    private CharSequence prefix;
    private CharSequence suffix;
    private CountDownListener listener;

    public CountDownView(Context context) {
        this(context, null);
    }

    public CountDownView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CountDownView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        loadAttributes(attrs, defStyleAttr);
    }

    private void loadAttributes(AttributeSet attrs, int defStyleAttr){
        // Indices 0, 1 and 2 of the styleable hold the prefix, the suffix and a duration in
        // milliseconds that must be all digits.
        TypedArray typedArray=getContext().obtainStyledAttributes(attrs,R.styleable.CountDownTimerView,defStyleAttr,0);
        if (typedArray!=null){
            prefix=typedArray.getString(0);
            suffix=typedArray.getString(1);
            String duration=typedArray.getString(2);
            if (!TextUtils.isEmpty(duration)&&TextUtils.isDigitsOnly(duration)){
                totalMillis=Long.parseLong(typedArray.getString(2));
                setDuration(totalMillis);
                start();
            }
            typedArray.recycle();
        }
        // Without a duration the text still shows zeros, e.g. "00分00秒" between the prefix and
        // suffix.
        refreshText();
    }

    private void createTimer(){
        // A timer still running stops before it is replaced, so only one updates the text.
        if (timer!=null){
            timer.cancel();
        }
        timer=new  CountDownTimer(totalMillis, 1000) {
            @Override
            public void onFinish() {
                updateTime(0);
                if (listener!=null){
                    listener.onFinish();
                }
            }
            @Override
            public void onTick(long millisUntilFinished) {
                updateTime(millisUntilFinished);
                if (listener!=null){
                    listener.onTick(millisUntilFinished);
                }
            }
        };
    }

    private void updateTime(long millis){
        // For 3,725,000 ms: 3725 s gives 62 minutes and 5 seconds, then 1 hour and 2 minutes,
        // shown as "01时02分05秒".
        seconds=millis/1000;
        minutes=seconds/60;
        seconds=seconds%60;
        hours=minutes/60;
        minutes=minutes%60;
        refreshText();
    }

    private String twoDigits(long d){
        // Pads 0 to 9 with a leading zero; negative values and values of 10 or more are used as
        // they are.
        if (d>=0&&d<10){
            return "0"+d;
        }else{
            return String.valueOf(d);
        }
    }

    private void refreshText(){
        StringBuffer sb=new StringBuffer();
        if (!TextUtils.isEmpty(prefix)) {
            sb.append(prefix).append(" ");
        }
        // Hours are shown only when nonzero, so 59 minutes 5 seconds reads "59分05秒".
        if (hours!=0) {
            sb.append(twoDigits(hours));
            sb.append("时");
        }
        sb.append(twoDigits(minutes));
        sb.append("分");
        sb.append(twoDigits(seconds));
        sb.append("秒");
        if(!TextUtils.isEmpty(suffix)){
            sb.append(" ").append(suffix);
        }
        setText(sb);
    }

    /**
     * Does nothing until setDuration or an XML duration has created a timer.
     */
    public void start(){
        if (timer!=null){
            timer.start();
        }
    }


    public void setDuration(long millis){
        // Negative durations are ignored; a valid one cancels any running timer, shows the full
        // time and waits for start.
        if (millis>=0){
            this.totalMillis=millis;
            createTimer();
            updateTime(millis);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Off the screen (its screen closed), the countdown stops and the listener hears no more.
        if (timer!=null){
            timer.cancel();
        }
    }

    public void setCountDownListener(CountDownListener listener){
        this.listener=listener;
    }

    public static interface CountDownListener{
        public void onFinish();
        public void onTick(long millisUntilFinished);
    }
}
