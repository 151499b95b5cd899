// Stand-in for WorkManager's SerialExecutor task: runs its task, then has the executor run the
// next one, also when the task throws.
package common;

import app.ui.SerialExecutor;

public final class QueuedTask implements Runnable {
    private final SerialExecutor executor;
    private final Runnable task;

    // kind is the shrinker's merged-class selector; this class has one kind.
    public QueuedTask(SerialExecutor executor, Runnable task, int kind) {
        this.executor = executor;
        this.task = task;
    }

    @Override
    public void run() {
        try {
            task.run();
        } finally {
            executor.runNext();
        }
    }
}
