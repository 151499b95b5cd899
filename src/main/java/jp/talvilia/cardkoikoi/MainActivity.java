package jp.talvilia.cardkoikoi;

import core.ViewCompat;

import interstitial.AdListener;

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
import game.Card;
import game.CardDeck;
import fentanix.CpuPlayer;
import fentanix.GameTimer;
import fentanix.FentanixSurfaceView;
import fentanix.PlaceholderListener;
import game.PlayerHand;

import ads.AdRequest;
import ads.AdRequestBuilder;
import ads.AdSize;
import ads.BannerAdView;
import ads.BaseAdView;
import ads.SoundPlayer;

public class MainActivity extends BaseActivity {

    public FentanixSurfaceView gameView;
    public LinearLayout adContainer;
    public AdListener interstitialAd;

    public int phase = 0;

    public MainActivity() {
        // Registered in the constructor so the provider and listener are in place before onCreate
        // runs.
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
        // 60dp in pixels, truncated; at density 3.0 the container is 180 px tall.
        int bannerHeightPx = (int) (60 * getResources().getDisplayMetrics().density);
        adContainer.setLayoutParams(new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, bannerHeightPx));
        adContainer.setBackgroundColor(Color.BLACK);
        rootLayout.addView(adContainer);

        FentanixSurfaceView surfaceView = new FentanixSurfaceView(this);
        // ゲーム画面の初期設定
        surfaceView.drawThread = null;
        surfaceView.elapsedTime = 0L;
        surfaceView.framesPerSecond = 30L;
        // Recomputed from framesPerSecond further down; 33 is 1000 / 30 truncated.
        surfaceView.frameInterval = 33L;
        surfaceView.textSize = 32;
        surfaceView.effects = new ArrayList<>();
        surfaceView.paused = false;
        surfaceView.waitCount = 0;
        surfaceView.dragging = false;
        // Indexes and touch coordinates start at -1, outside any valid index or coordinate.
        surfaceView.selectedHandIndex = -1;
        surfaceView.selectedFieldIndex = -1;
        surfaceView.touchX = -1;
        surfaceView.touchY = -1;
        surfaceView.touched = false;
        surfaceView.gameState = 0;
        // The array length also sets the SoundPool's maximum stream count below, so one slot
        // allows one stream.
        surfaceView.soundIds = new int[1];
        surfaceView.cardWidth = 50;
        surfaceView.cardHeight = 90;
        surfaceView.fieldTop = 90;
        surfaceView.fieldLeft = 50;
        surfaceView.handTop = 610;
        surfaceView.handHeight = 90;
        surfaceView.buttonWidth = 150;
        surfaceView.buttonTop = 350;
        surfaceView.dialogWidth = 180;
        surfaceView.dialogHeight = 230;
        surfaceView.capturedHeight = 90;
        surfaceView.keyHighGame = "higame";
        surfaceView.keyHighScore = "hiscore";
        surfaceView.keyAllScore = "allscore";
        surfaceView.keyLevel = "level";
        surfaceView.keySound = "sound";
        // Replaced by the stored "level" preference, default 2, further down.
        surfaceView.level = 3;
        Looper mainLooper = Looper.getMainLooper();
        // Bound to the main looper, so its messages run on the UI thread.
        surfaceView.handler = new ResultTimer(surfaceView, mainLooper, 2);
        surfaceView.activity = this;
        (surfaceView.holder = surfaceView.getHolder()).addCallback(surfaceView);

        CanvasRenderer renderer = new CanvasRenderer();
        Paint blackPaint = new Paint();
        renderer.blackPaint = blackPaint;
        Paint whitePaint = new Paint();
        renderer.whitePaint = whitePaint;
        TextPaint textPaint = new TextPaint();
        renderer.textPaint = textPaint;
        renderer.context = this;
        Paint.Style style = Paint.Style.FILL_AND_STROKE;
        blackPaint.setStyle(style);
        blackPaint.setColor(Color.BLACK);
        whitePaint.setStyle(style);
        whitePaint.setColor(Color.WHITE);
        textPaint.setAntiAlias(true);
        // Copies whitePaint's size and colour, so text draws white at the default paint size.
        textPaint.setTextSize(whitePaint.getTextSize());
        textPaint.setColor(whitePaint.getColor());
        surfaceView.renderer = renderer;
        // The self-assignment changes nothing; 1000 / 30 gives 33 ms, and framesPerSecond of 0
        // would divide by zero.
        surfaceView.frameInterval = 1000L / (surfaceView.framesPerSecond = surfaceView.framesPerSecond);
        surfaceView.lastFrameTime = System.currentTimeMillis();
        surfaceView.random = new Random();
        surfaceView.cpuPlayer = new CpuPlayer(surfaceView);
        surfaceView.gameTimer = new GameTimer(surfaceView);
        surfaceView.playerHand = new PlayerHand(surfaceView, 0);
        surfaceView.cpuHand = new PlayerHand(surfaceView, 1);

