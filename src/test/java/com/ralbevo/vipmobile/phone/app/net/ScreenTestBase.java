package com.ralbevo.vipmobile.phone.app.net;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.ralbevo.vipmobile.phone.R;
import com.ralbevo.vipmobile.phone.app.business.dailyEnglish.floatingLayer.FloatingLayerActivity;
import com.ralbevo.vipmobile.phone.app.business.guide.GuideActivity;
import com.ralbevo.vipmobile.phone.app.business.loginMobile.login.LoginActivity;
import com.ralbevo.vipmobile.phone.app.business.logo.LogoActivity;
import com.ralbevo.vipmobile.phone.app.ui.activity.MainActivity;
import com.ralbevo.vipmobile.phone.app.utils.UserUtils;

import org.junit.After;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Drives the app's screens as the system would: starts a screen, then the screens it starts in
 * turn, with stubs/server behind them.
 */
public abstract class ScreenTestBase extends ServerTestBase {

    private static final List<ActivityController<?>> open = new ArrayList<>();

    /**
     * Starts a screen from an intent and brings it to the front. The screens that called finish()
     * are closed first (closing a screen cancels its calls in flight, so not after the new screen
     * has sent its own).
     */
    protected static <T extends Activity> T start(Class<T> screen, Intent intent) {
        for (Iterator<ActivityController<?>> i = open.iterator(); i.hasNext(); ) {
            ActivityController<?> old = i.next();
            if (old.get().isFinishing()) {
                old.close();
                i.remove();
            }
        }
        ActivityController<T> controller = Robolectric.buildActivity(screen, intent);
        controller.setup();
        open.add(controller);
        return controller.get();
    }

    /** Closes the screens a test left open, so that the next test's actions reach none of them. */
    @After
    public void closeScreens() {
        for (int i = open.size() - 1; i >= 0; i--) {
            open.get(i).close();
        }
        open.clear();
        showWindows(false);
    }

    /**
     * Whether the windows laid out from now on count as shown, as on a device (Robolectric's legacy
     * graphics leaves them hidden unless told), which Fresco needs to load a picture. Only while a
     * test waits for a picture: a shown screen with an endless animation never lets the looper idle.
     */
    protected static void showWindows(boolean shown) {
        System.setProperty("robolectric.areWindowsMarkedVisible", String.valueOf(shown));
    }

    protected static <T extends Activity> T start(Class<T> screen) {
        return start(screen, new Intent(RuntimeEnvironment.getApplication(), screen));
    }

    /** Waits for the app to start a screen of this class, passing over others, and starts it. */
    @SuppressWarnings("unchecked")
    protected static <T extends Activity> T next(Class<T> screen) throws Exception {
        final Intent[] started = new Intent[1];
        waitFor(() -> (started[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null
                && started[0].getComponent().getClassName().equals(screen.getName()));
        return start(screen, started[0]);
    }

    /** Waits for the next screen the app starts, and starts it. */
    @SuppressWarnings("unchecked")
    protected static Activity next() throws Exception {
        final Intent[] started = new Intent[1];
        waitFor(() -> (started[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null);
        Class<? extends Activity> screen = (Class<? extends Activity>) Class.forName(started[0].getComponent().getClassName());
        return start(screen, started[0]);
    }

    /**
     * From the launcher as a user would: the guide's log-in, the form (an empty account = "look
     * around first" as a guest), then the daily-English splash, left to time out; returns the main
     * screen. A user still logged in from an earlier test of the class is logged out first.
     */
    protected static MainActivity logIn(String account, String password) throws Exception {
        if (UserUtils.isLogin()) {
            UserUtils.logout();
        }
        start(LogoActivity.class);
        Activity guide = next(GuideActivity.class);
        if (account.isEmpty()) {
            guide.findViewById(R.id.tv_guide_skip).performClick();
        } else {
            guide.findViewById(R.id.tv_guide_login).performClick();
            Activity login = next(LoginActivity.class);
            ((EditText) login.findViewById(R.id.et_login_account)).setText(account);
            ((EditText) login.findViewById(R.id.et_login_pwd)).setText(password);
            login.findViewById(R.id.tv_login).performClick();
        }
        next(FloatingLayerActivity.class);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        return next(MainActivity.class);
    }

    protected static MainActivity logIn(String account) throws Exception {
        return logIn(account, "pass1234");
    }

    /** The message of the app's dialog (DialogUtils) showing last, or null when none shows. */
    protected static String dialogMessage() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        TextView message = dialog == null || !dialog.isShowing() ? null : (TextView) dialog.findViewById(R.id.tv_single_message);
        return message == null ? null : message.getText().toString();
    }

    /** Logs in a seed member (password pass1234) and closes the year-review notice the main screen opens. */
    protected static Activity home(String account) throws Exception {
        Activity main = logIn(account, "pass1234");
        next().findViewById(R.id.imgClose).performClick();
        return main;
    }

    /** The member signs up for an open class on another device. */
    protected void signUpElsewhere(String clientSn, int courseId) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL(host() + "/mobapi/Session/CloudCourse/bookCloundCourse").openConnection();
        c.setDoOutput(true);
        c.setRequestProperty("Content-Type", "application/json");
        try (OutputStream out = c.getOutputStream()) {
            out.write(("{\"ClientSn\":\"" + clientSn + "\",\"CourseId\":" + courseId + "}").getBytes(StandardCharsets.UTF_8));
        }
        if (!new String(c.getInputStream().readAllBytes(), StandardCharsets.UTF_8).contains("\"Code\":100000")) {
            throw new AssertionError("not signed up");
        }
    }

    /** Scrolls a list to an item, once the list has it, and taps it. */
    protected static void tap(RecyclerView list, int position) throws Exception {
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() > position);
        list.scrollToPosition(position);
        waitFor(() -> list.findViewHolderForAdapterPosition(position) != null);
        list.findViewHolderForAdapterPosition(position).itemView.performClick();
    }

    /** The texts a screen shows, in layout order. */
    protected static List<String> texts(Activity activity) {
        return texts(activity.getWindow().getDecorView());
    }

    /** The texts a view shows (e.g. a dialog's window), in layout order. */
    protected static List<String> texts(View view) {
        List<String> texts = new ArrayList<>();
        collect(view, texts);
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
