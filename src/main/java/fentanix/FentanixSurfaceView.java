/*
 * Runs a Koi-Koi game on a SurfaceView. surfaceCreated makes the game thread, surfaceChanged sets
 * the screen size and scale and then starts it, and run draws one frame per pass, chosen by phase,
 * roundAction, act and csn. onTouchEvent only records the touch point, and the loop's hit tests
 * read it on a later frame. showRoundResult and dealAnimation run inside the loop and change the
 * shared month, multiplier and score fields. surfaceDestroyed stops the loop, releases the sound
 * pool and saves totals to the default shared preferences, so surfaceCreated must come before
 * surfaceChanged.
 */
package fentanix;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.media.SoundPool;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.util.Log;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import java.util.ArrayList;
import java.util.Random;

import interstitial.Interstitial;
import audio.Setting;
import jp.talvilia.cardkoikoi.MainActivity;
import jp.talvilia.cardkoikoi.R;
import app.ResultTimer;
import app.ui.MessageBridge;
import game.CardDeck;

/**
 * Main game surface and control loop for Koi-Koi.
 */
public final class FentanixSurfaceView extends SurfaceView implements SurfaceHolder.Callback, Runnable {
    public MessagePanel zsMessage;
    /**
     * Saved under KY2 when the surface is destroyed.
     */
    public int coin;
    public TimerView zsTimer;
    /**
     * Raised only in showRoundResult when zsCpu wins, and saved under KY1.
     */
    public int bestt;  //最高点数
    public MessageBox zsMsgBox;
    /**
     * Incremented in run when csn reaches 20.
     */
    public int todayWins;  //勝数
    public Toast zsYaku;
    public int todayLosses; //敗数
    public OverlayMenu zsMenu1;
    /**
     * Falls by the points zsHu wins and rises by the points zsCpu wins, in showRoundResult; saved
     * under KY3.
     */
    public long pointt;  //累計点数
    public OverlayMenu zsMenu2;
    public int maxCombo; //強さ (1-3)
    public Setting zsSound;
    public Bitmap cardBackBitmap;
    /**
     * Set on ACTION_DOWN and cleared on ACTION_UP, and also cleared by showResultDialog.
     */
    public boolean touchDown;
    public Bitmap banner;
    /**
     * Number of frames the touch has been held; longTap is true only on the frame where this was
     * still 0.
     */
    public int longTapCount;
    public Bitmap table;
    public boolean longTap;
    public Interstitial adl;
    /**
     * Copies of the touch point, or -1 when no finger is down.
     */
    public int mx;
    public ResultTimer handle;
    public int my;
    /**
     * The point that the run loop's hit tests compare with card rectangles, or -1 after release.
     */
    public int mouseX;
    public int mouseY;
    /**
     * While true, onTouchEvent ignores touches; set by showResultDialog and cleared by
     * onActivityResult.
     */
    public boolean isDialog;
    /**
     * 1 shows zsMessage, 3 shows zsResult, values below 1 show the title, and other values draw
     * the table; drawScoreBoard draws only in phase 2.
     */
    public int phase;
    public Random rnd;
    /**
     * Deal-animation frame counter: run calls dealAnimation while it is below 150, and
     * showRoundResult resets it to 0 for each new month.
     */
    public int mput;
    public int[] params;
    /**
     * Month names, indexed by month minus one in monthName.
     */
    public String[] nengo;
    public String[] labels;

    //イメージPosition
    public int uraX;
    public int uraY;
    public int uraGap;
    public int handX;
    public int handY;
    public int handGap;
    public int deckX;
    public int deckY;
    public int fieldX;
    public int fieldY;
    public int fieldGap;

    //保存キー
    public String KY1;
    public String KY2;
    public String KY3;
    public String KY4;
    public String KY5;

