// Stand-in for AndroidX core's WindowInsetsCompat builder implementation for API 29.
package insets;

public class InsetsBuilder29 {
}
