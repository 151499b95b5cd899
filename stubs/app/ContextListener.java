// Stand-in for AppCompatActivity's context-available listener: it gives the activity its bar, an
// AppCompat Toolbar that the framework shows as the action bar in place of the window's own.
package app;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.os.Bundle;
import android.view.ContextThemeWrapper;
import android.view.Window;

import androidx.appcompat.widget.Toolbar;

import widget.ToolbarWrapper;

public final class ContextListener {
    private final BaseActivity activity;

    public ContextListener(BaseActivity activity) {
        this.activity = activity;
    }

    void onContextAvailable(Context context) {
        // Without the window's title bar the framework takes the Toolbar as action bar.
        activity.requestWindowFeature(Window.FEATURE_NO_TITLE);
        TypedArray theme = context.obtainStyledAttributes(new int[] {android.R.attr.actionBarTheme, android.R.attr.colorPrimary});
        Toolbar toolbar = new Toolbar(new ContextThemeWrapper(context, theme.getResourceId(0, 0)));
        toolbar.setBackgroundColor(theme.getColor(1, Color.DKGRAY));
        theme.recycle();
        activity.setActionBar(toolbar);
        activity.supportActionBar = new ActionBarHost(new ToolbarWrapper(toolbar, activity.getActionBar()));
        Bundle state = activity.savedStateRegistryController.savedStateRegistry.consumeRestoredStateForKey("androidx:appcompat");
        if (state != null) {
            toolbar.setTitle(state.getCharSequence("title"));
        }
    }
}
