/*
 * Robolectric screen tests for the booking tab of MainActivity, run against the test server. They
 * cover picking classes by type tab and week-picker day, the selection bar and its weekly limit,
 * time conflicts, instant booking, booking from a class's detail screen, the class-type list, and
 * a token ended by another log-in. Each test logs an account in through openBooking, then works
 * through small helpers. tab and day tap a tab or a day and wait, rows reads the laid-out class
 * rows, select ticks a row, and reserve books the selection and waits for the result dialog.
 * Dialogs are read from ShadowDialog's latest one, and the screen is kept in one field that every
 * helper reads.
 */
package com.ralbevo.vipmobile.phone.app.booking;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ralbevo.vipmobile.phone.R;
import com.ralbevo.vipmobile.phone.app.business.loginMobile.login.LoginActivity;
import com.ralbevo.vipmobile.phone.app.business.scheduled.SubscribeDetailActivity;
import com.ralbevo.vipmobile.phone.app.business.scheduled.getSessionTypeList.SessionTypeListActivity;
import com.ralbevo.vipmobile.phone.app.net.ScreenTestBase;
import com.ralbevo.vipmobile.phone.app.ui.activity.MainActivity;
import com.ralbevo.vipmobile.phone.app.ui.widget.UniverseWeekPicker;
import com.ralbevo.vipmobile.phone.app.utils.UserUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.net.URL;
import java.time.DayOfWeek;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.List;

