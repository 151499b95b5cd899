// Stand-in for the ads SDK's string helpers: the concatenations their callers use.
package com.google.android.gms.internal.ads;

public final class Ay {
    private Ay() {
    }

    public static String h(String first, String second) {
        return first + second;
    }

    public static String i(String first, String second, String third) {
        return first + second + third;
    }

    public static String j(StringBuilder builder, int value, String tail) {
        return builder.append(value).append(tail).toString();
    }
}
