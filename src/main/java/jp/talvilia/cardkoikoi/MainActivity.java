/*
 * Builds the card game's screen in code: a black vertical layout with a fixed-height banner strip
 * on top and a FentanixSurfaceView below it. onCreate fills the view's public fields directly
 * before adding it to the layout. These cover layout coordinates, frame timing, renderer paints,
 * players, card rows, a deck loaded from assets, a SoundPool and values saved in the default
 * SharedPreferences. It then sets the toolbar title, adds padding on newer API levels and starts
 * the ads last. The options menu adds one item, and selecting it shows the rules text through the
 * game view's dialog.
 */
package jp.talvilia.cardkoikoi;

import core.ViewCompat;

import interstitial.Interstitial;

import android.content.SharedPreferences;
import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Paint;
import android.media.AudioAttributes;
import android.media.SoundPool;
import android.os.Build;
import android.os.Bundle;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.text.TextPaint;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.appcompat.widget.Toolbar;

import com.google.android.gms.ads.MobileAds;

import app.ActionBarHost;
import app.BaseActivity;
import app.ContextListener;
import app.ResultTimer;
import app.SavedStateProvider;

import widget.ToolbarWrapper;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Random;

import fentanix.AdLoadCallback;
import fentanix.CanvasRenderer;
import fentanix.Card;
import game.CardDeck;
import fentanix.CpuPlayer;
import fentanix.RoundController;
import fentanix.FentanixSurfaceView;
import fentanix.PlaceholderListener;
import fentanix.CardRow;

import ads.AdRequest;
import ads.AdRequestBuilder;
import ads.AdSize;
import ads.BannerAdView;
import ads.BaseAdView;
import audio.Setting;

public class MainActivity extends BaseActivity {

    /**
     * Same object as the surface view built in onCreate; onOptionsItemSelected relies on it being
     * set.
     */
    public FentanixSurfaceView gameView;
    public LinearLayout adContainer;
    public Interstitial interstitialAd;

    public int phase = 0;

    /**
     * Registers a saved-state provider under the "androidx:appcompat" key and a context-available
     * listener, both bound to this activity, so both exist before onCreate runs.
     */
    public MainActivity() {
        savedStateRegistryController.savedStateRegistry.registerSavedStateProvider("androidx:appcompat", new SavedStateProvider(this));
        addOnContextAvailableListener(new ContextListener(this));
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        LinearLayout rootLayout = new LinearLayout(this);
        rootLayout.setOrientation(LinearLayout.VERTICAL);
        rootLayout.setBackgroundColor(Color.BLACK);

        // トップをバナー広告領域（バナーの高さ60dp 固定）
        adContainer = new LinearLayout(this);
        adContainer.setOrientation(LinearLayout.VERTICAL);
        // Converts 60 dp to pixels with truncation: density 2.0 gives 120 px and density 1.5 gives
        // 90 px.
        int bannerHeightPx = (int) (60 * getResources().getDisplayMetrics().density);
        adContainer.setLayoutParams(new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, bannerHeightPx));
        adContainer.setBackgroundColor(Color.BLACK);
        rootLayout.addView(adContainer);

        FentanixSurfaceView surfaceView = new FentanixSurfaceView(this);
        // ゲーム画面の初期設定
        surfaceView.thread = null;
        surfaceView.frameCount = 0L;
        surfaceView.runtime = 30L;
        // Recomputed from runtime further down; 33 is 1000 / 30 truncated.
        surfaceView.timeRate = 33L;
        surfaceView.unitSize = 32;
        surfaceView.deals = new ArrayList<>();
        surfaceView.isDialog = false;
        surfaceView.delay = 0;
        surfaceView.touchDown = false;
        surfaceView.mx = -1;
        surfaceView.my = -1;
        surfaceView.mouseX = -1;
        surfaceView.mouseY = -1;
        surfaceView.longTap = false;
        surfaceView.phase = 0;
        surfaceView.params = new int[1];
        surfaceView.uraX = 50;
        surfaceView.uraY = 90;
        surfaceView.uraGap = 90;
        surfaceView.handX = 50;
        surfaceView.handY = 610;
        surfaceView.handGap = 90;
        surfaceView.deckX = 150;
        surfaceView.deckY = 350;
        surfaceView.fieldX = 180;
        surfaceView.fieldY = 230;
        surfaceView.fieldGap = 90;
        surfaceView.KY1 = "higame";
        surfaceView.KY2 = "hiscore";
        surfaceView.KY3 = "allscore";
        surfaceView.KY4 = "level";
        surfaceView.KY5 = "sound";
        surfaceView.maxCombo = 3;
        Looper mainLooper = Looper.getMainLooper();
        surfaceView.handle = new ResultTimer(surfaceView, mainLooper, 2);
        surfaceView.context = this;
        (surfaceView.holder = surfaceView.getHolder()).addCallback(surfaceView);

