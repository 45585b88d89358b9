package com.ralbevo.vipmobile.phone.app.net;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.After;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import com.ralbevo.vipmobile.phone.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Drives the app's screens as the system would: starts a screen, then the screens it starts in
 * turn, with stubs/server behind them.
 */
public abstract class ScreenTestBase extends ServerTestBase {
    private static final List<ActivityController<?>> screens = new ArrayList<>();

    /** Closes the screens a test left open, so that they leave the app's dispatcher. */
    @After
    public void closeScreens() {
        for (int i = screens.size() - 1; i >= 0; i--) {
            screens.get(i).close();
        }
        screens.clear();
    }

    /** Starts a screen from an intent and brings it to the front. */
    protected static <T extends Activity> T start(Class<T> screen, Intent intent) {
        ActivityController<T> controller = Robolectric.buildActivity(screen, intent);
        screens.add(controller);
        controller.setup();
        return controller.get();
    }

    protected static <T extends Activity> T start(Class<T> screen) {
        return start(screen, new Intent(RuntimeEnvironment.getApplication(), screen));
    }

    /** Waits for the next screen the app starts, and starts it; the screen in front goes behind it, or away if it finished. */
    @SuppressWarnings("unchecked")
    protected static Activity next() throws Exception {
        final Intent[] started = new Intent[1];
        waitFor(() -> (started[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null);
        ActivityController<?> front = screens.get(screens.size() - 1);
        front.pause().stop();
        if (front.get().isFinishing()) {
            front.destroy();
        }
        Class<? extends Activity> screen = (Class<? extends Activity>) Class.forName(started[0].getComponent().getClassName());
        return start(screen, started[0]);
    }

    /** The message of the app's dialog (DialogUtils) showing last, or null when none shows. */
    protected static String dialogMessage() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        TextView message = dialog == null || !dialog.isShowing() ? null : (TextView) dialog.findViewById(R.id.tv_single_message);
        return message == null ? null : message.getText().toString();
    }

    /** The texts a screen shows, in layout order. */
    protected static List<String> texts(Activity activity) {
        List<String> texts = new ArrayList<>();
        collect(activity.getWindow().getDecorView(), texts);
        return texts;
    }

    private static void collect(View view, List<String> texts) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }
}
