/*
 * Checks the home tab as it loads for a member and for a guest. It covers the lesson card, banner,
 * menu, article and lecture strips, the open-class strip and the level-test section. pull starts
 * the same refresh a swipe would, and the tests use it after changing server or config state to
 * make the home fetch again. cloudStatus and count read what the adapters hold.
 */
package com.ralbevo.vipmobile.phone.app.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.google.gson.JsonParser;
import com.ralbevo.vipmobile.phone.R;
import com.ralbevo.vipmobile.phone.app.business.cloudLessons.CloudLessonsAdapter;
import com.ralbevo.vipmobile.phone.app.business.loginMobile.login.LoginActivity;
import com.ralbevo.vipmobile.phone.app.data.AppConfigData;
import com.ralbevo.vipmobile.phone.app.net.ScreenTestBase;
import com.ralbevo.vipmobile.phone.app.utils.AppConfigUtils;
import com.selmelia.business.module.login.UserDataUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.InputStream;
import java.lang.reflect.Field;
import java.net.URL;
import java.nio.charset.StandardCharsets;

/**
 * The home tab's sections, the card of a class within the hour (shown once the hour comes,
 * offering to enter once it is three minutes off), the menu only for members, the level test only
 * for members, the open classes while the app config allows, and a pull that fetches again.
 */
@RunWith(RobolectricTestRunner.class)
public class HomeTest extends ScreenTestBase {

    private static int count(Activity main, int list) {
        return ((RecyclerView) main.findViewById(list)).getAdapter().getItemCount();
    }

    /**
     * Returns the session status of the open class with this id, or -9 when the strip does not
     * hold it, a value apart from the 0 and 1 checked here.
     */
    private static int cloudStatus(Activity main, int sessionId) {
        CloudLessonsAdapter strip = (CloudLessonsAdapter) ((RecyclerView) main.findViewById(R.id.rv_cloud_course_recycleview)).getAdapter();
        for (int i = 0; i < strip.getItemCount(); i++) {
            if (strip.getItemPosition(i).getSessionId() == sessionId) {
                return strip.getItemPosition(i).getSessionStatus();
            }
        }
        return -9;
    }

