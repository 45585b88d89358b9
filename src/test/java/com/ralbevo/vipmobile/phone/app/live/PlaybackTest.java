/*
 * Logs in, opens the second tab's past lessons and taps the first past class. From its details it
 * keeps pressing the video button until a room start is queued. In the room it reads the recording
 * length and lets time pass to watch the seek bar advance. It then pauses, resumes, drags to a new
 * position and leaves with the back button.
 */
package com.ralbevo.vipmobile.phone.app.live;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.RecyclerView;
import android.widget.SeekBar;
import android.widget.TextView;

import com.ralbevo.vipmobile.phone.R;
import com.ralbevo.vipmobile.phone.app.business.courseDetail.CourseDetailActivity;
import com.ralbevo.vipmobile.phone.app.business.sessionroom.TutorSessionRoomActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * A past class watched again from its lesson details: view video, video detail and init
 * against stubs/server, then the playback stand-in plays a 30-minute recording.
 */
@RunWith(RobolectricTestRunner.class)
public class PlaybackTest extends LiveTestBase {

    @Test
    public void aPastClassPlaysPausesResumesSeeksAndCloses() throws Exception {
        Activity main = logIn("student@example.com");
        main.findViewById(R.id.rl_tab02).performClick();
        idle();
        ((TabLayout) main.findViewById(R.id.tl_lessons)).getTabAt(1).select();
        RecyclerView past = main.findViewById(R.id.rv_review_course_content);
        waitFor(() -> past.getChildCount() > 0);
        past.getChildAt(0).performClick();
        Activity detail = next(CourseDetailActivity.class);
        // Drops any start intents queued so far, so the peek below can only be satisfied by a
        // start from the video button.
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        // the video button opens the room once the lesson's details have all come in (a tip till then)
        waitFor(() -> {
            detail.findViewById(R.id.img_video).performClick();
            idle();
            // Peeks rather than takes, so the intent is still there for next() to open the room.
            return shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null;
        });
        Activity room = next(TutorSessionRoomActivity.class);

        SeekBar position = room.findViewById(R.id.playbackSeekBar);
        // The seek bar counts seconds: after pass(3) it reads 3, and the total shows 00:30:00,
        // which is 1800 of them.
        pass(3);
        assertEquals("00:30:00", ((TextView) room.findViewById(R.id.timeTextView)).getText().toString());
        assertEquals(3, position.getProgress());
        tap(room.findViewById(R.id.playOrPauseButton));
        // While paused the position holds at 3, and after resuming, pass(2) moves it to 5.
        pass(5);
        assertEquals(3, position.getProgress());
        tap(room.findViewById(R.id.playOrPauseButton));
        pass(2);
        assertEquals(5, position.getProgress());

        // Dragging to 600 and passing 2 gives 602, shown as 00:10:02 because 602 s is 10 min 2 s.
        drag(position, 600);
        pass(2);
        assertEquals(602, position.getProgress());
        assertEquals("00:10:02", ((TextView) room.findViewById(R.id.initialTextView)).getText().toString());

        tap(room.findViewById(R.id.iv_back));
        assertTrue(room.isFinishing());
    }
}