    public Context context;
    public SurfaceHolder holder;
    /**
     * Volatile, so the loop sees the null written by surfaceDestroyed on another thread.
     */
    public volatile Thread thread;
    public Canvas canvas;
    public CanvasRenderer renderer;
    public int screenWidth;
    public int screenHeight;
    /**
     * Frame pacing: frame n is due n * timeRate milliseconds after loopStart.
     */
    public long frameCount;
    public long loopStart;
    public long runtime;
    public long timeRate;
    public float scale;//拡大率
    public int unitSize;
    public float lineSpacing = 1.0F;
    public ArrayList<Card> deals;
    public TitleScreen zsTitle;
    public ResultPanel zsResult;
    public CpuPlayer zsHu;
    public RoundController zsCpu;
    public CardRow fieldCards;
    public CardRow taba1;
    public CardDeck pile;

    //ゲーム制御変数
    public int devi;				//親 (0: zsHu)
    /**
     * 0 is zsHu's turn; -1, -2 and -99 are the result codes that run passes to showRoundResult.
     */
    public int roundAction;				//現在の手番
    public int rulec;				//何月目か
    /**
     * Set back to 1 at each new month; dealAnimation and csn 10 raise it.
     */
    public int tabBase;				//倍率
    public int act;
    /**
     * Read by run: 10 returns the turn to zsHu with the multiplier one higher, and 20 ends the
     * month as a zsCpu win.
     */
    public int csn;
    /**
     * Counted down by one per millisecond-long pass in run, with no drawing until it reaches 0.
     */
    public int delay;               //待ち時間(ミリ秒)

    //constructor
    public FentanixSurfaceView(Context context) {
        super(context);
    }

    //数値を4桁の右寄せ文字列に
    public static String rightAlign(FentanixSurfaceView view, int value) {
        String pad = "";
        String text = "" + value;
        if (text.length() <= 4) {
            for (int i = 0; i < 4; i++) {
                pad = pad + " ";
            }
            String padded = pad + value;
            text = padded.substring(padded.length() - 4);
        }
        return text;
    }

    //結果メッセージダイアログ
    public final void showResultDialog(String title, String msg) {
        // Packs title, message, image name, request code and button count into the fragment
        // arguments.
        Bundle args = new Bundle();
        args.putString("MYTITLE", title);
        args.putString("MYMESSAGE", msg);
        args.putString("MYIMAGE", "役一覧.png");
        args.putInt("MYREQCODE", 0);
        args.putInt("MYBUTTON", 1);
        MessageDialogFragment dlgFrg = new MessageDialogFragment();
        dlgFrg.setArguments(args);
        //表示
        dlgFrg.show(((MainActivity) context).getSupportFragmentManager(), "dialog");
        // Blocks touches until onActivityResult, and drops the current touch point so that no hit
        // test fires on it.
        isDialog = true;
        touchDown = false;
        mx = -1;
        my = -1;
    }

