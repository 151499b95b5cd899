/*
 * Exercises MessageBridge through its constructors and entry points: banner loading inline and off
 * the calling thread, an HTTP ping to a local server, retries and event logging when the web view
 * starts, session messages posted as JSON, and the rewording of app set ID failures. The flags
 * live in the static ClientConfig.instance map, so a value one test puts there stays for the next
 * test unless it is reset.
 */
package app.ui;

import static org.junit.Assert.*;

import adrequest.FormatType;
import adrequest.Turn;
import adsutil.PingResult;
import android.content.Context;
import apierrors.ApiError;
import appset.AppSetIdService;
import com.google.android.gms.internal.ads.Hd;
import com.google.android.gms.internal.ads.Z8;
import com.google.android.gms.internal.ads.r4;
import com.google.android.gms.internal.ads.vw;
import com.google.android.gms.internal.ads.xf;
import com.google.android.gms.internal.ads.yy;
import com.sun.net.httpserver.HttpServer;
import config.ClientConfig;
import java.lang.reflect.InvocationHandler;
import java.net.InetSocketAddress;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import signals.SignalCollector;
import signals.WebViewHolder;
import tasks.TaskResult;
import webbridge.WebFeatures;

@RunWith(RobolectricTestRunner.class)
public class AdsBridgeTest {
   private final Map<String, Object> flags = ClientConfig.instance.flags;

   /**
    * Runs after every test and writes back the values the other tests assume: both loading flags
    * off, K9 on, L9 at 3 and message payloads unsupported.
    */
   @After
   public void resetFlags() {
      flags.put(Z8.BACKGROUND_LOADING, false);
      flags.put(Z8.ib, false);
      flags.put(Z8.K9, true);
      flags.put(Z8.L9, 3);
      WebFeatures.messagePayload.supported = false;
   }

   @Test
   public void loadBannerAdInlineAndInTheBackground() throws Exception {
      Context context = RuntimeEnvironment.getApplication();
      Turn request = new Turn();
      List<Hd> loads = new ArrayList<>();
      // The list is read straight after the calls, so with the flags off each load must reach the
      // callback before loadBannerAd returns.
      MessageBridge.loadBannerAd(context, request, loads::add);
      MessageBridge.loadBannerAd(context, null, loads::add);
      assertEquals(FormatType.BANNER, loads.get(0).format);
      assertSame(request.config, loads.get(0).config);
      assertNull(loads.get(1).config);

      flags.put(Z8.BACKGROUND_LOADING, true);
      flags.put(Z8.ib, true);
      Thread caller = Thread.currentThread();
      CountDownLatch done = new CountDownLatch(1);
      // The latch counts down only for a load delivered on another thread with the same config. A
      // load made inline here would leave await to time out after 10 seconds and fail the test.
      MessageBridge.loadBannerAd(context, request, load -> {
         if (Thread.currentThread() != caller && load.config == request.config) {
            done.countDown();
         }
      });
      assertTrue(done.await(10, TimeUnit.SECONDS));
   }

   @Test
   public void startWorkerPingsTheUrl() throws Exception {
      // Port 0 lets the system pick a free port; the handler answers 204 with no body (length -1)
      // and then releases the latch.
      HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
      CountDownLatch pinged = new CountDownLatch(1);
      server.createContext("/ping", exchange -> {
         exchange.sendResponseHeaders(204, -1);
         exchange.close();
         pinged.countDown();
      });
      server.start();
      try {
         String url = "http://127.0.0.1:" + server.getAddress().getPort() + "/ping";
         assertEquals(PingResult.SUCCESS, new MessageBridge().startWorker(url));
         assertTrue(pinged.await(10, TimeUnit.SECONDS));
      } finally {
         server.stop(0);
      }
   }

