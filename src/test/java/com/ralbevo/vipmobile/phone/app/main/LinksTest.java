/*
 * Checks where home content leads: each menu entry's screen, the banner and article pages, and a
 * banner that hands its link to the system. It also covers an in-app article page and its
 * app-scheme link, the level test and report pages, the tutor chat and the points mall. url reads
 * a page activity's last loaded WebView address, and started takes the next queued start intent.
 * Each test compares what was opened with the ids and token of the logged-in user.
 */
package com.ralbevo.vipmobile.phone.app.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.CookieManager;
import android.webkit.WebView;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.ralbevo.vipmobile.phone.R;
import com.ralbevo.vipmobile.phone.app.business.cloudLessons.CloudLessonsActivity;
import com.ralbevo.vipmobile.phone.app.business.freeLecture.FreeLectureActivity;
import com.ralbevo.vipmobile.phone.app.business.handpickArticle.HandpickArticleActivity;
import com.ralbevo.vipmobile.phone.app.business.integrateShop.IntegrateShopActivity;
import com.ralbevo.vipmobile.phone.app.business.loginMobile.login.LoginActivity;
import com.ralbevo.vipmobile.phone.app.business.vocabularys.VocabularyActivity;
import com.ralbevo.vipmobile.phone.app.business.web.ShareWebActivity;
import com.ralbevo.vipmobile.phone.app.data.HomeData;
import com.ralbevo.vipmobile.phone.app.net.ScreenTestBase;
import com.ralbevo.vipmobile.phone.app.utils.LegacyTreeCodeUtils;
import com.ralbevo.vipmobile.phone.app.utils.TransferUtils;
import com.selmelia.business.module.login.UserDataUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import java.text.SimpleDateFormat;
import java.util.Date;

import onekeyshare.OnekeyShare;

/**
 * What the home's banners, menus and articles open, a page's share and app links, the
 * level test, its report and the tutor chat, and the points mall, each with the user's ids.
 */
@RunWith(RobolectricTestRunner.class)
public class LinksTest extends ScreenTestBase {

    private static String url(Activity page) {
        return shadowOf((WebView) page.findViewById(R.id.webview)).getLastLoadedUrl();
    }

    /**
     * Takes the intent off the queue, so a second call sees only later starts and gives null when
     * there are none.
     */
    private static Intent started() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    /**
     * Waits for the three home articles before a test taps anything on the home.
     */
    private static Activity homeOf(String account) throws Exception {
        Activity main = home(account);
        waitFor(() -> ((RecyclerView) main.findViewById(R.id.rv_main_handpick_article)).getAdapter().getItemCount() == 3);
        return main;
    }

    @Test
    public void menusBannerAndArticleOpenTheirScreensAndAnArticleIsShared() throws Exception {
        Activity main = homeOf("student@example.com");

        RecyclerView menu = main.findViewById(R.id.rv_home_menu);
        Class<?>[] screens = {VocabularyActivity.class, HandpickArticleActivity.class, FreeLectureActivity.class,
                CloudLessonsActivity.class, IntegrateShopActivity.class};
        // Menu items 0 to 4 must start these screens in this order; each start is taken off the
        // queue before the next tap.
        for (int i = 0; i < screens.length; i++) {
            tap(menu, i);
            assertEquals(screens[i].getName(), started().getComponent().getClassName());
        }

        main.findViewById(R.id.ui_photo_iv).performClick();
        Activity banner = next();
        assertEquals(host() + "/h5/banner/booking", url(banner));
        // Leaves the banner page before tapping an article on the home.
        banner.findViewById(R.id.iv_handpick_article_detail_back).performClick();

        tap(main.findViewById(R.id.rv_main_handpick_article), 0);
        Activity article = next();
        String page = url(article);
        assertTrue(page, page.startsWith(host() + "/h5/article/"));
        String[] shared = new String[1];
        // The first tries may share before the share link has come, so the share is redone on the
        // first platform until its url has an inviter parameter; that url must then be the page
        // address with the asserted query.
        waitFor(() -> { // once the share link the page asked for has come, the share carries it
            article.findViewById(R.id.iv_handpick_article_detail_share).performClick();
            shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
            shared[0] = (String) OnekeyShare.SHARED.get(OnekeyShare.SHARED.size() - 1).get("url");
            return shared[0].contains("inviter");
        });
        assertEquals(page + "?inviter=Y2xpZW50OjEwMDAwMQ%3D%3D&sharemode=1&lng=zh-cn", shared[0]);
    }

    @Test
    public void anExternalLinkBannerOpensTheLinkOnce() throws Exception {
        // Restarts the server with the banner's TransferType changed from 1 to 2; the tap then
        // starts a single ACTION_VIEW on the banner address and nothing else.
        restartServerWith("\"Url\": \"{base}/h5/banner/booking\", \"TransferType\": 1", "\"Url\": \"{base}/h5/banner/booking\", \"TransferType\": 2");

        Activity main = homeOf("student@example.com");
        main.findViewById(R.id.ui_photo_iv).performClick();
        Intent link = started();
        assertEquals(Intent.ACTION_VIEW, link.getAction());
        assertEquals(host() + "/h5/banner/booking", link.getDataString());
        assertNull(started());
    }

