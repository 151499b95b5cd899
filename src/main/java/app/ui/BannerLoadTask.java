/*
 * Holds a context, request and callback until run builds a banner Hd from the request's config and
 * passes it the callback through k, on whatever thread runs it.
 */
package app.ui;

import adrequest.FormatType;
import adrequest.Turn;

import android.content.Context;

import callbacks.BannerLoadCallback;

import com.google.android.gms.internal.ads.Hd;

/**
 * loadBannerAd's load, run on the background executor: the same load the inline path does.
 */
public final class BannerLoadTask implements Runnable {
   private final Context context;
   private final Turn request;
   private final BannerLoadCallback callback;

   public BannerLoadTask(Context context, Turn request, BannerLoadCallback callback) {
      this.context = context;
      this.request = request;
      this.callback = callback;
   }

   /**
    * A null request gives a null config instead of an exception.
    */
   @Override
   public void run() {
      (new Hd(this.context, FormatType.BANNER, this.request == null ? null : this.request.config, null, 0)).k(this.callback);
   }
}
