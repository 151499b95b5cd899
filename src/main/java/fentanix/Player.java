package fentanix;

import java.util.ArrayList;

/**
 * A player: CpuPlayer's and RoundController's base. a is the score and b the hand; a(int) is a
 * hand card and b() the hand size.
 */
public class Player {
    public int a;
    public ArrayList<Card> b = new ArrayList<>();

    public final Card a(int i) {
        return b.get(i);
    }

    public final int b() {
        return b.size();
    }
}