    //月の結果表示と次の月への送り
    public final void showRoundResult(int n) {
        // Runs on every frame while roundAction holds -1, -2 or -99. -1 scores zsHu's handDrawer
        // cards, -2 scores zsCpu's captured cards, and any other code gives the dealer a flat 3
        // mon with no yaku.
        MessageBridge analyzer = new MessageBridge(25);
        analyzer.clearEntries();
        RoundController zsCpu = this.zsCpu;
        CpuPlayer zsHu = this.zsHu;
        int score;
        String m;
        if (n == -1) {
            String winner = zsHu.cpuName;
            int count = zsHu.handDrawer.d();
            for (int i = 0; i < count; i++) {
                analyzer.addEntry(zsHu.handDrawer.c(i));
            }
            score = analyzer.totalScore();
            String[] sc = analyzer.buildScoreSummaries();
            String s = monthName(rulec) + "\n\n" + winner + "の勝ちです\n\n";
            for (int i = 0; i < sc.length; i++) {
                s = s + " " + sc[i] + "\n";
            }
            // For example, score 7 with tabBase 2 reads "7文 × 2 計 14文".
            m = s + "\n" + score + "文 × " + tabBase + "　計 " + tabBase * score + "文\n";
        } else if (n == -2) {
            String winner = zsCpu.label;
            int count = zsCpu.captured.d();
            for (int i = 0; i < count; i++) {
                analyzer.addEntry(zsCpu.captured.c(i));
            }
            score = analyzer.totalScore();
            String[] sc = analyzer.buildScoreSummaries();
            String s = monthName(rulec) + "\n\n" + winner + "の勝ちです\n\n";
            for (int i = 0; i < sc.length; i++) {
                s = s + " " + sc[i] + "\n";
            }
            m = s + "\n" + score + "文 × " + tabBase + "　計 " + tabBase * score + "文\n";
            //最高点
            int b = tabBase * score;
            if (bestt < b) {
                bestt = b;
            }
        } else {
            //親の勝ち
            String s = ((devi == 0) ? zsHu.cpuName : zsCpu.label) + "（親権）";
            m = monthName(rulec) + "\n\n" + s + "の勝ちです\n\n"
                    + "役なし\n\n"
                    + "計 3文\n";
            score = 3;
        }

        // The day's win and loss counts are appended below every result.
        String text = m + "\n" + "<本日の勝敗>\n" + todayWins + "勝 " + todayLosses + "敗\n";

        //結果表示ボックスの設定
        MessageBox box = zsMsgBox;
        String label = context.getString(R.string.ok);
        box.message = text == null ? "" : text;
        FentanixSurfaceView view = box.game;
        int unit = view.unitSize;
        // The box is inset one unit from the left, top and right and is 22 units tall. With a unit
        // of 57 on a 1080-wide screen it is 966 by 1254.
        box.x = unit;
        box.y = unit;
        box.width = view.screenWidth - unit * 2;
        box.height = (int) (unit * 22.0F);
        box.visible = true;
        box.alpha = 170;
        int buttonUnit = view.unitSize;
        int buttonWidth = buttonUnit * 4;
        // The OK button is 4 units wide, centred across the screen, 2 units tall, and its top sits
        // 3 units above the box bottom.
        box.okButton = new MessagePanel(view, label == null ? view.context.getString(R.string.ok) : label,
                (view.screenWidth - buttonWidth) / 2, box.y + box.height - buttonUnit * 3, buttonWidth, buttonUnit * 2);

        // This method runs every frame while roundAction holds a result code, rebuilding the box each
        // time. Scores, month and phase change only on the frame the OK button reports a click.
        if (zsMsgBox.okButton.isClicked()) {
            if (n == -1) {
                // The yaku wins add score times tabBase, while the dealer win adds the bare 3.
                // pointt moves by the same amount, down for zsHu and up for zsCpu.
                zsHu.a += score * tabBase;
                pointt -= (long) (score * tabBase);
            } else if (n == -2) {
                zsCpu.a += score * tabBase;
                pointt += (long) (score * tabBase);
            } else if (devi == 0) {
                zsHu.a += score;
                pointt -= (long) score;
            } else {
                zsCpu.a += score;
                pointt += (long) score;
            }
            //回数の送り
            rulec++;

            MessagePanel message = zsMessage;
            FentanixSurfaceView target = message.game;
            // Prepares the next month: the multiplier returns to 1, act becomes -1 so the next
            // touch picks from the hand, and both players' card rows are emptied.
            target.tabBase = 1;
            target.act = -1;
            CpuPlayer first = target.zsHu;
            first.handDrawer.a.clear();
            first.b.clear();
            RoundController second = target.zsCpu;
            second.captured.a.clear();
            second.b.clear();
            // The dealer announcement uses devi, which this method leaves unchanged.
            message.duration = 70;
            message.start();
            int oya = target.devi;
            FentanixSurfaceView owner = message.game;
            message.message = ((oya == 0) ? owner.zsHu.cpuName : owner.zsCpu.label) + "が親です";
            // Phase 1 makes run show the message panel, and the delay of 1000 holds the loop for
            // at least a second first.
            target.phase = 1;
            mput = 0;
            phase = 1;
            zsMsgBox.visible = false;
            delay = 1000;
            //12か月で終了
            if (rulec > 12) {
                // Reaching month 13 switches run to the result panel.
                phase = 3;
            }
        }
    }

