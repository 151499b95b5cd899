/*
 * Wraps one untyped target object and exposes it through many unrelated callback interfaces, and
 * each method casts target to the type it needs. A bridge therefore works only with the methods
 * that match the object it was built around. The int constructor creates a fresh container or
 * insets builder, while the other constructors take the target directly. One group of methods
 * treats target as a list of cards: it adds and clears entries and scores the hand from point
 * values and name substrings, and buildScoreSummaries and totalScore run the same ten scoring
 * methods in the same order. The remaining methods forward to menus, input content, web messages,
 * a counter store and the webview callbacks used for signal collection.
 */
package app.ui;

import accessors.ItemAccessor;

import adrequest.FormatType;
import adrequest.Turn;

import adsutil.AdExecutors;
import adsutil.AdLog;
import adsutil.PingResult;
import adsutil.UrlPinger;

import android.content.ClipDescription;
import android.content.Context;
import android.net.Uri;
import android.os.Build;
import android.util.Pair;
import android.view.MenuItem;
import android.view.inputmethod.InputContentInfo;
import android.webkit.WebView;

import androidx.appcompat.widget.ActionMenuView;
import androidx.appcompat.widget.Toolbar;
import androidx.work.impl.WorkDatabase;

import apierrors.ApiError;

import appset.AppSetIdService;

import boundary.BoundaryCaster;

import callbacks.BannerLoadCallback;

import clients.ClientCallbacks;

import com.google.android.gms.internal.ads.A9;
import com.google.android.gms.internal.ads.Dy;
import com.google.android.gms.internal.ads.Hd;
import com.google.android.gms.internal.ads.Jl;
import com.google.android.gms.internal.ads.Z8;
import com.google.android.gms.internal.ads.p4;
import com.google.android.gms.internal.ads.pD;
import com.google.android.gms.internal.ads.r4;
import com.google.android.gms.internal.ads.vw;
import com.google.android.gms.internal.ads.xf;
import com.google.android.gms.internal.ads.yy;

import common.MenuItemClickListener;

import config.ClientConfig;

import connection.ConnectionCallbacks;

import helpers.Checks;

import input.ContentInfoAccess;

import insets.InsetsBuilder29;
import insets.InsetsBuilder30;
import insets.InsetsBuilderLegacy;

import items.ItemInfo;

import java.lang.reflect.InvocationHandler;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

import fentanix.Card;

import menu.MenuCallback;
import menu.OptionsMenu;

import messaging.PortMessage;

import model.CounterValue;

import org.chromium.support_lib_boundary.IsomorphicObjectBoundaryInterface;
import org.chromium.support_lib_boundary.JsReplyProxyBoundaryInterface;
import org.chromium.support_lib_boundary.WebMessageBoundaryInterface;
import org.chromium.support_lib_boundary.WebMessageListenerBoundaryInterface;
import org.chromium.support_lib_boundary.WebMessagePayloadBoundaryInterface;
import org.json.JSONException;
import org.json.JSONObject;

import ping.PingThread;

import ports.PortAdapter;

import reporting.EventReporter;

import runtime.AdsRuntime;

import signals.SignalCollector;
import signals.WebViewHolder;

import tasks.TaskContinuation;
import tasks.TaskResult;

import webbridge.ReplyProxy;
import webbridge.ReplyProxyFactory;
import webbridge.WebFeatures;

import work.WorkData;

public final class MessageBridge implements MenuCallback, MenuItemClickListener, ItemAccessor, ContentInfoAccess, WebMessageListenerBoundaryInterface, UrlPinger, p4, pD, ConnectionCallbacks, TaskContinuation {
   /**
    * Typed only as Object, so calling a method whose cast does not match the stored object throws
    * ClassCastException.
    */
   public Object target;

   public MessageBridge() {
   }

   public MessageBridge(Object _target) {
      this.target = _target;
   }

   public MessageBridge(int _target, Object recipient) {
      this.target = recipient;
   }

