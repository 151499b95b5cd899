/*
 * Runs submitted tasks one at a time on a delegate executor by queueing them and handing only the
 * head of the queue to the delegate. execute and runNext share one lock, and runningTask marks
 * whether a task is in flight.
 */
package app.ui;

import common.QueuedTask;

import java.util.ArrayDeque;
import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;

public final class SerialExecutor implements Executor {
   public final Object lock;
   public final Executor delegate;
   public final ArrayDeque tasks;
   /**
    * Volatile so reads outside the lock see the latest value. Null means the queue is idle, so the
    * next execute starts work at once.
    */
   public volatile Runnable runningTask;

   public SerialExecutor(ExecutorService executor) {
      this.delegate = executor;
      this.tasks = new ArrayDeque();
      this.lock = new Object();
   }

   /**
    * Hands the next queued task to the delegate. On an empty queue it sets runningTask to null, so
    * later submissions start immediately. The queue moves on only when this method is called
    * again.
    */
   public final void runNext() {
      synchronized (this.lock) {
         this.runningTask = (Runnable) this.tasks.poll();
         if (this.runningTask != null) {
            this.delegate.execute(this.runningTask);
         }
      }
   }

   @Override
   public final void execute(Runnable runnable) {
      synchronized (this.lock) {
         // The task is wrapped before queueing; while another task is in flight, it waits its turn
         // in submission order.
         this.tasks.add(new QueuedTask(this, runnable, 11));
         if (this.runningTask == null) {
            this.runNext();
         }
      }

   }
}