    //配札アニメーション
    public final void dealAnimation() {
        // Called once per frame while mput is below 150, and each call draws the cards whose step
        // has passed. A new card appears every 10 frames from mput 11 to 101, and the dealer's
        // side receives its cards first. zsHu's cards are drawn face down after zsHu.a is called,
        // while zsCpu's hand and the two field cards are drawn face up.
        CanvasRenderer gc = renderer;
        Bitmap ura = cardBackBitmap;
        CardRow zsField = fieldCards;
        taba1.draw();
        // Cards are drawn at a third of the card-back bitmap size, then scaled: a 300-pixel-wide
        // back at scale 1.8 is drawn 180 wide.
        int tatw = scaleX(ura.getWidth() / 3), tath = scaleY(ura.getHeight() / 3);
        if (devi == 0) {
            if (mput > 10) {
                zsHu.a(0);
                gc.drawBitmap(ura, uraX, uraY, tatw, tath);
            }
            if (mput > 20) {
                zsHu.a(1);
                gc.drawBitmap(ura, uraX + uraGap, uraY, tatw, tath);
            }
            if (mput > 30) gc.drawBitmap(zsCpu.a(0).image, handX, handY, tatw, tath);
            if (mput > 40) gc.drawBitmap(zsCpu.a(1).image, handX + handGap, handY, tatw, tath);
            //場
            if (mput > 50) gc.drawBitmap(zsField.get(0).image, fieldX, fieldY, tatw, tath);
            if (mput > 60) gc.drawBitmap(zsField.get(1).image, fieldX + fieldGap, fieldY, tatw, tath);
            if (mput > 70) {
                zsHu.a(2);
                gc.drawBitmap(ura, uraX + uraGap * 2, uraY, tatw, tath);
            }
            if (mput > 80) {
                zsHu.a(3);
                gc.drawBitmap(ura, uraX + uraGap * 3, uraY, tatw, tath);
            }
            if (mput > 90) gc.drawBitmap(zsCpu.a(2).image, handX + handGap * 2, handY, tatw, tath);
            if (mput > 100) gc.drawBitmap(zsCpu.a(3).image, handX + handGap * 3, handY, tatw, tath);
        } else {
            if (mput > 10) {
                gc.drawBitmap(zsCpu.a(0).image, handX, handY, tatw, tath);
            }
            if (mput > 20) {
                gc.drawBitmap(zsCpu.a(1).image, handX + handGap, handY, tatw, tath);
            }
            if (mput > 30) {
                zsHu.a(0);
                gc.drawBitmap(ura, uraX, uraY, tatw, tath);
            }
            if (mput > 40) {
                zsHu.a(1);
                gc.drawBitmap(ura, uraX + uraGap, uraY, tatw, tath);
            }
            //場
            if (mput > 50) gc.drawBitmap(zsField.get(0).image, fieldX, fieldY, tatw, tath);
            if (mput > 60) gc.drawBitmap(zsField.get(1).image, fieldX + fieldGap, fieldY, tatw, tath);
            if (mput > 70) gc.drawBitmap(zsCpu.a(2).image, handX + handGap * 2, handY, tatw, tath);
            if (mput > 80) gc.drawBitmap(zsCpu.a(3).image, handX + handGap * 3, handY, tatw, tath);
            if (mput > 90) {
                zsHu.a(2);
                gc.drawBitmap(ura, uraX + uraGap * 2, uraY, tatw, tath);
            }
            if (mput > 100) {
                zsHu.a(3);
                gc.drawBitmap(ura, uraX + uraGap * 3, uraY, tatw, tath);
            }
        }
        //場に今月の札があれば倍率を上げる
        if (mput == 110) {
            for (int i = 0; i < zsField.size(); i++) {
                if (zsField.get(i).month == rulec) tabBase++;
            }
        }
        mput++;
    }