   // The kind selects which backing object this bridge wraps.
   public MessageBridge(int i) {
      // Kind 8 picks an insets builder by SDK level (30 and up, then 29, else legacy). Kinds 13
      // and 16 get a HashMap and 25 gets an ArrayList. Every other value, listed or not, falls
      // through to an ArrayDeque. The scoring methods need kind 25, and putBoxedArrays needs 13 or
      // 16.
      switch (i) {
         case 8:
            if (Build.VERSION.SDK_INT >= 30) {
               this.target = new InsetsBuilder30();
            } else if (Build.VERSION.SDK_INT >= 29) {
               this.target = new InsetsBuilder29();
            } else {
               this.target = new InsetsBuilderLegacy();
            }
            break;
         case 9:
         case 10:
         case 11:
         case 12:
         case 14:
         case 15:
         case 17:
         case 18:
         case 19:
         case 20:
         case 21:
         case 22:
         case 23:
         case 24:
         default:
            this.target = new ArrayDeque();
            break;
         case 13:
            this.target = new HashMap();
            break;
         case 16:
            this.target = new HashMap();
            break;
         case 25:
            this.target = null;
            this.target = new ArrayList();
      }
   }

   /**
    * Both flags must read true to take the background path, where the task is queued on the shared
    * background executor and the method returns at once. Otherwise the work runs on the calling
    * thread with the request's config, or with null when request is null.
    */
   public static void loadBannerAd(Context context, Turn request, BannerLoadCallback adLoadCallback) {
      FormatType size = FormatType.BANNER;
      Z8.a(context);
      if (((Boolean)A9.j.k()).booleanValue()) {
         if (((Boolean)ClientConfig.instance.flags.get(Z8.ib)).booleanValue()) {
            AdExecutors.background.execute(new BannerLoadTask(context, request, adLoadCallback));
            return;
         }
      }

      (new Hd(context, size, request == null ? null : request.config, null, 0)).k(adLoadCallback);
   }

   /**
    * Returns the list positions of the cards that share the target's month, in list order, with -1
    * in unused slots. Matches at 1 and 4 give {1, 4}, a single match at 2 gives {2, -1}, and no
    * match gives {-1, -1}.
    */
   public static int[] findMatchingIndices(Card targetYaku, ArrayList yakuList) {
      int[] matchedIndices = new int[]{-1, -1};
      int count = 0;

      for (int i = 0; i < yakuList.size(); i++) {
         Card item = (Card)yakuList.get(i);
         if (targetYaku.month == item.month) {
            matchedIndices[count] = i;
            count++;
         }
      }

      return matchedIndices;
   }

   /**
    * Counts cards worth 10 points. Three or more score the count minus 2, so 3 cards give 1 and 5
    * give 3, and fewer than three score 0.
    */
   public int countTenBonus() {
      int count = 0;

      for (int i = 0; i < ((List)this.target).size(); i++) {
         if (((Card)((List)this.target).get(i)).points == 10) {
            count++;
         }
      }

      return count >= 3 ? count - 2 : 0;
   }

   /**
    * Counts cards whose name contains either of two fixed substrings, one of which
    * countCherryBonus also checks; a card that matches both still counts once. Exactly two matches
    * score 4, and any other count scores 0.
    */
   public int countMoonBonus() {
      int count = 0;

      for (int i = 0; i < ((List)this.target).size(); i++) {
         Card aYaku = (Card)((List)this.target).get(i);
         if (aYaku.name.indexOf("\u8292\u306b\u6708") >= 0 || aYaku.name.indexOf("\u83ca\u306b\u76c3") >= 0) {
            count++;
         }
      }

      return count == 2 ? 4 : 0;
   }

