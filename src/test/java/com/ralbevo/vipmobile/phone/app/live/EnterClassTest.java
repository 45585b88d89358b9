package com.ralbevo.vipmobile.phone.app.live;

import static org.junit.Assert.assertEquals;

import android.app.Activity;

import com.ralbevo.vipmobile.phone.app.business.sessionroom.TutorSessionRoomActivity;
import com.selmelia.sessionroommodule.ConnectionParams;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The next class entered from the main screen's home card. Enter, init and the
 * https login.do of the old task layer run against stubs/server; the room the enter reply names
 * opens, and entering from the main screen checks the class in.
 */
@RunWith(RobolectricTestRunner.class)
public class EnterClassTest extends LiveTestBase {

    @Test
    public void enteringTheNextClassFromHomeOpensTheOldRoomAndChecksIn() throws Exception {
        Activity room = enterClass();

        assertEquals(TutorSessionRoomActivity.class, room.getClass());
        ConnectionParams params = (ConnectionParams) room.getIntent().getSerializableExtra("connectionParams");
        assertEquals("room" + params.sessionSn, params.sessionRoomId); // the room that enter opened and login.do named
        waitFor(() -> comingClasses().get(0).getAsJsonObject().get("checkInStatus").getAsInt() == 1);
    }
}
