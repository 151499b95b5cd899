// Stand-in for the ads SDK's AdFormat.
package adrequest;

public enum FormatType {
    BANNER
}
