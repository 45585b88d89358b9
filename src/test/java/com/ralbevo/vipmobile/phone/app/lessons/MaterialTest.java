/*
 * Tests a past lesson's material screen on the Robolectric clock. Each test logs in, opens the
 * first past lesson's detail and taps one of its entries. The three tests page through the
 * material and play a page's audio on a shadow player, add and remove words and check the word
 * book, and stop the server after the detail has loaded to see the material screen's empty page.
 */
package com.ralbevo.vipmobile.phone.app.lessons;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.PopupWindow;

import com.ralbevo.vipmobile.phone.R;
import com.ralbevo.vipmobile.phone.app.business.vocabularys.VocabularyActivity;
import com.ralbevo.vipmobile.phone.app.business.courseDetail.materialWord.MaterialWordPreviewActivity;
import com.ralbevo.vipmobile.phone.app.common.download.Env;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.io.File;
import java.util.List;

/** A lesson's material (pages and audio) and its word list, from the past lesson's detail. */
@RunWith(RobolectricTestRunner.class)
public class MaterialTest extends LessonsTestBase {

    /** The first past lesson's detail, once loaded. */
    private static Activity detail() throws Exception {
        // pastTab waits for at least one past row, then row 0 is opened.
        return pastLesson(pastTab(lessonsTab("student@example.com"), 1), 0);
    }

    /** The material screen opened from the detail's entry for it (material or words). */
    private static Activity material(int entry) throws Exception {
        detail().findViewById(entry).performClick();
        return next(MaterialWordPreviewActivity.class);
    }

    @Test
    public void theMaterialShowsItsPagesAndPlaysEachPagesAudio() throws Exception {
        // Every media source reports a length of 3000 ms and no preparing delay, so the shadow
        // player prepares at once and runs long enough for the one-second reading awaited below.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(3000, 0));
        Activity material = material(R.id.rl_teaching_material);
        // The counter is one-based and two digits wide on both sides; settle waits for it because
        // the pages arrive after the screen opens.
        settle(() -> "01 of 06".equals(text(material, R.id.tx_pageNumberText)));
        assertEquals(6, ((ViewPager) material.findViewById(R.id.vp_viewPager)).getAdapter().getCount());

        // Thumbnail row 5 is the sixth and last page, so tapping it moves the pager to 06 of 06.
        row(material.findViewById(R.id.rv_recyclerView), 5).findViewById(R.id.img_material_thumb).performClick();
        settle(() -> "06 of 06".equals(text(material, R.id.tx_pageNumberText)));
        assertEquals("1", text(material, R.id.txtCount));
        material.findViewById(R.id.layExpand).performClick();
        idle(500);
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(popup.isShowing());
        assertEquals(List.of("Ordering at a Restaurant - 6", "01:00"), texts(popup.getContentView())); // 60 seconds
        popup.getContentView().findViewById(R.id.layoutRoot).performClick();
        // Tapping the popup's row starts that page's audio, and a reading of 00:01 shows the
        // shadow player has run for a second of clock.
        settle(() -> "00:01".equals(text(material, R.id.txtTime)));
        assertEquals("Ordering at a Restaurant - 6", text(material, R.id.txtName));
    }

    @Test
    public void wordsGoIntoTheWordBookAndOutAgain() throws Exception {
        Activity material = material(R.id.rl_class_word);
        RecyclerView words = list(material, R.id.recycler, 4);
        assertTrue(texts(material).containsAll(List.of("menu", "n. 菜单", "appetizer", "n. 开胃菜")));
        // The word's audio is looked for under the download folder of Env.ROOT_DIR.
        File menu = new File(Env.ROOT_DIR, "download/menu.mp3");
        settle(menu::exists);
        assertEquals(417, menu.length());

        words.getChildAt(1).findViewById(R.id.imgAdd).performClick();
        settle(() -> "Added to word book".equals(toast()));
        // Tapping the same icon on row 0 gives the Deleted toast, so that word leaves the word
        // book, as the checks below confirm.
        words.getChildAt(0).findViewById(R.id.imgAdd).performClick();
        settle(() -> "Deleted".equals(toast()));

        material.findViewById(R.id.iv_word).performClick();
        Activity wordBook = next(VocabularyActivity.class);
        list(wordBook, R.id.recyclerRecent, 4);
        assertEquals("appetizer", texts(wordBook).get(4));
        assertFalse(texts(wordBook).contains("menu"));
    }

    @Test
    public void withoutTheServerTheMaterialShowsItsEmptyPage() throws Exception {
        Activity detail = detail();
        // The server stops only after the detail has loaded, so only the material screen's own
        // load runs without it.
        server.stop();
        detail.findViewById(R.id.rl_teaching_material).performClick();
        Activity material = next(MaterialWordPreviewActivity.class);
        settle(() -> material.findViewById(R.id.layDefault).getVisibility() == View.VISIBLE);
        // Without data, the audio bar stays hidden.
        assertEquals(View.GONE, material.findViewById(R.id.mp3Widget).getVisibility());
    }
}
