/*
 * Tests the screens that the main screen starts on its own after log-in, launching each one from
 * the intent it sends. `started` removes the next started intent and returns it, or null when none
 * is waiting. `startMainAgain` relaunches the main screen and advances the main looper by a second
 * so that delayed starts happen. `turnNewYearOn` writes the flag into the saved app config before
 * a relaunch reads it. The first test is a single chain whose order matters: the agreed notice,
 * the day's enter time and the class booked on the server all carry into the later relaunches.
 */
package com.ralbevo.vipmobile.phone.app.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.webkit.WebView;
import android.widget.TextView;

import com.ralbevo.vipmobile.phone.R;
import com.ralbevo.vipmobile.phone.app.business.loginMobile.login.LoginActivity;
import com.ralbevo.vipmobile.phone.app.business.newYear.NewFeatureUtils;
import com.ralbevo.vipmobile.phone.app.business.newYear.NewYearActivity;
import com.ralbevo.vipmobile.phone.app.business.specific.activity.YearReviewActivity;
import com.ralbevo.vipmobile.phone.app.business.specific.activity.YearReviewWebActivity;
import com.ralbevo.vipmobile.phone.app.data.AppConfigData;
import com.ralbevo.vipmobile.phone.app.net.ScreenTestBase;
import com.ralbevo.vipmobile.phone.app.ui.activity.MainActivity;
import com.ralbevo.vipmobile.phone.app.utils.AppConfigUtils;
import com.ralbevo.vipmobile.phone.app.utils.LegacyTreeCodeUtils;
import com.selmelia.business.module.login.UserDataUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.net.URLEncoder;
import java.time.Duration;
import java.util.List;

/**
 * The popups the main screen opens: the year-review notice (agreed once), the New-Year class
 * (when the app config turns it on, once a day), and the H5 evaluation page nothing routes to.
 */
@RunWith(RobolectricTestRunner.class)
public class PopupsTest extends ScreenTestBase {

    private static Intent started() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    /** The main screen started again (as on the next launch), and the second its popups wait for. */
    private static void startMainAgain() throws Exception {
        // Thread.sleep gives real time to work running off the main thread, and idleFor then runs
        // the posts delayed by up to one simulated second.
        start(MainActivity.class);
        Thread.sleep(300);
        waitFor(() -> true);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    private static void turnNewYearOn() {
        AppConfigData.JsonResultBean config = AppConfigUtils.getConfig();
        // The value "1" turns the New-Year class on, and saveConfig persists it so that the
        // relaunched main screen reads it.
        config.setCrossYear("1");
        AppConfigUtils.saveConfig(config);
    }

    @Test
    public void theNoticeIsAgreedOnceThenTheNewYearClassIsReservedOnceADay() throws Exception {
        logIn("student@example.com", "pass1234");
        // On the first log-in the first screen started is expected to be the year-review notice,
        // so next() launches whatever comes first.
        Activity notice = next();
        assertEquals(YearReviewActivity.class, notice.getClass());
        List<String> shown = texts(notice);
        assertTrue(shown.toString(), shown.containsAll(List.of("Your year in English", "Look back at the classes you took this year.",
                "You can read this again under Me.", "I agree")));
        // The notice's agree button shares the id txtReserve with the New-Year screen's reserve
        // button.
        notice.findViewById(R.id.txtReserve).performClick();
        waitFor(notice::isFinishing);
        // After a second of idling, nothing else has started, which proves the agreed notice does
        // not open the New-Year class while the config has it off.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertNull(started()); // the New-Year class is off in the app config

        turnNewYearOn();
        startMainAgain();
        Activity newYear = next();
        assertEquals(NewYearActivity.class, newYear.getClass());
        TextView reserve = newYear.findViewById(R.id.txtReserve);
        waitFor(() -> reserve.getText().toString().equals("预约新年课程"));
        reserve.performClick();
        // dialogMessage returns null while no dialog shows, so the string resource is compared
        // against it and the test keeps waiting until the success dialog appears.
        waitFor(() -> newYear.getString(R.string.new_year_reserve_successful).equals(dialogMessage()));
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_yes).performClick();
        assertTrue(newYear.isFinishing());

        startMainAgain();
        assertNull(started()); // entered today; the notice agreed

        // Clearing the stored enter time lifts the once-a-day limit. The class booked above is
        // still on the server, so the second reservation gets the server's conflict message
        // instead.
        NewFeatureUtils.clearNewYearEneterTime();
        startMainAgain();
        Activity again = next();
        again.findViewById(R.id.txtReserve).performClick();
        waitFor(() -> "you already have a class at this time".equals(dialogMessage()));
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_yes).performClick();
        assertTrue(again.isFinishing());
    }

    @Test
    public void theEvaluationPageOpensWithTheTokenItBuildsAndSendsAGuestToLogIn() throws Exception {
        // home logs in and closes the year-review notice, so that popup does not interfere when
        // the web page is started.
        home("student@example.com");
        Activity page = start(YearReviewWebActivity.class);
        // The expected token is built with the same encoder, on the client number 100001 that
        // LoginTest shows for this account, and then URL-encoded as UTF-8. The loaded URL must
        // match exactly.
        String token = URLEncoder.encode(LegacyTreeCodeUtils.GetTree3Base64Encode("2|1|100001"), "UTF-8");
        assertEquals(host() + "/h5/evaluation?token=" + token, shadowOf((WebView) page.findViewById(R.id.webview)).getLastLoadedUrl());
        assertTrue(texts(page).contains(page.getString(R.string.evaluation_text_title)));

        // Clearing the user data logs the member out. The page then starts the log-in screen with
        // KEY_LOGIN_FLAG_RETURN set to true instead of loading.
        UserDataUtils.Companion.clear();
        start(YearReviewWebActivity.class);
        Intent login = started();
        assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
        assertTrue(login.getBooleanExtra("KEY_LOGIN_FLAG_RETURN", false));
    }
}
