/*
 * Calls UserDataUtils' log-in directly with a LoginBody, without any screen. The three callback
 * methods append labeled strings to `events` in the order they fire. `login` returns once the
 * first event has arrived, so the tests judge only the first entry. Then the shared login state is
 * checked through UserDataUtils: the client number and token after success, and the logged-out
 * state after the server rejects the password.
 */
package com.ralbevo.vipmobile.phone.app.net;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.ralbevo.androidcore.apisdk.http.Entry;
import com.selmelia.business.databean.login.LoginBody;
import com.selmelia.business.module.login.LoginModelCallBack;
import com.selmelia.business.module.login.UserDataUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class LoginTest extends ServerTestBase {
    /**
     * JUnit creates a new test instance for each test method, so this list starts empty in every
     * test.
     */
    private final List<String> events = new ArrayList<>();

    private void login(String account, String password) throws Exception {
        LoginBody body = new LoginBody();
        body.setAccount(account);
        body.setPassword(password);
        UserDataUtils.Companion.login(body, new LoginModelCallBack() {
            @Override
            public void onSuccessful() {
                events.add("successful");
            }

            @Override
            public void onLoginFinishSuccess() {
                events.add("finished");
            }

            @Override
            public void onFail(Entry.Status status) {
                events.add("fail " + status.getCode() + " " + status.getMsg());
            }
        });
        // Only the first callback is waited for. The "finished" event may arrive later, which is
        // why the tests read only events.get(0).
        waitFor(() -> !events.isEmpty());
    }

    @Test
    public void goodPasswordLogsIn() throws Exception {
        login("student@example.com", "pass1234");

        assertEquals("successful", events.get(0));
        assertTrue(UserDataUtils.Companion.isLogin());
        assertEquals("100001", UserDataUtils.Companion.getClientSn());
        assertFalse(UserDataUtils.Companion.getToken().isEmpty());
    }

    @Test
    public void wrongPasswordGivesTheServersAnswer() throws Exception {
        login("student@example.com", "wrong");

        // The event is passed as the assertion message, so a failure shows the server's actual
        // code and message.
        assertTrue(events.get(0), events.get(0).startsWith("fail 100101 "));
        assertFalse(UserDataUtils.Companion.isLogin());
    }
}
