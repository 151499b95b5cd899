/*
 * Decides whether the current process is the app's default one by finding the process name and
 * comparing it with the name in the application info. API 28 and up ask Application directly.
 * Older releases first try a reflective call on ActivityThread and then scan the running processes
 * for this pid. If every lookup fails, processName stays null.
 */
package app.ui;

import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.os.Build;
import android.text.TextUtils;

import java.lang.reflect.Method;
import java.util.Iterator;
import java.util.List;

import work.WorkConfig;
import work.WorkLog;

public abstract class ProcessUtils {
   public static final String logTag = WorkLog.tagFor("ProcessUtils");

   public static boolean isDefaultProcess(Context context, WorkConfig processCheck) {
      String processName;
      if(Build.VERSION.SDK_INT >= 28) {
         processName = Application.getProcessName();
      } else {
         processName = null;
         try {
            // Any reflection failure is caught and logged, leaving processName null so the pid
            // scan runs next.
            Method currentProcessNameMethod = Class.forName("android.app.ActivityThread", false, ProcessUtils.class.getClassLoader()).getDeclaredMethod("currentProcessName");
            currentProcessNameMethod.setAccessible(true);
            Object activityThreadName = currentProcessNameMethod.invoke((Object)null);
            if(activityThreadName instanceof String) {
               processName = (String)activityThreadName;
            }
         } catch (Throwable e) {
            WorkLog log = WorkLog.get();
            Throwable[] errors = new Throwable[]{e};
            String message = "Unable to check ActivityThread for processName";
            log.debug(logTag, message, errors);
         }

         // Falls back to matching this process id among the running app processes.
         if(processName == null) {
            int myPid = android.os.Process.myPid();
            ActivityManager activityManager = (ActivityManager)context.getSystemService("activity");
            // A missing service, a null or empty process list, or no matching pid leaves the name
            // null.
            if(activityManager != null) {
               List processes = activityManager.getRunningAppProcesses();
               if(processes != null && !processes.isEmpty()) {
                  Iterator iterator = processes.iterator();

                  while(iterator.hasNext()) {
                     ActivityManager.RunningAppProcessInfo info = (ActivityManager.RunningAppProcessInfo)iterator.next();
                     if(info.pid == myPid) {
                        processName = info.processName;
                        break;
                     }
                  }
               }
            }
         }
      }

      processCheck.getClass();
      if(!TextUtils.isEmpty((CharSequence)null)) {
         String configuredName = null;
         return TextUtils.equals(processName, configuredName);
      } else {
         // TextUtils.equals treats two nulls as equal and a null against a name as unequal, so an
         // unresolved name matches only a null default.
         String defaultName = context.getApplicationInfo().processName;
         return TextUtils.equals(processName, defaultName);
      }
   }
}
