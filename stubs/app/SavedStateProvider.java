// Stand-in for AppCompatActivity's saved-state provider: it hands the bar's title to save with
// the activity's state (ContextListener puts it back after a re-creation).
package app;

import android.os.Bundle;

public final class SavedStateProvider {
    private final BaseActivity activity;

    public SavedStateProvider(BaseActivity activity) {
        this.activity = activity;
    }

    Bundle saveState() {
        Bundle state = new Bundle();
        state.putCharSequence("title", activity.supportActionBar.wrapper.toolbar.getTitle());
        return state;
    }
}
