/*
 * Tests the main screen as a user reaches it through ScreenTestBase.logIn, which walks the
 * launcher, the guide, the log-in form and the splash and returns the MainActivity. Each test
 * clicks tab views or buttons, then checks which fragment is visible by tag with `shown` and which
 * tab view is selected. Layout changes that arrive later, such as the bottom bar hiding or a badge
 * lighting, are polled with waitFor rather than asserted at once. A guest is made by passing an
 * empty account, which sends logIn down the guide's skip path.
 */
package com.ralbevo.vipmobile.phone.app.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.support.v4.app.FragmentActivity;
import android.view.View;

import com.ralbevo.vipmobile.phone.R;
import com.ralbevo.vipmobile.phone.app.business.loginMobile.login.LoginActivity;
import com.ralbevo.vipmobile.phone.app.net.ScreenTestBase;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The main screen's four tabs, the tab other screens ask for, the bar hidden while editing,
 * Back, and a guest's tabs.
 */
@RunWith(RobolectricTestRunner.class)
public class MainScreenTest extends ScreenTestBase {

    /**
     * Looks the fragment up by tag in the support fragment manager and counts it only when it is
     * both found and visible. A tab that was switched away from can still be found by tag while
     * hidden, so it reads as not shown.
     */
    private static boolean shown(Activity main, String tag) {
        android.support.v4.app.Fragment f = ((FragmentActivity) main).getSupportFragmentManager().findFragmentByTag(tag);
        return f != null && f.isVisible();
    }

    @Test
    public void tabsSwitchAMeButtonLandsOnLessonsAndBackLeavesEditingFirst() throws Exception {
        // Starts on Home, since logIn returns the main screen before any tab is clicked.
        Activity main = logIn("student@example.com", "pass1234");
        assertTrue(shown(main, "HomeFragment"));

        main.findViewById(R.id.rl_tab03).performClick();
        assertTrue(shown(main, "ScheduledFragment"));
        main.findViewById(R.id.rl_tab04).performClick();
        assertTrue(shown(main, "CenterFragment"));
        assertFalse(shown(main, "ScheduledFragment"));

        // This button sits on the me tab, yet it lands on the lessons fragment and selects the
        // second tab view, so both the fragment and the tab highlight are checked.
        main.findViewById(R.id.btn_predetermined_lesson).performClick();
        assertTrue(shown(main, "LessonsFragment"));
        assertTrue(main.findViewById(R.id.rl_tab02).isSelected());

        View editing = main.findViewById(R.id.rl_lesson_edit_title), bar = main.findViewById(R.id.bottom_nav_bar);
        waitFor(() -> main.findViewById(R.id.rv_booked_course_content) != null); // the booked lessons' page
        main.findViewById(R.id.tv_lesson_edit).performClick();
        assertEquals(View.VISIBLE, editing.getVisibility());
        // The editing title shows as soon as edit is clicked, but the bottom bar hides later, so
        // only the bar is waited for.
        waitFor(() -> bar.getVisibility() == View.GONE);
        // The first Back only leaves editing: the title goes and the bar returns, and the screen
        // is not finishing. The second Back finishes the screen.
        main.onBackPressed();
        assertEquals(View.GONE, editing.getVisibility());
        waitFor(() -> bar.getVisibility() == View.VISIBLE);
        assertFalse(main.isFinishing());
        main.onBackPressed();
        assertTrue(main.isFinishing());
    }

    @Test
    public void theUnreadMessagesLightTheHomesChatButtonAndTheMeTabsDot() throws Exception {
        Activity main = logIn("student@example.com", "pass1234"); // three unread on the server
        View chat = main.findViewById(R.id.tv_online_status);
        waitFor(() -> chat.getVisibility() == View.VISIBLE); // the home's content is in

        main.findViewById(R.id.rl_tab04).performClick();
        View dot = main.findViewById(R.id.iv_online_badge_point);
        waitFor(() -> dot.getVisibility() == View.VISIBLE);
        main.findViewById(R.id.rl_tab01).performClick();
        // The chat button's background is matched by the drawable resource it was created from. It
        // is waited for because it can change after the tab switch back to Home.
        waitFor(() -> shadowOf(chat.getBackground()).getCreatedFromResId() == R.drawable.icon_online_active);
    }

    @Test
    public void aGuestBrowsesHomeAndTheOtherTabsAskForLogin() throws Exception {
        // The empty account makes logIn tap the guide's skip button, so the main screen opens for
        // a guest.
        Activity main = logIn("", "");

        for (int tab : new int[]{R.id.rl_tab02, R.id.rl_tab03, R.id.rl_tab04}) {
            main.findViewById(tab).performClick();
            // getNextStartedActivity removes the intent it returns, so each pass checks the log-in
            // screen started by that pass's click. Afterwards Home stays shown and the first tab
            // stays selected.
            assertEquals(LoginActivity.class.getName(),
                    shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getComponent().getClassName());
            assertTrue(shown(main, "HomeFragment"));
            assertTrue(main.findViewById(R.id.rl_tab01).isSelected());
        }
    }
}
