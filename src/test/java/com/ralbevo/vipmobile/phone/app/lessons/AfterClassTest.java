/*
 * Drives the after-class screens of a past lesson against the stub server: the teacher's feedback,
 * the class rating and the homework. Each test opens a lesson detail, clicks one of its rows, and
 * takes the started screen with next. It then waits with settle until the server's answer is drawn
 * before asserting. The rating tests send answers and reopen the same detail to check that the
 * sent answers come back read-only. One rating test stops the server first, to check that a failed
 * send leaves the form open and filled.
 */
package com.ralbevo.vipmobile.phone.app.lessons;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.ralbevo.vipmobile.phone.R;
import com.ralbevo.vipmobile.phone.app.business.homework.HomeworkActivity;
import com.ralbevo.vipmobile.phone.app.business.evaluationAfterClass.EvaluationAfterClassActivity;
import com.ralbevo.vipmobile.phone.app.business.adviserToReview.AdviserToReviewActivity;
import com.ralbevo.vipmobile.phone.app.ui.base.BaseActivity;
import com.ralbevo.vipmobile.phone.app.ui.activity.MainActivity;
import com.ralbevo.vipmobile.phone.app.ui.widget.RoundProgressView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

/** After a class, the teacher's feedback, rating the class, and the homework. */
@RunWith(RobolectricTestRunner.class)
public class AfterClassTest extends LessonsTestBase {

    /**
     * The detail of the account's latest past lesson, once loaded. The booked list is let in first: its
     * reply also reaches the home tab, whose card then asks for its own class's details, and that answer
     * goes to every open lesson detail.
     */
    private static Activity latestPastLesson(String account) throws Exception {
        // The account picks which seeded lessons the stub server returns.
        MainActivity main = lessonsTab(account);
        // Waiting for one booked row keeps the order the Javadoc describes. The home card's detail
        // answer, which reaches every open detail, lands before the past lesson's detail is
        // opened, not on top of it.
        list(main, R.id.rv_booked_course_content, 1);
        // Row 0 of the past tab is taken as the latest past lesson. pastLesson returns once the
        // teacher name is filled and another second has run.
        return pastLesson(pastTab(main, 1), 0);
    }

    /** Answers every question of the rating: great, 8 of 10, the right amount of material. */
    private static void answerAll(Activity rating) {
        // Each id is a question view in which the radio ids repeat, so each radio is looked up
        // inside its question's view rather than on the screen.
        for (int id : new int[]{R.id.ev_speed, R.id.ev_distribution, R.id.ev_skill, R.id.ev_behavior, R.id.ev_difficulty, R.id.ev_connection}) {
            rating.findViewById(id).findViewById(R.id.rd_great).performClick();
        }
        // These questions are scales with one radio per mark; rb_8 is the mark picked for each.
        for (int id : new int[]{R.id.ev_consultant, R.id.ev_material, R.id.ev_overall}) {
            rating.findViewById(id).findViewById(R.id.rb_8).performClick();
        }
        // The rating test later clicks rd_match_bad on this same question to bring up its reason
        // check.
        rating.findViewById(R.id.ev_requirement).findViewById(R.id.rd_match).performClick();
    }

    /**
     * Throws ClassCastException if the id names a view that is not a RoundProgressView.
     */
    private static int ring(Activity screen, int id) {
        return ((RoundProgressView) screen.findViewById(id)).getRoundProgress();
    }

    @Test
    public void theTeachersFeedbackShowsTheCommentAndScores() throws Exception {
        // The student account's latest past lesson carries the seeded teacher comment.
        latestPastLesson("student@example.com").findViewById(R.id.rl_adviser_to_review).performClick();
        Activity feedback = next(AdviserToReviewActivity.class);
        // The rings are read only after the comment text shows, so the feedback load has been
        // drawn.
        settle(() -> texts(feedback).contains("Lily spoke clearly and used the new words well. Practise asking follow-up questions."));
        // The expected scores are listed in the order participation, pronunciation, understanding,
        // creativity, fluency.
        assertEquals(List.of(9, 8, 9, 7, 8), List.of(ring(feedback, R.id.rpv_adviser_degree_of_participation), ring(feedback, R.id.rpv_adviser_pronounce),
                ring(feedback, R.id.rpv_adviser_understanding), ring(feedback, R.id.rpv_adviser_creativity), ring(feedback, R.id.rpv_adviser_fluency)));
    }

