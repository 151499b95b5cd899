/*
 * Plain JUnit tests of MessageBridge in three roles. Built with 25 it collects cards and scores
 * them as a hand, and over a WorkDatabase it hands out counter values. Built with 13 or 16 it
 * copies a map with primitive arrays boxed.
 */
package app.ui;

import static org.junit.Assert.*;

import androidx.work.impl.WorkDatabase;
import fentanix.Card;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;
import model.CounterValue;
import org.junit.Test;

public class MessageBridgeTest {
   private static Card card(String name, int month, int points) {
      Card card = new Card();
      card.name = name;
      card.month = month;
      card.points = points;
      return card;
   }

   private static MessageBridge hand(Card... cards) {
      MessageBridge bridge = new MessageBridge(25);
      for (Card card : cards) {
         bridge.addEntry(card);
      }
      return bridge;
   }

   /**
    * Gives each copy a different month, 1 up to count, so only the name and points repeat.
    */
   private static MessageBridge same(int count, String name, int points) {
      MessageBridge bridge = new MessageBridge(25);
      for (int i = 0; i < count; i++) {
         bridge.addEntry(card(name, i + 1, points));
      }
      return bridge;
   }

   @Test
   public void scoresAHandAndFindsMonthMatches() {
      Card[] cards = {card("光", 1, 20), card("桜に幕", 3, 20), card("芒に月", 8, 20), card("菊に盃", 9, 10),
         card("赤短", 1, 5), card("赤短", 2, 5)};
      MessageBridge bridge = hand(cards);
      // The four lines score 5, 4, 4 and 3, so the total is 16. Stripping every non-digit from a
      // line leaves its score, and these must add up to totalScore.
      String[] lines = bridge.buildScoreSummaries();
      assertArrayEquals(new String[]{"雨三光　5文", "花見で一杯　4文", "月見で一杯　4文", "赤短　3文"}, lines);
      int sum = 0;
      for (String line : lines) {
         sum += Integer.parseInt(line.replaceAll("[^0-9]", ""));
      }
      assertEquals(16, bridge.totalScore());
      assertEquals(sum, bridge.totalScore());

      ArrayList<Card> list = new ArrayList<>(Arrays.asList(cards));
      // Two indices come back: the month-1 card matches the cards at 0 and 4, and month 12 matches
      // none, giving -1 twice.
      assertArrayEquals(new int[]{0, 4}, MessageBridge.findMatchingIndices(card("カス", 1, 1), list));
      assertArrayEquals(new int[]{-1, -1}, MessageBridge.findMatchingIndices(card("カス", 12, 1), list));

      bridge.clearEntries();
      assertArrayEquals(new String[]{"役なし"}, bridge.buildScoreSummaries());
      assertEquals(0, bridge.totalScore());
   }

   @Test
   public void eachYakuScoresOnlyAtItsThreshold() {
      // Two 20-point cards score 3 only when one is 桜に幕. Three score 5 through countTwentyTriple
      // and nothing through the two-card bonus, and four score nothing from the triple.
      assertEquals(3, hand(card("光", 1, 20), card("桜に幕", 3, 20)).countTwentyBonus());
      assertEquals(0, hand(card("光", 1, 20), card("光", 11, 20)).countTwentyBonus());
      MessageBridge three = hand(card("光", 1, 20), card("桜に幕", 3, 20), card("光", 11, 20));
      assertEquals(5, three.countTwentyTriple());
      assertEquals(0, three.countTwentyBonus());
      assertEquals(0, same(4, "光", 20).countTwentyTriple());

      // Some sets score at one size only: two 赤短 give 3 but three give 0. Three 青短 give 0, three
      // birds give 3 and two birds give 0.
      assertEquals(3, same(2, "赤短", 5).countRedShortBonus());
      assertEquals(0, same(3, "赤短", 5).countRedShortBonus());
      assertEquals(0, same(3, "青短", 5).countBlueShortBonus());
      assertEquals(3, hand(card("梅に鶯", 2, 10), card("芒に雁", 8, 10), card("柳に燕", 11, 10)).countBirdBonus());
      assertEquals(0, hand(card("梅に鶯", 2, 10), card("芒に雁", 8, 10)).countBirdBonus());

      // Ten-point cards score 3 at five and nothing at two, four 5-point cards give 2, and 1-point
      // cards give 3 at six but nothing at three.
      assertEquals(0, same(2, "タネ", 10).countTenBonus());
      assertEquals(3, same(5, "タネ", 10).countTenBonus());
      assertEquals(2, same(4, "タン", 5).countFiveBonus());
      assertEquals(0, same(3, "カス", 1).countFourBonus());
      assertEquals(3, same(6, "カス", 1).countFourBonus());
   }

   @Test
   public void incrementCounterReturnsStoredValueAndStoresNext() {
      WorkDatabase db = new WorkDatabase();
      MessageBridge bridge = new MessageBridge(db);
      // An absent key yields 0. Each call returns the stored value and stores that value plus one,
      // kept as a Long.
      assertEquals(0, bridge.incrementCounter("next_job_id"));
      assertEquals(1, bridge.incrementCounter("next_job_id"));
      assertEquals(Long.valueOf(2), db.j().b("next_job_id"));

      // At Integer.MAX_VALUE the stored value is still returned, but the value stored next is 0.
      db.j().e(new CounterValue(Integer.MAX_VALUE, "next_job_id"));
      assertEquals(Integer.MAX_VALUE, bridge.incrementCounter("next_job_id"));
      assertEquals(Long.valueOf(0), db.j().b("next_job_id"));
   }

   @Test
   public void putBoxedArraysBoxesPrimitiveArraysAndRefusesOtherTypes() {
      HashMap<String, Object> in = new HashMap<>();
      in.put("s", "text");
      in.put("n", null);
      in.put("i", new int[]{1, 2});
      in.put("b", new boolean[]{true});
      in.put("d", new double[]{2.5});
      MessageBridge bridge = new MessageBridge(13);
      // Strings and nulls are copied as they are, with the null key kept. Int, boolean and double
      // arrays become Integer, Boolean and Double arrays.
      bridge.putBoxedArrays(in);
      Map<?, ?> out = (Map<?, ?>) bridge.target;
      assertEquals("text", out.get("s"));
      assertTrue(out.containsKey("n") && out.get("n") == null);
      assertArrayEquals(new Integer[]{1, 2}, (Integer[]) out.get("i"));
      assertArrayEquals(new Boolean[]{true}, (Boolean[]) out.get("b"));
      assertArrayEquals(new Double[]{2.5}, (Double[]) out.get("d"));

      HashMap<String, Object> bad = new HashMap<>();
      bad.put("c", 'x');
      // A Character is refused with an IllegalArgumentException naming the key and its class.
      try {
         new MessageBridge(16).putBoxedArrays(bad);
         fail();
      } catch (IllegalArgumentException e) {
         assertEquals("Key c has invalid type class java.lang.Character", e.getMessage());
      }
   }
}
