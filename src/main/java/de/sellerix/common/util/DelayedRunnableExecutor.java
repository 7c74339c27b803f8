/*
 * Debounces work: each executeDelayed call cancels the pending task and starts a new thread that
 * sleeps for the delay and then runs the task on that thread unless it was cancelled meanwhile.
 * With a 500 ms delay, calls at 0 ms and 200 ms skip the first task at 500 ms and run the second
 * near 700 ms.
 */
package de.sellerix.common.util;

public class DelayedRunnableExecutor {
    private int mDelayInMs;
    private CancellableRunnable mCurrentRunnable;
    private Thread mCurrentThread;
    private Object mThreadLock;

    public DelayedRunnableExecutor(int delayInMs) {
        mThreadLock = new Object();
        mDelayInMs = delayInMs;
    }

    public void executeDelayed(Runnable runnable) {
        cancelIfRunning();
        run(runnable);
    }

    private void run(Runnable runnable) {
        synchronized (mThreadLock) {
            mCurrentRunnable = new CancellableRunnable(mDelayInMs, runnable);
            mCurrentThread = new Thread(mCurrentRunnable);
            mCurrentThread.start();
        }
    }

    private void cancelIfRunning() {
        synchronized (mThreadLock) {
            // Cancelling only sets a flag; the sleeping thread is not interrupted, wakes after its
            // full delay and returns without running the task, while a task already past its
            // second check still runs.
            if(mCurrentThread != null) {
                mCurrentRunnable.cancel();
                mCurrentThread = null;
                mCurrentRunnable = null;
            }
        }
    }

    class CancellableRunnable implements Runnable {
        private int mDelayInMs;
        private Runnable mOriginalRunnable;
        private boolean mCancelled;

        public CancellableRunnable(int delayInMs, Runnable originalRunnable) {
            mDelayInMs = delayInMs;
            mOriginalRunnable = originalRunnable;
        }

        @Override
        public void run() {
            synchronized (this) {
                if(mCancelled)
                    return;
            }
            try {
                Thread.sleep(mDelayInMs);
            } catch (InterruptedException e) {
                //ignore
            }
            synchronized (this) {
                if(mCancelled)
                    return;
            }
            mOriginalRunnable.run();
        }

        public void cancel() {
            synchronized (this) {
                synchronized (this) {
                    mCancelled = true;
                }
            }
        }
    }
}
