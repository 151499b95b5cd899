// Stand-in for the ads SDK's AdRequest.Builder.
package ads;

public final class AdRequestBuilder {
    public final int flags;

    public AdRequestBuilder(int flags) {
        this.flags = flags;
    }
}