   /**
    * Checks each bonus in the same order totalScore sums them and adds one line per nonzero value,
    * built from a fixed label, the value and a fixed unit suffix. With no bonus at all the result
    * holds a single fixed line instead, so it is never empty.
    */
   public String[] buildScoreSummaries() {
      ArrayList<String> summaryLines = new ArrayList();
      int rainBonus = this.countTwentyTriple();
      if (rainBonus > 0) {
         summaryLines.add("\u96e8\u4e09\u5149\u3000" + rainBonus + "\u6587");
      }

      int twentyBonus = this.countTwentyBonus();
      if (twentyBonus > 0) {
         summaryLines.add("\u4e8c\u5149\u3000" + twentyBonus + "\u6587");
      }

      int cherryBonus = this.countCherryBonus();
      if (cherryBonus > 0) {
         summaryLines.add("\u82b1\u898b\u3067\u4e00\u676f\u3000" + cherryBonus + "\u6587");
      }

      int moonBonus = this.countMoonBonus();
      if (moonBonus > 0) {
         summaryLines.add("\u6708\u898b\u3067\u4e00\u676f\u3000" + moonBonus + "\u6587");
      }

      int redBonus = this.countRedShortBonus();
      if (redBonus > 0) {
         summaryLines.add("\u8d64\u77ed\u3000" + redBonus + "\u6587");
      }

      int blueBonus = this.countBlueShortBonus();
      if (blueBonus > 0) {
         summaryLines.add("\u9752\u77ed\u3000" + blueBonus + "\u6587");
      }

      int birdBonus = this.countBirdBonus();
      if (birdBonus > 0) {
         summaryLines.add("\u4e09\u91ce\u9ce5\u3000" + birdBonus + "\u6587");
      }

      int tenBonus = this.countTenBonus();
      if (tenBonus > 0) {
         summaryLines.add("\u30bf\u30cd\u3000" + tenBonus + "\u6587");
      }

      int fiveBonus = this.countFiveBonus();
      if (fiveBonus > 0) {
         summaryLines.add("\u30bf\u30f3\u3000" + fiveBonus + "\u6587");
      }

      int fourBonus = this.countFourBonus();
      if (fourBonus > 0) {
         summaryLines.add("\u30ab\u30b9\u3000" + fourBonus + "\u6587");
      }

      if (summaryLines.size() == 0) {
         summaryLines.add("\u5f79\u306a\u3057");
      }

      String[] lines = new String[summaryLines.size()];
      summaryLines.toArray(lines);
      return lines;
   }

   /**
    * Reads the stored value for name (a missing row counts as 0), writes the next value and
    * returns the previous one. A stored 5 writes 6 and returns 5, and no row writes 1 and returns
    * 0.
    */
   public int incrementCounter(String name) {
      ((WorkDatabase)this.target).c();

      int result;
      // The read and write run between calls on the database. The call in finally runs even when
      // the read or write throws, in which case the exception propagates and no value is returned.
      try {
         Long previousValueLong = ((WorkDatabase)this.target).j().b(name);
         int previousValue;
         if (previousValueLong != null) {
            previousValue = previousValueLong.intValue();
         } else {
            previousValue = 0;
         }

         // Wraps back to zero once the stored value reaches Integer.MAX_VALUE.
         int nextValue;
         if (previousValue != Integer.MAX_VALUE) {
            nextValue = previousValue + 1;
         } else {
            // So a stored Integer.MAX_VALUE returns MAX_VALUE and writes 0.
            nextValue = 0;
         }

         ((WorkDatabase)this.target).j().e(new CounterValue(nextValue, name));
         ((WorkDatabase)this.target).h();
         result = previousValue;
      } finally {
         ((WorkDatabase)this.target).f();
      }

      return result;
   }

   public void executePendingTransactions() {
      ((androidx.fragment.app.r_2)this.target).p.J();
   }

