/*
 * Drives a stopwatch label: a Handler-posted Runnable reschedules itself, works out elapsed uptime
 * since startTime, stores it in a Date and writes it to the TextView as "mm:ss". The Date holds
 * the elapsed milliseconds and is the state all methods share. startTimer back-dates startTime by
 * that value, so a paused timer resumes where it stopped, and pauseTimer only removes the
 * callback. stopTimer zeroes the Date and removes the callback, and restartTimer runs stop and
 * then start.
 */
package pl.weldevo.memorycarengines.game;

import android.os.Handler;
import android.os.SystemClock;
import android.widget.TextView;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.TimeZone;

public class TimerViewController {
    private long startTime = 0;
    private Handler handler;
    private TextView tvTimer;
    private Runnable updateTimeTask = new Runnable() {
        @Override
        public void run() {
            // Elapsed time is measured against uptimeMillis, the same clock startTimer uses to set
            // startTime.
            long millis = SystemClock.uptimeMillis() - startTime;
            date.setTime(millis);
            setCurrentTime();
            date.setTime(date.getTime()+1);
            // The task reposts itself every second, so it keeps ticking until removeCallbacks
            // runs.
            handler.postDelayed(this, 1000);
        }
    };
    /**
     * The Date holds a duration as milliseconds from zero, not a calendar date.
     */
    private Date date = new Date(0);
    private SimpleDateFormat dateFormat = new SimpleDateFormat("mm:ss.SSS");

    public TimerViewController(Handler handler, TextView tvTimer) {
        // GMT keeps a zero value formatting as 00:00.000, with no local zone offset added.
        dateFormat.setTimeZone(TimeZone.getTimeZone("GMT"));
        setView(handler, tvTimer);
        startTime = SystemClock.uptimeMillis();
    }

    public void setView(Handler handler, TextView tvTimer) {
        this.handler = handler;
        this.tvTimer = tvTimer;
        // The view is redrawn at once, so tvTimer must not be null.
        setCurrentTime();
    }

    public long getTime() {
        return date.getTime();
    }

    public void setTime(long time) {
        date.setTime(time);
        setCurrentTime();
    }

    public void restartTimer() {
        stopTimer();
        startTimer();
    }

    private void setCurrentTime() {
        String text = dateFormat.format(date);
        // For "01:23.456", dropping two characters gives "01:23.4" and substring(0, 5) gives
        // "01:23". Only minutes and seconds are shown, and minutes wrap after 59.
        tvTimer.setText(text.subSequence(0, text.length() - 2)
                .toString().substring(0, 5));
    }

    public void startTimer() {
        // If 5000 ms were shown when paused, startTime becomes now minus 5000, so the next tick
        // counts on from 5000.
        startTime = SystemClock.uptimeMillis() - date.getTime();
        // The first tick comes after 100 ms, and later ticks come every second.
        handler.postDelayed(updateTimeTask, 100);
    }

    public void pauseTimer() {
        handler.removeCallbacks(updateTimeTask);
    }

    public void stopTimer() {
        setTime(0);
        handler.removeCallbacks(updateTimeTask);
    }

}
