/*
 * Tests the word book screen reached from the past lessons tab. Helpers open the book, switch to
 * its all-words tab and read which resource an image shows. The tests drive playing, selecting and
 * deleting words, the prompt when a tab switch would leave edit mode, and the empty book. They
 * also check how the book and the lesson's word-material screen see each other's changes.
 * Deletions are checked again after the lessons are reopened, so they must last beyond one screen.
 */
package com.ralbevo.vipmobile.phone.app.lessons;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.SystemClock;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

import com.ralbevo.vipmobile.phone.R;
import com.ralbevo.vipmobile.phone.app.business.vocabularys.VocabularyActivity;
import com.ralbevo.vipmobile.phone.app.business.courseDetail.materialWord.MaterialWordPreviewActivity;
import com.ralbevo.vipmobile.phone.app.ui.activity.MainActivity;
import com.ralbevo.vipmobile.phone.app.ui.base.BaseActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.util.List;

/** The word book, opened from the past lessons: recent and all words, playing and deleting them. */
@RunWith(RobolectricTestRunner.class)
public class WordBookTest extends LessonsTestBase {

    /**
     * Opens the word book through the second past-lessons tab's word button; the list call on the
     * recent list with 1 runs before the book is returned, so callers can use its rows right away.
     */
    private static Activity wordBook(MainActivity main) throws Exception {
        pastTab(main, 1);
        main.findViewById(R.id.btn_lesson_wood).performClick();
        Activity book = next(VocabularyActivity.class);
        list(book, R.id.recyclerRecent, 1);
        return book;
    }

    /**
     * Switches to the second tab, all words, and returns its list after the same list call used
     * for the recent tab.
     */
    private static RecyclerView allTab(Activity book) throws InterruptedException {
        ((TabLayout) book.findViewById(R.id.tlTable)).getTabAt(1).select();
        return list(book, R.id.recyclerAll, 1);
    }

    /**
     * Returns the resource id the image's drawable was made from, read through Robolectric's
     * shadow, so a test can tell the red speaker from the plain one; a view that is not an
     * ImageView throws ClassCastException.
     */
    private static int drawable(View image) {
        return shadowOf(((ImageView) image).getDrawable()).getCreatedFromResId();
    }

