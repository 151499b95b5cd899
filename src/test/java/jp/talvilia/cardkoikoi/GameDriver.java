package jp.talvilia.cardkoikoi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.PixelFormat;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.SurfaceHolder;

import fentanix.Card;
import fentanix.FentanixSurfaceView;

import java.io.FileOutputStream;
import java.io.IOException;
import java.lang.reflect.Proxy;
import java.util.List;
import java.util.concurrent.Semaphore;
import java.util.concurrent.TimeUnit;
import java.util.stream.Collectors;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowMediaPlayer;

/**
 * Plays the device's part for MainActivity's game view: a surface of the given size whose canvas
 * draws into {@link #screen}, the loop stepped one frame at a time, and taps. The first frame is
 * drawn when the driver is built; between frames the game thread waits in unlockCanvasAndPost, so
 * tests read and change the view's state safely, and a touch given then is seen by the next frame.
 * Use with {@code @GraphicsMode(NATIVE)} so the canvas really draws.
 */
public final class GameDriver {
    public final MainActivity activity;
    public final FentanixSurfaceView view;
    public final Bitmap screen;
    private final SurfaceHolder holder;
    private final Thread loop;
    private final Semaphore go = new Semaphore(0);
    private final Semaphore back = new Semaphore(0);

    public GameDriver(int width, int height) {
        // The device plays the music track.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo());
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        view = activity.gameView;
        screen = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(screen);
        // Robolectric's holder hands out no canvas: this one hands out the bitmap's and holds
        // the loop after each frame until the driver lets it go on.
        holder = (SurfaceHolder) Proxy.newProxyInstance(SurfaceHolder.class.getClassLoader(),
                new Class<?>[] {SurfaceHolder.class}, (proxy, method, args) -> {
                    if (method.getName().equals("unlockCanvasAndPost")) {
                        back.release();
                        go.acquireUninterruptibly();
                    }
                    return method.getName().equals("lockCanvas") ? canvas : null;
                });
        view.holder = holder;
        // Frames are paced by the driver, not the clock.
        view.loopStart = 0L;
        // As on a device: the surface, then its size, which starts the loop.
        view.surfaceCreated(holder);
        loop = view.thread;
        view.surfaceChanged(holder, PixelFormat.RGBA_8888, width, height);
        await();
    }

    /** Lets the loop draw n frames; fails if a frame threw (the loop logs and goes on). */
    public void frames(int n) {
        for (int i = 0; i < n; i++) {
            go.release();
            await();
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals("", errors());
    }

    /** What the loop logged as a frame's exception ("Err=..."), one a line. */
    public String errors() {
        return ShadowLog.getLogsForTag("FENTANIX").stream().filter(l -> l.msg.startsWith("Err="))
                .map(l -> l.msg + "\n").distinct().collect(Collectors.joining());
    }

    /** A press at x, y for one frame, then the release. */
    public void tap(int x, int y) {
        touch(MotionEvent.ACTION_DOWN, x, y);
        frames(1);
        touch(MotionEvent.ACTION_UP, x, y);
    }

    public void touch(int action, int x, int y) {
        view.onTouchEvent(MotionEvent.obtain(0L, 0L, action, x, y, 0));
    }

    public int pixel(int x, int y) {
        return screen.getPixel(x, y);
    }

    /** How many pixels in x0 <= x < x1, y0 <= y < y1 are of this colour. */
    public int count(int color, int x0, int y0, int x1, int y1) {
        int n = 0;
        for (int y = y0; y < y1; y++) {
            for (int x = x0; x < x1; x++) {
                n += pixel(x, y) == color ? 1 : 0;
            }
        }
        return n;
    }

    public void save(String path) throws IOException {
        try (FileOutputStream out = new FileOutputStream(path)) {
            screen.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }

    /** The surface goes, as when the app closes: the loop, let run free, has ended. */
    public void close() {
        go.release(Integer.MAX_VALUE / 2);
        view.surfaceDestroyed(holder);
        assertFalse(loop.isAlive());
    }

    private void await() {
        try {
            if (!back.tryAcquire(20, TimeUnit.SECONDS)) {
                throw new AssertionError("the game loop stalled\n" + errors());
            }
        } catch (InterruptedException e) {
            throw new AssertionError(e);
        }
    }

    /** The card with this id (1 to 18, as in CardDeck). */
    public Card card(int id) {
        return view.pile.cards.get(id - 1);
    }

    /** Puts the cards with these ids in the list, in order. */
    public void put(List<Card> list, int... ids) {
        list.clear();
        for (int id : ids) {
            list.add(card(id));
        }
    }

    /** A month's table laid by hand, dealt and with turn (roundAction) to move; captures empty. */
    public void table(int turn, int[] person, int[] computer, int[] field, int[] deck) {
        view.phase = 2;
        view.mput = 150;
        view.act = -1;
        view.tabBase = 1;
        view.roundAction = turn;
        put(view.zsCpu.b, person);
        put(view.zsHu.b, computer);
        put(view.fieldCards.items, field);
        put(view.taba1.items, deck);
        put(view.zsCpu.captured.a);
        put(view.zsHu.handDrawer.a);
    }

    /** The cards' ids, space-separated. */
    public static String ids(List<Card> cards) {
        return cards.stream().map(c -> c.id + "").collect(Collectors.joining(" "));
    }
}
