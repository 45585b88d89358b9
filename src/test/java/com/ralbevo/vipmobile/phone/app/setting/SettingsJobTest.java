/*
 * Walks the settings reached from a logged-in MainActivity through the me tab: the version and
 * about page, the device check, the opinion form, a language choice, logout, and a token dropped
 * by the server. Each test logs in with the inherited helpers, moves from screen to screen with
 * next and reads dialogs through ShadowDialog. The chosen language is stored in SettingUtils and
 * outlives a test, so it is reset after each one. Saving a language ends the process, and one test
 * catches that exit with a SecurityManager.
 */
package com.ralbevo.vipmobile.phone.app.setting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;
import android.widget.TextView;

import com.renronex.utils.sharedpreference.SettingUtils;
import com.ralbevo.vipmobile.phone.R;
import com.ralbevo.vipmobile.phone.app.business.center.OpinionActivity;
import com.ralbevo.vipmobile.phone.app.business.guide.GuideActivity;
import com.ralbevo.vipmobile.phone.app.business.loginMobile.login.LoginActivity;
import com.ralbevo.vipmobile.phone.app.business.logo.LogoActivity;
import com.ralbevo.vipmobile.phone.app.business.setting.DetectionActivity;
import com.ralbevo.vipmobile.phone.app.business.setting.MultiLanguageActivity;
import com.ralbevo.vipmobile.phone.app.business.setting.SettingAboutActivity;
import com.ralbevo.vipmobile.phone.app.business.setting.SettingActivity;
import com.ralbevo.vipmobile.phone.app.model.net.AppSetting;
import com.ralbevo.vipmobile.phone.app.net.ScreenTestBase;
import com.ralbevo.vipmobile.phone.app.ui.activity.MainActivity;
import com.ralbevo.vipmobile.phone.app.utils.UserUtils;
import com.selmelia.business.module.startup.StartUtils;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.Duration;

/** Log out, the app's language, the settings hub: from the me tab's settings button. */
@RunWith(RobolectricTestRunner.class)
public class SettingsJobTest extends ScreenTestBase {

    /** The next test starts with no language chosen (the app's settings outlive a test). */
    @After
    public void noLanguageChosen() {
        SettingUtils.setData(RuntimeEnvironment.getApplication(), SettingUtils.KEY_LANGUAGE_SETTING, "");
    }

    /**
     * Used by three of the tests. The tab click comes before the settings button click, and the
     * screen that opens is requested from next as a SettingActivity.
     */
    private Activity openSettings(MainActivity main) throws Exception {
        main.findViewById(R.id.rl_tab04).performClick();
        main.findViewById(R.id.btn_setting).performClick();
        return next(SettingActivity.class);
    }

    @Test
    public void theHubShowsTheVersionTheAboutPageTheDeviceCheckAndSendsAnOpinion() throws Exception {
        Activity settings = openSettings(logIn("student@example.com"));
        String version = ((TextView) settings.findViewById(R.id.tv_setting_version)).getText().toString();
        assertFalse(version.isEmpty());

        settings.findViewById(R.id.btn_setting_about).performClick();
        // The about page must show setting_about_version filled with the hub's version. For
        // example, a hub showing "1.2.3" needs that resource formatted with "1.2.3".
        assertTrue(texts(next(SettingAboutActivity.class)).contains(settings.getString(R.string.setting_about_version, version)));

        settings.findViewById(R.id.btn_detection_device).performClick();
        next(DetectionActivity.class);
        // The grant falls between the two clicks. The first click is only checked to open
        // DetectionActivity, and the second, made with both permissions held, is checked for the
        // device dialog.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        settings.findViewById(R.id.btn_detection_device).performClick();
        Dialog ready = ShadowDialog.getLatestDialog();
        assertTrue(texts(ready.getWindow().getDecorView()).contains(settings.getString(R.string.device_dialog_msg)));
        // Advancing the main looper clock by one second must close the ready dialog without any
        // click.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertFalse(ready.isShowing());

        settings.findViewById(R.id.btn_user_opinion).performClick();
        Activity opinion = next(OpinionActivity.class);
        opinion.findViewById(R.id.but_submit).performClick();
        assertEquals(opinion.getString(R.string.setting_opinion_tip), dialogMessage());
        ((EditText) opinion.findViewById(R.id.edt_opinion)).setText("More evening classes, please.");
        opinion.findViewById(R.id.but_submit).performClick();
        waitFor(opinion::isFinishing);
    }

