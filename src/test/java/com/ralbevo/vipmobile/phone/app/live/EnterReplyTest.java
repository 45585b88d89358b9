package com.ralbevo.vipmobile.phone.app.live;

import com.google.gson.JsonObject;
import com.ralbevo.vipmobile.phone.R;
import com.ralbevo.vipmobile.phone.app.business.loginMobile.login.LoginActivity;
import com.ralbevo.vipmobile.phone.app.business.sessionroom.SessionRoomControl;
import com.ralbevo.vipmobile.phone.app.ui.base.BaseActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.net.URL;

/**
 * What SessionRoomControl makes of a failed enter: a refusal (100201) gives the tip for a
 * class not started yet or one that is over; a stale token (a log-in elsewhere) leads to the
 * log-in screen.
 */
@RunWith(RobolectricTestRunner.class)
public class EnterReplyTest extends LiveTestBase {

    @Test
    public void refusalsGiveTheTipOfTheClassTimeAndAStaleTokenLeadsToLogIn() throws Exception {
        BaseActivity main = (BaseActivity) logIn("student@example.com");
        JsonObject tomorrow = comingClasses().get(0).getAsJsonObject();
        String sessionSn = tomorrow.get("sessionSn").getAsString();
        long begin = tomorrow.get("sessionBeginTime").getAsLong();
        SessionRoomControl control = new SessionRoomControl(main);

        control.enterSessionRoom(sessionSn, "3001", true, begin, begin + 45 * MINUTE, "");
        waitFor(() -> lastDialog().contains(main.getString(R.string.sessionroom_enter_tip_befor)));
        control.enterSessionRoom("2000101", "3001", false, 0L, 0L, ""); // a past class
        waitFor(() -> lastDialog().contains(main.getString(R.string.sessionroom_enter_tip_error)));

        new URL(server.base() + "/mobapi/User/Account/Login?account=student@example.com&password=pass1234").openStream().close();
        control.enterSessionRoom(sessionSn, "3001", true, begin, begin + 45 * MINUTE, "");
        next(LoginActivity.class);
    }
}
