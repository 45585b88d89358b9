/*
 * Tests the lessons tab's past lessons on the Robolectric clock, for a student and for an account
 * whose contract has ended. The tests check what a past row and its detail show, that a second
 * page of rows loads at the bottom and no further, which rows let the rating open, and what a
 * detail does when the server stopped before its loads.
 */
package com.ralbevo.vipmobile.phone.app.lessons;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.ralbevo.vipmobile.phone.R;
import com.ralbevo.vipmobile.phone.app.business.courseDetail.CourseDetailActivity;
import com.ralbevo.vipmobile.phone.app.business.evaluationAfterClass.EvaluationAfterClassActivity;
import com.ralbevo.vipmobile.phone.app.ui.activity.MainActivity;
import com.ralbevo.vipmobile.phone.app.ui.base.BaseActivity;
import com.ralbevo.vipmobile.phone.app.ui.widget.RatingFloatBar;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

/** The past lessons page by page, and a past lesson's detail with its rating and what it opens. */
@RunWith(RobolectricTestRunner.class)
public class PastLessonsTest extends LessonsTestBase {

    @Test
    public void pastLessonsShowTheirDetailWithTheTeachersRating() throws Exception {
        MainActivity main = lessonsTab("student@example.com");
        RecyclerView list = pastTab(main, 2);
        assertTrue(texts(main).containsAll(List.of("Attended", "Ordering at a Restaurant", "Anna Reed", "Job Interviews")));
        Activity detail = pastLesson(list, 0);
        assertTrue(texts(detail).containsAll(List.of("一对一课程", "Entered the lesson", "Ordering at a Restaurant", "餐厅点餐",
                "Anna Reed", "Teacher feedback")));
        // The delta is 0, so the rating must be exactly 4.5.
        assertEquals(4.5f, ((RatingFloatBar) detail.findViewById(R.id.rb_rating)).getRating(), 0f);
        // No dialog is up once the detail has loaded.
        assertFalse(((BaseActivity) detail).dialogIsShow());
    }

    @Test
    public void morePastLessonsLoadAtTheBottom() throws Exception {
        RecyclerView list = pastTab(lessonsTab("expired@example.com"), 2);
        // The first page holds 10 rows; scrolling far past the end loads 2 more.
        assertEquals(10, list.getAdapter().getItemCount());
        list.scrollBy(0, 10_000);
        settle(() -> list.getAdapter().getItemCount() == 12);
        list.scrollBy(0, 10_000);
        // A second scroll with a second of clock adds nothing, so 12 is the whole list.
        idle(1000);
        assertEquals(12, list.getAdapter().getItemCount());
        assertEquals(null, dialogMessage());
        // With the list loaded, tapping a row for this account ends at the contract dialog.
        row(list, 0).performClick();
        assertTrue(dialogTexts().containsAll(List.of("Your contract has ended.", "Contact support")));
    }

    @Test
    public void ratingIsOpenOnlyForAnAttendedLessonWithinItsPeriodOrAlreadyRatedAndFeedbackOnlyWhereGiven() throws Exception {
        RecyclerView list = pastTab(lessonsTab("student@example.com"), 2);
        // Row 2 has no feedback entry, and its rating entry answers with the notice for lessons
        // that were not attended.
        Activity absent = pastLesson(list, 2);
        assertEquals(View.GONE, absent.findViewById(R.id.rl_adviser_to_review).getVisibility());
        absent.findViewById(R.id.rl_evaluation_after_class).performClick();
        assertEquals("Only attended lessons can be rated.", dialogTexts().get(0));
        // Row 0 is past its rating period; row 1 is already rated, so it hides feedback but still
        // opens the rating screen.
        Activity late = pastLesson(list, 0);
        late.findViewById(R.id.rl_evaluation_after_class).performClick();
        assertEquals("The rating period has ended.", dialogTexts().get(0));
        Activity rated = pastLesson(list, 1);
        assertEquals(View.GONE, rated.findViewById(R.id.rl_adviser_to_review).getVisibility());
        rated.findViewById(R.id.rl_evaluation_after_class).performClick();
        next(EvaluationAfterClassActivity.class);
    }

    @Test
    public void aTapBeforeTheDetailHasLoadedOnlyTellsSo() throws Exception {
        RecyclerView list = pastTab(lessonsTab("student@example.com"), 2);
        // The server stops after the rows show, so the detail's own loads run without it.
        server.stop();
        row(list, 0).performClick();
        Activity detail = next(CourseDetailActivity.class);
        // Half a second of clock lets the failed loads come back before homework is tapped.
        idle(500);
        detail.findViewById(R.id.rl_homework).performClick();
        assertEquals("The data is not loaded yet.", dialogTexts().get(0));
    }
}
