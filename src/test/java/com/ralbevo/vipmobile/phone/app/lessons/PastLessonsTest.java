package com.ralbevo.vipmobile.phone.app.lessons;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.RecyclerView;

import com.ralbevo.vipmobile.phone.R;
import com.ralbevo.vipmobile.phone.app.business.evaluationAfterClass.EvaluationAfterClassActivity;
import com.ralbevo.vipmobile.phone.app.ui.activity.MainActivity;
import com.ralbevo.vipmobile.phone.app.ui.widget.RatingFloatBar;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

/** L2: the past lessons page by page, and a past lesson's detail with its rating and what it opens. */
@RunWith(RobolectricTestRunner.class)
public class PastLessonsTest extends LessonsTestBase {

    private static RecyclerView pastTab(MainActivity main, int rows) throws InterruptedException {
        list(main, R.id.rv_booked_course_content, 0);
        ((TabLayout) main.findViewById(R.id.tl_lessons)).getTabAt(1).select();
        return list(main, R.id.rv_review_course_content, rows);
    }

    /** The detail of the past lesson in this row, once all its loads are in. */
    private static Activity detail(RecyclerView list, int position) throws Exception {
        row(list, position).performClick();
        Activity detail = next();
        settle(() -> detail.findViewById(R.id.rl_evaluation_after_class).isEnabled() && text(detail, R.id.tv_review_teacher_name).length() > 0);
        idle(200);
        return detail;
    }

    @Test
    public void pastLessonsShowTheirDetailWithTheTeachersRating() throws Exception {
        MainActivity main = lessonsTab("student@example.com");
        RecyclerView list = pastTab(main, 2);
        assertTrue(texts(main).containsAll(List.of("Attended", "Ordering at a Restaurant", "Anna Reed", "Job Interviews")));
        Activity detail = detail(list, 0);
        assertTrue(texts(detail).containsAll(List.of("一对一课程", "Entered the lesson", "Ordering at a Restaurant", "餐厅点餐",
                "Anna Reed", "Teacher feedback")));
        assertEquals(4.5f, ((RatingFloatBar) detail.findViewById(R.id.rb_rating)).getRating(), 0f);
    }

    @Test
    public void morePastLessonsLoadAtTheBottom() throws Exception {
        RecyclerView list = pastTab(lessonsTab("expired@example.com"), 2);
        assertEquals(10, list.getAdapter().getItemCount());
        list.scrollBy(0, 10_000);
        settle(() -> list.getAdapter().getItemCount() == 12);
        row(list, 0).performClick();
        assertTrue(dialogTexts().containsAll(List.of("Your contract has ended.", "Contact support")));
    }

    @Test
    public void ratingIsOpenOnlyForAnAttendedLessonWithinItsPeriodOrAlreadyRated() throws Exception {
        RecyclerView list = pastTab(lessonsTab("student@example.com"), 2);
        Activity absent = detail(list, 2);
        absent.findViewById(R.id.rl_evaluation_after_class).performClick();
        assertEquals("Only attended lessons can be rated.", dialogTexts().get(0));
        Activity late = detail(list, 0);
        late.findViewById(R.id.rl_evaluation_after_class).performClick();
        assertEquals("The rating period has ended.", dialogTexts().get(0));
        Activity rated = detail(list, 1);
        rated.findViewById(R.id.rl_evaluation_after_class).performClick();
        assertEquals(EvaluationAfterClassActivity.class, next().getClass());
    }

    @Test
    public void aTapBeforeTheDetailHasLoadedOnlyTellsSo() throws Exception {
        RecyclerView list = pastTab(lessonsTab("student@example.com"), 2);
        server.stop();
        row(list, 0).performClick();
        Activity detail = next();
        idle(500);
        detail.findViewById(R.id.rl_homework).performClick();
        assertEquals("The data is not loaded yet.", dialogTexts().get(0));
    }
}