        // カード定義（コロン区切り）から画像を読み込む
        CardDeck deck = new CardDeck();
        deck.cards = new ArrayList<>();
        deck.context = this;
        String[] cardDefs = CardDeck.CARD_DEFS;
        // Only the first 18 definitions are loaded; CARD_DEFS needs at least 18 entries, each with
        // id, name, month, kind and file name separated by colons. A non-numeric id, month or kind
        // throws from parseInt and aborts onCreate.
        for (int index = 0; index < 18; index++) {
            String[] parts = cardDefs[index].split(":");
            String fileName = parts[4];
            AssetManager assets = deck.context.getAssets();
            InputStream stream;
            try {
                stream = assets.open(fileName);
            } catch (IOException e) {
                e.printStackTrace();
                stream = null;
            }
            Bitmap bitmap = BitmapFactory.decodeStream(stream);
            int id = Integer.parseInt(parts[0]);
            String name = parts[1];
            int month = Integer.parseInt(parts[2]);
            int kind = Integer.parseInt(parts[3]);
            Card card = new Card();
            card.id = id;
            card.name = name;
            card.month = month;
            card.kind = kind;
            card.image = bitmap;
            deck.cards.add(card);
        }
        surfaceView.deck = deck;

        int maxStreams = surfaceView.soundIds.length;
        SoundPlayer soundPlayer = new SoundPlayer();
        // Set to 1 twice, then replaced by the stored "sound" preference, default 1.
        soundPlayer.soundSetting = 1;
        soundPlayer.context = this;
        AudioAttributes attributes = new AudioAttributes.Builder().setUsage(14).setContentType(4).build();
        soundPlayer.soundPool = new SoundPool.Builder().setAudioAttributes(attributes).setMaxStreams(maxStreams).build();
        soundPlayer.soundSetting = 1;
        surfaceView.soundPlayer = soundPlayer;
        surfaceView.playerScore = 0;
        surfaceView.cpuScore = 0;
        // Stored values replace the defaults above; missing keys give 0, 0, 0, level 2 and sound
        // 1.
        SharedPreferences defaultSharedPreferences = PreferenceManager.getDefaultSharedPreferences(surfaceView.activity);
        surfaceView.highGame = defaultSharedPreferences.getInt(surfaceView.keyHighGame, 0);
        surfaceView.highScore = defaultSharedPreferences.getInt(surfaceView.keyHighScore, 0);
        surfaceView.allScore = defaultSharedPreferences.getLong(surfaceView.keyAllScore, 0L);
        surfaceView.level = defaultSharedPreferences.getInt(surfaceView.keyLevel, 2);
        soundPlayer.soundSetting = defaultSharedPreferences.getInt(surfaceView.keySound, 1);
        surfaceView.roleNames = surfaceView.getResources().getStringArray(2130903041);
        surfaceView.roleTexts = surfaceView.getResources().getStringArray(2130903040);

        gameView = surfaceView;
        rootLayout.addView(gameView);

        ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);

        this.setContentView(rootLayout, layoutParams);

        ActionBarHost actionBar = this.getSupportActionBar();
        // With no action bar in the theme, title setup is skipped.
        if (actionBar != null) {
            ((ToolbarWrapper) actionBar.wrapper)
                    .setDisplayOptions(
                            8 | ((ToolbarWrapper) actionBar.wrapper).displayOptions & ~8
                    );

            String s = this.getString(R.string.app_name);

            ToolbarWrapper toolbarWrapper1 = (ToolbarWrapper) actionBar.wrapper;
            toolbarWrapper1.titleSet = true;
            toolbarWrapper1.title = s;
            if ((toolbarWrapper1.displayOptions & 8) != 0) {
                Toolbar toolbar1 = toolbarWrapper1.toolbar;
                toolbar1.setTitle(s);
                if (toolbarWrapper1.titleSet) {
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

        initializeAds();
    }

    private void initializeAds() {
        MobileAds.a(this, new PlaceholderListener());
        MobileAds.a(this, new PlaceholderListener());

        AdRequest adRequest = new AdRequest(new AdRequestBuilder(0));

        // The load result arrives through AdLoadCallback, which holds this activity.
        AdListener.load(this, "YOUR_INTERSTITIAL_AD_UNIT_ID", adRequest, new AdLoadCallback(this));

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
        // Id 1 is the id onOptionsItemSelected checks; setShowAsAction(2) keeps the item always in
        // the action bar.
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
        // Any other id goes to the base class.
        if (item.getItemId() == 1) {
            String message = this.getString(R.string.rule_text);
            gameView.showResultDialog(message, null);
            return true;
        } else return super.onOptionsItemSelected(item);
    }

    @Override
    public final void onStop() {
        super.onStop();
    }
}