   /**
    * Copies every entry into the target map. Null values, boxed scalars, strings and their object
    * arrays go in as they are. Primitive arrays are copied element by element into boxed arrays,
    * so int[]{1, 2} is stored as Integer[]{1, 2}.
    */
   public void putBoxedArrays(HashMap dataMap) {
      Iterator entries = dataMap.entrySet().iterator();

      while (entries.hasNext()) {
         Map.Entry<String, Object> entry = (Map.Entry)entries.next();
         String key = (String)entry.getKey();
         Object value = entry.getValue();
         if (value == null) {
            ((Map)this.target).put(key, (Object)null);
         } else {
            Class<?> type = value.getClass();
            if (type != Boolean.class
               && type != Byte.class
               && type != Integer.class
               && type != Long.class
               && type != Float.class
               && type != Double.class
               && type != String.class
               && type != Boolean[].class
               && type != Byte[].class
               && type != Integer[].class
               && type != Long[].class
               && type != Float[].class
               && type != Double[].class
               && type != String[].class) {
               if (type == boolean[].class) {
                  Map<String, Object> targetMap = (Map)this.target;
                  boolean[] booleanArray = (boolean[])value;
                  String tag = WorkData.tag;
                  Boolean[] boolarray = new Boolean[booleanArray.length];

                  for(int i = 0; i < booleanArray.length; ++i) {
                     boolarray[i] = booleanArray[i];
                  }

                  targetMap.put(key, boolarray);
               } else if (type == byte[].class) {
                  Map<String, Object> targetMap = (Map)this.target;
                  byte[] byteArray = (byte[])value;
                  String tag = WorkData.tag;
                  Byte[] bytearray = new Byte[byteArray.length];

                  for(int i = 0; i < byteArray.length; ++i) {
                     bytearray[i] = byteArray[i];
                  }

                  targetMap.put(key, bytearray);
               } else if (type == int[].class) {
                  Map<String, Object> targetMap = (Map)this.target;
                  int[] intArray = (int[])value;
                  String tag = WorkData.tag;
                  Integer[] intarray = new Integer[intArray.length];

                  for(int i = 0; i < intArray.length; ++i) {
                     intarray[i] = intArray[i];
                  }

                  targetMap.put(key, intarray);
               } else if (type == long[].class) {
                  Map<String, Object> targetMap = (Map)this.target;
                  long[] longArray = (long[])value;
                  String tag = WorkData.tag;
                  Long[] longarray = new Long[longArray.length];

                  for(int i = 0; i < longArray.length; ++i) {
                     longarray[i] = longArray[i];
                  }

                  targetMap.put(key, longarray);
               } else if (type == float[].class) {
                  Map<String, Object> targetMap = (Map)this.target;
                  float[] floatArray = (float[])value;
                  String tag = WorkData.tag;
                  Float[] floatarray = new Float[floatArray.length];

                  for(int i = 0; i < floatArray.length; ++i) {
                     floatarray[i] = floatArray[i];
                  }

                  targetMap.put(key, floatarray);
               } else {
                  // Any other type, such as a Short or a List, throws IllegalArgumentException
                  // naming the key; entries visited before it stay in the map.
                  if (type != double[].class) {
                     throw new IllegalArgumentException("Key " + key + " has invalid type " + type);
                  }

                  Map<String, Object> targetMap = (Map)this.target;
                  double[] doubleArray = (double[])value;
                  String tag = WorkData.tag;
                  Double[] doublearray = new Double[doubleArray.length];

                  for(int i = 0; i < doubleArray.length; ++i) {
                     doublearray[i] = doubleArray[i];
                  }

                  targetMap.put(key, doublearray);
               }
            } else {
               ((Map)this.target).put(key, value);
            }
         }
      }

   }

   @Override
   public void onMenuChanged(OptionsMenu o) {
      // Does nothing when the wrapped view has no callback set.
      MenuCallback callback = ((ActionMenuView)this.target).F;
      if (callback != null) {
         callback.onMenuChanged(o);
      }
   }

   /**
    * Appends without checks, so duplicates are kept and each copy scores separately.
    */
   public void addEntry(Card e) {
      ((List)this.target).add(e);
   }

   @Override
   public Object resolveAppSetId(TaskResult result) {
      AppSetIdService service = (AppSetIdService)this.target;
      TaskResult resolved;
      // Successful or canceled results, and failures not caused by ApiError, pass through
      // unchanged.
      if (!result.succeeded() && !result.canceled) {
         Exception e = result.getError();
         if (e instanceof ApiError) {
            int code = ((ApiError)e).status.statusCode;
            // Codes 43001, 43002, 43003 and 17 retry through the service's fallback client and
            // return its result. Codes 43000 and 15 are each replaced by a new failed result with
            // a fixed message. Any other code passes through.
            if (code != 43001 && code != 43002 && code != 43003 && code != 17) {
               if (code == 43000) {
                  Exception error = new Exception("Failed to get app set ID due to an internal error. Please try again later.");
                  TaskResult failed = new TaskResult();
                  failed.setError(error);
                  result = failed;
               } else if (code == 15) {
                  Exception error = new Exception("The operation to get app set ID timed out. Please try again later.");
                  resolved = new TaskResult();
                  resolved.setError(error);
                  return resolved;
               }
            } else {
               result = service.fallbackClient.requestAppSetId();
            }
         }
      }

      resolved = result;
      return resolved;
   }

