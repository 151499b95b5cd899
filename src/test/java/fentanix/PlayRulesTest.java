package fentanix;

import static jp.talvilia.cardkoikoi.GameDriver.ids;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import jp.talvilia.cardkoikoi.GameDriver;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/** The rules a month's play rests on (card ids as in CardDeck). */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PlayRulesTest {
    private static final int[] NONE = new int[0];

    @Test
    public void computerChoosesItsCard() throws Exception {
        GameDriver game = new GameDriver(600, 800);
        CpuPlayer cpu = game.view.zsHu;
        // first the pair that raises the score most: 桜に赤短 + 桜のカス, 赤短 with 松に赤短
        game.table(0, NONE, new int[] {16, 5}, new int[] {17, 6}, NONE);
        game.put(cpu.handDrawer.a, 2);
        cpu.chooseMove();
        assertEquals(1, cpu.chosenIndex);
        assertEquals(1, cpu.pairIndex);
        assertEquals(9, cpu.delayFrames);
        // with no gain, the pair of highest value: 柳に小野道風 + 柳に燕
        game.put(cpu.handDrawer.a);
        cpu.chooseMove();
        assertEquals(0, cpu.chosenIndex);
        assertEquals(0, cpu.pairIndex);
        // with no pair, a card of a month with two cards taken (桜のカス), else the lowest value
        game.table(0, NONE, new int[] {16, 18, 6}, new int[] {7}, NONE);
        game.put(cpu.handDrawer.a, 4);
        game.put(game.view.zsCpu.captured.a, 5);
        cpu.chooseMove();
        assertEquals(2, cpu.chosenIndex);
        assertEquals(-1, cpu.pairIndex);
        game.put(game.view.zsCpu.captured.a);
        cpu.chooseMove();
        assertEquals(1, cpu.chosenIndex);
        assertEquals(-1, cpu.pairIndex);
        game.close();
    }

    // The computer plays its first hand card on field card pair (-1: none) with no pause.
    private static void cpuMove(GameDriver game, int pair) {
        CpuPlayer cpu = game.view.zsHu;
        cpu.chosenIndex = 0;
        cpu.pairIndex = pair;
        cpu.baseScore = 0;
        cpu.delayFrames = -99L;
        cpu.playTurn();
    }

    @Test
    public void computerGoesOnOrStops() throws Exception {
        GameDriver game = new GameDriver(600, 800);
        FentanixSurfaceView view = game.view;
        view.maxCombo = 2;
        // no gain: the person's turn
        game.table(0, new int[] {1}, new int[] {7, 8}, NONE, new int[] {18});
        cpuMove(game, -1);
        assertEquals(1, view.roundAction);
        assertEquals("7 18", ids(view.fieldCards.items));
        // 月見で一杯 with two cards left and a card of value 14 taken: koi-koi
        game.table(0, new int[] {1, 2}, new int[] {13, 7, 8}, new int[] {11}, new int[] {18, 15});
        cpuMove(game, 0);
        assertEquals(1, view.roundAction);
        assertEquals(2, view.tabBase);
        assertTrue(view.zsYaku.timer > 0);
        // 赤短 with two cards left and none of value 14: stop
        game.table(0, new int[] {1, 3}, new int[] {5, 7, 8}, new int[] {6}, new int[] {18, 15});
        game.put(view.zsHu.handDrawer.a, 2);
        cpuMove(game, 0);
        assertEquals(-1, view.roundAction);
        assertEquals(1, view.tabBase);
        // its last card scores while the person holds one: stop, at any level
        view.maxCombo = 3;
        game.table(0, new int[] {1}, new int[] {5}, new int[] {6}, new int[] {18});
        game.put(view.zsHu.handDrawer.a, 2);
        cpuMove(game, 0);
        assertEquals(-1, view.roundAction);
        assertEquals(2, view.todayLosses);
        game.close();
    }

    @Test
    public void lastMovesEndTheMonth() throws Exception {
        GameDriver game = new GameDriver(600, 800);
        FentanixSurfaceView view = game.view;
        RoundController person = view.zsCpu;
        // the person's last draw with no gain: -99, counted by the dealer (0: the computer)
        game.table(1, NONE, NONE, NONE, new int[] {18});
        person.targetScore = 0;
        person.drawFromDeck(-1);
        assertEquals(-99, view.roundAction);
        assertEquals(1, view.todayLosses);
        view.devi = 1;
        game.table(1, NONE, NONE, NONE, new int[] {18});
        person.drawFromDeck(-1);
        assertEquals(-99, view.roundAction);
        assertEquals(1, view.todayWins);
        // with a gain (花見で一杯): -2, a win, after a plain draw or a chosen match
        game.table(1, NONE, NONE, new int[] {13}, new int[] {14});
        game.put(person.captured.a, 4);
        person.drawFromDeck(-1);
        assertEquals(-2, view.roundAction);
        game.table(1, NONE, NONE, new int[] {4, 6}, NONE);
        game.put(person.captured.a, 13);
        person.selectedCard = game.card(5);
        person.matchWithSelected(0);
        assertEquals(-2, view.roundAction);
        assertEquals("13 5 4", ids(person.captured.a));
        assertEquals(3, view.todayWins);
        // the computer's last move: no gain gives -99 (dealer 1: the person's win), a gain -1
        game.table(0, NONE, new int[] {18}, NONE, new int[] {15});
        cpuMove(game, -1);
        assertEquals(-99, view.roundAction);
        assertEquals(4, view.todayWins);
        game.table(0, NONE, new int[] {13}, new int[] {14}, new int[] {15});
        game.put(view.zsHu.handDrawer.a, 4);
        cpuMove(game, 0);
        assertEquals(-1, view.roundAction);
        assertEquals(2, view.todayLosses);
        game.close();
    }

    @Test
    public void roundResultKeepsTheScores() throws Exception {
        GameDriver game = new GameDriver(600, 800);
        FentanixSurfaceView view = game.view;
        view.rulec = 1;
        game.table(-1, NONE, NONE, NONE, NONE);
        game.put(view.zsHu.handDrawer.a, 4, 13);
        view.tabBase = 2;
        // the box waits for OK
        view.showRoundResult(-1);
        assertTrue(view.zsMsgBox.visible);
        assertEquals(0, view.zsHu.a);
        // OK (the button at 236, 640, 128×64): the computer's 4 × 2
        view.longTap = true;
        view.mx = 300;
        view.my = 660;
        view.showRoundResult(-1);
        assertFalse(view.zsMsgBox.visible);
        assertEquals(8, view.zsHu.a);
        assertEquals(-8L, view.pointt);
        assertEquals(0, view.bestt);
        assertEquals(1, view.tabBase);
        assertEquals(0, view.zsHu.handDrawer.d());
        // the person's 4 × 2 sets the best month; 4 × 1 then leaves it
        game.put(view.zsCpu.captured.a, 4, 13);
        view.tabBase = 2;
        view.showRoundResult(-2);
        game.put(view.zsCpu.captured.a, 4, 13);
        view.showRoundResult(-2);
        assertEquals(12, view.zsCpu.a);
        assertEquals(4L, view.pointt);
        assertEquals(8, view.bestt);
        // no one scored: 3 to the dealer
        view.showRoundResult(-99);
        view.devi = 1;
        view.showRoundResult(-99);
        assertEquals(11, view.zsHu.a);
        assertEquals(15, view.zsCpu.a);
        assertEquals(4L, view.pointt);
        assertEquals(6, view.rulec);
        assertEquals(1, view.phase);
        view.rulec = 12;
        view.showRoundResult(-99);
        assertEquals(3, view.phase);
        game.close();
    }
}
