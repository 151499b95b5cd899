// Stand-in for the ads SDK's AdRequest: config is the request's parameters.
package adrequest;

import android.os.Bundle;

public class Turn {
    public final Bundle config = new Bundle();
}
