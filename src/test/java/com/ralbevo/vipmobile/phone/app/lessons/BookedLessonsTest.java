/*
 * Drives the booked lessons on the main screen's lessons tab against the stub server, with one
 * seeded account per case. Tests open a lesson's detail, and pick lessons by long press and
 * checkbox to cancel them. Others check that a lesson near its start offers a preview or entering
 * instead of cancelling. The rest cover ended and not-yet-started contracts, a stopped server, and
 * a login elsewhere that sends the user back to log in. Each test waits with settle for the
 * server's answer to be drawn before asserting.
 */
package com.ralbevo.vipmobile.phone.app.lessons;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.ralbevo.vipmobile.phone.R;
import com.ralbevo.vipmobile.phone.app.business.lessons.BookedCourseDetailActivity;
import com.ralbevo.vipmobile.phone.app.business.courseDetail.materialWord.MaterialWordPreviewActivity;
import com.ralbevo.vipmobile.phone.app.business.loginMobile.login.LoginActivity;
import com.ralbevo.vipmobile.phone.app.ui.activity.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.net.HttpURLConnection;
import java.net.URL;
import java.util.List;

/** The booked lessons, a lesson's detail, cancelling, and what a lesson close to its start offers. */
@RunWith(RobolectricTestRunner.class)
public class BookedLessonsTest extends LessonsTestBase {

    @Test
    public void bookedLessonsShowOpenAndCancel() throws Exception {
        MainActivity main = lessonsTab("student@example.com");
        // The student account has two booked lessons.
        RecyclerView list = list(main, R.id.rv_booked_course_content, 2);
        assertTrue(texts(main).containsAll(List.of("Tomorrow", "一对一课程", "日常闲聊", "大厅课程", "求职面试")));

        list.getChildAt(1).findViewById(R.id.ll_booked_course_enter_material).performClick();
        Activity detail = next(BookedCourseDetailActivity.class);
        // The English title is filled only once the detail has loaded.
        settle(() -> text(detail, R.id.tv_title_en).length() > 0);
        assertTrue(texts(detail).containsAll(List.of("求职面试", "Job Interviews", "Level 5 - 6", "Anna Reed")));

        // A long press enters select mode with that row already picked; the checkbox on row 1 adds
        // the second.
        list.getChildAt(0).findViewById(R.id.ll_booked_course_enter_material).performLongClick();
        settle(() -> "1".equals(text(main, R.id.tv_title_select_count)));
        list.getChildAt(1).findViewById(R.id.cb_lessons_select).performClick();
        assertEquals("2", text(main, R.id.tv_title_select_count));
        main.findViewById(R.id.btn_lesson_cancel).performClick();
        // The confirm text lists the chosen lessons after its first line.
        assertTrue(dialogTexts().get(0).startsWith("Cancel these lessons?\n"));
        confirm();
        // Once both are cancelled, the list shows its empty view and a second dialog names both
        // cancelled lessons.
        settle(() -> main.findViewById(R.id.ll_lessons_booked_course_empty).getVisibility() == View.VISIBLE);
        String cancelled = dialogTexts().get(0);
        assertTrue(cancelled, cancelled.startsWith("Cancelled:\n") && cancelled.contains("一对一课程") && cancelled.contains("大厅课程"));
        confirm();
        // The empty view's book link switches to the scheduling fragment.
        main.findViewById(R.id.tv_lessons_book).performClick();
        assertTrue(main.getSupportFragmentManager().findFragmentByTag("ScheduledFragment").isVisible());

        // Reopening loads from the server again, so the empty list shows the cancellation was kept
        // there.
        MainActivity again = reopenLessons();
        // The empty view may not exist until the tab's fragment is built, hence the null check.
        settle(() -> again.findViewById(R.id.ll_lessons_booked_course_empty) != null
                && again.findViewById(R.id.ll_lessons_booked_course_empty).getVisibility() == View.VISIBLE);
    }

