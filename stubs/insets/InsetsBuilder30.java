// Stand-in for AndroidX core's WindowInsetsCompat builder implementation for API 30 and up.
package insets;

public class InsetsBuilder30 {
}
