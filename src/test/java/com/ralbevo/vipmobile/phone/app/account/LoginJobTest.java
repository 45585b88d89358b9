/*
 * Robolectric screen tests for the log-in screen, reached from LogoActivity through the guide: a
 * good log-in, a wrong password, empty fields, a refused account, and skipping log-in. Each test
 * fills both fields and taps the button through logIn. It then checks the dialog, the activity
 * that opens next, or the stored user.
 */
package com.ralbevo.vipmobile.phone.app.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.widget.EditText;

import com.ralbevo.vipmobile.phone.R;
import com.ralbevo.vipmobile.phone.app.business.dailyEnglish.floatingLayer.FloatingLayerActivity;
import com.ralbevo.vipmobile.phone.app.business.logo.LogoActivity;
import com.ralbevo.vipmobile.phone.app.net.ScreenTestBase;
import com.ralbevo.vipmobile.phone.app.ui.activity.MainActivity;
import com.ralbevo.vipmobile.phone.app.utils.UserUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

/** Log in, skip log-in, the daily-English splash: from the start, through the guide. */
@RunWith(RobolectricTestRunner.class)
public class LoginJobTest extends ScreenTestBase {

    private Activity loginScreen() throws Exception {
        start(LogoActivity.class);
        next().findViewById(R.id.tv_guide_login).performClick();
        return next();
    }

    private static void logIn(Activity login, String account, String password) {
        ((EditText) login.findViewById(R.id.et_login_account)).setText(account);
        ((EditText) login.findViewById(R.id.et_login_pwd)).setText(password);
        login.findViewById(R.id.tv_login).performClick();
    }

    @Test
    public void seedAccountReachesTheDailyEnglishSplashThenMain() throws Exception {
        logIn(loginScreen(), "student@example.com", "pass1234");

        showWindows(true);
        Activity splash = next();
        assertEquals(FloatingLayerActivity.class, splash.getClass());
        // The quote shows once the picture behind it is in (and 200 ms more), before the 5 s timeout.
        waitFor(() -> {
            // Each poll moves the main looper's clock 10 ms forward, so the splash's delayed steps
            // can run while the test waits.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
            return texts(splash).contains("Every expert was once a beginner.");
        });
        assertTrue(texts(splash).contains(splash.getString(R.string.lbl_skip)));
        showWindows(false);
        // Five seconds of looper time reach the splash's timeout, after which the main screen
        // opens. The stored client serial is that of the seeded account.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        assertEquals(MainActivity.class, next().getClass());
        assertEquals("100001", UserUtils.getUserData().getClientSn());
    }

    @Test
    public void wrongPasswordShowsTheServersError() throws Exception {
        Activity login = loginScreen();
        logIn(login, "student@example.com", "wrong");

        // The server's error code is shown in the dialog; the log-in screen stays open and no user
        // is stored.
        waitFor(() -> dialogMessage() != null && dialogMessage().contains("100101"));
        assertFalse(login.isFinishing());
        assertFalse(UserUtils.isLogin());
    }

    @Test
    public void emptyAccountOrPasswordShowsTheScreensMessage() throws Exception {
        Activity login = loginScreen();
        logIn(login, "", "pass1234");
        assertEquals(login.getString(R.string.cap_login_empty_email), dialogMessage());

        // A password made only of spaces gets the same message as an empty one.
        logIn(login, "student@example.com", "   ");
        assertEquals(login.getString(R.string.cap_login_empty_password), dialogMessage());
    }

    @Test
    public void accountOfAnotherBrandIsRefused() throws Exception {
        Activity login = loginScreen();
        logIn(login, "otherbrand@example.com", "pass1234");

        // The refusal comes only after the server call, hence waitFor, and the account is not kept
        // as logged in.
        waitFor(() -> login.getString(R.string.msg_login_jr_account).equals(dialogMessage()));
        assertFalse(UserUtils.isLogin());
    }

    @Test
    public void skipOpensTheMainScreenAsAGuest() throws Exception {
        // Skip goes through the same splash and its five-second timeout to the main screen, with
        // no user logged in.
        loginScreen().findViewById(R.id.tv_skip).performClick();

        assertEquals(FloatingLayerActivity.class, next().getClass());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        assertEquals(MainActivity.class, next().getClass());
        assertFalse(UserUtils.isLogin());
    }
}
