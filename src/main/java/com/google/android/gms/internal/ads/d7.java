package com.google.android.gms.internal.ads;

import java.util.ArrayList;

import fentanix.Card;

/**
 * A player's captured cards, HandRenderer's base: a is the list, a(Card) adds, c(int) gets and d()
 * is the count.
 */
public class d7 {
    public ArrayList<Card> a;

    public d7(int capacity) {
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