    //得点・月・倍率・親の表示
    public final void drawScoreBoard() {
        // The scoreboard is drawn only in phase 2.
        if (phase != 2) return;
        CanvasRenderer gc = renderer;
        canvas.save();
        gc.setColor(Color.parseColor("#640125"));
        // The panel is 4 units wide and spans base y 250 to 550. zsHu's name and score sit near
        // its top and zsCpu's near its bottom, with the month and multiplier between them.
        gc.fillRect(0.0F, scaleY(250), unitSize * 4, scaleY(300));
        gc.setTextColor(Color.WHITE);
        gc.drawText(zsHu.cpuName, unitSize / 2, scaleY(250) + unitSize / 2 + scaleY(10), 2);
        gc.drawText(zsCpu.label, unitSize / 2, scaleY(550) - unitSize / 2 - scaleY(10), 2);
        //得点
        gc.drawTextBox(zsHu.a + "文",
                0.0F, scaleY(250) + unitSize * 1.5F + scaleY(10),
                unitSize * 4, scaleY(50), 6);
        gc.drawTextBox(zsCpu.a + "文",
                0.0F, scaleY(550) - unitSize * 2.5F - scaleY(10),
                unitSize * 4, scaleY(50), 6);
        //月・倍率
        gc.drawTextBox(monthName(rulec) + "\n倍率:" + tabBase + "",
                0.0F, scaleY(250), unitSize * 4, scaleY(300), 6);
        //親
        if (devi == 0) {
            gc.setColor(Color.parseColor("#460e44"));
            gc.fillRect(unitSize - scaleX(1), scaleY(245) - unitSize - scaleY(6), scaleX(1) + unitSize, scaleY(1) + unitSize);
            gc.drawText("親", unitSize, scaleY(245) - unitSize / 2, 3);
        } else {
            gc.setColor(Color.parseColor("#460e44"));
            gc.fillRect(unitSize - scaleX(1), scaleY(561), scaleX(1) + unitSize, scaleY(1) + unitSize);
            gc.drawText("親", unitSize, unitSize * 2 + scaleY(555), 1);
        }
        canvas.restore();
    }

    //月名
    public final String monthName(int n) {
        // Months outside 1 to 12, such as 13 after the last month, give an empty string.
        if (n >= 1 && n <= 12) {
            return nengo[n - 1] + "月";
        }
        return "";
    }

    public final void onActivityResult(int requestCode, Intent data) {
        // Expects a BUTTON string extra, and only "OK" takes any action. Request 1004 then closes
        // the activity.
        if (data.getStringExtra("BUTTON").equals("OK")) {
            switch (requestCode) {
                case 1001:
                    break;
                case 1002:
                    break;
                case 1003:
                    break;
                case 1004:
                    ((MainActivity) context).finish();
                    break;
            }
        }
        // Any result reopens touch input, whatever the button or request code.
        isDialog = false;
    }

    public final int scaleX(int position) {
        // Truncates toward zero. scaleX and scaleY share one scale.
        return (int) (position * scale);
    }

    public final int scaleY(int position) {
        return (int) (position * scale);
    }