   @Override
   public void onProgress(int progress) {
      ((ClientCallbacks)this.target).onProgress(progress);
   }

   @Override
   public PingResult startWorker(String statement) {
      // Returns SUCCESS as soon as the thread starts, so the result does not show whether the ping
      // worked.
      new PingThread(1, statement).start();
      return PingResult.SUCCESS;
   }

   @Override
   public void e(Object _web) {
      WebViewHolder web = (WebViewHolder)_web;
      AdLog.info("Initialized webview successfully for SDKCore.");
      // With the flag off this callback only logs. With it on, it records the success event with
      // the current attempt count and sets webViewReady, which stops y from retrying later
      // failures.
      if (((Boolean)ClientConfig.instance.flags.get(Z8.K9)).booleanValue()) {
         SignalCollector query = (SignalCollector)this.target;
         EventReporter.logEvent(
            query.eventSink,
            "sgs",
            new Pair[]{
               new Pair("se", "query_g"),
               new Pair("ad_format", "BANNER"),
               new Pair("rtype", Integer.toString(6)),
               new Pair("scar", "true"),
               new Pair("sgi_rn", Integer.toString(query.initAttempts.get()))
            }
         );
         query.webViewReady.set(true);
      }

   }

   @Override
   public void requestPermission2() {
      ((InputContentInfo)this.target).requestPermission();
   }

   @Override
   public Uri getLinkUri2() {
      return ((InputContentInfo)this.target).getLinkUri();
   }

   @Override
   public void onFinish() {
      ((ClientCallbacks)this.target).onFinish();
   }

   @Override
   public ClipDescription getDescription() {
      return ((InputContentInfo)this.target).getDescription();
   }

   @Override
   public String[] getSupportedFeatures() {
      // Advertises the two listener features this bridge handles; onPostMessage reads both string
      // and array-buffer payloads.
      return new String[]{"WEB_MESSAGE_LISTENER", "WEB_MESSAGE_ARRAY_BUFFER"};
   }

   @Override
   public Object getInputContentInfo() {
      return (InputContentInfo)this.target;
   }

   @Override
   public Uri getContentUri2() {
      return ((InputContentInfo)this.target).getContentUri();
   }

   @Override
   public void j(r4 event) {
      ((xf)this.target).c(event);
   }

   public void clearEntries() {
      ((List)this.target).clear();
   }

   /**
    * Counts 20-point cards outside month 11. Exactly two score 3, but only when countTwentyTriple
    * scores 0. For example, two such cards plus a month-11 20-pointer make three in total, so the
    * triple scores 5 and this method returns 0.
    */
   public int countTwentyBonus() {
      int count = 0;

      for (int i = 0; i < ((List)this.target).size(); i++) {
         Card a = (Card)((List)this.target).get(i);
         if (a.points == 20 && a.month != 11) {
            count++;
         }
      }

      return count == 2 && this.countTwentyTriple() == 0 ? 3 : 0;
   }

   /**
    * Counts all 20-point cards regardless of month. Exactly three score 5, while two or four score
    * 0.
    */
   public int countTwentyTriple() {
      int count = 0;

      for (int i = 0; i < ((List)this.target).size(); i++) {
         if (((Card)((List)this.target).get(i)).points == 20) {
            count++;
         }
      }

      return count == 3 ? 5 : 0;
   }

