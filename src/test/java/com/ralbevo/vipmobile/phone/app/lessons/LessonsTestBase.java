package com.ralbevo.vipmobile.phone.app.lessons;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.ralbevo.androidcore.apisdk.http.Entry;
import com.ralbevo.vipmobile.phone.R;
import com.ralbevo.vipmobile.phone.app.business.logo.LogoActivity;
import com.ralbevo.vipmobile.phone.app.net.ScreenTestBase;
import com.ralbevo.vipmobile.phone.app.ui.activity.MainActivity;
import com.ralbevo.vipmobile.phone.app.ui.widget.UniverseBottomNavBar;
import com.selmelia.business.databean.login.LoginBody;
import com.selmelia.business.module.login.LoginModelCallBack;
import com.selmelia.business.module.login.UserDataUtils;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

/**
 * The lessons jobs start from the program's start, logged in, on the main screen's lessons tab.
 * Their lists lay out on frames, so waiting here lets the clock run.
 */
public abstract class LessonsTestBase extends ScreenTestBase {

    /**
     * Runs the splash (it loads the configs and shows the guide), logs in through the app's own
     * login code as the login screen does, and opens the main screen on its lessons tab.
     */
    protected static MainActivity lessonsTab(String account) throws Exception {
        start(LogoActivity.class);
        next();
        final boolean[] done = {false};
        LoginBody body = new LoginBody();
        body.setAccount(account);
        body.setPassword("pass1234");
        UserDataUtils.Companion.login(body, new LoginModelCallBack() {
            @Override
            public void onSuccessful() {
                done[0] = true;
            }

            @Override
            public void onLoginFinishSuccess() {
            }

            @Override
            public void onFail(Entry.Status status) {
                throw new AssertionError(status.getMsg());
            }
        });
        waitFor(() -> done[0]);
        return reopenLessons();
    }

    /** The main screen opened again on its lessons tab (it loads afresh from the server). */
    protected static MainActivity reopenLessons() {
        MainActivity main = start(MainActivity.class);
        ((UniverseBottomNavBar) main.findViewById(R.id.bottom_nav_bar)).selectTab(1);
        return main;
    }

    /** Runs the main looper, clock and frames included, until the condition holds. */
    protected static void settle(BooleanSupplier condition) throws InterruptedException {
        long end = System.currentTimeMillis() + 10_000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out");
            }
            idle(20);
        }
    }

    /** Waits until the app starts this screen (passing over any other it starts first). */
    protected static void settleOn(Class<? extends Activity> screen) throws InterruptedException {
        settle(() -> {
            Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            return started != null && screen.getName().equals(started.getComponent().getClassName());
        });
    }

    /** Lets this much time pass on the main looper. */
    protected static void idle(long millis) throws InterruptedException {
        for (long t = 0; t < millis; t += 20) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            Thread.sleep(20);
        }
    }

    /** The list with this id once it shows at least this many rows. */
    protected static RecyclerView list(Activity screen, int id, int rows) throws InterruptedException {
        settle(() -> screen.findViewById(id) instanceof RecyclerView && ((RecyclerView) screen.findViewById(id)).getChildCount() >= rows);
        return screen.findViewById(id);
    }

    /** The row at this position of a list, scrolled into view. */
    protected static View row(RecyclerView list, int position) throws InterruptedException {
        list.scrollToPosition(position);
        settle(() -> list.findViewHolderForAdapterPosition(position) != null);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /** The texts of the dialog in front, once one shows. */
    protected static List<String> dialogTexts() throws InterruptedException {
        settle(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        return texts(ShadowDialog.getLatestDialog().getWindow().getDecorView());
    }

    /** The texts a view shows, in layout order. */
    protected static List<String> texts(View view) {
        List<String> texts = new ArrayList<>();
        collect(view, texts);
        return texts;
    }

    /** The text of the last toast, the app's own word toasts included. */
    protected static String toast() {
        Toast toast = ShadowToast.getLatestToast();
        if (toast == null) {
            return null;
        }
        View own = toast.getView() == null ? null : toast.getView().findViewById(R.id.tv_toast_content);
        return own == null ? ShadowToast.getTextOfLatestToast() : ((TextView) own).getText().toString();
    }

    /** Presses the confirming button of the app's dialog in front. */
    protected static void confirm() throws InterruptedException {
        dialogTexts();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_yes).performClick();
        idle(100);
    }

    protected static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    private static void collect(View view, List<String> texts) {
        if (view.getVisibility() == View.VISIBLE && view instanceof TextView && ((TextView) view).length() > 0) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }
}