    @Test
    public void aClassIsRatedAndTheRatingIsKept() throws Exception {
        // The power account's latest past lesson starts unrated, which is why the first save below
        // is refused.
        Activity detail = latestPastLesson("power@example.com");
        detail.findViewById(R.id.rl_evaluation_after_class).performClick();
        Activity rating = next(EvaluationAfterClassActivity.class);
        // The contact text shows only once the form has been drawn.
        settle(() -> texts(rating).contains("Please contact me"));
        // No dialog is up yet, so the next dialogTexts reads the save's own warning and not a
        // leftover.
        assertFalse(((BaseActivity) rating).dialogIsShow());
        rating.findViewById(R.id.btn_save).performClick();
        // An empty form is refused, and the dialog's first text names the first question.
        assertEquals("Please answer: 語速", dialogTexts().get(0));
        confirm();
        answerAll(rating);
        // Switching this question to rd_match_bad requires a reason in txt_edit. The next save is
        // refused, naming this question, until the reason is filled.
        rating.findViewById(R.id.ev_requirement).findViewById(R.id.rd_match_bad).performClick();
        rating.findViewById(R.id.btn_save).performClick();
        assertEquals("Please answer: 教材份量", dialogTexts().get(0));
        confirm();
        ((EditText) rating.findViewById(R.id.txt_edit)).setText("Too many pages");
        ((EditText) rating.findViewById(R.id.et_evaluation_compliment)).setText("Clear and patient");
        // With the reason and the compliment filled, the save is sent and thanked.
        rating.findViewById(R.id.btn_save).performClick();
        assertEquals("Thank you for your rating.", dialogTexts().get(0));
        confirm();
        // Confirming the thanks closes the rating screen.
        assertTrue(rating.isFinishing());

        // Opening the rating again from the same detail shows the answers just sent.
        detail.findViewById(R.id.rl_evaluation_after_class).performClick();
        Activity kept = next(EvaluationAfterClassActivity.class);
        // An invisible save button marks a rating already sent; waiting on it also means the
        // answers have loaded.
        settle(() -> kept.findViewById(R.id.btn_save).getVisibility() == View.INVISIBLE);
        assertTrue(((RadioButton) kept.findViewById(R.id.ev_speed).findViewById(R.id.rd_great)).isChecked());
        assertTrue(((RadioButton) kept.findViewById(R.id.ev_overall).findViewById(R.id.rb_8)).isChecked());
        // Unchosen radios such as rd_good are disabled, so a kept rating cannot be changed.
        assertFalse(kept.findViewById(R.id.ev_speed).findViewById(R.id.rd_good).isEnabled());
        assertTrue(((RadioButton) kept.findViewById(R.id.rd_match_bad)).isChecked());
        assertEquals("Too many pages", text(kept, R.id.txt_edit));
        assertEquals("Clear and patient", text(kept, R.id.et_evaluation_compliment));
    }

    @Test
    public void aClassmatesPerformanceAloneIsSentAndKept() throws Exception {
        // Restarts the stub server with the seed's first text swapped for the second, which adds
        // one classmate to that lesson.
        restartServerWith("\"minutesAgo\": 90,",
                "\"minutesAgo\": 90, \"classmates\": [{\"classmateClientSn\": \"100007\", \"classmateFullName\": \"Tom Li\"}],");

        Activity detail = latestPastLesson("power@example.com");
        detail.findViewById(R.id.rl_evaluation_after_class).performClick();
        Activity rating = next(EvaluationAfterClassActivity.class);
        // The classmate's name shows only once the classmate block has been drawn.
        settle(() -> texts(rating).contains("Tom Li"));
        answerAll(rating);
        // The classmate block has its own ev_performance question, reached through
        // classmateLayout.
        rating.findViewById(R.id.classmateLayout).findViewById(R.id.ev_performance).findViewById(R.id.rd_great).performClick();
        rating.findViewById(R.id.btn_save).performClick();
        // Being thanked shows that the save goes through with only the performance question
        // answered for the classmate.
        assertEquals("Thank you for your rating.", dialogTexts().get(0));
        confirm();

        detail.findViewById(R.id.rl_evaluation_after_class).performClick();
        Activity kept = next(EvaluationAfterClassActivity.class);
        // Both conditions are required, so the classmate's radio is checked only after the
        // read-only form and the classmate block both exist.
        settle(() -> kept.findViewById(R.id.btn_save).getVisibility() == View.INVISIBLE && texts(kept).contains("Tom Li"));
        assertTrue(((RadioButton) kept.findViewById(R.id.classmateLayout).findViewById(R.id.ev_performance).findViewById(R.id.rd_great)).isChecked());
    }

