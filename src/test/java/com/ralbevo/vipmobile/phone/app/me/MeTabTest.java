/*
 * Tests the me tab and the screens it opens, for a contract member and for a trial member. openMe
 * logs the account in, clicks the fourth tab and keeps the main screen in a field that every test
 * reads. Server content arrives asynchronously, so each test waits for a known text before reading
 * the whole list from texts(), which walks only visible views in layout order. Dialog content is
 * read through dialog(), and buttons in dialogs are reached through ShadowDialog's latest dialog.
 * The rounding test first restarts the server with one seed value changed, then checks both the
 * tab and the contract screen.
 */
package com.ralbevo.vipmobile.phone.app.me;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;

import com.ralbevo.vipmobile.phone.R;
import com.ralbevo.vipmobile.phone.app.business.center.CommonProblemActivity;
import com.ralbevo.vipmobile.phone.app.business.center.WonderActivity;
import com.ralbevo.vipmobile.phone.app.business.contractDetials.ContractDetialsActivity;
import com.ralbevo.vipmobile.phone.app.business.sessionroom.TutorSessionRoomActivity;
import com.ralbevo.vipmobile.phone.app.net.ScreenTestBase;
import com.ralbevo.vipmobile.phone.app.ui.activity.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

/**
 * The me tab: the learning summary and the contract details (lesson counts rounded half-up to
 * a tenth), the class-reminder switch, the FAQ, the hotline and the demo class. The device keeps the
 * school's time zone (the server's), so that the days left count the server's days.
 */
@RunWith(RobolectricTestRunner.class)
public class MeTabTest extends ScreenTestBase {
    /**
     * Set by openMe, which every test calls before it touches the screen.
     */
    private MainActivity main;

    @Test
    public void showsTheLearningSummaryAndTheContractWithRecentClasses() throws Exception {
        openMe("student@example.com");
        // This summary line is awaited first because the tab's texts come from the server after
        // the click. The name, level and lesson lines are then read from a single snapshot.
        waitFor(() -> texts(main).contains("31 hours attended, average score 8.2"));
        List<String> me = texts(main);
        assertTrue(me.toString(), me.contains("Lily") && me.contains("Level 5 ") && me.contains("78.5 lessons, 275 days left"));

        main.findViewById(R.id.btn_contract_details).performClick();
        Activity contract = next(ContractDetialsActivity.class);
        // The contract screen loads its own data, so one of its known texts is awaited before the
        // snapshot.
        waitFor(() -> texts(contract).contains("餐厅点餐"));
        List<String> shown = texts(contract);
        assertTrue(shown.toString(), shown.contains("每周五堂") && shown.contains("78.5 of 120.0 lessons left"));
    }

    @Test
    public void aCountWithTwoDecimalsIsRoundedHalfUpOnTheTabAndInTheContract() throws Exception {
        // The seed's used-lesson count becomes 40.15. The remaining count then shows as 78.4
        // instead of 78.5 on both the tab and the contract, so the two screens must round the same
        // way.
        restartServerWith("\"usedSessions\": 40,", "\"usedSessions\": 40.15,");

        openMe("student@example.com");
        // The summary line is awaited by its suffix alone, since its number is the thing under
        // test.
        waitFor(() -> texts(main).stream().anyMatch(t -> t.endsWith(" days left")));
        assertTrue(texts(main).toString(), texts(main).contains("78.4 lessons, 275 days left"));
        main.findViewById(R.id.btn_contract_details).performClick();
        Activity contract = next(ContractDetialsActivity.class);
        waitFor(() -> texts(contract).contains("餐厅点餐"));
        assertTrue(texts(contract).toString(), texts(contract).contains("78.4 of 120.0 lessons left"));
    }

    @Test
    public void classRemindersGoOffOnlyWhenConfirmed() throws Exception {
        openMe("student@example.com");
        CompoundButton reminders = main.findViewById(R.id.sb_push);
        assertTrue(reminders.isChecked());

        // Turning reminders off only asks first. The question is the first visible text in the
        // dialog, and answering no leaves the switch on.
        reminders.performClick();
        assertEquals("Turn off class reminders? You will no longer be reminded before your lessons.", texts(dialog()).get(0));
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_no).performClick();
        assertTrue(reminders.isChecked());

        reminders.performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_yes).performClick();
        // The switch turns off only once the confirmation dialog has closed, so the close is
        // waited for before the check.
        waitFor(() -> !ShadowDialog.getLatestDialog().isShowing());
        assertFalse(reminders.isChecked());

        // Turning them back on asks nothing: only the wait for the push service shows.
        reminders.performClick();
        assertTrue(ShadowDialog.getLatestDialog() instanceof ProgressDialog);
        waitFor(() -> !ShadowDialog.getLatestDialog().isShowing());
        assertTrue(reminders.isChecked());
    }

    @Test
    public void theFaqAnswersEachQuestion() throws Exception {
        openMe("student@example.com");
        main.findViewById(R.id.btn_wantknown).performClick();
        Activity faq = next(WonderActivity.class);
        ((ViewGroup) faq.findViewById(R.id.ll_parent)).getChildAt(2).performClick();
        Activity answer = next(CommonProblemActivity.class);
        assertTrue(texts(answer).containsAll(List.of("Question 2", "How do I cancel a lesson?")));
    }

    @Test
    public void theHotlineDialsTheChosenNumber() throws Exception {
        openMe("student@example.com");
        main.findViewById(R.id.btn_hot_line).performClick();
        // The dialog lists the domestic and the overseas number. Tapping the overseas row sends a
        // dial intent whose number drops the space, giving "+864000-000-001".
        assertTrue(texts(dialog()).containsAll(List.of("4000-000-001", "+86 4000-000-001")));
        ShadowDialog.getLatestDialog().findViewById(R.id.ll_phone_overseas).performClick();
        Intent dial = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:+864000-000-001", dial.getDataString());
    }

    @Test
    public void aTrialClientEntersTheDemoClass() throws Exception {
        openMe("newbie@example.com");
        // The trial account has no contract, so its details button is gone.
        assertEquals(View.GONE, main.findViewById(R.id.btn_contract_details).getVisibility());
        main.findViewById(R.id.rl_session_status).performClick();
        assertEquals("Enter the trial lesson now?", texts(dialog()).get(0));
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_yes).performClick();
        final Intent[] room = new Intent[1];
        // Each poll removes one started intent. Intents for other screens are passed over until
        // the session room's intent arrives, and it is kept for the demo-flag check.
        waitFor(() -> (room[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null
                && room[0].getComponent().getClassName().equals(TutorSessionRoomActivity.class.getName()));
        assertTrue(room[0].getBooleanExtra("isDemo", false));
    }

    private void openMe(String account) throws Exception {
        // The one-argument logIn uses the password pass1234.
        main = logIn(account);
        main.findViewById(R.id.rl_tab04).performClick();
    }

    /**
     * Returns the decor view of the latest dialog, so that texts() and get(0) can read its visible
     * text in layout order.
     */
    private static View dialog() {
        return ShadowDialog.getLatestDialog().getWindow().getDecorView();
    }
}