        CanvasRenderer renderer = new CanvasRenderer();
        Paint blackPaint = new Paint();
        renderer.paint = blackPaint;
        // Despite being a plain Paint, this white fill paint becomes the renderer's subTextPaint.
        Paint whitePaint = new Paint();
        renderer.subTextPaint = whitePaint;
        TextPaint textPaint = new TextPaint();
        renderer.textPaint = textPaint;
        renderer.context = this;
        Paint.Style style = Paint.Style.FILL_AND_STROKE;
        blackPaint.setStyle(style);
        blackPaint.setColor(Color.BLACK);
        whitePaint.setStyle(style);
        whitePaint.setColor(Color.WHITE);
        textPaint.setAntiAlias(true);
        // The text paint copies the white paint's current size and color as values, so later
        // changes to whitePaint do not carry over.
        textPaint.setTextSize(whitePaint.getTextSize());
        textPaint.setColor(whitePaint.getColor());
        surfaceView.renderer = renderer;
        // The self-assignment changes nothing; 1000 / 30 gives 33 ms, and runtime of 0
        // would divide by zero.
        surfaceView.timeRate = 1000L / (surfaceView.runtime = surfaceView.runtime);
        // Start timestamp for the frame loop, taken after timeRate is final.
        surfaceView.loopStart = System.currentTimeMillis();
        surfaceView.rnd = new Random();
        // Each player and card-row object gets the surface view as its back-reference, so the view
        // must already be mostly initialised here.
        surfaceView.zsHu = new CpuPlayer(surfaceView);
        surfaceView.zsCpu = new RoundController(surfaceView);
        surfaceView.fieldCards = new CardRow(surfaceView, 0);
        surfaceView.taba1 = new CardRow(surfaceView, 1);

        // カード定義（コロン区切り）から画像を読み込む
        CardDeck deck = new CardDeck();
        deck.cards = new ArrayList<>();
        deck.context = this;
        String[] cardDefs = CardDeck.CARD_DEFS;
        // Only the first 18 definitions are loaded; CARD_DEFS needs at least 18 entries, each with
        // id, name, month, kind, file name and value separated by colons. A non-numeric id, month,
        // kind or value throws from parseInt and aborts onCreate.
        for (int index = 0; index < 18; index++) {
            String[] parts = cardDefs[index].split(":");
            String fileName = parts[4];
            AssetManager assets = deck.context.getAssets();
            InputStream stream;
            try {
                // A failed open only prints the stack trace; decodeStream is then called with null
                // and a card is still added for this definition.
                stream = assets.open(fileName);
            } catch (IOException e) {
                e.printStackTrace();
                stream = null;
            }
            Bitmap bitmap = BitmapFactory.decodeStream(stream);
            // The asset is closed once decoded; a stream that failed to open is null.
            if (stream != null) {
                try {
                    stream.close();
                } catch (IOException e) {
                }
            }
            int id = Integer.parseInt(parts[0]);
            String name = parts[1];
            int month = Integer.parseInt(parts[2]);
            int kind = Integer.parseInt(parts[3]);
            Card card = new Card();
            card.id = id;
            card.name = name;
            card.month = month;
            // The kind column (parts[3]) lands in points, while value comes from the sixth field;
            // for a definition a:b:c:d:e:f, id=a, name=b, month=c, points=d, image file=e and
            // value=f.
            card.points = kind;
            card.value = Integer.parseInt(parts[5]);
            card.image = bitmap;
            deck.cards.add(card);
        }
        // The pile holds the 18 loaded cards in CARD_DEFS order.
        surfaceView.pile = deck;

