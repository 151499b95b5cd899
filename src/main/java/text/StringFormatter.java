package text;

public final class StringFormatter {
    private StringFormatter() {
    }

    // Appends the two parts to the builder and returns the whole text.
    public static String concat(StringBuilder builder, String first, String second) {
        return builder.append(first).append(second).toString();
    }
}