    @Override
    public final boolean onTouchEvent(MotionEvent ev) {
        // Returning false while a dialog is up leaves the event unhandled by this view.
        if (isDialog) {
            return false;
        }
        // Only down and up change state; moves are ignored, so the recorded point stays where the
        // finger landed.
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            touchDown = true;
            mouseX = (int) ev.getX();
            mouseY = (int) ev.getY();
            mx = mouseX;
            my = mouseY;
        } else if (ev.getAction() == MotionEvent.ACTION_UP) {
            touchDown = false;
            mouseX = -1;
            mouseY = -1;
            mx = -1;
            my = -1;
        }
        return true;
    }

    @Override
    public final void run() {
        CpuPlayer zsHu = this.zsHu;
        SurfaceHolder holder = this.holder;
        CardRow zsField = this.fieldCards;
        RoundController zsCpu = this.zsCpu;
        CanvasRenderer gc = this.renderer;

        // This paint clears each frame to black before anything else is drawn.
        Paint paint = gc.paint;
        paint.setStyle(Paint.Style.FILL_AND_STROKE);
        paint.setColor(Color.BLACK);
        float textSize = unitSize;
        gc.textPaint.setTextSize(textSize);
        gc.subTextPaint.setTextSize(textSize);

        // The components are created here on the game thread, after surfaceChanged has set
        // unitSize. Once zsTitle is non-null, surfaceChanged stops rescaling positions.
        zsTitle = new TitleScreen(this);
        zsResult = new ResultPanel(this);
        zsMessage = new MessagePanel(this);
        zsTimer = new TimerView(this);
        zsMsgBox = new MessageBox(this);
        zsYaku = new Toast(this);
        zsMenu1 = new OverlayMenu(this, 0);
        zsMenu2 = new OverlayMenu(this, 1);

        cardBackBitmap = gc.loadBitmap("ura.bmp");
        banner = gc.loadBitmap("3_20.bmp");
        table = gc.loadBitmap("3_1.bmp");

        zsSound.start();
        // Runs until surfaceDestroyed sets thread to null.
        while (thread != null) {
            //タッチ直後の1フレームだけtrue
            if (touchDown) {
                // Because longTap is true for one frame only, holding a finger down fires one hit
                // test, not one per frame.
                longTap = (longTapCount <= 0);
                longTapCount++;
            } else {
                longTap = false;
                longTapCount = 0;
            }
            // Each pending delay unit is a pass of one millisecond's sleep with no drawing, left
            // out of the frame pacing so that the frames after it are not hurried.
            if (delay > 0) {
                delay--;
                loopStart++;
                try {
                    Thread.sleep(1L);
                } catch (InterruptedException e) {
                }
                continue;
            }
            try {
                frameCount++;
                canvas = holder.lockCanvas();
                // The renderer is bound to the canvas, size and antialiasing only when it has
                // none, as on the first frame or after surfaceDestroyed clears it.
                if (gc.canvas == null) {
                    int w = screenWidth;
                    int h = screenHeight;
                    gc.canvas = canvas;
                    gc.canvasWidth = w;
                    gc.canvasHeight = h;
                    gc.textPaint.setAntiAlias(true);
                }
                gc.canvas.drawRect(0f, 0f, gc.canvasWidth, gc.canvasHeight, gc.paint);
                RE:
                {
                    // The block is left after the first matching phase, so the title shows only
                    // for phases below 1.
                    if (phase == 1) {
                        zsMessage.draw();
                        break RE;
                    }
                    if (phase == 3) {
                        zsResult.draw();
                        break RE;
                    }
                    if (phase <= 1) {
                        zsTitle.draw();
                        zsMsgBox.draw();
                        zsMenu1.draw();
                        break RE;
                    }
                    //Background(緑)
                    gc.setColor(Color.parseColor("#316745"));
                    gc.fillRect(0.0F, 0.0F, screenWidth, screenHeight);
                    for (Card c : deals) {
                    }
                    GAME:
                    {
                        // Until the deal finishes, nothing but the animation is drawn, and no turn
                        // or touch is handled.
                        if (mput < 150) {
                            dealAnimation();
                            break GAME;
                        }
                        taba1.draw();
                        zsHu.draw();
                        zsCpu.draw();
                        zsField.draw();
                        // On zsHu's turn, chooseMove runs while delayFrames is negative and
                        // playTurn otherwise.
                        if (roundAction == 0) {
                            if (zsHu.delayFrames < 0L) {
                                zsHu.chooseMove();
                            } else {
                                zsHu.playTurn();
                            }
                            break GAME;
                        }
                        if (roundAction == -1 || roundAction == -2 || roundAction == -99) {
                            showRoundResult(roundAction);
                            break GAME;
                        }
                        // While zsCpu's pauseCounter is not negative, the deck draw goes on with
                        // no touch.
                        if (zsCpu.pauseCounter >= 0L) {
                            zsCpu.drawFromDeck(-1);
                            break GAME;
                        }
                        if (longTap && !zsTimer.paused) {
                            int mx = mouseX;
                            int my = mouseY;
                            // Hit boxes use the same card size as the drawing in dealAnimation.
                            int w = scaleX(cardBackBitmap.getWidth() / 3);
                            int h = scaleY(cardBackBitmap.getHeight() / 3);
                            // act < 0 picks from zsCpu's hand. act 0 to 99 picks a field card of
                            // zsCpu.selectedCard's month. act >= 1000 picks a field card whose month is act
                            // - 1000. Values 100 to 999 take no touch.
                            if (act < 0) {
                                //手札の選択
                                int n = zsCpu.b();
                                for (int i = 0; i < n; i++) {
                                    // Hand card i starts at handX + handGap * i, so with handX 180
                                    // and handGap 108, card 2 starts at x 396.
                                    int x = handX + handGap * i;
                                    if (mx >= x && mx <= x + w && my >= handY && my <= handY + h) {
                                        Log.d("FENTANIX", zsCpu.a(i).name + " mx=" + mx + " my=" + my);
                                        zsCpu.playCard(i);
                                        break;
                                    }
                                }
                            } else if (act < 100) {
                                //場札の選択
                                int n = zsField.size();
                                for (int i = 0; i < n; i++) {
                                    // Field cards lie where CardRow draws them: four on the
                                    // upper line, the rest on the lower one.
                                    int x = fieldX + fieldGap * (i < 4 ? i : i - 4);
                                    // For example, index 5 lies in column 1 of the lower line,
                                    // scaleY(250) below fieldY.
                                    int y = fieldY + (i < 4 ? 0 : scaleY(250));
                                    if (mx >= x && mx <= x + w && my >= y && my <= y + h
                                            && zsCpu.selectedCard.month == zsField.get(i).month) {
                                        Log.d("FENTANIX", zsField.get(i).name + " mx=" + mx + " my=" + my);
                                        zsCpu.drawFromDeck(i);
                                        break;
                                    }
                                }
                            } else if (act >= 1000) {
                                //指定月の場札の選択
                                int n = zsField.size();
                                // For example, act 1003 accepts only field cards of month 3.
                                int tempi = act - 1000;
                                for (int i = 0; i < n; i++) {
                                    int x = fieldX + fieldGap * (i < 4 ? i : i - 4);
                                    int y = fieldY + (i < 4 ? 0 : scaleY(250));
                                    if (mx >= x && mx <= x + w && my >= y && my <= y + h
                                            && tempi == zsField.get(i).month) {
                                        Log.d("FENTANIX", zsField.get(i).name + " mx=" + mx + " my=" + my);
                                        zsCpu.matchWithSelected(i);
                                        break;
                                    }
                                }
                            }
                            break GAME;
                        }
                        if (csn > 0) {
                            // Both outcomes clear csn and resume the timer, so each is handled on
                            // one frame only.
                            if (csn == 10) {
                                roundAction = 0;
                                tabBase++;
                                csn = 0;
                                zsTimer.paused = false;
                            } else if (csn == 20) {
                                ArrayList<Card> mty = new ArrayList<>();
                                mty.clear();
                                int n = zsCpu.captured.d();
                                for (int i = 0; i < n; i++) {
                                    mty.add(zsCpu.captured.c(i));
                                }
                                // Setting -2 makes the next frames show the zsCpu win through
                                // showRoundResult.
                                roundAction = -2;
                                todayWins++;
                                csn = 0;
                                zsTimer.paused = false;
                            }
                        }
                    }
                    // The overlays are drawn over the table on every game-phase frame, after the
                    // turn logic.
                    drawScoreBoard();
                    zsMsgBox.draw();
                    zsTimer.draw();
                    zsYaku.draw();
                }
                holder.unlockCanvasAndPost(canvas);
                // For example, with timeRate 16 at frame 100 the target is 1600 ms after
                // loopStart. If 1550 ms have passed, the loop sleeps 50; if it is behind, it
                // starts the next frame at once.
                long wait = frameCount * timeRate - (System.currentTimeMillis() - loopStart);
                if (wait <= 0L) continue;
                try {
                    Thread.sleep(wait);
                } catch (InterruptedException e) {
                }
            } catch (Exception e) {
                // Any exception in a frame is logged and the loop goes on with the next frame.
                Log.d("FENTANIX", "Err=" + e.getMessage());
            }
        }
    }

    public void setInterstitiaAdl(Interstitial listener) {
        // Stores the ad object in adl.
        this.adl = listener;
    }

    @Override
    public final void surfaceChanged(SurfaceHolder holder, int format, int w, int h) {
        screenWidth = w;
        screenHeight = h;

        float max = 600;   // 横幅の基本サイズ
        float min = 800;   // 縦幅の基本サイズ

        float twr = w / max;
        float thr = h / min;
        // The smaller ratio keeps the whole 600 by 800 layout on screen: at 1080 by 1920, twr is
        // 1.8, thr is 2.4, and scale is 1.8.
        scale = (twr > thr) ? thr : twr;
        // unitSize follows the width ratio only, not scale. 1080 wide gives 57 pixels per text
        // and layout unit.
        unitSize = (int) (twr * 32);

        //初回のみ座標を拡大率に合わせる
        if (zsTitle == null) {
            uraX = (int) (uraX * scale);
            uraY = (int) (uraY * scale);
            uraGap = (int) (uraGap * scale);
            handX = (int) (handX * scale);
            handY = (int) (handY * scale);
            handGap = (int) (handGap * scale);
            deckX = (int) (deckX * scale);
            deckY = (int) (deckY * scale);
            fieldX = (int) (fieldX * scale);
            fieldY = (int) (fieldY * scale);
            fieldGap = (int) (fieldGap * scale);
        }
        // The loop made in surfaceCreated starts here, once the sizes above are set.
        if (thread.getState() == Thread.State.NEW) {
            // A thread that has already started is not started again on later size changes.
            thread.start();
        }
    }

    @Override
    public final void surfaceCreated(SurfaceHolder holder) {
        // A new thread is made for each surface, but it only starts in surfaceChanged.
        thread = new Thread(this);
    }

    @Override
    public final void surfaceDestroyed(SurfaceHolder holder) {
        // A null thread ends the game loop at its next check. The loop is waited for, so it
        // draws and plays no more once the surface and the sounds go.
        Thread loop = thread;
        thread = null;
        try {
            loop.join();
        } catch (InterruptedException e) {
        }
        Setting snd = zsSound;
        snd.stop();
        // The pool is released and set to null after stop, so the sounds cannot be played again.
        SoundPool pool = (SoundPool) snd.soundPool;
        if (pool != null) {
            pool.release();
            snd.soundPool = null;
        }

        // Clearing the canvas makes run rebind the renderer when a new surface starts.
        renderer.canvas = null;
        renderer.canvasWidth = 0;
        renderer.canvasHeight = 0;

        //保存
        SharedPreferences.Editor ed = PreferenceManager.getDefaultSharedPreferences(context).edit();
        // The best score, coins, point total, strength and sound value are written under KY1 to
        // KY5; apply saves them in the background.
        ed.putInt(KY1, bestt);
        ed.putInt(KY2, coin);
        ed.putLong(KY3, pointt);
        ed.putInt(KY4, maxCombo);
        ed.putInt(KY5, snd.value);
        ed.apply();
    }
}
