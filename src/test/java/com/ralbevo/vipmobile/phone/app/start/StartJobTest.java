/*
 * Tests what LogoActivity does at startup against the server. It covers the route with nobody
 * logged in and with a logged-in user, an unreachable server or config host, and the upgrade
 * dialogs driven by the config's upgradeState. The in-memory user is cleared before each test.
 * JUnit runs ServerTestBase's @Before first, so the server is already up by then. Upgrade tests
 * restart the server from an edited copy of the seed, and dialogs are driven by button id on the
 * latest one shown.
 */
package com.ralbevo.vipmobile.phone.app.start;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.DownloadManager;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import com.ralbevo.androidcore.apisdk.net.retrofit.HostManager;
import com.ralbevo.vipmobile.phone.R;
import com.ralbevo.vipmobile.phone.app.business.dailyEnglish.floatingLayer.FloatingLayerActivity;
import com.ralbevo.vipmobile.phone.app.business.guide.GuideActivity;
import com.ralbevo.vipmobile.phone.app.business.loginMobile.login.LoginActivity;
import com.ralbevo.vipmobile.phone.app.business.loginMobile.register.verify.RegisterPhoneVerifyActivity;
import com.ralbevo.vipmobile.phone.app.business.logo.LogoActivity;
import com.ralbevo.vipmobile.phone.app.net.ScreenTestBase;
import com.ralbevo.vipmobile.phone.app.ui.activity.MainActivity;
import com.selmelia.business.databean.login.LoginBody;
import com.selmelia.business.module.login.LoginModelCallBack;
import com.selmelia.business.module.login.UserDataUtils;
import com.ralbevo.androidcore.apisdk.http.Entry;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

import stubserver.StubServer;

/** Start, guide, upgrade: the splash against stubs/server. */
@RunWith(RobolectricTestRunner.class)
public class StartJobTest extends ScreenTestBase {

    /** Restarts the server on its port from the seed with the app config's upgradeState set. */
    private void upgradeState(String state) throws Exception {
        // The replace matches this exact text, spacing included. For example, upgradeState("2")
        // swaps in "upgradeState": "2"; text that does not match leaves the seed unchanged.
        restartServerWith("\"upgradeState\": \"0\"", "\"upgradeState\": \"" + state + "\"");
    }

    /** Nobody is logged in at the start (the app keeps its user in memory too). */
    @Before
    public void logOut() {
        UserDataUtils.Companion.clear();
    }

    private static void clickDialog(int button) {
        // Looks the button up on whichever dialog was shown last, so it must be called right after
        // the dialog in question appears.
        ShadowDialog.getLatestDialog().findViewById(button).performClick();
    }

    @Test
    public void loggedOutTheGuideLeadsToRegister() throws Exception {
        start(LogoActivity.class);
        Activity guide = next();
        assertEquals(GuideActivity.class, guide.getClass());

        // Register on the guide passes through LoginActivity before RegisterPhoneVerifyActivity,
        // in that order.
        guide.findViewById(R.id.tv_guide_register).performClick();
        assertEquals(LoginActivity.class, next().getClass());
        assertEquals(RegisterPhoneVerifyActivity.class, next().getClass());
    }

    @Test
    public void loggedInWithAContractGoesOnToMain() throws Exception {
        LoginBody body = new LoginBody();
        body.setAccount("student@example.com");
        body.setPassword("pass1234");
        // A one-element array lets the callback write a flag that the waitFor lambda reads. Only
        // onLoginFinishSuccess sets it, so a failed login ends in waitFor's timeout.
        final boolean[] done = new boolean[1];
        UserDataUtils.Companion.login(body, new LoginModelCallBack() {
            public void onSuccessful() {
            }

            public void onLoginFinishSuccess() {
                done[0] = true;
            }

            public void onFail(Entry.Status status) {
            }
        });
        waitFor(() -> done[0]);

        // Even with a user logged in, the route runs guide, login and floating layer, and
        // MainActivity follows only after five seconds of main-looper time.
        start(LogoActivity.class);
        assertEquals(GuideActivity.class, next().getClass());
        assertEquals(LoginActivity.class, next().getClass());
        assertEquals(FloatingLayerActivity.class, next().getClass());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        assertEquals(MainActivity.class, next().getClass());
    }

    @Test
    public void aFailedStartupOffersAReloadThatRunsStartupAgain() throws Exception {
        // The port is saved before stopping so the restarted server answers on the address the app
        // already holds.
        int port = server.port();
        server.stop();
        Activity logo = start(LogoActivity.class);
        waitFor(() -> logo.getString(R.string.cap_logo_failure).equals(dialogMessage()));

        server = StubServer.start(port);
        // Yes on the failure dialog must run startup again against the restarted server and reach
        // the guide.
        clickDialog(R.id.tv_yes);
        assertEquals(GuideActivity.class, next().getClass());
    }

    @Test
    public void aFailedConfigCallStillGoesOn() throws Exception {
        // getApiHost returns a set mobapi base before consulting app.host, so mobapi calls still
        // reach the server. The GreenDay plate uses app.host, which points at port 1.
        HostManager.getInstance().setHost(server.base() + "/mobcommon/webapi/");
        System.setProperty("app.host", "http://127.0.0.1:1"); // the config's server cannot be reached
        start(LogoActivity.class);

        assertEquals(GuideActivity.class, next().getClass());
    }

    @Test
    public void upgradeStateOneOffersTheUpgradeAndGoesOn() throws Exception {
        upgradeState("1");
        Activity logo = start(LogoActivity.class);
        waitFor(() -> logo.getString(R.string.upgrade_msg_tip).equals(dialogMessage()));

        clickDialog(R.id.tv_yes);
        // Yes must queue exactly the download at the server's latest.apk address as request 0, and
        // the optional upgrade still moves on to the guide.
        DownloadManager downloads = (DownloadManager) RuntimeEnvironment.getApplication().getSystemService(Context.DOWNLOAD_SERVICE);
        assertEquals(server.base() + "/media/app/latest.apk", shadowOf(shadowOf(downloads).getRequest(0)).getUri().toString());
        assertEquals(GuideActivity.class, next().getClass());
    }

    @Test
    public void upgradeStateTwoForcesTheUpgrade() throws Exception {
        upgradeState("2");
        Activity logo = start(LogoActivity.class);
        waitFor(() -> logo.getString(R.string.upgrade_msg_compel_tip).equals(dialogMessage()));
        Dialog offer = ShadowDialog.getLatestDialog();

        // With the forced upgrade, yes queues the download but the dialog stays up, the logo
        // screen stays open and no activity starts.
        clickDialog(R.id.tv_yes);
        DownloadManager downloads = (DownloadManager) RuntimeEnvironment.getApplication().getSystemService(Context.DOWNLOAD_SERVICE);
        assertEquals(server.base() + "/media/app/latest.apk", shadowOf(shadowOf(downloads).getRequest(0)).getUri().toString());
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(offer.isShowing());
        assertFalse(logo.isFinishing());
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());

        // Marking request 0 as done and broadcasting completion with that same id 0 must start an
        // install intent with the APK MIME type.
        shadowOf(shadowOf(downloads).getRequest(0)).setStatus(DownloadManager.STATUS_SUCCESSFUL);
        RuntimeEnvironment.getApplication().sendBroadcast(new Intent(DownloadManager.ACTION_DOWNLOAD_COMPLETE)
                .putExtra(DownloadManager.EXTRA_DOWNLOAD_ID, 0L));
        shadowOf(Looper.getMainLooper()).idle();
        Intent install = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals("application/vnd.android.package-archive", install.getType());
    }
}
