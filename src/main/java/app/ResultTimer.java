package app;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import fentanix.FentanixSurfaceView;

/**
 * The game view's handler on the main looper: message 1 (the final result closed) shows the loaded
 * interstitial, the view's adl, on the activity.
 */
public final class ResultTimer extends Handler {
   public final FentanixSurfaceView view;

   public ResultTimer(FentanixSurfaceView view, Looper looper, int kind) {
      super(looper);
      this.view = view;
   }

   @Override
   public void handleMessage(Message msg) {
      if (msg.what == 1 && view.adl != null) {
         view.adl.show((Activity) view.context);
      }
   }
}
