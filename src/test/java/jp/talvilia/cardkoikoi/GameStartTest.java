package jp.talvilia.cardkoikoi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.preference.PreferenceManager;
import android.view.ViewGroup;

import androidx.appcompat.widget.Toolbar;

import fentanix.Card;
import fentanix.FentanixSurfaceView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

/** The app starts and shows its title screen. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class GameStartTest {
    @Test
    public void startBuildsScreenBarDeckAndStoredSettings() {
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
                .putInt("higame", 12).putInt("hiscore", 30).putLong("allscore", -7L)
                .putInt("level", 3).putInt("sound", 0).commit();
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        FentanixSurfaceView view = activity.gameView;

        ViewGroup root = (ViewGroup) view.getParent();
        assertEquals(2, root.getChildCount());
        assertSame(activity.adContainer, root.getChildAt(0));
        float density = activity.getResources().getDisplayMetrics().density;
        assertEquals((int) (60 * density), activity.adContainer.getLayoutParams().height);

        Toolbar bar = activity.getSupportActionBar().wrapper.toolbar;
        assertEquals("ミニこいこい", bar.getTitle().toString());
        assertEquals("役", bar.getMenu().findItem(1).getTitle().toString());

        // 18 cards with their images, two or three in each month the deck holds
        assertEquals(18, view.pile.cards.size());
        int[] months = new int[13];
        for (Card card : view.pile.cards) {
            Bitmap image = card.image;
            assertEquals(105, image.getWidth());
            assertTrue(card.value >= 1);
            months[card.month]++;
        }
        for (int month = 1; month <= 12; month++) {
            assertTrue(months[month] == 0 || months[month] >= 2 && months[month] <= 3);
        }

        assertEquals(12, view.bestt);
        assertEquals(30, view.coin);
        assertEquals(-7L, view.pointt);
        assertEquals(3, view.maxCombo);
        assertEquals(0, view.zsSound.value);
    }

    @Test
    public void titleDrawsFanAndButtonsAndTakesNoOtherTap() throws Exception {
        GameDriver game = new GameDriver(600, 800);
        game.frames(2);
        assertEquals(Color.BLACK, game.pixel(5, 5));
        // the fan starts with 松に鶴 (month 1's green) at half a unit from the left
        assertEquals(Color.parseColor("#1b5e20"), game.pixel(30, 350));
        // the buttons, 2 units tall, at 10, 7 and 4 units (of 32 px) above the bottom
        for (int top : new int[] {480, 576, 672}) {
            assertEquals(Color.parseColor("#640125"), game.pixel(140, top + 32));
        }
        Bitmap title = game.screen.copy(Bitmap.Config.ARGB_8888, false);

        // the title text, the fan, beside and between the buttons
        int[][] taps = {{300, 100}, {30, 350}, {100, 512}, {300, 560}, {300, 790}};
        for (int[] tap : taps) {
            game.tap(tap[0], tap[1]);
            game.frames(1); // a released press counts again only after a frame
        }
        game.frames(2);
        FentanixSurfaceView view = game.view;
        assertEquals(0, view.phase);
        assertFalse(view.zsMenu1.visible || view.zsMenu2.visible || view.zsMsgBox.visible || view.isDialog);
        assertTrue(title.sameAs(game.screen));

        // a tap on the settings button's bottom right edge counts
        game.tap(472, 736);
        assertTrue(view.zsMenu1.visible);
        game.close();
    }
}
