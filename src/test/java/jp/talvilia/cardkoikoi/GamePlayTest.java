package jp.talvilia.cardkoikoi;

import static jp.talvilia.cardkoikoi.GameDriver.ids;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.Color;

import fentanix.Card;
import fentanix.FentanixSurfaceView;

import java.util.HashSet;
import java.util.Random;
import java.util.Set;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/**
 * A game plays, on the 600×800 layout (cards 70×100: the person's hand from 50, 610, the field
 * from 180, 230, the computer's hand from 50, 90, 90 px apart).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class GamePlayTest {
    private static int middle(Bitmap image) {
        return image.getPixel(image.getWidth() / 2, image.getHeight() / 2);
    }

    @Test
    public void newGameNamesTheDealerAndDealsTheMonth() throws Exception {
        GameDriver game = new GameDriver(600, 800);
        FentanixSurfaceView view = game.view;
        view.rnd = new Random(1);
        game.tap(300, 510);
        game.frames(70);
        assertEquals(1, view.phase);
        assertEquals("CPUが親です", view.zsMessage.message);
        assertEquals(Color.parseColor("#640125"), game.pixel(20, 400));

        game.frames(1);
        assertEquals(2, view.phase);
        assertEquals(0, view.roundAction);
        assertEquals(4, view.zsHu.b());
        assertEquals(4, view.zsCpu.b());
        assertEquals(2, view.fieldCards.size());
        assertEquals(8, view.taba1.size());
        Set<Card> dealt = new HashSet<>(view.zsHu.b);
        dealt.addAll(view.zsCpu.b);
        dealt.addAll(view.fieldCards.items);
        dealt.addAll(view.taba1.items);
        assertEquals(new HashSet<>(view.pile.cards), dealt);

        // this deal puts a month-1 card on the field in month 1: multiplier 2
        game.frames(111);
        assertEquals("2 9", ids(view.fieldCards.items));
        assertEquals(2, view.tabBase);
        assertEquals(middle(view.zsCpu.a(3).image), game.pixel(355, 660));
        game.close();
    }

    @Test
    public void personPlaysAHandCardAndTheDraw() throws Exception {
        GameDriver game = new GameDriver(600, 800);
        FentanixSurfaceView view = game.view;
        // 桜に赤短 matches 桜に幕 and 桜のカス: the next tap picks one
        game.table(1, new int[] {5, 17, 12}, new int[] {7, 8, 9}, new int[] {4, 6, 16}, new int[] {15, 3});
        game.frames(1);
        // the names start half a unit inside the scoreboard (0 to 128) and 親 stands in its box
        for (int nameTop : new int[] {262, 510}) {
            assertEquals(0, game.count(Color.WHITE, 0, nameTop, 16, nameTop + 30));
            assertTrue(game.count(Color.WHITE, 16, nameTop, 128, nameTop + 30) > 0);
            assertEquals(0, game.count(Color.WHITE, 128, nameTop, 176, nameTop + 30));
        }
        assertEquals(0, game.count(Color.WHITE, 0, 195, 31, 250));
        assertTrue(game.count(Color.WHITE, 31, 207, 64, 240) > 0);
        // hand cards with a month on the field are outlined in yellow
        assertEquals(Color.YELLOW, game.pixel(85, 608));
        assertEquals(Color.YELLOW, game.pixel(175, 608));
        assertNotEquals(Color.YELLOW, game.pixel(265, 608));
        game.tap(85, 660);
        assertEquals(0, view.act);
        game.frames(1);
        assertEquals(Color.RED, game.pixel(215, 228));
        assertEquals(Color.RED, game.pixel(305, 228));
        assertNotEquals(Color.RED, game.pixel(395, 228));
        game.tap(305, 280);
        // the draw, 紅葉のカス, matches nothing; no gain: the computer's move
        assertEquals("5 6", ids(view.zsCpu.captured.a));
        assertEquals("4 16 15", ids(view.fieldCards.items));
        assertEquals(0, view.roundAction);

        // field cards from the fifth on lie on the lower line (y 480), where they are outlined
        // and picked: 桜のカス for the played 桜に赤短, then 柳のカス for the drawn 柳に小野道風
        game.table(1, new int[] {5, 7}, new int[] {8, 10}, new int[] {4, 17, 9, 11, 6, 18}, new int[] {16, 15});
        game.frames(1);
        game.tap(85, 660);
        game.frames(1);
        assertEquals(Color.RED, game.pixel(215, 478));
        game.tap(215, 530);
        assertEquals("5 6", ids(view.zsCpu.captured.a));
        assertEquals(1011, view.act);
        game.frames(1);
        assertEquals(Color.RED, game.pixel(215, 478));
        game.tap(215, 530);
        assertEquals("5 6 16 18", ids(view.zsCpu.captured.a));
        assertEquals("4 17 9 11", ids(view.fieldCards.items));

        // 柳に燕 takes 柳に小野道風; the draw 桜に赤短 matches two and waits for a tap
        game.table(1, new int[] {17, 18}, new int[] {7, 8}, new int[] {16, 4, 6}, new int[] {5, 15});
        game.put(view.zsCpu.captured.a, 13);
        game.frames(1);
        game.tap(85, 660);
        assertEquals("13 17 16", ids(view.zsCpu.captured.a));
        game.frames(20);
        assertEquals(1003, view.act);
        assertEquals(middle(game.card(5).image), game.pixel(217, 416));
        assertEquals(Color.RED, game.pixel(215, 228));
        assertEquals(Color.RED, game.pixel(305, 228));
        // 桜に幕 with 菊に盃: 花見で一杯, a gain with a card left asks koi-koi
        game.tap(215, 280);
        assertEquals("13 17 16 5 4", ids(view.zsCpu.captured.a));
        assertTrue(view.zsTimer.paused);
        assertEquals(1, view.roundAction);
        game.close();
    }

    // 桜に赤短 takes 桜に幕; with 菊に盃 taken before, 花見で一杯 asks koi-koi
    private static void askKoikoi(GameDriver game) {
        game.table(1, new int[] {5, 7}, new int[] {9, 12}, new int[] {4, 2}, new int[] {15, 18});
        game.put(game.view.zsCpu.captured.a, 13);
        game.tap(85, 660);
        game.frames(19);
        assertTrue(game.view.zsTimer.paused);
    }

    @Test
    public void koikoiGoesOnOrStops() throws Exception {
        GameDriver game = new GameDriver(600, 800);
        FentanixSurfaceView view = game.view;
        askKoikoi(game);
        game.tap(100, 450);
        game.frames(1);
        assertFalse(view.zsTimer.paused);
        assertEquals(0, view.roundAction);
        assertEquals(2, view.tabBase);

        askKoikoi(game);
        game.tap(400, 450);
        game.frames(1);
        assertFalse(view.zsTimer.paused);
        assertEquals(-2, view.roundAction);
        assertEquals(1, view.todayWins);
        game.close();
    }

    @Test
    public void computerPlaysAndStopsOrGoesOnByLevel() throws Exception {
        GameDriver game = new GameDriver(600, 800);
        FentanixSurfaceView view = game.view;
        for (int level : new int[] {1, 3}) {
            // 菊に盃 for 菊に青短, with 芒に月 taken before: 月見で一杯, 4
            game.table(0, new int[] {1, 2, 12}, new int[] {13, 7, 8, 10}, new int[] {14, 3}, new int[] {18, 15});
            game.put(view.zsHu.handDrawer.a, 11);
            view.maxCombo = level;
            game.frames(2);
            // the choice is shown face up during the pause
            assertEquals(middle(game.card(13).image), game.pixel(85, 140));
            assertEquals(4, view.zsHu.b());
            game.frames(9);
            assertEquals("11 13 14", ids(view.zsHu.handDrawer.a));
            assertEquals("3 18", ids(view.fieldCards.items));
            assertEquals(3, view.zsHu.b());
        }
        // level 1 stopped (4 is level + 3): the month is the computer's; level 3 went on
        assertEquals(1, view.todayLosses);
        assertEquals(1, view.roundAction);
        assertEquals(2, view.tabBase);
        assertTrue(view.zsYaku.timer > 0);
        assertEquals("こいこい！", view.zsYaku.text);
        game.close();
    }

    @Test
    public void monthResultsThenTheFinalResult() throws Exception {
        GameDriver game = new GameDriver(600, 800);
        FentanixSurfaceView view = game.view;
        view.rulec = 1;
        game.table(-2, new int[0], new int[0], new int[0], new int[0]);
        game.put(view.zsCpu.captured.a, 4, 13);
        view.tabBase = 2;
        game.frames(1);
        assertTrue(view.zsMsgBox.visible);
        assertTrue(view.zsMsgBox.message.startsWith("一月\n\nあなたの勝ちです\n\n 花見で一杯　4文\n\n4文 × 2　計 8文\n"));
        game.tap(300, 670);
        assertEquals(8, view.zsCpu.a);
        assertEquals(2, view.rulec);
        assertEquals(1, view.phase);
        assertEquals("CPUが親です", view.zsMessage.message);

        // month 12, where no one scored: 3 to the dealer, then the final result
        view.rulec = 12;
        game.table(-99, new int[0], new int[0], new int[0], new int[0]);
        game.frames(1);
        assertTrue(view.zsMsgBox.message.startsWith("十二月\n\nCPU（親権）の勝ちです\n\n役なし\n\n計 3文\n"));
        game.tap(300, 670);
        assertEquals(3, view.zsHu.a);
        assertEquals(3, view.phase);
        game.frames(1);
        // the winner's line is drawn in yellow, apart from the tally that starts at mid-screen
        assertTrue(game.count(Color.YELLOW, 0, 0, 600, 400) > 0);
        assertEquals(0, game.count(Color.YELLOW, 0, 400, 600, 800));
        assertNotNull(game.activity.interstitialAd);
        game.tap(300, 400);
        assertEquals(0, view.phase);
        // ResultTimer showed the loaded ad, which was closed
        assertNull(game.activity.interstitialAd);
        game.close();
    }
}