    @Test
    public void aLessonWithinTheHourOffersThePreviewAndCannotBeCancelled() throws Exception {
        // The power account's one booked lesson starts within the hour, so its status reads
        // Preview.
        MainActivity main = lessonsTab("power@example.com");
        RecyclerView list = list(main, R.id.rv_booked_course_content, 1);
        assertEquals("Preview", text(main, R.id.tv_lessons_booked_class_status));

        main.findViewById(R.id.tv_lesson_edit).performClick();
        // Select all picks nothing because this lesson cannot be cancelled: the count stays 0, and
        // the cancel button and checkbox are hidden.
        main.findViewById(R.id.tv_title_select_all).performClick();
        idle(100);
        assertEquals("0", text(main, R.id.tv_title_select_count));
        assertEquals(View.GONE, main.findViewById(R.id.btn_lesson_cancel).getVisibility());
        assertEquals(View.GONE, list.getChildAt(0).findViewById(R.id.cb_lessons_select).getVisibility());
        main.findViewById(R.id.tv_title_cancel).performClick();
        idle(100);

        // The Preview status opens the word preview.
        main.findViewById(R.id.tv_lessons_booked_class_status).performClick();
        next(MaterialWordPreviewActivity.class);
    }

    @Test
    public void aLessonWithinThreeMinutesOffersToEnter() throws Exception {
        // Advancing the server clock by 150,000 ms, two and a half minutes, brings the same lesson
        // within three minutes of its start.
        server.advance(150_000);
        MainActivity main = lessonsTab("power@example.com");
        list(main, R.id.rv_booked_course_content, 1);
        assertEquals("Enter class", text(main, R.id.tv_lessons_booked_class_status));
        main.findViewById(R.id.tv_lessons_booked_class_status).performClick();
        // Entering first shows a headset reminder.
        idle(100);
        assertEquals("Please use a headset with a microphone in class.", dialogMessage());
    }

    @Test
    public void anEndedContractShowsItsNoticeInsteadOfLessons() throws Exception {
        MainActivity main = lessonsTab("expired@example.com");
        // For the expired account, the ended-contract notice takes the place of the list and the
        // edit link.
        settle(() -> texts(main).contains("Your contract has ended."));
        assertEquals(View.GONE, main.findViewById(R.id.rv_booked_course_content).getVisibility());
        assertEquals(View.GONE, main.findViewById(R.id.tv_lesson_edit).getVisibility());
    }

    @Test
    public void withoutTheServerTheDetailAndTheListShowNoSignal() throws Exception {
        RecyclerView list = list(lessonsTab("student@example.com"), R.id.rv_booked_course_content, 2);
        // The list has already loaded, so only the detail's load meets the stopped server.
        server.stop();
        list.getChildAt(0).findViewById(R.id.ll_booked_course_enter_material).performClick();
        Activity detail = next(BookedCourseDetailActivity.class);
        settle(() -> detail.findViewById(R.id.ll_no_signal).getVisibility() == View.VISIBLE);

        // Reopening the tab also fails to load, showing the list's no-signal view with editing
        // hidden.
        MainActivity main = reopenLessons();
        settle(() -> main.findViewById(R.id.ll_lessons_booked_course_no_signal) != null
                && main.findViewById(R.id.ll_lessons_booked_course_no_signal).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, main.findViewById(R.id.tv_lesson_edit).getVisibility());
    }

    @Test
    public void aContractNotStartedShowsItsNoticeOnBothTabs() throws Exception {
        MainActivity main = lessonsTab("newbie@example.com");
        settle(() -> texts(main).contains("Your contract has not started yet."));
        ((TabLayout) main.findViewById(R.id.tl_lessons)).getTabAt(1).select();
        // Lets the second tab draw.
        idle(200);
        // Exactly two copies of the notice show that each tab draws its own.
        assertEquals(2, texts(main).stream().filter("Your contract has not started yet."::equals).count());
        assertEquals(View.GONE, main.findViewById(R.id.rv_booked_course_content).getVisibility());
        assertEquals(View.GONE, main.findViewById(R.id.rv_review_course_content).getVisibility());
    }

    @Test
    public void aLogInElsewhereSendsTheUserToLogIn() throws Exception {
        lessonsTab("student@example.com");
        // A login for the same account sent straight to the server, outside the app, ends the
        // app's session.
        HttpURLConnection other = (HttpURLConnection) new URL(server.base()
                + "/mobapi/User/Common/Login?account=student@example.com&password=pass1234").openConnection();
        assertEquals(200, other.getResponseCode());
        // The tab's next load is refused, and the app moves to its login screen.
        reopenLessons();
        next(LoginActivity.class);
    }
}
