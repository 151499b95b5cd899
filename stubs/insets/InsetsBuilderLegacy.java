// Stand-in for AndroidX core's WindowInsetsCompat builder implementation for API levels below 29.
package insets;

public class InsetsBuilderLegacy {
}
