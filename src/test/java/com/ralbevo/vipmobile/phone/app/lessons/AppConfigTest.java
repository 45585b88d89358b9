/*
 * Runs lesson screens against a stub server seeded with two app-config choices flipped:
 * isShowWords off and isH5Evaluation on. Before any test, the BeforeClass hook writes the altered
 * seed to a temp file and points the stubserver.seed property at it, so the server starts from
 * that copy. One test checks that the after-class rating opens as a web page carrying a token. The
 * other checks that the word book button and the add icons are hidden.
 */
package com.ralbevo.vipmobile.phone.app.lessons;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.WebView;

import com.ralbevo.vipmobile.phone.R;
import com.ralbevo.vipmobile.phone.app.business.courseDetail.materialWord.MaterialWordPreviewActivity;
import com.ralbevo.vipmobile.phone.app.business.evaluationAfterClass.EvaluationWebActivity;
import com.ralbevo.vipmobile.phone.app.ui.activity.MainActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;

/**
 * The word list and the rating with the other choices of the server's app config: the rating as the web page, and
 * lessons without the word book. The server starts from a copy of the seed with those choices.
 */
@RunWith(RobolectricTestRunner.class)
public class AppConfigTest extends LessonsTestBase {

    @BeforeClass
    public static void seedWithTheOtherChoices() throws Exception {
        // Each replace changes the seed only where the exact key-and-value text occurs. With any
        // other spacing or value, that choice stays as it was.
        String seed = Files.readString(Paths.get("stubs/server/seed.json"), StandardCharsets.UTF_8)
                .replace("\"isShowWords\": \"1\"", "\"isShowWords\": \"0\"")
                .replace("\"isH5Evaluation\": \"0\"", "\"isH5Evaluation\": \"1\"");
        // A temp copy leaves the seed file itself untouched, and deleteOnExit removes the copy
        // when the JVM ends.
        Path copy = Files.createTempFile("seed", ".json");
        Files.writeString(copy, seed, StandardCharsets.UTF_8);
        copy.toFile().deleteOnExit();
        // A system property outlives this hook and reaches the code that starts the server for
        // each test.
        System.setProperty("stubserver.seed", copy.toString());
    }

    @Test
    public void theRatingOpensAsTheWebPage() throws Exception {
        Activity detail = pastLesson(pastTab(lessonsTab("power@example.com"), 1), 0);
        detail.findViewById(R.id.rl_evaluation_after_class).performClick();
        Activity web = next(EvaluationWebActivity.class);
        assertEquals(EvaluationWebActivity.class, web.getClass());
        String url = shadowOf((WebView) web.findViewById(R.id.webview)).getLastLoadedUrl();
        // The address must start with the server's base, the h5 evaluation path and a token
        // parameter, so the page comes from the stub server with the user's token.
        assertTrue(url, url.startsWith(server.base() + "/h5/evaluation?token="));
    }

    @Test
    public void withoutTheWordBookWordsCannotBeAdded() throws Exception {
        MainActivity main = lessonsTab("student@example.com");
        RecyclerView past = pastTab(main, 1);
        // With the word book off, the lessons tab's word book button is gone.
        assertEquals(View.GONE, main.findViewById(R.id.btn_lesson_wood).getVisibility());
        pastLesson(past, 0).findViewById(R.id.rl_class_word).performClick();
        Activity words = next(MaterialWordPreviewActivity.class);
        RecyclerView list = list(words, R.id.recycler, 1);
        assertEquals(View.GONE, words.findViewById(R.id.iv_word).getVisibility());
        // The first word row's add icon is gone too, so no word can be added.
        assertEquals(View.GONE, list.getChildAt(0).findViewById(R.id.imgAdd).getVisibility());
    }
}