    @Test
    public void aRatingThatCannotBeSentStaysOnScreen() throws Exception {
        Activity detail = latestPastLesson("power@example.com");
        detail.findViewById(R.id.rl_evaluation_after_class).performClick();
        Activity rating = next(EvaluationAfterClassActivity.class);
        settle(() -> texts(rating).contains("Please contact me"));
        answerAll(rating);
        // The server is stopped after the form has loaded, so only the save's request fails.
        server.stop();
        rating.findViewById(R.id.btn_save).performClick();
        // Lets the failed request come back before checking.
        idle(1000);
        // The screen stays open with the answers still chosen, so nothing has to be entered again.
        assertFalse(rating.isFinishing());
        assertTrue(((RadioButton) rating.findViewById(R.id.ev_speed).findViewById(R.id.rd_great)).isChecked());
    }

    @Test
    public void homeworkIsAnsweredAndTheServersScoreShown() throws Exception {
        latestPastLesson("power@example.com").findViewById(R.id.rl_homework).performClick();
        Activity homework = next(HomeworkActivity.class);
        // The list is taken once two rows show; later rows are scrolled into view by row.
        RecyclerView questions = list(homework, R.id.homework_recycler_view, 2);
        assertTrue(texts(homework).containsAll(List.of("1.You want to see the list of dishes. You ask for the ____.", "A.bill", "B.menu")));
        // Row 5 holds the submit button, after choice questions in rows 0 to 2 and dropdowns in
        // rows 3 and 4.
        row(questions, 5).findViewById(R.id.btnSubmit).performClick();
        assertEquals("Submit your homework?", dialogTexts().get(0));
        confirm();
        // Confirming with nothing answered brings this warning instead of sending.
        assertEquals("Please answer every question.", dialogTexts().get(0));
        confirm();

        // Each radio's tag holds its answer word. The loop clicks the radio whose tag matches, so
        // the answer does not depend on the order of the options.
        String[] choices = {"bill", "appetizer", "bill"};
        for (int i = 0; i < 3; i++) {
            RadioGroup options = row(questions, i).findViewById(R.id.rd_selected);
            for (int k = 0; k < options.getChildCount(); k++) {
                if (choices[i].equals(options.getChildAt(k).getTag())) {
                    ((RadioButton) options.getChildAt(k)).performClick();
                }
            }
        }
        // Each dropdown opens a popup list, and item i - 2 is clicked: row 3 takes item 1 and row
        // 4 takes item 2.
        for (int i = 3; i < 5; i++) {
            row(questions, i).findViewById(R.id.spinner).performClick();
            PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
            ((ListView) popup.getContentView()).performItemClick(null, i - 2, i - 2);
        }
        // Back with unsent answers asks before leaving.
        homework.onBackPressed();
        assertEquals("Leave without submitting?", dialogTexts().get(0));
        // tv_no keeps the screen and its answers.
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_no).performClick();
        assertFalse(homework.isFinishing());

        // Now that every question is answered, the one confirm answers only the submit question.
        row(questions, 5).findViewById(R.id.btnSubmit).performClick();
        confirm();
        // txtScore exists only once the server's score has come back.
        settle(() -> homework.findViewById(R.id.txtScore) != null);
        assertEquals("80", text(homework, R.id.txtScore));
        // After scoring, back closes at once, with no leave question.
        homework.onBackPressed();
        assertTrue(homework.isFinishing());
    }

    @Test
    public void scoredHomeworkOpensOnItsScore() throws Exception {
        // The student account's second past lesson, from a past tab waited on for two rows,
        // already has scored homework.
        pastLesson(pastTab(lessonsTab("student@example.com"), 2), 1).findViewById(R.id.rl_homework).performClick();
        Activity homework = next(HomeworkActivity.class);
        settle(() -> homework.findViewById(R.id.txtScore) != null);
        // Opens straight on the kept score, and back closes it without asking.
        assertEquals("60", text(homework, R.id.txtScore));
        homework.onBackPressed();
        assertTrue(homework.isFinishing());
    }
}
