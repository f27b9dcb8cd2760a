package com.galsatro.gymworkout.util;

import android.os.Handler;
import android.os.Message;
import android.os.SystemClock;

/**
 * Schedule a countdown until a time in the future, with
 * regular notifications on intervals along the way.
 * <p>
 * Example of showing a 30 second countdown in a text field:
 * <p>
 * <pre class="prettyprint">
 * new CountdownTimer(30000, 1000, true) {
 * <p>
 * public void onTick(long millisUntilFinished) {
 * mTextField.setText("seconds remaining: " + millisUntilFinished / 1000);
 * }
 * <p>
 * public void onFinish() {
 * mTextField.setText("done!");
 * }
 * }.start();
 * </pre>
 * <p>
 * The calls to {@link #onTick(long)} are synchronized to this object so that
 * one call to {@link #onTick(long)} won't ever occur before the previous
 * callback is complete.  This is only relevant when the implementation of
 * {@link #onTick(long)} takes an amount of time to execute that is significant
 * compared to the countdown interval.
 */
public abstract class CountdownTimer {

    /**
     * Remaining countdown duration in millis.
     */
    private long millisInFuture;

    /**
     * The interval in millis that the user receives callbacks
     */
    private final long countdownInterval;

    /**
     * Duration passed to the constructor; never changed afterwards.
     */
    private final long originalMillis;

    /**
     * Millis left while paused; greater than zero means the timer is paused
     */
    private long pausedMillis;

    /**
     * boolean representing if the timer should resume as soon as it is started
     */
    private boolean autoStart = false;
    /**
     * Elapsed-realtime instant when the running countdown reaches zero; only meaningful while
     * running.
     */
    private long stopTimeMillis;

    /**
     * @param millisInFuture    The number of millis in the future from the call
     *                          to {@link #start()} until the countdown is done and {@link #onFinish()}
     *                          is called.
     * @param countDownInterval The interval along the way to receive
     *                          {@link #onTick(long)} callbacks.
     * @param autoStart         boolean representing if the timer should start immediately
     */
    public CountdownTimer(long millisInFuture, long countDownInterval, boolean autoStart) {
        this.millisInFuture = millisInFuture;
        originalMillis = this.millisInFuture;
        this.countdownInterval = countDownInterval;
        this.autoStart = autoStart;
    }

    /**
     * Cancel the countdown.
     */
    public final void cancel() {
        handler.removeMessages(MSG);
    }

    /**
     * Start the countdown.
     */
    public synchronized final CountdownTimer start() {
        // A restart drops the ticks still queued and runs the full duration again, not what an
        // earlier pause left.
        cancel();
        // A non-positive duration finishes at once and leaves pausedMillis untouched, so a later
        // resume() on a new timer does nothing.
        if (originalMillis <= 0) {
            onFinish();
        } else {

            // Starting is modelled as a pause holding the full duration, so resume() can begin the
            // run from it.
            pausedMillis = originalMillis;
        }
        // Without autoStart the timer stays paused until resume() is called.
        if (autoStart) {
            resume();
        }
        return this;
    }

    /**
     * Saves the time left and removes queued ticks; does nothing while already paused.
     */
    public void pause() {
        if (isRunning()) {
            pausedMillis = getMillisLeft();
            cancel();
        }
    }

    public void resume() {
        if (isPaused()) {
            millisInFuture = pausedMillis;
            // The stop time is measured from now, so time spent paused is not counted. Example:
            // 10000 ms left at elapsedRealtime 50000 gives stopTimeMillis 60000.
            stopTimeMillis = SystemClock.elapsedRealtime() + millisInFuture;

            // The first tick is delivered immediately, not one interval later.
            handler.sendMessage(handler.obtainMessage(MSG));

            // Zero marks the timer as running again.
            pausedMillis = 0;
        }
    }

    public boolean isPaused() {
        // Zero counts as running, so pausing with no time left still reads as running.
        return pausedMillis > 0;
    }

    public boolean isRunning() {
        return !isPaused();
    }

    public long getMillisLeft() {
        if (isPaused())
            return pausedMillis;
        long millisLeft = stopTimeMillis - SystemClock.elapsedRealtime();
        // Clamped so callers never see negative time once the stop instant has passed.
        return millisLeft < 0 ? 0 : millisLeft;
    }

    /**
     * Callback fired on regular interval.
     *
     * @param millisUntilFinished The amount of time until finished.
     */
    public abstract void onTick(long millisUntilFinished);

    /**
     * Callback fired when the time is up.
     */
    public abstract void onFinish();


    /**
     * Message code for the countdown; cancel() removes only messages with this code.
     */
    private static final int MSG = 1;


    // handles counting down
    private Handler handler = new Handler() {

        @Override
        public void handleMessage(Message msg) {

            synchronized (CountdownTimer.this) {
                final long millisLeft = getMillisLeft();

                if (millisLeft <= 0) {
                    // Clears any queued message before onFinish so no stray tick follows it.
                    cancel();
                    onFinish();
                } else if (millisLeft < countdownInterval) {
                    // no tick, just delay until done
                    sendMessageDelayed(obtainMessage(MSG), millisLeft);
                } else {
                    long lastTickStart = SystemClock.elapsedRealtime();
                    onTick(millisLeft);

                    // take into account user's onTick taking time to execute
                    long delay = lastTickStart + countdownInterval - SystemClock.elapsedRealtime();

                    // special case: user's onTick took more than interval to
                    // complete, skip to next interval
                    while (delay < 0) delay += countdownInterval;

                    // Example: interval 1000 ms and onTick taking 2300 ms give delay -1300, raised
                    // to 700, so the ticks at +1000 and +2000 are skipped.
                    sendMessageDelayed(obtainMessage(MSG), delay);
                }
            }
        }
    };
}