/**
 * Booking classes on the scheduled tab, booking one right now, booking from a class's
 * detail, and what each class type means; with the rules they rest on. The device keeps the
 * school's time zone (the server's), so that its days are the days the server books by; its screen
 * is tall enough to show a whole day's classes.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1600dp")
public class BookingTest extends ScreenTestBase {
    /**
     * Set by openBooking. Every helper reads the screen from this field, so openBooking must run
     * first in each test.
     */
    private MainActivity main;

    @Test
    public void booksTwoClassesAndFindsThemInTheLessonsTab() throws Exception {
        openBooking("student@example.com");
        tab("一对一课程");
        day(LocalDate.now().plusDays(2));
        List<View> rows = rows();
        // The times are read before booking, because the lessons tab is later searched for these
        // same texts.
        String first = time(rows.get(0)), second = time(rows.get(1));
        select(rows.get(0));
        select(rows.get(1));
        assertEquals("2", ((TextView) main.findViewById(R.id.tv_session_select_count)).getText().toString());
        // While classes are selected, the bottom navigation bar is hidden.
        waitFor(() -> main.findViewById(R.id.bottom_nav_bar).getVisibility() == View.GONE);

        reserve();
        List<String> result = dialogTexts();
        assertTrue(result.toString(), result.contains("2 booked"));
        assertTrue(texts(main).contains("Booked"));
        dialog().findViewById(R.id.tv_ok).performClick();

        // rl_tab02 is the lessons tab, where both booked times must appear once the app has loaded
        // them.
        main.findViewById(R.id.rl_tab02).performClick();
        waitFor(() -> texts(main).contains(first) && texts(main).contains(second));
    }

    @Test
    public void aFullWeekOfAFiveAWeekContractStopsBooking() throws Exception {
        openBooking("student@example.com");
        tab("一对一课程");
        // Two days of one week, ten classes: more than the week has left.
        LocalDate day = LocalDate.now().plusDays(2);
        // If the next day is a Monday, the two picks would fall in different weeks, so both move
        // one day on. For example, when the day two days ahead is a Sunday, the picks become that
        // Monday and Tuesday, and the refused pick falls on Wednesday.
        if (day.plusDays(1).getDayOfWeek() == DayOfWeek.MONDAY) {
            day = day.plusDays(1);
        }
        day(day);
        // Every row of both days is ticked, ten in all, as the count later shows. One more pick on
        // the following day is refused with a dialog, and the count stays at 10.
        rows().forEach(BookingTest::select);
        day(day.plusDays(1));
        rows().forEach(BookingTest::select);
        day(day.plusDays(2));
        select(rows().get(0));
        assertTrue(dialogTexts().contains("You cannot select more lessons."));
        dialog().dismiss();
        assertEquals("10", ((TextView) main.findViewById(R.id.tv_session_select_count)).getText().toString());

        reserve();
        assertTrue(dialogTexts().stream().anyMatch(t -> t.endsWith(" booked")));
        RecyclerView results = dialog().findViewById(R.id.rv_list);
        // A RecyclerView only lays out the rows in view, so the list is scrolled to the tenth
        // result for that text to exist.
        results.scrollToPosition(9);
        waitFor(() -> dialogTexts().contains("you have booked all classes of this week"));
        dialog().findViewById(R.id.tv_ok).performClick();

        // Back on the first day, the week is used up: the notice shows in place of the classes,
        // along with the no-class panel.
        day(day);
        TextView over = main.findViewById(R.id.tv_session_count_is_over);
        waitFor(() -> over.getVisibility() == View.VISIBLE);
        assertEquals("You have booked all your lessons for this week.", over.getText().toString());
        assertEquals(View.VISIBLE, main.findViewById(R.id.rl_no_class).getVisibility());
    }

    @Test
    public void aClassAtTheTimeOfAnotherReplacesItAndBackClearsTheSelection() throws Exception {
        openBooking("student@example.com");
        tab("一对一课程");
        LocalDate day = LocalDate.now().plusDays(2);
        day(day);
        List<View> oneOnOne = rows();
        // The test relies on the last class of the day in each of the two tabs sharing a time.
        // Picking the second one raises the conflict, and the right button swaps it in, which
        // leaves one class selected.
        select(oneOnOne.get(oneOnOne.size() - 1));
        tab("小班课程");
        day(day);
        List<View> group = rows();
        select(group.get(group.size() - 1));
        assertEquals("Time conflict", dialogTexts().get(0));
        dialog().findViewById(R.id.btn_right).performClick();
        assertEquals("1", ((TextView) main.findViewById(R.id.tv_session_select_count)).getText().toString());

        // With classes selected, back asks to clear them instead of leaving. Yes empties the list
        // and brings the bottom bar back, and the activity stays open.
        main.onBackPressed();
        assertEquals("Clear all the lessons you selected?", dialogTexts().get(0));
        dialog().findViewById(R.id.tv_yes).performClick();
        assertEquals(View.GONE, main.findViewById(R.id.ll_selected_session_list).getVisibility());
        waitFor(() -> main.findViewById(R.id.bottom_nav_bar).getVisibility() == View.VISIBLE);
        assertFalse(main.isFinishing());
    }

    @Test
    public void theTabsAreTheContractsClassTypesAndTheExamClassSpansTwelveDays() throws Exception {
        openBooking("student@example.com");
        TabLayout tabs = main.findViewById(R.id.tl_tabs);
        List<String> names = new ArrayList<>();
        for (int i = 0; i < tabs.getTabCount(); i++) {
            names.add(tabs.getTabAt(i).getText().toString());
        }
        // The tab names are matched exactly and in this order. The instant-booking button is
        // invisible at this point.
        assertEquals(List.of("考试辅导课", "大厅课程", "一对一课程", "小班课程"), names);
        assertEquals(View.INVISIBLE, main.findViewById(R.id.iv_immediately).getVisibility());

        // The exam class (type 35) comes first: no week picker, the next twelve days at once (one
        // class a day; today's may have begun).
        waitFor(() -> rows().size() > 0);
        assertEquals(View.GONE, main.findViewById(R.id.wp_week).getVisibility());
        // The adapter's item count is used rather than rows(), since twelve days of classes need
        // not all be laid out at once.
        assertTrue(((RecyclerView) main.findViewById(R.id.rv_class)).getAdapter().getItemCount() >= 11);
        tab("一对一课程");
        assertEquals(View.VISIBLE, main.findViewById(R.id.wp_week).getVisibility());
    }

    @Test
    public void expiredAndNewClientsSeeTheirPanelWithTheHotline() throws Exception {
        // The seeded expired account and the newly registered account each get a status panel
        // instead of the normal user panel. The expired panel's button shows the hotline number.
        openBooking("expired@example.com");
        assertEquals(View.VISIBLE, main.findViewById(R.id.ll_client_status_out_of_due).getVisibility());
        assertEquals(View.GONE, main.findViewById(R.id.ll_client_status_normal_user).getVisibility());
        main.findViewById(R.id.btn_client_status_out_of_due).performClick();
        assertTrue(dialogTexts().contains("4000-000-002"));

        openBooking("newbie@example.com");
        assertEquals(View.VISIBLE, main.findViewById(R.id.ll_client_status_register).getVisibility());
        assertEquals(View.GONE, main.findViewById(R.id.ll_client_status_normal_user).getVisibility());
    }

    @Test
    public void booksAClassRightNowUnlessItsTimeHasPassed() throws Exception {
        openBooking("power@example.com");
        // Five minutes on, the class this account has at the start has begun: the next half hour is free.
        server.advance(5 * 60 * 1000L);
        main.findViewById(R.id.iv_immediately).performClick();
        // The first text of the dialog is the offer's title. The result dialog names the instant
        // class type next to the count.
        assertEquals("Instant lesson", texts(dialog(R.id.btn_right)).get(0));
        dialog().findViewById(R.id.btn_right).performClick();
        List<String> result = texts(dialog(R.id.tv_ok));
        assertTrue(result.toString(), result.contains("1 booked") && result.contains("即时课程"));
        dialog().findViewById(R.id.tv_ok).performClick();

        // The offer names the next half hour; half an hour later it is gone.
        main.findViewById(R.id.iv_immediately).performClick();
        dialog(R.id.btn_right);
        // Moving on 30 minutes while the offer is open puts the offered slot in the past.
        // Confirming it then fails with that message.
        server.advance(30 * 60 * 1000L);
        dialog().findViewById(R.id.btn_right).performClick();
        result = texts(dialog(R.id.tv_ok));
        assertTrue(result.toString(), result.contains("1 failed") && result.contains("the instant class time has passed, please try again"));
    }

    @Test
    public void aClassDetailBooksThatClass() throws Exception {
        openBooking("student@example.com");
        tab("大厅课程");
        day(LocalDate.now().plusDays(3));
        View row = rows().get(0);
        String time = time(row);
        row.performClick();
        // The detail screen is started for a result. The test launches it from the recorded intent
        // and hands its result back, because Robolectric does neither.
        ShadowActivity.IntentForResult asked = shadowOf(main).getNextStartedActivityForResult();
        Activity detail = start(SubscribeDetailActivity.class, asked.intent);
        assertTrue(texts(detail).contains(time));
        detail.findViewById(R.id.tv_submit).performClick();
        shadowOf(main).receiveResult(asked.intent, shadowOf(detail).getResultCode(), shadowOf(detail).getResultIntent());

        // The returned result makes the booking tab ask for confirmation; confirming it books the
        // class.
        assertEquals("Book this lesson?", texts(dialog(R.id.btn_right)).get(0));
        dialog().findViewById(R.id.btn_right).performClick();
        assertTrue(texts(dialog(R.id.tv_ok)).contains("1 booked"));
        dialog().findViewById(R.id.tv_ok).performClick();

        // Booked now: its detail offers no booking.
        rows().get(0).performClick();
        Activity again = start(SubscribeDetailActivity.class, shadowOf(main).getNextStartedActivityForResult().intent);
        assertEquals(View.GONE, again.findViewById(R.id.tv_submit).getVisibility());
    }

    @Test
    public void theClassTypesAreExplained() throws Exception {
        openBooking("student@example.com");
        main.findViewById(R.id.iv_info).performClick();
        Activity types = next(SessionTypeListActivity.class);
        waitFor(() -> texts(types).contains("一对一课程"));
        assertTrue(texts(types).contains("一位顾问，一位学员。\n45分钟。"));
        assertTrue(texts(types).contains("考试辅导课"));
        // The instant class type is not among the explained types.
        assertFalse(texts(types).contains("即时课程"));
    }

    @Test
    public void aTokenEndedByALogInElsewhereSendsTheUserBackToLogIn() throws Exception {
        openBooking("student@example.com");
        tab("一对一课程");
        // Logging the same account in again straight through the server's log-in call ends the
        // token the app holds. The app's next call, for the day's classes, sends it to the log-in
        // screen and clears the stored user.
        new URL(host() + "/mobapi/User/Account/Login?account=student@example.com&password=pass1234").openStream().close();
        day(LocalDate.now().plusDays(2));
        next(LoginActivity.class);
        assertFalse(UserUtils.isLogin());
    }

    /**
     * Calling this again, as expiredAndNewClientsSeeTheirPanelWithTheHotline does, replaces main
     * with the new account's screen.
     */
    private void openBooking(String account) throws Exception {
        main = logIn(account);
        main.findViewById(R.id.rl_tab03).performClick();
        idle();
    }

    /** Taps the session-type tab of this name. */
    private void tab(String name) throws Exception {
        // The tab views are the children of the TabLayout's first child, in tab order, so index i
        // in the tab list is index i there. A name that matches no tab taps nothing, but the
        // method still waits.
        TabLayout tabs = main.findViewById(R.id.tl_tabs);
        for (int i = 0; i < tabs.getTabCount(); i++) {
            if (name.equals(tabs.getTabAt(i).getText().toString())) {
                ((ViewGroup) tabs.getChildAt(0)).getChildAt(i).performClick();
            }
        }
        idle();
    }

    /** Taps this day on the week picker. */
    private void day(LocalDate date) throws Exception {
        // Days are matched only by day of month among the days the picker shows. The date must
        // therefore be in the shown week; otherwise findDay returns null and the click throws a
        // NullPointerException.
        findDay(main.findViewById(R.id.wp_week), date.getDayOfMonth()).performClick();
        idle();
    }

    /**
     * A depth-first search of the view tree for the first WeekPickerItem whose data has this day
     * of month. It returns null when no item has that day.
     */
    private static View findDay(View view, int dayOfMonth) {
        if (view instanceof UniverseWeekPicker.WeekPickerItem
                && ((UniverseWeekPicker.WeekPickerItem) view).getData().dayOfMonth == dayOfMonth) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = findDay(((ViewGroup) view).getChildAt(i), dayOfMonth);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** The class rows the list shows. */
    private List<View> rows() {
        // Only laid-out children are read, so this is the rows on screen, in display order.
        RecyclerView list = main.findViewById(R.id.rv_class);
        List<View> rows = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            rows.add(list.getChildAt(i));
        }
        return rows;
    }

    /**
     * Ticks the row's select icon. Clicking the row itself opens the class detail instead, as
     * aClassDetailBooksThatClass does.
     */
    private static void select(View row) {
        row.findViewById(R.id.iv_select).performClick();
    }

    private static String time(View row) {
        return ((TextView) row.findViewById(R.id.tv_session_time)).getText().toString();
    }

    /** Books the selection: the bar's button, then OK on the confirmation; waits for the result. */
    private void reserve() throws Exception {
        main.findViewById(R.id.tv_reserve).performClick();
        // Waits for the confirmation dialog and taps its right button, then waits for the result
        // dialog, which is the one with tv_ok.
        dialog(R.id.btn_right).findViewById(R.id.btn_right).performClick();
        dialog(R.id.tv_ok);
    }

    private static Dialog dialog() {
        return ShadowDialog.getLatestDialog();
    }

    /** Waits for a dialog holding this view to show, and answers its window. */
    private static View dialog(int viewId) throws Exception {
        // The latest dialog may still be the previous one, so the wait also requires that it show
        // and hold this view.
        waitFor(() -> dialog() != null && dialog().isShowing() && dialog().findViewById(viewId) != null);
        return dialog().getWindow().getDecorView();
    }

    private static List<String> dialogTexts() {
        return texts(dialog().getWindow().getDecorView());
    }

    /** Lets the app's calls to the server answer. */
    private static void idle() throws Exception {
        // Half a second of real time through waitFor, which gives the app's background calls time
        // to answer.
        long end = System.currentTimeMillis() + 500;
        waitFor(() -> System.currentTimeMillis() > end);
    }
}
