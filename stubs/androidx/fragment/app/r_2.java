// Stand-in for AndroidX Fragment's host: p is its fragment manager, whose J() runs the pending
// transactions.
package androidx.fragment.app;

import java.util.ArrayList;

public class r_2 {
    public final Transactions p = new Transactions();

    public static final class Transactions {
        public final ArrayList<Runnable> pending = new ArrayList<>();

        public boolean J() {
            boolean ran = !pending.isEmpty();
            while (!pending.isEmpty()) {
                pending.remove(0).run();
            }
            return ran;
        }
    }
}