   @Test
   public void webViewInitLogsAndRetriesUpToTheLimit() {
      flags.put(Z8.L9, 2);
      SignalCollector signals = new SignalCollector();
      MessageBridge bridge = new MessageBridge(signals);
      // With L9 at 2, three failures make only two initializations; the first logged event carries
      // the error message as sgf_reason.
      for (int i = 0; i < 3; i++) {
         bridge.y(new RuntimeException("no webview"));
      }
      assertEquals(2, signals.initializations);
      assertEquals("no webview", signals.eventSink.get(0).get("sgf_reason"));
      // The three failures fill events 0 to 2, so the ready event is the fourth. After it, a
      // further failure starts no new initialization.
      bridge.e(new WebViewHolder());
      assertEquals("sgs", signals.eventSink.get(3).get("action"));
      assertTrue(signals.webViewReady.get());
      bridge.y(new RuntimeException("late"));
      assertEquals(2, signals.initializations);

      // With K9 off, a failure is still logged as one event but starts nothing.
      flags.put(Z8.K9, false);
      SignalCollector off = new SignalCollector();
      new MessageBridge(off).y(new RuntimeException("off"));
      assertEquals(0, off.initializations);
      assertEquals(1, off.eventSink.size());

      List<r4> events = new ArrayList<>();
      r4 event = new r4();
      // The xf constructor makes j pass the very r4 it is given to the sink.
      new MessageBridge((xf) events::add).j(event);
      assertSame(event, events.get(0));
   }

   /**
    * Fakes a posted message: getPorts gives no ports, getData gives the JSON and any other call
    * goes to the payload handler. The last handler calls its first argument as a Callable at once,
    * so the bridge's work finishes before post returns.
    */
   private static void post(MessageBridge bridge, String json, InvocationHandler payload) {
      InvocationHandler message = (p, m, a) -> m.getName().equals("getPorts") ? new InvocationHandler[0]
         : m.getName().equals("getData") ? json : payload;
      bridge.onPostMessage(null, message, null, true, (p, m, a) -> ((Callable<?>) a[0]).call());
   }

   @Test
   public void onPostMessageStartsAndFinishesSessions() {
      vw service = new vw();
      MessageBridge bridge = new MessageBridge(service);
      post(bridge, "{'method':'startSession','data':{'adSessionId':'a'}}", null);
      yy session = service.l.d.get("a");
      assertFalse(session.finished);
      // Finishing an unknown id, or a message with no id, leaves session a open and stored; only
      // its own id finishes it and removes it.
      post(bridge, "{'method':'finishSession','data':{'adSessionId':'b'}}", null);
      post(bridge, "{'method':'finishSession','data':{}}", null);
      assertTrue(service.l.d.containsKey("a"));
      post(bridge, "{'method':'finishSession','data':{'adSessionId':'a'}}", null);
      assertTrue(session.finished);
      assertTrue(service.l.d.isEmpty());

      WebFeatures.messagePayload.supported = true;
      try {
         // With payloads supported and getType answering 1, the bridge must refuse the data with
         // an IllegalStateException.
         post(bridge, null, (p, m, a) -> m.getName().equals("getType") ? 1 : new byte[]{1});
         fail();
      } catch (IllegalStateException e) {
         assertTrue(e.getMessage().startsWith("Wrong data accessor type detected."));
      }
   }

   private static TaskResult failure(Exception error) {
      TaskResult result = new TaskResult();
      result.setError(error);
      return result;
   }

   @Test
   public void resolveAppSetIdRetriesAndRewordsFailures() {
      TaskResult fallback = new TaskResult();
      MessageBridge bridge = new MessageBridge(new AppSetIdService(() -> fallback));
      // Codes 43001 to 43003 and 17 are each answered with the fallback, the very object the
      // service's supplier returns.
      for (int code : new int[]{43001, 43002, 43003, 17}) {
         assertSame(fallback, bridge.resolveAppSetId(failure(new ApiError(code))));
      }
      TaskResult internal = (TaskResult) bridge.resolveAppSetId(failure(new ApiError(43000)));
      assertTrue(internal.getError().getMessage().contains("due to an internal error"));
      TaskResult timeout = (TaskResult) bridge.resolveAppSetId(failure(new ApiError(15)));
      assertTrue(timeout.getError().getMessage().contains("timed out"));
      // Code 8, and any canceled result even with code 17, come back unchanged. Codes 43000 and 15
      // get a new error with reworded text.
      TaskResult other = failure(new ApiError(8));
      assertSame(other, bridge.resolveAppSetId(other));
      TaskResult canceled = failure(new ApiError(17));
      canceled.canceled = true;
      assertSame(canceled, bridge.resolveAppSetId(canceled));
   }
}
