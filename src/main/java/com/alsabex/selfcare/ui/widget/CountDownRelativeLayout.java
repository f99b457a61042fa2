/*
 * Shows a remaining-time message in a child label that an inner CountDownTimer refreshes every
 * second, and fades the layout out in the last seconds. startCountdown replaces any running timer
 * and restores full opacity. Each tick and the finish call updateTimeLabel, which formats the
 * time, places it in a string resource and colours it. The layout intercepts every touch, so its
 * children get no touch events.
 */
package com.alsabex.selfcare.ui.widget;

import android.content.Context;
import android.os.CountDownTimer;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alsabex.selfcare.id.R;

public class CountDownRelativeLayout extends RelativeLayout {

    public static final int UNSET_VALUE = 0;
    public TextView timeLabel;
    public LabelCountDownTimer timer;
    /**
     * Picks the long or the short wait-message string; each startCountdown call sets it and every
     * label update reads it.
     */
    public boolean longFormat;

    public CountDownRelativeLayout(Context context,
                                   AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Counts down from the amount of milliseconds passed into the function.
     * Amounts below 1500 milliseconds only cancel a running countdown.
     */
    public synchronized void startCountdown(long milliSeconds, boolean longFormat)  {
        this.longFormat = longFormat;
        if(timer!=null) {
            timer.cancel();
        }
        if(milliSeconds>=1500){
            timer = new LabelCountDownTimer(milliSeconds, 1000);
            timer.start();

            // A fade left over from an earlier countdown is cancelled and alpha is reset, so a
            // restarted countdown is visible again.
            animate().cancel();
            setAlpha(1f);
            // Shows the starting value at once instead of waiting for the first tick.
            updateTimeLabel(milliSeconds);
        }
    }

    public class LabelCountDownTimer extends CountDownTimer{

        public LabelCountDownTimer(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onFinish() {
            updateTimeLabel(0);
        }

        @Override
        public void onTick(long millisUntilFinished) {
            // Once the layout is hidden the timer stops and the label is driven to zero, which
            // also starts the fade.
            if(getVisibility()!= VISIBLE) {
                cancel();
                millisUntilFinished = 0;
            }
            updateTimeLabel(millisUntilFinished);
        }
    }

    public final synchronized void updateTimeLabel(long milliSeconds) {

        // Whole seconds, truncated: 3,725,000 ms gives 3725 s, which is 1 hour, 2 minutes and 5
        // seconds and is shown as "1:02:05".
        long totalSeconds = (milliSeconds / 1000);

        //  Hours: simply divide the total by 3600
        long hours = totalSeconds / (60 * 60);

        //  subtract this time, this metric will have been overcounted
        long secondsPassed = totalSeconds - (hours * 60 * 60);

        //  Minutes: simply divide the total by 60
        long minutes = secondsPassed / 60;

        //  subtract this time
        secondsPassed -= minutes * 60;

        if(timeLabel!=null) {
            String timeString = String.format("%d:%02d:%02d", hours, minutes, secondsPassed);

            String message = getResources().
                    getString(longFormat
                            ?R.string.update_wait_message_long
                            :R.string.update_wait_message_short
                            , timeString);

            String end = timeString;

            // Finds the formatted time inside the message so that only that part is coloured; the
            // label text is replaced only when the time is found after the first character.
            int startIndex = message.indexOf(end);
            int endIndex = startIndex + end.length();

            if(startIndex>0){
                SpannableStringBuilder spannableString = new SpannableStringBuilder(message);

                ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan(
                        getResources().getColor(R.color.colorPrimary));
                spannableString.setSpan(foregroundColorSpan, startIndex, endIndex,
                        Spannable.SPAN_INCLUSIVE_INCLUSIVE);
                timeLabel.setText(spannableString);
            }
        }

        // With under two seconds left, the whole layout fades to transparent after a 500 ms delay.
        if(totalSeconds<2){
            animate().setStartDelay(500).alpha(0);
        }
    }

    @Override
    public void onFinishInflate() {
        super.onFinishInflate();
        // If no child has this id, timeLabel stays null and updateTimeLabel only does the fade
        // check.
        timeLabel = (TextView) findViewById(R.id.time_label);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return true;
    }
}