    @Test
    public void aUsersChangedSettingIsSavedThroughALaterLookup() throws Exception {
        logIn("student@example.com");
        // Three separate getInstance lookups are made, and the last one must report the value set
        // and saved through the first two.
        AppSetting.getInstance(RuntimeEnvironment.getApplication()).setNotifyFiveHour(false);
        AppSetting.getInstance(RuntimeEnvironment.getApplication()).saveData();
        assertFalse(AppSetting.getInstance(RuntimeEnvironment.getApplication()).isNotifyFiveHour());
    }

    @Test
    public void aChosenLanguageChangesTheTextsAndWhatTheServerAnswers() throws Exception {
        Activity settings = openSettings(logIn("student@example.com"));
        // With no language chosen, entry "1" of the server's tutor config comes back in Chinese.
        // The test ends by checking the same entry after the choice.
        assertEquals("一对一课程", StartUtils.Companion.getTutorConfig().getLocal().get("1"));
        settings.findViewById(R.id.btn_multi_language).performClick();
        Activity languages = next(MultiLanguageActivity.class);
        ((RecyclerView) languages.findViewById(R.id.rv_LanguageList)).getChildAt(1).findViewById(R.id.tv_country).performClick();

        System.setSecurityManager(new SecurityManager() { // saving restarts the app: its process ends
            @Override
            public void checkExit(int status) {
                throw new SecurityException("exit " + status);
            }

            @Override
            public void checkPermission(java.security.Permission perm) {
            }
        });
        try {
            languages.findViewById(R.id.tv_save).performClick();
            // Reaching fail means saving the language did not try to end the process.
            fail();
        } catch (SecurityException exit) {
            // the process ended
        } finally {
            // Cleared in finally so later code runs without the exit guard, whatever happened
            // above.
            System.setSecurityManager(null);
        }
        // The relaunch recorded before the exit must target LogoActivity. Starting it with that
        // intent runs startup again through the guide to login.
        Intent relaunch = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(LogoActivity.class.getName(), relaunch.getComponent().getClassName());
        start(LogoActivity.class, relaunch);
        next(GuideActivity.class);
        Activity login = next(LoginActivity.class);
        assertTrue(texts(login).toString(), texts(login).contains("ログイン"));
        assertEquals("1-on-1 Class", StartUtils.Companion.getTutorConfig().getLocal().get("1"));
    }

    @Test
    public void logOutReturnsToTheStart() throws Exception {
        Activity settings = openSettings(logIn("student@example.com"));
        settings.findViewById(R.id.but_setting_quit).performClick();
        // Quitting first asks for confirmation. Only tv_yes on that dialog logs out, finishes
        // settings and restarts from LogoActivity through the guide.
        assertEquals(settings.getString(R.string.center_setting_quit), dialogMessage());

        ShadowDialog.getLatestDialog().findViewById(R.id.tv_yes).performClick();
        assertFalse(UserUtils.isLogin());
        assertTrue(settings.isFinishing());
        next(LogoActivity.class);
        next(GuideActivity.class);
    }

    @Test
    public void anExpiredTokenLogsOutAndOpensLogin() throws Exception {
        MainActivity main = logIn("student@example.com");
        // The same account logs in on another device: the server drops this one's token.
        HttpURLConnection other = (HttpURLConnection) new URL(server.base() + "/mobapi/User/Account/Login").openConnection();
        other.setDoOutput(true);
        other.setRequestProperty("Content-Type", "application/json");
        try (OutputStream body = other.getOutputStream()) {
            body.write("{\"account\":\"student@example.com\",\"password\":\"pass1234\"}".getBytes(StandardCharsets.UTF_8));
        }
        assertEquals(200, other.getResponseCode());

        // The first app action after that, opening the me tab, must lead to LoginActivity with the
        // user logged out and main finishing.
        main.findViewById(R.id.rl_tab04).performClick();
        next(LoginActivity.class);
        assertFalse(UserUtils.isLogin());
        assertTrue(main.isFinishing());
    }
}