   @Override
   public void onPostMessage(
        WebView webView,
        InvocationHandler invocationHandler,
        Uri uri,
        boolean d,
        InvocationHandler invocationHandler2
    ) {
        WebMessageBoundaryInterface webMessage = (WebMessageBoundaryInterface)BoundaryCaster.cast(WebMessageBoundaryInterface.class, invocationHandler);
        InvocationHandler addy[] = webMessage.getPorts();
        // Wraps each incoming port so the message carries adapters rather than raw handlers.
        PortAdapter[] nodys1 = new PortAdapter[addy.length];

        for(int i = 0; i < addy.length; ++i) {
            nodys1[i] = new PortAdapter(addy[i]);
        }

        PortMessage b;
        // With payload support, type 0 is read as a string and type 1 as an array buffer, and any
        // other type gives null, which drops the message. Without payload support the raw data is
        // used.
        if(WebFeatures.messagePayload.isSupported()) {
            WebMessagePayloadBoundaryInterface payload = (WebMessagePayloadBoundaryInterface)BoundaryCaster.cast(WebMessagePayloadBoundaryInterface.class, webMessage.getMessagePayload());
            switch(payload.getType()) {
                case 0:
                    b = new PortMessage(payload.getAsString(), nodys1);
                    break;
                case 1:
                    b = new PortMessage(payload.getAsArrayBuffer(), nodys1);
                    break;
                default:
                    b = null;
            }
        } else {
            b = new PortMessage(webMessage.getData(), nodys1);
        }

        if(b != null) {
            IsomorphicObjectBoundaryInterface jsReplyProxyBoundaryInterface = (JsReplyProxyBoundaryInterface)BoundaryCaster.cast(JsReplyProxyBoundaryInterface.class, invocationHandler2);
            ReplyProxy jsReplyProxyAdapter = (ReplyProxy)jsReplyProxyBoundaryInterface.getOrCreatePeer(new ReplyProxyFactory(0, jsReplyProxyBoundaryInterface));
            vw javaScriptSessionService = (vw)this.target;
            javaScriptSessionService.getClass();
            // Only string messages are handled, so an array-buffer message reaches this check and
            // throws IllegalStateException.
            if(b.dataType != 0) {
                throw new IllegalStateException("Wrong data accessor type detected. " + (b.dataType == 0?"String":(b.dataType == 1?"ArrayBuffer":"Unknown")) + " expected, but got String");
            }else {
                String json = (String)b.data;

                // The JSON must hold a method string and a data object with adSessionId. Bad JSON
                // or a missing key is caught and logged, not thrown.
                try {
                    JSONObject object = new JSONObject(json);
                    String method = object.getString("method");
                    JSONObject data = object.getJSONObject("data");
                    String adSessionId = data.getString("adSessionId");
                    // startSession passes the id to a static call together with the target's l
                    // field. finishSession looks the id up in that object's map, calls a() on the
                    // entry and removes it, and ignores unknown ids. Other methods are ignored.
                    if(!method.equals("startSession")) {
                        if(method.equals("finishSession")) {
                            HashMap sessions = ((Dy)javaScriptSessionService.l).d;
                            yy session = (yy)sessions.get(adSessionId);
                            if(session != null) {
                                session.a();
                                sessions.remove(adSessionId);
                            }
                        }
                    } else {
                        Dy.a((Dy)javaScriptSessionService.l, adSessionId);
                    }
                } catch (JSONException e) {
                    Jl.M("Error parsing JS message in JavaScriptSessionService.", e);
                }
            }
        }

    }

   /**
    * Counts cards whose name contains any of three fixed substrings, each card once. Exactly three
    * score 3, so a fourth match drops the score to 0.
    */
   public int countBirdBonus() {
      int count = 0;

      for (int i = 0; i < ((List)this.target).size(); i++) {
         Card aYaku = (Card)((List)this.target).get(i);
         if (aYaku.name.indexOf("\u9daf") >= 0 || aYaku.name.indexOf("\u96c1") >= 0 || aYaku.name.indexOf("\u71d5") >= 0) {
            count++;
         }
      }

      return count == 3 ? 3 : 0;
   }

   /**
    * Exactly two cards whose name holds a fixed substring score 3; one or three score 0.
    */
   public int countRedShortBonus() {
      int count = 0;

      for (int i = 0; i < ((List)this.target).size(); i++) {
         if (((Card)((List)this.target).get(i)).name.indexOf("\u8d64\u77ed") >= 0) {
            count++;
         }
      }

      return count == 2 ? 3 : 0;
   }

   @Override
   public boolean onMenuItemSelected(OptionsMenu o, MenuItem menuItem) {
      // Returns false on every path that returns. The listener set on the view must be a
      // MessageBridge wrapping a Toolbar, or the casts throw ClassCastException.
      MenuItemClickListener callback = ((ActionMenuView)this.target).K;
      if (callback != null) {
         MessageBridge bridge = (MessageBridge)callback;
         Iterator providers = ((CopyOnWriteArrayList)((Toolbar)bridge.target).Q.m).iterator();
         if (providers.hasNext()) {
            Checks.unexpected(providers.next());
            throw null;
         }

         ((Toolbar)bridge.target).getClass();
      }

      return false;
   }