    @Test
    public void aPagesAppLinkOpensItsScreenAndAnInAppArticleOpensAsAPage() throws Exception {
        Activity main = homeOf("student@example.com");
        // An item with these transfer type and target values and a URL makes TransferUtils open a
        // page activity that loads the URL and shows the item's title.
        HomeData.DataItem article = new HomeData.DataItem();
        article.setTransferType(3);
        article.setTarget(2);
        article.setTitle1("Writing a polite e-mail");
        article.setUrl(host() + "/h5/article/102");
        TransferUtils.transfer(main, article);
        Activity page = next();
        assertEquals(host() + "/h5/article/102", url(page));
        assertEquals("Writing a polite e-mail", ((TextView) page.findViewById(R.id.tv_handpick_article_detail_title)).getText().toString());

        WebView web = page.findViewById(R.id.webview);
        // The page's WebView keeps an http page for itself (false) but takes the ralbevo scheme
        // (true), which starts LoginActivity and finishes the page.
        assertFalse(shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, host() + "/h5/article/103"));
        assertTrue(shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, "ralbevo://ralbevo.phone/login"));
        assertEquals(LoginActivity.class.getName(), started().getComponent().getClassName());
        assertTrue(page.isFinishing());
    }

    @Test
    public void theLevelTestBannerCountsAndOpensTheQuizWithTheUsersId() throws Exception {
        // For the newbie account the level-test section shows a count of 2, and the test waits for
        // its picture to load.
        showWindows(true);
        Activity main = homeOf("newbie@example.com");
        waitFor(() -> main.findViewById(R.id.ll_main_dcgs).getVisibility() == View.VISIBLE);
        assertEquals("2 level tests to take", ((TextView) main.findViewById(R.id.tv_main_dcgs_num)).getText().toString());
        waitFor(() -> ((SimpleDraweeView) main.findViewById(R.id.sdv_main_dcgs_bg)).getHierarchy().hasImage()); // its picture, an image file
        showWindows(false);

        // The picture opens the quiz page with the user's clientid, the level-test title and no
        // share button.
        main.findViewById(R.id.sdv_main_dcgs_bg).performClick();
        Activity quiz = next();
        assertEquals("http://wx-member.example/onlineQuiz/#/generate?clientid=Y2xpZW50OjEwMDAwNA==", url(quiz));
        assertEquals(main.getString(R.string.cap_man_test_dcgs), ((TextView) quiz.findViewById(R.id.tv_handpick_article_detail_title)).getText().toString());
        assertEquals(View.GONE, quiz.findViewById(R.id.iv_handpick_article_detail_share).getVisibility());
    }

    @Test
    public void theLevelReportAndTheTutorChatOpenWithTheUsersIdAndToken() throws Exception {
        Activity main = homeOf("student@example.com");

        // The online status opens the tutor chat with the clientid and the current token; the
        // fourth tab's report button opens the report page with the same clientid.
        main.findViewById(R.id.tv_online_status).performClick();
        Activity chat = next();
        assertEquals(host() + "/h5/tutorchat?clientid=Y2xpZW50OjEwMDAwMQ==&token=" + UserDataUtils.Companion.getToken(), url(chat));
        assertEquals(View.GONE, chat.findViewById(R.id.iv_handpick_article_detail_share).getVisibility());

        main.findViewById(R.id.rl_tab04).performClick();
        main.findViewById(R.id.btn_dcgs_line).performClick();
        Activity report = next();
        assertEquals("http://member.example/onlineQuiz/#/generate?clientid=Y2xpZW50OjEwMDAwMQ==", url(report));
    }

    @Test
    public void thePointsMallOpensWithTheUsersTokenAndSendsAGuestToLogIn() throws Exception {
        Activity main = homeOf("student@example.com");
        tap(main.findViewById(R.id.rv_home_menu), 4);
        Activity mall = next();
        String[] tokens = new String[2];
        // The mall address carries a token built from the user's id and the time an hour on. Two
        // candidates are built, an hour on and one minute less, in case the minute changed between
        // the app's build of the token and this one. At 10:00:30 they would encode 100001 with
        // 11:00 and with 10:59.
        for (int i = 0; i < 2; i++) { // the token's time: an hour on, to the minute
            tokens[i] = LegacyTreeCodeUtils.GetTree3Base64Encode("100001|"
                    + new SimpleDateFormat("yyyy/MM/dd HH:mm").format(new Date(System.currentTimeMillis() + 3600_000L - i * 60_000L)));
        }
        String prefix = "https://www.eduhost.example/aspx/memberpoint/wechat/switch.html?fromwhere=app&LoginInfo=";
        assertTrue(url(mall), url(mall).equals(prefix + tokens[0]) || url(mall).equals(prefix + tokens[1]));
        // The same LoginInfo value is set as a cookie for the mall host.
        assertEquals("LoginInfo=" + url(mall).substring(prefix.length()), CookieManager.getInstance().getCookie("https://www.eduhost.example"));

        // With the user data cleared, the mall's own start sends the user to LoginActivity with
        // KEY_LOGIN_FLAG_RETURN set.
        UserDataUtils.Companion.clear();
        start(IntegrateShopActivity.class, mall.getIntent());
        Intent login = started();
        assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
        assertTrue(login.getBooleanExtra("KEY_LOGIN_FLAG_RETURN", false));
    }
}