    @Test
    public void recentAndAllWordsPlayAndDelete() throws Exception {
        // Every clip reports a 500 ms duration and no preparation delay, so a played word ends
        // quickly and the speaker icon can be seen to turn back.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(500, 0));
        MainActivity main = lessonsTab("student@example.com");
        Activity book = wordBook(main);
        RecyclerView recent = book.findViewById(R.id.recyclerRecent);
        // Five recent words before any deletion; the delete below brings the count to four.
        assertEquals(5, recent.getAdapter().getItemCount());
        // Texts 4 to 7 are the first two rows, each a word followed by its meaning line, so menu
        // is row 0 and bill is row 1.
        assertEquals(List.of("menu", "n. 菜单", "bill", "n. 账单"), texts(book).subList(4, 8));

        View sound = recent.getChildAt(0).findViewById(R.id.imgSound);
        sound.performClick();
        // The icon turns red as soon as the click plays the word, and the settle below waits for
        // the plain speaker once the 500 ms clip ends.
        assertEquals(R.drawable.red_speaker, drawable(sound));
        settle(() -> drawable(sound) == R.drawable.speaker);

        // Edit mode puts a checkbox on each row and turns the title into a count of the selected
        // rows.
        book.findViewById(R.id.txtEdit).performClick();
        recent.getChildAt(0).findViewById(R.id.cbSelected).performClick();
        assertEquals("1 selected", text(book, R.id.txtTitle));
        book.findViewById(R.id.txtDelete).performClick();
        // The toast comes first, then the list drops from 5 rows to 4.
        settle(() -> "Deleted".equals(toast()));
        settle(() -> recent.getAdapter().getItemCount() == 4);
        assertFalse(texts(book).contains("menu"));

        RecyclerView all = allTab(book);
        // The all tab groups words under letter headers, each before its words; menu is gone, so B
        // and bill lead and P with passport follows.
        assertEquals(List.of("B", "bill", "n. 账单", "P", "passport"), texts(book).subList(4, 9));
        // Height of one letter in the side index: 20 dp in pixels unless a quarter of the list is
        // smaller. For example, density 1 and a 400 px list give min(20, 100) = 20.
        float section = Math.min(20 * book.getResources().getDisplayMetrics().density, all.getHeight() / 4f);
        // The four letters sit centred vertically, so this is the middle of the fourth: with the
        // numbers above, (400 - 80) / 2 + 20 * 3.5 = 160 + 70 = 230.
        float y = (all.getHeight() - section * 4) / 2 + section * 3.5f;
        long now = SystemClock.uptimeMillis();
        // A down and an up 5 px inside the right edge, at the same time and point, tap that letter
        // of the index.
        all.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, all.getWidth() - 5, y, 0));
        all.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, all.getWidth() - 5, y, 0));
        idle(100);
        // The tap jumps the list to W, so weekend shows and bill is no longer among the shown
        // texts.
        assertTrue(texts(book).containsAll(List.of("W", "weekend")));
        assertFalse(texts(book).contains("bill"));

        // Opening the lessons and the book again shows the deletion kept: four recent words and no
        // menu.
        Activity again = wordBook(reopenLessons());
        assertEquals(4, ((RecyclerView) again.findViewById(R.id.recyclerRecent)).getAdapter().getItemCount());
        assertFalse(texts(again).contains("menu"));
    }

    @Test
    public void leavingATabWhileEditingAsksFirst() throws Exception {
        Activity book = wordBook(lessonsTab("student@example.com"));
        // Being in edit mode is what makes the tab switch below ask first.
        book.findViewById(R.id.txtEdit).performClick();
        ((TabLayout) book.findViewById(R.id.tlTable)).getTabAt(1).select();
        assertEquals("Discard your changes?", dialogTexts().get(0));
        // Choosing no keeps the first tab and edit mode, with nothing selected yet.
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_no).performClick();
        idle(100);
        assertEquals(0, ((TabLayout) book.findViewById(R.id.tlTable)).getSelectedTabPosition());
        assertEquals("0 selected", text(book, R.id.txtTitle));

        ((TabLayout) book.findViewById(R.id.tlTable)).getTabAt(1).select();
        // Confirming this time lets the switch through and ends edit mode, so the title goes back
        // to the book's name.
        confirm();
        list(book, R.id.recyclerAll, 1);
        assertEquals("Word book", text(book, R.id.txtTitle));
    }

    @Test
    public void deletingEveryWordLeavesTheEmptyBook() throws Exception {
        Activity book = wordBook(lessonsTab("student@example.com"));
        book.findViewById(R.id.txtEdit).performClick();
        // Check all selects every recent row, so the delete empties the book; the edit button then
        // becomes invisible rather than gone.
        book.findViewById(R.id.rdCheckAll).performClick();
        book.findViewById(R.id.txtDelete).performClick();
        settle(() -> "Deleted".equals(toast()));
        settle(() -> texts(book).contains("No words yet."));
        assertEquals(View.INVISIBLE, book.findViewById(R.id.txtEdit).getVisibility());
    }

    @Test
    public void theAllTabKeptOnTheDeviceCatchesUpWithChangesMadeElsewhere() throws Exception {
        MainActivity main = lessonsTab("student@example.com");
        Activity book = wordBook(main);
        allTab(book);
        // The book is finished so the next start closes it; the changes below are made from the
        // lesson's word materials instead.
        book.finish();

        pastLesson(main.findViewById(R.id.rv_review_course_content), 0).findViewById(R.id.rl_class_word).performClick();
        RecyclerView words = list(next(MaterialWordPreviewActivity.class), R.id.recycler, 4);
        // The add button toggles: on a word not in the book it adds it, and on one already there
        // (row 0, menu) it deletes it.
        words.getChildAt(1).findViewById(R.id.imgAdd).performClick();
        settle(() -> "Added to word book".equals(toast()));
        words.getChildAt(0).findViewById(R.id.imgAdd).performClick();
        settle(() -> "Deleted".equals(toast()));

        Activity again = wordBook(reopenLessons());
        allTab(again);
        // The all tab picks up the word added on the other screen and drops the one deleted there.
        settle(() -> texts(again).contains("appetizer"));
        assertFalse(texts(again).contains("menu"));
    }

    @Test
    public void deletingAWordThatAnotherScreenDeletedEndsTheWaitWithTheErrorMessage() throws Exception {
        MainActivity main = lessonsTab("student@example.com");
        Activity book = wordBook(main);
        RecyclerView recent = book.findViewById(R.id.recyclerRecent);
        pastLesson(main.findViewById(R.id.rv_review_course_content), 0).findViewById(R.id.rl_class_word).performClick();
        Activity material = next(MaterialWordPreviewActivity.class);
        RecyclerView words = list(material, R.id.recycler, 4);

        // Both screens stay open, so each still shows the other's word as it was before the
        // change.
        book.findViewById(R.id.txtEdit).performClick();
        recent.getChildAt(0).findViewById(R.id.cbSelected).performClick(); // menu
        book.findViewById(R.id.txtDelete).performClick();
        settle(() -> "Deleted".equals(toast()));
        words.getChildAt(0).findViewById(R.id.imgAdd).performClick(); // menu, still shown in the book here
        // Deleting a word that is already gone ends in the app's dialog with the code_normal
        // message, and by then the screen's own wait dialog must be closed.
        settle(() -> material.getString(R.string.code_normal).equals(dialogMessage()));
        assertFalse(((BaseActivity) material).getDialog().isShowing());
        // Dismissed so that the settle on the book's dialog below cannot pass on this one, which
        // dialogMessage would still find showing with the same text.
        ShadowDialog.getLatestDialog().dismiss();

        // Clears the earlier Deleted toast so the next settle waits for the new one.
        ShadowToast.reset();
        words.getChildAt(3).findViewById(R.id.imgAdd).performClick(); // bill
        settle(() -> "Deleted".equals(toast()));
        book.findViewById(R.id.txtEdit).performClick();
        recent.getChildAt(0).findViewById(R.id.cbSelected).performClick(); // bill, still listed in the book
        book.findViewById(R.id.txtDelete).performClick();
        settle(() -> book.getString(R.string.code_normal).equals(dialogMessage()));
        assertFalse(((BaseActivity) book).getDialog().isShowing());
    }
}
