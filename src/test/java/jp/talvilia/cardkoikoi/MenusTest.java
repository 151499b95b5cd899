/*
 * Drives the whole app through GameDriver on a 600×800 surface. It checks the rules item and
 * how-to-play dialogs and shows they block taps until closed. It walks the settings menu (level
 * buttons, sound toggle, records box). It checks that scores and settings are written and read
 * back by a fresh MainActivity, and follows the interstitial ad through showing, dismissal and a
 * failed load. The dialog helpers take the custom view's first ViewGroup: text at child 0, image
 * at child 1. Every tap goes through click, so each press lands on a fresh frame.
 */
package jp.talvilia.cardkoikoi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.android.gms.internal.ads.Eb;

import ads.AdRequest;
import ads.AdRequestBuilder;
import fentanix.AdLoadCallback;
import fentanix.Card;
import fentanix.FentanixSurfaceView;
import interstitial.Interstitial;

import java.io.InputStream;
import java.nio.charset.StandardCharsets;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;

/** Menus, dialogs, records and ads in the running app (600×800, unit 32). */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class MenusTest {
    private static AlertDialog shownDialog() {
        // This returns the most recently created dialog; the isShowing check keeps a test from
        // reading a dialog that was already closed.
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(dialog.isShowing());
        return dialog;
    }

    private static TextView dialogText(AlertDialog dialog) {
        // This depends on that exact view nesting; a changed layout fails here with a
        // ClassCastException rather than a wrong assert.
        return (TextView) ((ViewGroup) ((ViewGroup) shadowOf(dialog).getView()).getChildAt(0)).getChildAt(0);
    }

    private static ImageView dialogImage(AlertDialog dialog) {
        return (ImageView) ((ViewGroup) ((ViewGroup) shadowOf(dialog).getView()).getChildAt(0)).getChildAt(1);
    }

    // a tap and a frame after the release, so the next press is new
    private static void click(GameDriver game, int x, int y) {
        game.tap(x, y);
        game.frames(1);
    }

    @Test
    public void ruleItemOpensDialogThatHoldsTapsUntilOk() throws Exception {
        GameDriver game = new GameDriver(600, 800);
        MainActivity activity = game.activity;
        // the bar's item, as a press on it reaches onOptionsItemSelected
        assertTrue(activity.getSupportActionBar().wrapper.toolbar.getMenu().performIdentifierAction(1, 0));
        // GameDriver.frames idles the main looper after the frame, which lets the dialog's posted
        // show run.
        game.frames(1);
        AlertDialog dialog = shownDialog();
        assertEquals(activity.getString(R.string.rule_text), ((TextView) shadowOf(dialog).getCustomTitleView()).getText().toString());
        // The rules dialog shows only its image; its text view is hidden.
        assertEquals(View.GONE, dialogText(dialog).getVisibility());
        assertTrue(dialogImage(dialog).getDrawable() instanceof BitmapDrawable);
        // the settings button takes no tap while the dialog is up
        click(game, 300, 700);
        assertFalse(game.view.zsMenu1.visible);

        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Idling runs the dismissal callbacks, so the view stops blocking taps before the next
        // click.
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(dialog.isShowing());
        // The same tap that did nothing above now opens the menu, so the block came only from the
        // dialog.
        click(game, 300, 700);
        assertTrue(game.view.zsMenu1.visible);
        game.close();
    }

    @Test
    public void howToPlayButtonOpensDialogWithText() throws Exception {
        GameDriver game = new GameDriver(600, 800);
        // y 600 lies in the middle title button, which spans 576 to 640 (two 32 px units below top
        // 576).
        click(game, 300, 600);
        AlertDialog dialog = shownDialog();
        assertEquals(game.activity.getString(R.string.how_to_play_title), ((TextView) shadowOf(dialog).getCustomTitleView()).getText().toString());
        String text;
        // The file is read as UTF-8 so the dialog's text is compared character for character with
        // the asset.
        try (InputStream in = game.activity.getAssets().open("howtoplay.txt")) {
            text = new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
        assertEquals(text, dialogText(dialog).getText().toString());
        // the white text stands on a dark dialog
        TypedValue background = new TypedValue();
        // With resolveRefs true, data holds the resolved colour; a luminance below 0.5 means a
        // dark background.
        dialog.getContext().getTheme().resolveAttribute(android.R.attr.colorBackground, background, true);
        assertEquals(Color.WHITE, dialogText(dialog).getCurrentTextColor());
        assertTrue(Color.luminance(background.data) < 0.5f);
        assertTrue(dialogImage(dialog).getDrawable() instanceof BitmapDrawable);
        // The flag stays set while the dialog is up; it is what holds taps back.
        assertTrue(game.view.isDialog);
        game.close();
    }

    @Test
    public void settingsMenuLevelSoundRecordsAndClose() throws Exception {
        GameDriver game = new GameDriver(600, 800);
        FentanixSurfaceView view = game.view;
        // With no stored preferences, the level starts at 2.
        assertEquals(2, view.maxCombo);
        click(game, 300, 700);
        assertTrue(view.zsMenu1.visible);
        assertEquals(game.activity.getString(R.string.sound_on), view.zsMenu1.secondButton.message);
        // level menu: buttons 1-3 at 147, 262, 377 (96 tall), back at 492; the highlight is yellow
        click(game, 300, 110);
        assertFalse(view.zsMenu1.visible);
        assertTrue(view.zsMenu2.visible);
        // its heading shows above the first button
        assertTrue(game.count(Color.WHITE, 0, 0, 600, 140) > 0);
        int[] tops = {147, 262, 377};
        for (int level = 1; level <= 3; level++) {
            // Adding 48 lands in the middle of each 96-tall button; for level 2 that is 262 + 48 =
            // 310.
            click(game, 300, tops[level - 1] + 48);
            assertEquals(level, view.maxCombo);
            // The button's top edge turns yellow when its level is the current one.
            assertEquals(Color.YELLOW, game.pixel(300, tops[level - 1]));
            assertTrue(view.zsMenu2.visible);
        }
        // y 540 lies in the back button, which spans 492 to 588.
        click(game, 300, 540);
        assertFalse(view.zsMenu2.visible);

        // sound off, and the label follows on the next opening
        click(game, 300, 700);
        // y 206 hits menu 1's sound button, which flips the sound off and closes the menu in one
        // tap.
        click(game, 300, 206);
        assertFalse(view.zsMenu1.visible);
        assertEquals(0, view.zsSound.value);
        click(game, 300, 700);
        assertEquals(game.activity.getString(R.string.sound_off), view.zsMenu1.secondButton.message);

        // version and records in the box, closed by its button
        view.bestt = 12;
        view.pointt = 345L;
        // y 300 is menu 1's records button.
        click(game, 300, 300);
        assertTrue(view.zsMsgBox.visible);
        String records = view.zsMsgBox.message;
        // The message argument prints the whole records text when a line is missing.
        assertTrue(records, records.contains("バージョン：1.0\n"));
        assertTrue(records, records.contains("最高/月：  12文\n"));
        assertTrue(records, records.contains("総獲得文数：345文\n"));
        // the text stays a unit inside the box's border (32 to 568)
        assertEquals(0, game.count(Color.WHITE, 35, 64, 64, 600) + game.count(Color.WHITE, 536, 64, 565, 600));
        click(game, 300, 672);
        assertFalse(view.zsMsgBox.visible);

        click(game, 300, 700);
        // y 394 is menu 1's last item; it closes the menu, and the title button's colour at 480 +
        // 32 = 512 shows the title is back.
        click(game, 300, 394);
        assertFalse(view.zsMenu1.visible);
        assertEquals(Color.parseColor("#640125"), game.pixel(140, 512));
        game.close();
    }

    // The last month ends with action (-1 the computer's win, -2 the person's) on three
    // twenty-point cards (5 mon) at double stakes; the result box's OK is pressed.
    private static void lastMonthWon(GameDriver game, int action) {
        FentanixSurfaceView view = game.view;
        // These fields put the view in play, in month 12 at stakes ×2, without dealing a table.
        view.phase = 2;
        view.mput = 150;
        view.rulec = 12;
        view.tabBase = 2;
        for (Card card : view.pile.cards) {
            // Month 11's twenty-point card is left out, so each side gets three; at 5 mon × 2
            // stakes that scores 10.
            if (card.points == 20 && card.month != 11) {
                (action == -1 ? view.zsHu.handDrawer : view.zsCpu.captured).a(card);
            }
        }
        // The action is set last, so the next frame finds the filled piles and shows the result
        // box.
        view.roundAction = action;
        game.frames(1);
        assertTrue(view.zsMsgBox.visible);
        click(game, 300, 672);
        // Phase 3 is the final result screen that follows month 12's OK.
        assertEquals(3, view.phase);
    }

    @Test
    public void recordsFollowTheGameAndAreStoredAndReadBack() throws Exception {
        GameDriver game = new GameDriver(600, 800);
        FentanixSurfaceView view = game.view;
        assertEquals(1, view.zsSound.value);
        view.pointt = 10L;
        lastMonthWon(game, -2);
        // The person's 10 gives the best month 10 (above 0) and a total of 10 + 10 = 20.
        assertEquals(10, view.zsCpu.a);
        assertEquals(10, view.bestt);
        assertEquals(20L, view.pointt);
        // the result screen, drawn after OK, keeps the game's score
        assertEquals(10, view.coin);

        // The new MainActivity built below reads these back, along with the records, from storage.
        view.maxCombo = 1;
        view.zsSound.value = 0;
        game.close();
        FentanixSurfaceView next = Robolectric.buildActivity(MainActivity.class).setup().get().gameView;
        assertEquals(10, next.bestt);
        assertEquals(10, next.coin);
        assertEquals(20L, next.pointt);
        assertEquals(1, next.maxCombo);
        assertEquals(0, next.zsSound.value);
    }

    @Test
    public void computerWinLowersTotalAndLeavesTheBests() throws Exception {
        GameDriver game = new GameDriver(600, 800);
        FentanixSurfaceView view = game.view;
        view.bestt = 5;
        view.coin = 50;
        lastMonthWon(game, -1);
        // The computer's 10 is taken off the total (0 − 10 = −10); the bests keep the 5 and 50 set
        // above.
        assertEquals(10, view.zsHu.a);
        assertEquals(-10L, view.pointt);
        assertEquals(5, view.bestt);
        assertEquals(50, view.coin);
        game.close();
    }

    @Test
    public void adsBannerLoadAndDismissClearTheStoredAd() throws Exception {
        GameDriver game = new GameDriver(600, 800);
        MainActivity activity = game.activity;
        ViewGroup banner = activity.adContainer;
        // The banner slot holds a light grey placeholder view.
        assertEquals(Color.LTGRAY, ((ColorDrawable) banner.getChildAt(0).getBackground()).getColor());
        Interstitial ad = activity.interstitialAd;
        assertTrue(ad instanceof Eb);
        assertSame(ad, game.view.adl);
        // A content callback is set on the stored ad before it is ever shown, so its dismissal can
        // be reported.
        assertNotNull(((Eb) ad).c.contentCallback);

        // the final result closed: the ad is shown and dismissed
        game.view.phase = 3;
        // Closing the final result in phase 3 shows the ad; its dismissal clears the stored
        // reference.
        click(game, 300, 400);
        assertEquals(0, game.view.phase);
        assertNull(activity.interstitialAd);

        // a failed load drops a stored ad
        activity.interstitialAd = ad;
        // The ad is put back first, so a null after the looper runs shows the load-failure
        // callback cleared it.
        Interstitial.load(activity, "", new AdRequest(new AdRequestBuilder(0)), new AdLoadCallback(activity));
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(activity.interstitialAd);
        game.close();
    }
}