        int maxStreams = surfaceView.params.length;
        Setting soundPlayer = new Setting();
        soundPlayer.value = 1;
        soundPlayer.context = this;
        AudioAttributes attributes = new AudioAttributes.Builder().setUsage(14).setContentType(4).build();
        soundPlayer.soundPool = new SoundPool.Builder().setAudioAttributes(attributes).setMaxStreams(maxStreams).build();
        soundPlayer.value = 1;
        surfaceView.zsSound = soundPlayer;
        // Today's win and loss counts start at zero on each creation and are not restored from
        // preferences.
        surfaceView.todayWins = 0;
        surfaceView.todayLosses = 0;
        SharedPreferences defaultSharedPreferences = PreferenceManager.getDefaultSharedPreferences(surfaceView.context);
        surfaceView.bestt = defaultSharedPreferences.getInt(surfaceView.KY1, 0);
        surfaceView.coin = defaultSharedPreferences.getInt(surfaceView.KY2, 0);
        // Read with getLong, so the value stored under this key must be a long or
        // SharedPreferences throws ClassCastException.
        surfaceView.pointt = defaultSharedPreferences.getLong(surfaceView.KY3, 0L);
        surfaceView.maxCombo = defaultSharedPreferences.getInt(surfaceView.KY4, 2);
        soundPlayer.value = defaultSharedPreferences.getInt(surfaceView.KY5, 1);
        surfaceView.nengo = surfaceView.getResources().getStringArray(2130903041);
        surfaceView.labels = surfaceView.getResources().getStringArray(2130903040);

        gameView = surfaceView;
        rootLayout.addView(gameView);

        ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);

        this.setContentView(rootLayout, layoutParams);

        ActionBarHost actionBar = this.getSupportActionBar();
        if (actionBar != null) {
            ((ToolbarWrapper) actionBar.wrapper)
                    .setDisplayOptions(
                            8 | ((ToolbarWrapper) actionBar.wrapper).displayOptions & ~8
                    );

            String s = this.getString(R.string.app_name);

            ToolbarWrapper toolbarWrapper1 = (ToolbarWrapper) actionBar.wrapper;
            // The title is recorded on the wrapper, but it is pushed to the Toolbar only when bit
            // 8 is set in displayOptions.
            toolbarWrapper1.titleSet = true;
            toolbarWrapper1.title = s;
            if ((toolbarWrapper1.displayOptions & 8) != 0) {
                Toolbar toolbar1 = toolbarWrapper1.toolbar;
                toolbar1.setTitle(s);
                if (toolbarWrapper1.titleSet) {
                    // Also sets the title as the accessibility pane title on the toolbar's root
                    // view.
                    ViewCompat.setPaneTitle(toolbar1.getRootView(), s);
                }
            }
        }

        // API 35 以降：アクションバーの高さ分の余白を上下に設定
        if (Build.VERSION.SDK_INT > 34) {
            TypedValue tv = new TypedValue();
            if (getTheme().resolveAttribute(android.R.attr.actionBarSize, tv, true)) {
                int actionBarHeight = TypedValue.complexToDimensionPixelSize(tv.data, getResources().getDisplayMetrics());
                rootLayout.setPadding(0, actionBarHeight, 0, actionBarHeight);
            }
        }

        // Must run after adContainer exists, because initializeAds adds the banner view to it.
        initializeAds();
    }

    /**
     * Initialises MobileAds and requests an interstitial whose load result goes to an
     * AdLoadCallback bound to this activity. It then creates a standard banner, centers it in
     * adContainer and loads it with a separate request built the same way.
     */
    private void initializeAds() {
        MobileAds.a(this, new PlaceholderListener());
        MobileAds.a(this, new PlaceholderListener());

        AdRequest adRequest = new AdRequest(new AdRequestBuilder(0));

        Interstitial.load(this, "YOUR_INTERSTITIAL_AD_UNIT_ID", adRequest, new AdLoadCallback(this));

        // Create an ad view
        BaseAdView adView = new BannerAdView(this);
        adView.setAdSize(AdSize.BANNER);
        adView.setAdUnitId("YOUR_BANNER_AD_UNIT_ID");

        adContainer.setGravity(Gravity.CENTER); // コンテナの中央に広告を配置
        adContainer.addView(adView, new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT));

        AdRequest bannerAdRequest = new AdRequest(new AdRequestBuilder(0));
        adView.loadAd(bannerAdRequest);
    }

    @Override
    public final boolean onCreateOptionsMenu(Menu menu) {
        // Item id 1 is the value onOptionsItemSelected matches, so both places must change
        // together.
        menu.add(0, 1, 0, this.getString(R.string.rule))
                .setIcon(android.R.drawable.ic_menu_help)
                .setShowAsAction(2);
        return true;
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
    }

    @Override
    public final void onPause() {
        super.onPause();
    }

    @Override
    public final void onResume() {
        super.onResume();
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == 1) {
            String message = this.getString(R.string.rule_text);
            // Shows the rules text in the game view's result dialog with null as the second
            // argument; every other item id falls through to the superclass.
            gameView.showResultDialog(message, null);
            return true;
        } else return super.onOptionsItemSelected(item);
    }

    @Override
    public final void onStop() {
        super.onStop();
    }
}
