// Stand-in for AndroidX's AppCompatActivity (with ComponentActivity's saved-state registry and
// context-available listeners), built on the framework Activity, ActionBar and FragmentManager.
package app;

import android.app.Activity;
import android.app.FragmentManager;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class BaseActivity extends Activity {
    public final SavedStateRegistryController savedStateRegistryController = new SavedStateRegistryController();
    private final List<ContextListener> contextListeners = new ArrayList<>();
    // Set by ContextListener: the bar over the Toolbar that the framework shows as action bar.
    ActionBarHost supportActionBar;

    public final void addOnContextAvailableListener(ContextListener listener) {
        contextListeners.add(listener);
    }

    public final ActionBarHost getSupportActionBar() {
        return supportActionBar;
    }

    public final FragmentManager getSupportFragmentManager() {
        return getFragmentManager();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        savedStateRegistryController.savedStateRegistry.restored = savedInstanceState;
        for (ContextListener listener : contextListeners) {
            listener.onContextAvailable(this);
        }
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        for (Map.Entry<String, SavedStateProvider> entry : savedStateRegistryController.savedStateRegistry.providers.entrySet()) {
            outState.putBundle(entry.getKey(), entry.getValue().saveState());
        }
    }

    // As AppCompat's sub-decor: the Toolbar on top, the content below it.
    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        LinearLayout decor = new LinearLayout(this);
        decor.setOrientation(LinearLayout.VERTICAL);
        decor.addView(supportActionBar.wrapper.toolbar, new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        decor.addView(view, params);
        super.setContentView(decor);
    }

    public static final class SavedStateRegistryController {
        public final SavedStateRegistry savedStateRegistry = new SavedStateRegistry();
    }

    public static final class SavedStateRegistry {
        final Map<String, SavedStateProvider> providers = new HashMap<>();
        Bundle restored;

        public void registerSavedStateProvider(String key, SavedStateProvider provider) {
            providers.put(key, provider);
        }

        // The state a provider saved under key before the re-creation, or null.
        Bundle consumeRestoredStateForKey(String key) {
            return restored == null ? null : restored.getBundle(key);
        }
    }
}
