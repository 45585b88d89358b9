/*
 * Drives the open-class list reached from the home's more link. The filter menus narrow and
 * reorder its five classes, confirm dialogs sign up and cancel, a class dialog shares, and a class
 * start opens one of two room activities. The static helpers find a class's row by session id and
 * scroll its button into view, so each step can act on a class wherever filters or order have put
 * it. Two shorter tests cover a sign-up the server refuses with a code and a guest sent to log in.
 */
package com.ralbevo.vipmobile.phone.app.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.ralbevo.vipmobile.phone.R;
import com.ralbevo.vipmobile.phone.app.business.cloudLessons.CloudLessonsAdapter;
import com.ralbevo.vipmobile.phone.app.business.loginMobile.login.LoginActivity;
import com.ralbevo.vipmobile.phone.app.business.sessionroom.TutorMeetPlusActivity;
import com.ralbevo.vipmobile.phone.app.business.sessionroom.TutorSessionRoomActivity;
import com.ralbevo.vipmobile.phone.app.net.ScreenTestBase;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import cn.sharesdk.framework.Platform;
import onekeyshare.OnekeyShare;

/**
 * The open (cloud) classes: filters and order, sign up, cancel, enter and share, a guest's
 * sign-up, and a sign-up the server refuses.
 */
@RunWith(RobolectricTestRunner.class)
public class CloudLessonsTest extends ScreenTestBase {

    private static RecyclerView list(Activity screen) {
        return screen.findViewById(R.id.rv_cloud_lessons);
    }

    private static CloudLessonsAdapter classes(Activity screen) {
        return (CloudLessonsAdapter) list(screen).getAdapter();
    }

    /**
     * Scans the adapter's items on each call and returns -1 when the session id is not listed, for
     * instance after a filter has removed it.
     */
    private static int positionOf(Activity screen, int id) {
        for (int i = 0; i < classes(screen).getItemCount(); i++) {
            if (classes(screen).getItemPosition(i).getSessionId() == id) {
                return i;
            }
        }
        return -1;
    }

