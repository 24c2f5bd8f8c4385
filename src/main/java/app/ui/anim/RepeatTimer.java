/*
 * Runs a task repeatedly on a Handler's looper, the main looper by default. Each message with what
 * code 1990 runs the task and posts the next one interval milliseconds later. Nothing runs until
 * scheduleMessage is first called. stop removes pending messages and sets a flag that the handler
 * checks.
 */
package app.ui.anim;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

public class RepeatTimer implements Stoppable {
    public boolean stopped = false;
    public Runnable task;
    public long interval;
    public Handler handler;

    public static boolean isStopped(RepeatTimer timer) {
        return timer.stopped;
    }

    public static Runnable getTask(RepeatTimer timer) {
        return timer.task;
    }

    public static long getInterval(RepeatTimer timer) {
        return timer.interval;
    }

    public static void rescheduleWith(RepeatTimer timer, long delay) {
        timer.scheduleMessage(delay);
    }

    public RepeatTimer() {
        this(Looper.getMainLooper());
    }

    public final void scheduleMessage(long delay) {
        Message message = this.handler.obtainMessage(1990);
        this.handler.sendMessageDelayed(message, delay);
    }

    public synchronized Stoppable stop() {
        this.handler.removeMessages(1990);
        // The flag catches a message already taken from the queue before removeMessages ran.
        this.stopped = true;
        return this;
    }

    public RepeatTimer(Looper looper) {
        this.handler = new Handler(looper) {
            public void handleMessage(Message message) {
                // Locks the timer so a concurrent stop cannot land between the run and the
                // reschedule. A null task stops the timer instead of looping.
                synchronized(RepeatTimer.this) {
                    if (!RepeatTimer.isStopped(RepeatTimer.this)) {
                        if (RepeatTimer.getTask(RepeatTimer.this) != null) {
                            RepeatTimer.getTask(RepeatTimer.this).run();
                            RepeatTimer.rescheduleWith(RepeatTimer.this, RepeatTimer.getInterval(RepeatTimer.this));
                        } else {
                            RepeatTimer.this.stop();
                        }
                    }

                }
            }
        };
    }
}
