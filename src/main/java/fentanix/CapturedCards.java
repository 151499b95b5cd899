package fentanix;

import java.util.ArrayList;

/**
 * A player's captured cards, HandRenderer's base: a is the list, a(Card) adds, c(int) gets and d()
 * is the count.
 */
public class CapturedCards {
    public ArrayList<Card> a;

    public CapturedCards(int capacity) {
        a = new ArrayList<>(capacity);
    }

    public final void a(Card card) {
        a.add(card);
    }

    public final Card c(int i) {
        return a.get(i);
    }

    public final int d() {
        return a.size();
    }
}
