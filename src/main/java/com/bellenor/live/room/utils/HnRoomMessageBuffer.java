/*
 * Paces chat messages: producers queue single messages or batches, and one background thread,
 * started by the constructor, hands them to the listener one bundle at a time. Both sides share a
 * LinkedList guarded by this object's monitor. The worker waits delay_time ms before each delivery
 * and blocks with no timeout while the queue is empty. Instances come only from Builder, and
 * release() drops the listener and the queue so the worker thread can finish.
 */
package com.bellenor.live.room.utils;

import com.bellenor.live.room.entity.HnRoomPublicChatBean;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

import app.util.Logger;

/**
 * Description  ： 控制房间聊天消息缓冲  缓冲池 （队列）
 */
public class HnRoomMessageBuffer {

    private final static String TAG = HnRoomMessageBuffer.class.getSimpleName() + "：";

    public static final int ROOM_MESSAGE_BUFFER_TIME = 400;

    private MyRunnable mRunnable = new MyRunnable();
    private Thread mThread;

    private OnBufferMessagePollListener listener;
    private LinkedList<MessageBundle> queue;

    /**
     * Aliases this, so the synchronized methods and the LOCK blocks share one monitor.
     */
    private final Object LOCK = this;

    private int delay_time;

    /**
     * True while the worker is pacing a non-empty queue; producers then skip notify, so a timed
     * wait is not cut short.
     */
    private boolean isQueueing = false;
    private boolean isBak = false;


    public void addDataToBuffer(HnRoomPublicChatBean bean) {
        try {
            synchronized (LOCK) {
                if (queue != null) {
                    queue.offer(new MessageBundle(bean));
                }
                if (!isQueueing) {
                    LOCK.notify();
                }
            }
        } catch (Exception e) {
        }
    }

    public void addDataToBuffer(List<HnRoomPublicChatBean> list) {
        try {
            synchronized (LOCK) {
                if (queue != null) {
                    queue.offer(new MessageBundle(list));
                }
                if (!isQueueing) {
                    LOCK.notify();
                }
            }
        } catch (Exception e) {
        }
    }

    /**
     * 通知 释放资源、
     */
    public synchronized void release() {
        if (listener != null) {
            listener = null;
        }
        if (queue != null) {
            queue.clear();
            queue = null;
        }
        // Wakes a worker blocked in wait() so it sees the null queue and returns.
        LOCK.notify();
    }

    public synchronized void setBak(boolean isBak) {
        this.isBak = isBak;
    }

    public class MyRunnable implements Runnable {

        private MyRunnable() {
        }

        @Override
        public void run() {
            try {
                while (true) {
                    if (!Thread.currentThread().isInterrupted()) {
                        synchronized (LOCK) {
                            if (queue == null) {
                                return;
                            }
                            if (!queue.isEmpty()) {
                                isQueueing = true;
                                // wait releases LOCK, so producers can keep adding during the
                                // delay. With delay_time 400 and five bundles queued, they reach
                                // the listener about 400 ms apart, roughly 2 s in total. A delay
                                // of 0 makes this an untimed wait.
                                LOCK.wait(delay_time);
                                // onPoll runs on this worker thread while LOCK is held, so
                                // producers block until it returns.
                                listener.onPoll(queue.poll());
                                Logger.d("", TAG + "running------");
                            } else {
                                isQueueing = false;
                                LOCK.wait();
                                Logger.d("", TAG + "LOCK.wait()");
                            }
                        }
                    }
                }
            } catch (Exception ignored) {
            }
        }
    }

    private HnRoomMessageBuffer(Builder builder) {
        this.listener = builder.listener;
        this.delay_time = builder.delay_time;

        this.queue = new LinkedList<>();

        mThread = new Thread(mRunnable);
        mThread.start();
    }

    public static class MessageBundle {
        public HnRoomPublicChatBean bean;
        public List<HnRoomPublicChatBean> list;

        public MessageBundle(HnRoomPublicChatBean b) {
            bean = b;
        }

        /**
         * Copies the caller's items into a new list, so later changes to the caller's list do not
         * reach the queued bundle. A null list throws here; addDataToBuffer swallows that, so
         * nothing is queued.
         */
        public MessageBundle(List<HnRoomPublicChatBean> l) {
            if (list == null) {
                list = new ArrayList<>();
            }
            list.clear();
            list.addAll(l);
        }
    }

    public static class Builder {
        private OnBufferMessagePollListener listener;

        /**
         * Stays 0 unless setDelayTime is called; see the timed wait in run().
         */
        private int delay_time;


        public Builder bindListener(OnBufferMessagePollListener l) {
            this.listener = l;
            return this;
        }

        public HnRoomMessageBuffer build() {
            return new HnRoomMessageBuffer(this);
        }

        public Builder setDelayTime(int time) {
            this.delay_time = time;
            return this;
        }
    }
}
