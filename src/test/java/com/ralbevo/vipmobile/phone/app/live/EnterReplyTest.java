package com.ralbevo.vipmobile.phone.app.live;

import com.google.gson.JsonObject;
import com.ralbevo.vipmobile.phone.R;
import com.ralbevo.vipmobile.phone.app.business.loginMobile.login.LoginActivity;
import com.ralbevo.vipmobile.phone.app.business.sessionroom.SessionRoomControl;
import com.ralbevo.vipmobile.phone.app.business.sessionroom.TutorMeetPlusActivity;
import com.ralbevo.vipmobile.phone.app.ui.base.BaseActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.net.URL;

/**
 * What SessionRoomControl makes of the enter reply (R1): a refusal (100201) gives the tip for a
 * class not started yet or one that is over; mode 1 opens the new room; a stale token (a log-in
 * elsewhere) leads to the log-in screen.
 */
@RunWith(RobolectricTestRunner.class)
public class EnterReplyTest extends LiveTestBase {

    @Test
    public void refusalNewRoomAndStaleToken() throws Exception {
        BaseActivity main = (BaseActivity) logIn("student@example.com");
        JsonObject tomorrow = comingClasses().get(0).getAsJsonObject(), lobby = comingClasses().get(1).getAsJsonObject();
        long begin = tomorrow.get("sessionBeginTime").getAsLong();

        new SessionRoomControl(main).enterSessionRoom(tomorrow.get("sessionSn").getAsString(), "3001", true, begin, begin + 45 * MINUTE, "");
        waitFor(() -> lastDialog().contains(main.getString(R.string.sessionroom_enter_tip_befor)));
        new SessionRoomControl(main).enterSessionRoom("2000101", "3001", false, 0L, 0L, ""); // a past class
        waitFor(() -> lastDialog().contains(main.getString(R.string.sessionroom_enter_tip_error)));

        begin = lobby.get("sessionBeginTime").getAsLong();
        server.advance(begin - 2 * MINUTE - System.currentTimeMillis());
        SessionRoomControl control = new SessionRoomControl(main);
        control.enterSessionRoom(lobby.get("sessionSn").getAsString(), "", true, begin, begin + 25 * MINUTE, "");
        next(TutorMeetPlusActivity.class);

        new URL(server.base() + "/mobapi/User/Account/Login?account=student@example.com&password=pass1234").openStream().close();
        control.enterSessionRoom(lobby.get("sessionSn").getAsString(), "", true, begin, begin + 25 * MINUTE, "");
        next(LoginActivity.class);
    }
}
