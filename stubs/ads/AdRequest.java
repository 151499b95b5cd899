// Stand-in for the ads SDK's AdRequest: the request built by AdRequestBuilder.
package ads;

public final class AdRequest {
    public final AdRequestBuilder builder;

    public AdRequest(AdRequestBuilder builder) {
        this.builder = builder;
    }
}
