/*
 * Checks that SerialExecutor runs tasks one at a time, in the order they were submitted, on a
 * four-thread pool and after a task throws. It then checks two helpers against the package manager
 * and process state that Robolectric provides.
 */
package app.ui;

import static org.junit.Assert.*;

import android.content.ComponentName;
import android.content.Context;
import android.content.pm.PackageManager;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.locks.LockSupport;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import work.WorkConfig;

@RunWith(RobolectricTestRunner.class)
public class ExecutorAndProcessTest {
   @Test
   public void serialExecutorRunsInOrderPastAFailure() throws Exception {
      ExecutorService pool = Executors.newFixedThreadPool(4);
      SerialExecutor executor = new SerialExecutor(pool);
      List<String> log = Collections.synchronizedList(new ArrayList<>());
      CountDownLatch done = new CountDownLatch(1);
      for (int i = 0; i < 4; i++) {
         int n = i;
         executor.execute(() -> {
            log.add("start " + n);
            // The 5 ms pause widens the window in which a second pool thread could start the next
            // task too early.
            LockSupport.parkNanos(5_000_000);
            // Task 1 throws before logging its end; the queue must still go on to tasks 2 and 3.
            if (n == 1) {
               throw new IllegalStateException("task 1 fails");
            }
            log.add("end " + n);
            if (n == 3) {
               done.countDown();
            }
         });
      }
      assertTrue(done.await(10, TimeUnit.SECONDS));
      pool.shutdown();
      // Each start follows the previous task's end, or task 1's start, so no two tasks overlapped
      // and none was skipped.
      assertEquals(List.of("start 0", "end 0", "start 1", "start 2", "end 2", "start 3", "end 3"), log);
   }

   @Test
   public void setComponentEnabledAndDefaultProcess() {
      Context context = RuntimeEnvironment.getApplication();
      PackageManager pm = context.getPackageManager();
      // The class serves only as a component name; each state is read back from the package
      // manager after it is set.
      ComponentName component = new ComponentName(context, SerialExecutor.class.getName());
      PackageManagerHelper.setComponentEnabled(context, SerialExecutor.class, false);
      assertEquals(PackageManager.COMPONENT_ENABLED_STATE_DISABLED, pm.getComponentEnabledSetting(component));
      PackageManagerHelper.setComponentEnabled(context, SerialExecutor.class, true);
      assertEquals(PackageManager.COMPONENT_ENABLED_STATE_ENABLED, pm.getComponentEnabledSetting(component));

      assertTrue(ProcessUtils.isDefaultProcess(context, new WorkConfig()));
   }
}
