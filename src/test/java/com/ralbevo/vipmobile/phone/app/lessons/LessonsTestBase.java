package com.ralbevo.vipmobile.phone.app.lessons;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.ralbevo.vipmobile.phone.R;
import com.ralbevo.vipmobile.phone.app.business.courseDetail.CourseDetailActivity;
import com.ralbevo.vipmobile.phone.app.net.ScreenTestBase;
import com.ralbevo.vipmobile.phone.app.ui.activity.MainActivity;
import com.ralbevo.vipmobile.phone.app.ui.widget.UniverseBottomNavBar;

import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.List;
import java.util.function.BooleanSupplier;

/**
 * The lessons jobs start from the program's start, logged in, on the main screen's lessons tab.
 * Their lists lay out on frames, so waiting here lets the clock run.
 */
public abstract class LessonsTestBase extends ScreenTestBase {

    /** Logs in from the program's start, through its own screens, and opens the lessons tab. */
    protected static MainActivity lessonsTab(String account) throws Exception {
        MainActivity main = logIn(account);
        ((UniverseBottomNavBar) main.findViewById(R.id.bottom_nav_bar)).selectTab(1);
        return main;
    }

    /** The main screen opened again on its lessons tab (it loads afresh from the server). */
    protected static MainActivity reopenLessons() {
        MainActivity main = start(MainActivity.class);
        ((UniverseBottomNavBar) main.findViewById(R.id.bottom_nav_bar)).selectTab(1);
        return main;
    }

    /** The lessons tab's past lessons, once at least this many rows show. */
    protected static RecyclerView pastTab(MainActivity main, int rows) throws InterruptedException {
        list(main, R.id.rv_booked_course_content, 0);
        ((TabLayout) main.findViewById(R.id.tl_lessons)).getTabAt(1).select();
        return list(main, R.id.rv_review_course_content, rows);
    }

    /** The detail of the past lesson in this row, once its loads are in. */
    protected static Activity pastLesson(RecyclerView pastLessons, int position) throws Exception {
        row(pastLessons, position).performClick();
        Activity detail = next(CourseDetailActivity.class);
        settle(() -> text(detail, R.id.tv_review_teacher_name).length() > 0);
        idle(1000);
        return detail;
    }

    /** Runs the main looper, clock and frames included, until the condition holds. */
    protected static void settle(BooleanSupplier condition) throws InterruptedException {
        long end = System.currentTimeMillis() + 10_000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out");
            }
            idle(20);
        }
    }

    /** Lets this much time pass on the main looper. */
    protected static void idle(long millis) throws InterruptedException {
        for (long t = 0; t < millis; t += 20) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            Thread.sleep(20);
        }
    }

    /** The list with this id once it shows at least this many rows. */
    protected static RecyclerView list(Activity screen, int id, int rows) throws InterruptedException {
        settle(() -> screen.findViewById(id) instanceof RecyclerView && ((RecyclerView) screen.findViewById(id)).getChildCount() >= rows);
        return screen.findViewById(id);
    }

    /** The row at this position of a list, scrolled into view. */
    protected static View row(RecyclerView list, int position) throws InterruptedException {
        list.scrollToPosition(position);
        settle(() -> list.findViewHolderForAdapterPosition(position) != null);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /** The texts of the dialog in front, once one shows. */
    protected static List<String> dialogTexts() throws InterruptedException {
        settle(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        return texts(ShadowDialog.getLatestDialog().getWindow().getDecorView());
    }

    /** The text of the last toast, the app's own word toasts included. */
    protected static String toast() {
        Toast toast = ShadowToast.getLatestToast();
        if (toast == null) {
            return null;
        }
        View own = toast.getView() == null ? null : toast.getView().findViewById(R.id.tv_toast_content);
        return own == null ? ShadowToast.getTextOfLatestToast() : ((TextView) own).getText().toString();
    }

    /** Presses the confirming button of the app's dialog in front. */
    protected static void confirm() throws InterruptedException {
        dialogTexts();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_yes).performClick();
        idle(100);
    }

    protected static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }
}
