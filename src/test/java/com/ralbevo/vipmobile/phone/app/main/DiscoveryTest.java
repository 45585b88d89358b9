/*
 * Walks the discovery sections reached from the home's more links. These are the daily quote list
 * with one quote's detail and share, articles split into category tabs that open as web pages, and
 * free lectures by category. open and items are the shared steps, and share drives one share from
 * a quote screen and returns the params that went out. Other tests cover the quote list with the
 * server stopped, and a guest who has used up the free lectures.
 */
package com.ralbevo.vipmobile.phone.app.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.support.design.widget.TabLayout;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import com.ralbevo.vipmobile.phone.R;
import com.ralbevo.vipmobile.phone.app.business.loginMobile.login.LoginActivity;
import com.ralbevo.vipmobile.phone.app.business.sessionroom.TutorSessionRoomActivity;
import com.ralbevo.vipmobile.phone.app.net.ScreenTestBase;
import com.renronex.utils.sharedpreference.SettingUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.List;

import cn.sharesdk.framework.Platform;
import onekeyshare.OnekeyShare;

/**
 * Daily English (the list, one quote, its share), the articles by category, and the
 * free lectures (categories, a category's list, what a guest may watch).
 */
@RunWith(RobolectricTestRunner.class)
public class DiscoveryTest extends ScreenTestBase {

    /**
     * Waits for the more link to be shown before tapping it, then returns the screen the tap
     * started.
     */
    private static Activity open(Activity main, int more) throws Exception {
        waitFor(() -> main.findViewById(more).isShown());
        main.findViewById(more).performClick();
        return next();
    }

    /**
     * Returns 0 while the list has no adapter yet, so waitFor can poll before the data has come
     * in.
     */
    private static int items(Activity screen, int list) {
        RecyclerView view = screen.findViewById(list);
        return view.getAdapter() == null ? 0 : view.getAdapter().getItemCount();
    }

    @Test
    public void theQuoteListOpensAQuoteThatIsShared() throws Exception {
        Activity main = home("student@example.com");
        Activity list = open(main, R.id.tv_main_daily_english_more);
        waitFor(() -> items(list, R.id.rv_daily_english) == 10);
        assertTrue(texts(list).contains("Practice makes progress, not perfection."));

        // Row 1 is the quote checked above; its detail shows the text and its translation, and
        // must not show the splash's skip label.
        tap(list.findViewById(R.id.rv_daily_english), 1);
        Activity quote = next();
        List<String> shown = texts(quote);
        assertTrue(shown.contains("Practice makes progress, not perfection."));
        assertTrue(shown.contains("— 练习带来进步，而非完美。"));
        assertFalse(shown.contains(quote.getString(R.string.lbl_skip))); // the splash's, which shares the layout

        // The share carries the quote as its title, a picture path ending in the daily-English
        // image name, and text made of the quote followed by a link under host()'s /media/quote/.
        Platform.ShareParams shared = share(quote);
        assertEquals("Practice makes progress, not perfection.", shared.get("title"));
        assertTrue(String.valueOf(shared.get("imagePath")).endsWith("/ralbevo_dailyenglish.png"));
        assertTrue(String.valueOf(shared.get("text")).startsWith("Practice makes progress, not perfection." + host() + "/media/quote/"));

        // The home's own quote, opened from its picture, shares its title and picture too.
        main.findViewById(R.id.sdv_main_daily_english_bg).performClick();
        shared = share(next());
        assertEquals("Every expert was once a beginner.", shared.get("title"));
        assertTrue(String.valueOf(shared.get("text")).startsWith("Every expert was once a beginner." + host() + "/media/quote/"));
    }

