package com.ralbevo.vipmobile.phone.app.live;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.support.v7.widget.RecyclerView;
import android.widget.SeekBar;

import com.ralbevo.vipmobile.phone.R;
import com.ralbevo.vipmobile.phone.app.business.freeLecture.list.FreeLectureListActivity;
import com.ralbevo.vipmobile.phone.app.business.sessionroom.TutorSessionRoomActivity;
import com.selmelia.sessionroommodule.ConnectionParams;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/**
 * The playback's rule for guests: a free lecture (video detail and init, no view-video) plays for someone
 * not logged in for 15 minutes, then stops and asks them to log in.
 */
@RunWith(RobolectricTestRunner.class)
public class FreeLectureTest extends LiveTestBase {

    @Test
    public void aGuestIsAskedToLogInAfterFifteenMinutesOfAFreeLecture() throws Exception {
        Activity main = logIn("", ""); // "look around first"
        RecyclerView categories = main.findViewById(R.id.rv_main_free_lecture);
        waitFor(() -> categories.getChildCount() > 0);
        categories.getChildAt(0).performClick();
        Activity lectures = next(FreeLectureListActivity.class);
        RecyclerView videos = lectures.findViewById(R.id.rv_free_lecture_list);
        waitFor(() -> videos.getChildCount() > 0);
        videos.getChildAt(0).performClick();
        Activity room = next(TutorSessionRoomActivity.class);
        ConnectionParams played = (ConnectionParams) room.getIntent().getSerializableExtra("connectionParams");
        assertEquals("127.0.0.1", played.proxyServer); // filled in though no view-video reply came

        SeekBar position = room.findViewById(R.id.playbackSeekBar);
        pass(1);
        drag(position, 899);
        pass(1);
        assertFalse(askedToLogIn(room)); // 15 minutes are still free
        pass(1);
        assertTrue(askedToLogIn(room));
        pass(5); // and playback has stopped
        assertEquals(901, position.getProgress());
        ShadowDialog.getLatestDialog().findViewById(R.id.loginButton).performClick();
        assertTrue(room.isFinishing());
    }

    private static boolean askedToLogIn(Activity room) {
        Dialog shown = ShadowDialog.getLatestDialog();
        return shown != null && shown.isShowing() && lastDialog().contains(room.getString(R.string.room_free_login_msg));
    }
}
