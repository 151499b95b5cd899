/*
 * Turns an app component on or off through the package manager and logs the outcome at debug
 * level, swallowing any failure.
 */
package app.ui;

import android.content.ComponentName;
import android.content.Context;

import com.google.android.gms.internal.ads.Ay;

import work.WorkLog;

public abstract class PackageManagerHelper {
   public static final String logTag = WorkLog.tagFor("PackageManagerHelper");

   public static void setComponentEnabled(Context context, Class clazz, boolean z) {
      String state = "disabled";

      try {
         // State 1 enables the component and 2 disables it; the final flag 1 asks the system not
         // to kill the app when the setting changes.
         context.getPackageManager()
            .setComponentEnabledSetting(new ComponentName(context, clazz.getName()), z?1:2, 1);
         WorkLog log = WorkLog.get();
         String componentName = clazz.getName();
         if(z) {
            state = "enabled";
         }

         log.debug(logTag, componentName + " " + state);
      } catch (Exception e) {
         WorkLog log = WorkLog.get();
         String tag = logTag;
         String componentName = clazz.getName();
         String stateText;
         if(z) {
            stateText = "enabled";
         } else {
            stateText = "disabled";
         }

         log.debug(tag, Ay.i(componentName, " could not be ", stateText), e);
      }

   }
}