    /** Shares a quote's screen to the second platform the share offers; what went out. */
    private static Platform.ShareParams share(Activity quote) throws Exception {
        // Keeps the previous alert dialog so the wait below only accepts a dialog this share
        // opened.
        Dialog before = ShadowAlertDialog.getLatestAlertDialog();
        Thread.sleep(500); // past the double-tap guard (400 ms) that the last share's tap set
        quote.findViewById(R.id.iv_daily_english_detail_share).performClick();
        // Advances the main looper 100 ms so the work queued by the tap can run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != before
                && ShadowAlertDialog.getLatestAlertDialog().getListView() != null); // this share's platforms
        // Item 1 is the second platform, and the last entry of OnekeyShare.SHARED is what that
        // share sent.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
        return OnekeyShare.SHARED.get(OnekeyShare.SHARED.size() - 1);
    }

    @Test
    public void withoutTheServerTheQuoteListShowsNoSignal() throws Exception {
        Activity main = home("student@example.com");
        // The home must have loaded before the server stops, so only the list's own fetch fails,
        // and it shows the no-signal view in place of the list.
        waitFor(() -> main.findViewById(R.id.tv_main_daily_english_more).isShown());
        server.stop();
        Activity list = open(main, R.id.tv_main_daily_english_more);

        waitFor(() -> list.findViewById(R.id.ll_no_signal).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, list.findViewById(R.id.rv_daily_english).getVisibility());
    }

    @Test
    public void articlesComeByCategoryAndOpenAsPages() throws Exception {
        Activity articles = open(home("student@example.com"), R.id.tv_main_handpick_article_more);
        TabLayout tabs = articles.findViewById(R.id.tl_handpick_article);
        // Three tabs come in with the first category's article shown, and the second tab carries
        // the asserted label.
        waitFor(() -> tabs.getTabCount() == 3 && texts(articles).contains("How to remember new words"));
        assertEquals("职场英语", tabs.getTabAt(1).getText().toString());

        // Selecting tab 1 replaces the first category's article with the second's, and the latest
        // dialog is no longer showing.
        tabs.getTabAt(1).select();
        waitFor(() -> texts(articles).contains("Leading a meeting in English"));
        assertFalse(texts(articles).contains("How to remember new words"));
        assertFalse(ShadowDialog.getLatestDialog().isShowing());

        // FragmentPagerAdapter tags its pages android:switcher:<pager id>:<position>, so this
        // finds page 1's fragment and taps its first article, which opens a web page under
        // /h5/article/20.
        tap(((FragmentActivity) articles).getSupportFragmentManager()
                .findFragmentByTag("android:switcher:" + R.id.vp_handpick_article + ":1").getView().findViewById(R.id.rv_handpick_article), 0);
        Activity page = next();
        assertTrue(shadowOf((WebView) page.findViewById(R.id.webview)).getLastLoadedUrl().startsWith(host() + "/h5/article/20"));
    }

    @Test
    public void aMemberSeesACategorysLecturesAndATapPlaysOne() throws Exception {
        Activity categories = open(home("student@example.com"), R.id.tv_main_free_lecture_more);
        waitFor(() -> items(categories, R.id.rv_free_lecture_category) == 3);
        assertTrue(texts(categories).contains("Business English"));

        // The first of 3 categories lists 2 lectures, and tapping one starts
        // TutorSessionRoomActivity, checked by class name only.
        tap(categories.findViewById(R.id.rv_free_lecture_category), 0);
        Activity lectures = next();
        waitFor(() -> items(lectures, R.id.rv_free_lecture_list) == 2);
        tap(lectures.findViewById(R.id.rv_free_lecture_list), 0);
        Intent[] room = new Intent[1]; // the playback itself is the live-class part's (PlaybackTest)
        waitFor(() -> (room[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null);
        assertEquals(TutorSessionRoomActivity.class.getName(), room[0].getComponent().getClassName());
    }

    @Test
    public void aGuestSeesTheGuestsLecturesAndAfterSixTitlesIsAskedToLogIn() throws Exception {
        Activity main = logIn("", "");
        tap(main.findViewById(R.id.rv_main_free_lecture), 0);
        Activity lectures = next();
        waitFor(() -> items(lectures, R.id.rv_free_lecture_list) == 1);

        // Setting the watched count to 6 before the tap makes the tap ask the guest to log in
        // instead of playing; yes starts LoginActivity and finishes the list.
        SettingUtils.setData(lectures, "key_free_lecture_watched", 6);
        tap(lectures.findViewById(R.id.rv_free_lecture_list), 0);
        Dialog ask = ShadowDialog.getLatestDialog();
        assertEquals(lectures.getString(R.string.login_free_class), ((TextView) ask.findViewById(R.id.tv_single_message)).getText().toString());
        ask.findViewById(R.id.tv_yes).performClick();
        assertEquals(LoginActivity.class.getName(),
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getComponent().getClassName());
        assertTrue(lectures.isFinishing());
    }
}
