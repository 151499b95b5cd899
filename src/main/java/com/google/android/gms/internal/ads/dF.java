package com.google.android.gms.internal.ads;

import java.util.ArrayList;

import fentanix.Card;

/**
 * A player: CpuPlayer's and RoundController's base. a is the score and b the hand; a(int) is a
 * hand card and b() the hand size.
 */
public class dF {
    public int a;
    public ArrayList<Card> b = new ArrayList<>();

    public final Card a(int i) {
        return b.get(i);
    }

    public final int b() {
        return b.size();
    }
}