   @Override
   public int getItemId(Object item) {
      return ((ItemInfo)item).id;
   }

   @Override
   public boolean isItemChecked(Object item) {
      return ((ItemInfo)item).checked;
   }

   /**
    * Uses the same rule as countRedShortBonus with a different substring: exactly two matches
    * score 3.
    */
   public int countBlueShortBonus() {
      int count = 0;

      for (int i = 0; i < ((List)this.target).size(); i++) {
         if (((Card)((List)this.target).get(i)).name.indexOf("\u9752\u77ed") >= 0) {
            count++;
         }
      }

      return count == 2 ? 3 : 0;
   }

   /**
    * Shares one substring with countMoonBonus, so one card can add to both counts. Exactly two
    * matches score 4.
    */
   public int countCherryBonus() {
      int count = 0;

      for (int i = 0; i < ((List)this.target).size(); i++) {
         Card aYaku = (Card)((List)this.target).get(i);
         if (aYaku.name.indexOf("\u685c\u306b\u5e55") >= 0 || aYaku.name.indexOf("\u83ca\u306b\u76c3") >= 0) {
            count++;
         }
      }

      return count == 2 ? 4 : 0;
   }

   /**
    * Counts 1-point cards. From four up the score is the count minus 3, so 4 cards give 1 and 10
    * give 7.
    */
   public int countFourBonus() {
      int count = 0;

      for (int i = 0; i < ((List)this.target).size(); i++) {
         if (((Card)((List)this.target).get(i)).points == 1) {
            count++;
         }
      }

      return count >= 4 ? count - 3 : 0;
   }

   /**
    * Sums the same ten bonuses that buildScoreSummaries lists, so the total equals the sum of the
    * numbers in its lines. An empty list gives 0.
    */
   public int totalScore() {
      int total = 0;
      total += this.countTwentyTriple();
      total += this.countTwentyBonus();
      total += this.countCherryBonus();
      total += this.countMoonBonus();
      total += this.countRedShortBonus();
      total += this.countBlueShortBonus();
      total += this.countBirdBonus();
      total += this.countTenBonus();
      total += this.countFiveBonus();
      return total + this.countFourBonus();
   }

   @Override
   public void y(Throwable th) {
      // Reports the error and logs a failure event with the reason and attempt count. It then
      // retries only while the flag is on and no earlier initialization has succeeded.
      AdsRuntime.instance.exceptionReporter.report("SignalGeneratorImpl.initializeWebViewForSignalCollection", th);
      SignalCollector query = (SignalCollector)this.target;
      EventReporter.logEvent(query.eventSink, "sgf", new Pair[]{new Pair("sgf_reason", th.getMessage()), new Pair("se", "query_g"), new Pair("ad_format", "BANNER"), new Pair("rtype", Integer.toString(6)), new Pair("scar", "true"), new Pair("sgi_rn", Integer.toString(query.initAttempts.get()))});
      AdLog.error("Failed to initialize webview for loading SDKCore. ", th);
      if(((Boolean)ClientConfig.instance.flags.get(Z8.K9)).booleanValue() && !query.webViewReady.get()) {
         // Retries the initialization once per failure, up to the configured limit.
         int attempt = query.initAttempts.getAndIncrement();
         // getAndIncrement returns the count before adding one, so with a limit of 2 the first two
         // failures retry and the third does not.
         if(attempt < ((Integer)ClientConfig.instance.flags.get(Z8.L9)).intValue()) {
            query.initializeWebView();
         }
      }

   }

   /**
    * Counts 5-point cards. Three or more score the count minus 2, so 4 cards give 2.
    */
   public int countFiveBonus() {
      int count = 0;

      for (int i = 0; i < ((List)this.target).size(); i++) {
         if (((Card)((List)this.target).get(i)).points == 5) {
            count++;
         }
      }

      return count >= 3 ? count - 2 : 0;
   }
}
