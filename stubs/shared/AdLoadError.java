// Stand-in for the ads SDK's LoadAdError: the error's message.
package shared;

public final class AdLoadError {
    public final String message;

    public AdLoadError(String message) {
        this.message = message;
    }
}
