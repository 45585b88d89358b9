/*
 * Starts SettingAboutActivity as a plain BaseActivity screen and feeds it error events in two
 * ways. One dispatches an "action_ui_failure" Action straight on the shared Dispatcher; the other
 * passes an ErrorCode to ErrorCodeCreator, after which the main looper is idled before checking.
 * The tests check the dialog text shown for each. They also check that code 100013 returns to
 * LoginActivity and finishes the screen, unless the ErrorCode's notHandlerToken flag is set.
 */
package com.ralbevo.vipmobile.phone.app.ui.base;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import com.ralbevo.vipmobile.phone.R;
import com.ralbevo.vipmobile.phone.app.business.loginMobile.login.LoginActivity;
import com.ralbevo.vipmobile.phone.app.business.setting.SettingAboutActivity;
import com.ralbevo.vipmobile.phone.app.business.statuscode.ErrorCodeCreator;
import com.ralbevo.vipmobile.phone.app.data.ErrorCode;
import com.ralbevo.vipmobile.phone.app.flux.Action;
import com.ralbevo.vipmobile.phone.app.flux.Dispatcher;
import com.ralbevo.vipmobile.phone.app.net.ScreenTestBase;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** What a plain screen on BaseActivity shows for AutoUIStore and ErrorCodeStore events. */
@RunWith(RobolectricTestRunner.class)
public class BaseActivityTest extends ScreenTestBase {

    /**
     * Every ErrorCode built here carries the same server message, so the assertions show the
     * dialog displays the code rather than that message.
     */
    private static ErrorCode code(int code, boolean notHandlerToken) {
        ErrorCode errorCode = new ErrorCode();
        errorCode.setCode(code);
        errorCode.setMsg("from the server");
        errorCode.setNotHandlerToken(notHandlerToken);
        return errorCode;
    }

    @Test
    public void failuresShowTheGeneralMessageOrTheCode() {
        Activity screen = start(SettingAboutActivity.class);

        // A failure action with a null payload shows the general code_normal text. One carrying an
        // ErrorCode shows its number, e.g. "Error (code 100208)".
        Dispatcher.get().dispatch(new Action<>("action_ui_failure", null));
        assertEquals(screen.getString(R.string.code_normal), dialogMessage());

        Dispatcher.get().dispatch(new Action<>("action_ui_failure", code(100208, false)));
        assertEquals("Error (code 100208)", dialogMessage());

        ErrorCodeCreator.get(Dispatcher.get()).errorCode(code(100209, false));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Error (code 100209)", dialogMessage());
    }

    @Test
    public void anExpiredTokenGoesBackToLoginUnlessTheCallSaysNot() {
        Activity screen = start(SettingAboutActivity.class);

        // With notHandlerToken true nothing is started. The false case comes second, so the
        // started activity it reads can only come from that call.
        ErrorCodeCreator.get(Dispatcher.get()).errorCode(code(100013, true));
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());

        ErrorCodeCreator.get(Dispatcher.get()).errorCode(code(100013, false));
        shadowOf(Looper.getMainLooper()).idle();
        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), started.getComponent().getClassName());
        assertTrue(screen.isFinishing());
    }
}