    /**
     * Scrolls first because RecyclerView binds view holders only near the visible area; until the
     * row is bound, findViewHolderForAdapterPosition returns null, which the wait covers.
     */
    private static TextView button(Activity screen, int id) throws Exception {
        int position = positionOf(screen, id);
        list(screen).scrollToPosition(position);
        waitFor(() -> list(screen).findViewHolderForAdapterPosition(position) != null);
        return list(screen).findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.cloud_btn);
    }

    /** Picks a row of one of the filter menus: 0 type, 1 level, 2 order. */
    private static void pick(Activity screen, int menu, int row) {
        ((ViewGroup) screen.findViewById(R.id.menu)).getChildAt(menu).performClick();
        // The tap on a menu shows a popup whose content is the rows' ListView; the click is fed a
        // row view built by its adapter, as the list itself would pass.
        ListView rows = (ListView) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        rows.performItemClick(rows.getAdapter().getView(row, null, rows), row, row);
    }

    private static Activity cloudClasses(Activity main) throws Exception {
        waitFor(() -> main.findViewById(R.id.tv_main_cloud_course_more).isShown());
        main.findViewById(R.id.tv_main_cloud_course_more).performClick();
        Activity screen = next();
        // Waits for all five classes and the three filter menus, since pick reaches the menus by
        // child index.
        waitFor(() -> classes(screen).getItemCount() == 5 && ((ViewGroup) screen.findViewById(R.id.menu)).getChildCount() == 3);
        return screen;
    }

    @Test
    public void filterSignUpCancelEnterAndShare() throws Exception {
        Activity main = home("student@example.com");
        Activity screen = cloudClasses(main);

        // Speaking alone leaves 2 classes, and adding Beginner leaves only 4001; setting the type
        // back to row 0 leaves 2 including 4005, so the two filters combine.
        pick(screen, 0, 1); // Speaking
        waitFor(() -> classes(screen).getItemCount() == 2);
        pick(screen, 1, 1); // Beginner
        waitFor(() -> classes(screen).getItemCount() == 1 && positionOf(screen, 4001) == 0);
        pick(screen, 0, 0);
        waitFor(() -> classes(screen).getItemCount() == 2 && positionOf(screen, 4005) >= 0);
        pick(screen, 1, 0);
        waitFor(() -> classes(screen).getItemCount() == 5);
        // With both filters back at row 0 all 5 return, and the second order row puts 4005 first.
        pick(screen, 2, 1); // popular first
        waitFor(() -> classes(screen).getItemCount() == 5 && classes(screen).getItemPosition(0).getSessionId() == 4005);

        // Confirming the sign-up shows the success message and turns the row's button to the
        // entered label.
        button(screen, 4001).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_yes).performClick();
        waitFor(() -> String.valueOf(dialogMessage()).startsWith(screen.getString(R.string.sign_up_success)));
        assertEquals(screen.getString(R.string.entered_cloud_lesson), button(screen, 4001).getText().toString());

        // Tapping the signed-up row opens its dialog, whose yes button now offers to cancel; the
        // share picks the second platform, and the last share params must carry 4001's share link.
        tap(list(screen), positionOf(screen, 4001));
        Dialog course = ShadowDialog.getLatestDialog();
        assertEquals(screen.getString(R.string.cancel_cloud_lesson), ((TextView) course.findViewById(R.id.tv_yes)).getText().toString());
        course.findViewById(R.id.iv_cloud_share).performClick();
        waitFor(() -> ShadowAlertDialog.getLatestAlertDialog().getListView() != null); // the share's platforms
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
        Platform.ShareParams shared = OnekeyShare.SHARED.get(OnekeyShare.SHARED.size() - 1);
        assertEquals("https://opencourse.lessons.example/detailpage/4001?isShare=1", shared.get("url"));
        assertTrue(String.valueOf(shared.get("title")).startsWith("Join the open class: "));

        // Yes now cancels, and the button returns to the sign-up label.
        course.findViewById(R.id.tv_yes).performClick();
        waitFor(() -> String.valueOf(dialogMessage()).startsWith(screen.getString(R.string.tips_cancel_cloud_lesson)));
        assertEquals(screen.getString(R.string.sign_up_btn), button(screen, 4001).getText().toString());

        // 4002's button starts TutorMeetPlusActivity at once, checked by class name only.
        button(screen, 4002).performClick();
        Intent[] room = new Intent[1]; // the class itself is the live-class part's (R)
        waitFor(() -> (room[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null);
        assertEquals(TutorMeetPlusActivity.class.getName(), room[0].getComponent().getClassName());

        // The server clock moves 1495 minutes on and the list is opened afresh from home, so
        // 4001's button now starts TutorSessionRoomActivity.
        signUpElsewhere("100001", 4001); // 4001 is no TutorMeetPlus class: it opens in the old room, once open
        server.advance(1495 * 60_000L);
        Activity later = cloudClasses(main);
        button(later, 4001).performClick();
        waitFor(() -> (room[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null);
        assertEquals(TutorSessionRoomActivity.class.getName(), room[0].getComponent().getClassName());
    }

    @Test
    public void aSignUpTheServerRefusesShowsItsCodeAndNoSuccess() throws Exception {
        Activity screen = cloudClasses(home("student@example.com"));
        // Signing up on the server first makes the app's own sign-up fail; the message is
        // code_default formatted with 200003, and the button keeps its sign-up label.
        signUpElsewhere("100001", 4001);

        button(screen, 4001).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_yes).performClick();
        waitFor(() -> String.valueOf(dialogMessage()).equals(String.format(screen.getString(R.string.code_default), 200003)));
        assertEquals(screen.getString(R.string.sign_up_btn), button(screen, 4001).getText().toString());
    }

    @Test
    public void aGuestIsSentToLogInToSignUp() throws Exception {
        // A guest's confirm starts LoginActivity, read from the next started intent.
        Activity screen = cloudClasses(logIn("", ""));

        button(screen, 4001).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_yes).performClick();
        assertEquals(LoginActivity.class.getName(),
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getComponent().getClassName());
    }
}