    /** The pull gesture: what the layout calls once the user has dragged it down. */
    private static void pull(Activity main) throws Exception {
        // Reads SwipeRefreshLayout's private listener by reflection and calls onRefresh directly,
        // because setRefreshing does not notify the listener.
        Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(main.findViewById(R.id.srl_home))).onRefresh();
    }

    @Test
    public void aClassWithinTheHourBannersMenusStripsAndArticlesShowAndAPullFetchesAgain() throws Exception {
        Activity main = logIn("power@example.com", "pass1234");
        TextView model = main.findViewById(R.id.tv_main_lessons_model);
        // Waits until the card's text holds " Level " and the open-class strip has items before
        // checking the rest.
        waitFor(() -> model.getText().toString().contains(" Level ") && count(main, R.id.rv_cloud_course_recycleview) > 0);

        assertEquals(View.VISIBLE, main.findViewById(R.id.ll_main_lesson).getVisibility());
        assertEquals(main.getString(R.string.cap_lessons_preview_course), ((TextView) main.findViewById(R.id.tv_main_lesson_enter_class)).getText().toString());
        assertEquals(View.VISIBLE, main.findViewById(R.id.home_banner_view).getVisibility());
        assertEquals(View.VISIBLE, main.findViewById(R.id.ll_menu).getVisibility());
        assertEquals(5, count(main, R.id.rv_home_menu));
        assertEquals(3, count(main, R.id.rv_main_handpick_article));
        RecyclerView articles = main.findViewById(R.id.rv_main_handpick_article);
        // The second article lies to the right of the first, so the strip is laid out
        // horizontally.
        assertTrue(articles.getChildAt(1).getLeft() > articles.getChildAt(0).getLeft()); // side by side
        assertEquals(3, count(main, R.id.rv_main_free_lecture));
        assertTrue(texts(main).contains("Every expert was once a beginner."));
        // 4001 starts at status 0; after signUpElsewhere for 100002 and a pull it reads 1, and the
        // test ends only once the refresh indicator has stopped.
        assertEquals(0, cloudStatus(main, 4001));

        signUpElsewhere("100002", 4001);
        pull(main);
        waitFor(() -> cloudStatus(main, 4001) == 1);
        waitFor(() -> !((SwipeRefreshLayout) main.findViewById(R.id.srl_home)).isRefreshing());
    }

    @Test
    public void aGuestSeesTheContentButNoMenuAndTheLevelTestAsksForLogin() throws Exception {
        Activity main = logIn("", "");
        // The guest's home is ready once 3 articles and the level-test section show; the menu
        // stays gone, and tapping the test picture starts LoginActivity.
        waitFor(() -> count(main, R.id.rv_main_handpick_article) == 3 && main.findViewById(R.id.ll_main_dcgs).getVisibility() == View.VISIBLE);

        assertEquals(View.GONE, main.findViewById(R.id.ll_menu).getVisibility());
        assertEquals(View.VISIBLE, main.findViewById(R.id.home_banner_view).getVisibility());
        main.findViewById(R.id.sdv_main_dcgs_bg).performClick();
        assertEquals(LoginActivity.class.getName(),
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void theOpenClassesLeaveWhenTheAppConfigTurnsThemOff() throws Exception {
        Activity main = logIn("", "");
        waitFor(() -> main.findViewById(R.id.ll_main_cloud_course).getVisibility() == View.VISIBLE);

        // Saves a config with cloudCourse set to "0"; the pull hides the open-class section,
        // checked with no wait once the pull returns.
        AppConfigData.JsonResultBean config = AppConfigUtils.getConfig();
        config.setCloudCourse("0");
        AppConfigUtils.saveConfig(config);
        pull(main);
        assertEquals(View.GONE, main.findViewById(R.id.ll_main_cloud_course).getVisibility());
    }

    @Test
    public void aClassAnHourAndFiveSecondsAwayShowsItsCardAndThreeMinutesAndFiveSecondsAwayOffersToEnter() throws Exception {
        Activity main = logIn("student@example.com", "pass1234");
        TextView enter = main.findViewById(R.id.tv_main_lesson_enter_class);
        waitFor(() -> texts(main).contains("Every expert was once a beginner."));
        long start;
        // The first entry of the next-session list gives the class start, fetched with the app's
        // own token.
        try (InputStream in = new URL(host() + "/mobcommon/webapi/session/1/getnextsession?token=" + UserDataUtils.Companion.getToken()).openStream()) {
            start = JsonParser.parseString(new String(in.readAllBytes(), StandardCharsets.UTF_8)).getAsJsonObject()
                    .getAsJsonArray("data").get(0).getAsJsonObject().get("sessionBeginTime").getAsLong();
        }

        // Moves the server clock to one hour and 5 s before start; with start two hours away that
        // is a 3,595,000 ms shift, and the card appears with the preview label.
        long toAnHourBefore = start - (60 * 60 + 5) * 1000 - System.currentTimeMillis();
        server.advance(toAnHourBefore);
        pull(main);
        waitFor(() -> main.findViewById(R.id.ll_main_lesson).getVisibility() == View.VISIBLE);
        assertEquals(main.getString(R.string.cap_lessons_preview_course), enter.getText().toString());

        // Subtracting the first shift makes the two sum to start minus 185 s minus now: in the
        // same example it adds 3,420,000 ms, leaving 3 min 5 s, when the card offers to enter.
        server.advance(start - (3 * 60 + 5) * 1000 - System.currentTimeMillis() - toAnHourBefore);
        pull(main);
        waitFor(() -> enter.getText().toString().equals(main.getString(R.string.cap_lessons_enter_into_class)));
    }
}
