/*
 * Robolectric screen tests for the account flows reached from the log-in screen: registering by
 * phone, the terms of service page, the path for a Japanese language setting, and resetting a
 * password by phone code or by mail. Each test starts at LogoActivity, taps through the guide to
 * the log-in screen, then drives the screens with clicks and typed text and checks dialogs, toasts
 * and the next activity. Codes are never read from the app. Before each test System.out is teed
 * into an in-memory buffer, and getCode and codeSentTo search that buffer for the line the
 * server's gateway prints for a phone or mail address. The same setup clears the stored user and
 * the language setting, so every test starts logged out with an empty language value.
 */
package com.ralbevo.vipmobile.phone.app.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import com.renronex.utils.sharedpreference.SettingUtils;
import com.ralbevo.vipmobile.phone.R;
import com.ralbevo.vipmobile.phone.app.business.dailyEnglish.floatingLayer.FloatingLayerActivity;
import com.ralbevo.vipmobile.phone.app.business.loginMobile.forget.newPassword.ForgetNewPasswordActivity;
import com.ralbevo.vipmobile.phone.app.business.loginMobile.forget.verify.ForgetActivity;
import com.ralbevo.vipmobile.phone.app.business.loginMobile.login.LoginActivity;
import com.ralbevo.vipmobile.phone.app.business.loginMobile.register.details.RegisterDetailsActivity;
import com.ralbevo.vipmobile.phone.app.business.loginMobile.register.verify.RegisterPhoneVerifyActivity;
import com.ralbevo.vipmobile.phone.app.business.loginMobile.register.verify.TermsOfServiceActivity;
import com.ralbevo.vipmobile.phone.app.business.logo.LogoActivity;
import com.ralbevo.vipmobile.phone.app.business.web.SimpleWebActivity;
import com.ralbevo.vipmobile.phone.app.net.ScreenTestBase;
import com.ralbevo.vipmobile.phone.app.utils.UserUtils;
import com.selmelia.business.module.login.UserDataUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.PrintStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/** Register by phone, terms of service, reset a forgotten password: from the log-in screen. */
@RunWith(RobolectricTestRunner.class)
public class AccountJobTest extends ScreenTestBase {
    /**
     * Everything printed to System.out during one test. JUnit makes a new instance for each test
     * method, so this buffer holds only that test's output, and codeSentTo takes the last match
     * found in it.
     */
    private final ByteArrayOutputStream gateway = new ByteArrayOutputStream();
    /**
     * The System.out that was in place before the test. The tee writes through to it, and
     * restoreOut puts it back.
     */
    private PrintStream out;

    /** The server sends codes through its gateway, which prints them: the phone "receives" them from there. */
    @Before
    public void readTheGateway() {
        // This must be saved before setOut, because the tee below writes every byte to it; saving
        // it afterwards would make the tee write into itself.
        out = System.out;
        // Each byte goes both to the old stream and to the buffer. The true argument turns on
        // autoflush, so each printed line reaches the buffer while a test is waiting on it.
        System.setOut(new PrintStream(new OutputStream() {
            @Override
            public void write(int b) {
                out.write(b);
                gateway.write(b);
            }
        }, true));
        // Log-in state and the language choice persist between tests.
        // outsideChinaRegisterOpensTheWebsite stores a Japanese setting, and the registration
        // tests log a user in, so both are reset here.
        UserDataUtils.Companion.clear();
        SettingUtils.setData(RuntimeEnvironment.getApplication(), SettingUtils.KEY_LANGUAGE_SETTING, "");
    }

    @After
    public void restoreOut() {
        // Without this, later tests and the runner would keep printing into this instance's tee.
        System.setOut(out);
    }

    /** Taps "get code" and waits for the countdown (the app has the server's reply): the code the phone received. */
    private String getCode(Activity screen, String phone) throws Exception {
        // The countdown disables the button, which is the sign that the server has answered the
        // code request; only then is the gateway searched. The phone must already be typed into
        // the screen.
        View button = screen.findViewById(R.id.txtVerify);
        button.performClick();
        waitFor(() -> !button.isEnabled());
        return codeSentTo(phone);
    }

    private String codeSentTo(String target) throws Exception {
        // The target is quoted because a mail address holds a dot. For a target T, the pattern
        // matches text like "] T code 4821" and captures the digits.
        Pattern sent = Pattern.compile("] " + Pattern.quote(target) + " code (\\d+)");
        // The method waits until any code for the target has been printed, then rescans from the
        // start and keeps the last match. If the gateway printed 1111 and then 2222 for the same
        // target, 2222 is returned.
        waitFor(() -> sent.matcher(gateway.toString()).find());
        Matcher m = sent.matcher(gateway.toString());
        String code = null;
        while (m.find()) {
            code = m.group(1);
        }
        return code;
    }

    /**
     * The first screen after LogoActivity is the guide; its log-in button opens the log-in screen,
     * which is returned.
     */
    private Activity loginScreen() throws Exception {
        start(LogoActivity.class);
        next().findViewById(R.id.tv_guide_login).performClick();
        return next();
    }

    /**
     * The text is set straight into the field, with no key events.
     */
    private static void type(Activity screen, int field, String text) {
        ((EditText) screen.findViewById(field)).setText(text);
    }

    @Test
    public void registerByPhoneLogsTheNewAccountIn() throws Exception {
        loginScreen().findViewById(R.id.tv_register).performClick();
        Activity verify = next();
        type(verify, R.id.etPhone, "13900000009");
        String code = getCode(verify, "13900000009");

        // This types a code sure to differ from the one received: a received 000000 is swapped for
        // 111111. The rejection dialog carries 100402 and is dismissed before the real code is
        // tried.
        type(verify, R.id.etVerifyCode, code.equals("000000") ? "111111" : "000000");
        verify.findViewById(R.id.txtNext).performClick();
        waitFor(() -> dialogMessage() != null && dialogMessage().contains("100402"));
        ShadowDialog.getLatestDialog().dismiss();

        type(verify, R.id.etVerifyCode, code);
        verify.findViewById(R.id.txtNext).performClick();
        Activity details = next();
        assertEquals(RegisterDetailsActivity.class, details.getClass());
        type(details, R.id.etName, "Newbie Two");
        // The details screen gives the same refusal for a four-character password and for one with
        // an underscore. The one with a hyphen is accepted, which lets the test reach the mail
        // check.
        type(details, R.id.et_login_pwd, "abc1");
        details.findViewById(R.id.tv_register).performClick();
        assertEquals(details.getString(R.string.cap_register_pls_input_pwd), dialogMessage());

        type(details, R.id.et_login_pwd, "abc_1234");
        details.findViewById(R.id.tv_register).performClick();
        assertEquals(details.getString(R.string.cap_register_pls_input_pwd), dialogMessage());
        type(details, R.id.et_login_pwd, "abc-1234");
        // A mail address with nothing after the @ is refused. An empty mail address lets
        // registration go on, so the field is optional.
        type(details, R.id.etMail, "newbie2@");
        details.findViewById(R.id.tv_register).performClick();
        assertEquals(details.getString(R.string.cap_register_mail_format_error), dialogMessage());

        type(details, R.id.etMail, "");
        details.findViewById(R.id.tv_register).performClick();
        // Registration also logs the new account in: the daily-English splash opens, and the
        // stored account is the phone number.
        assertEquals(FloatingLayerActivity.class, next().getClass());
        assertEquals("13900000009", UserUtils.getUserData().getAccount());
    }

    @Test
    public void aPhoneAndCountryTypedWithASpaceRegisterTheTrimmedPhone() throws Exception {
        loginScreen().findViewById(R.id.tv_register).performClick();
        Activity verify = next();
        // A trailing space in both the country code and the phone must not reach the server. The
        // gateway line is searched under the bare number, and the stored account has no space.
        type(verify, R.id.etCountry, "86 ");
        type(verify, R.id.etPhone, "13900000009 ");
        type(verify, R.id.etVerifyCode, getCode(verify, "13900000009"));
        verify.findViewById(R.id.txtNext).performClick();

        Activity details = next();
        assertEquals(RegisterDetailsActivity.class, details.getClass());
        type(details, R.id.etName, "Newbie Two");
        type(details, R.id.et_login_pwd, "abc-1234");
        details.findViewById(R.id.tv_register).performClick();
        assertEquals(FloatingLayerActivity.class, next().getClass());
        assertEquals("13900000009", UserUtils.getUserData().getAccount());
    }

    @Test
    public void aRegisteredNumberGetsNoCode() throws Exception {
        loginScreen().findViewById(R.id.tv_register).performClick();
        Activity verify = next();
        type(verify, R.id.etPhone, "13800000001");
        // The button is clicked directly rather than through getCode, because no countdown is
        // expected for this number, only the already-exists message.
        verify.findViewById(R.id.txtVerify).performClick();

        waitFor(() -> verify.getString(R.string.cap_register_phone_already_exist).equals(dialogMessage()));
        // The gateway contents are the failure message, so a failing run shows which codes were
        // printed.
        assertTrue(gateway.toString(), !gateway.toString().contains("13800000001 code"));
    }

    @Test
    public void theVerifyStepChecksThePhoneAndTheCode() throws Exception {
        loginScreen().findViewById(R.id.tv_register).performClick();
        Activity verify = next();
        View getCode = verify.findViewById(R.id.txtVerify), nextStep = verify.findViewById(R.id.txtNext);
        getCode.performClick();
        // Each refusal here is asserted right after the click, without waiting: first an empty
        // phone, then a number starting with 2 that the screen refuses.
        assertEquals(verify.getString(R.string.cap_register_phone_pls_input), dialogMessage());
        type(verify, R.id.etPhone, "2390000000");
        getCode.performClick();
        assertEquals(verify.getString(R.string.cap_login_error_200004), dialogMessage());

        type(verify, R.id.etPhone, "13900000007");
        // Next with no code asks for one. Next with a code typed before any code was requested
        // asks to send one first.
        nextStep.performClick();
        assertEquals(verify.getString(R.string.cap_register_phone_pls_input_verify_code), dialogMessage());
        type(verify, R.id.etVerifyCode, "123456");
        nextStep.performClick();
        assertEquals(verify.getString(R.string.cap_forget_verify_pls_send_verify), dialogMessage());

        String code = getCode(verify, "13900000007");
        // The code was obtained for one number, then the phone field is changed. The same code is
        // refused as wrong, so a code only passes together with the phone it was sent to.
        type(verify, R.id.etPhone, "13900000006");
        type(verify, R.id.etVerifyCode, code);
        nextStep.performClick();
        assertEquals(verify.getString(R.string.cap_register_phone_verify_code_error), dialogMessage());
    }

    @Test
    public void theTermsOfServiceOpenFromRegister() throws Exception {
        loginScreen().findViewById(R.id.tv_register).performClick();
        next().findViewById(R.id.tvService).performClick();

        Activity terms = next();
        assertEquals(TermsOfServiceActivity.class, terms.getClass());
        // Robolectric's WebView only records the URL it is given, so the address is read from its
        // shadow. The page is the server base plus /h5 plus the terms path.
        String url = shadowOf((android.webkit.WebView) terms.findViewById(R.id.cwv_register_service)).getLastLoadedUrl();
        assertEquals(server.base() + "/h5" + TermsOfServiceActivity.REGISTER_URL, url);
        try (InputStream in = new URL(url).openStream()) { // what the web view shows: the server's page
            String page = new String(in.readAllBytes(), StandardCharsets.UTF_8);
            assertTrue(page, page.contains("<h1>Terms of service</h1>") && page.contains("By registering you agree"));
        }
    }

    @Test
    public void outsideChinaRegisterOpensTheWebsite() throws Exception {
        Activity login = loginScreen();
        // The language is changed after the log-in screen is up. The register tap then shows a
        // dialog instead of opening phone registration, and its yes button opens a web page at
        // LoginActivity.JP_URL.
        SettingUtils.setData(login, SettingUtils.KEY_LANGUAGE_SETTING, SettingUtils.SETTING_LANGUAGE_JP);
        login.findViewById(R.id.tv_register).performClick();
        assertEquals(login.getString(R.string.msg_jp_register_dialog_content), dialogMessage());

        ShadowDialog.getLatestDialog().findViewById(R.id.tv_yes).performClick();
        Activity web = next();
        assertEquals(SimpleWebActivity.class, web.getClass());
        assertEquals(LoginActivity.JP_URL, web.getIntent().getStringExtra("url"));
    }

    @Test
    public void aForgottenPasswordIsResetByPhoneCode() throws Exception {
        Activity login = loginScreen();
        login.findViewById(R.id.tv_forget).performClick();
        Activity forget = next();
        type(forget, R.id.et_login_account, "13800000001");
        // A registered phone number goes straight to the new-password screen, where the code is
        // requested.
        forget.findViewById(R.id.txtConfirm).performClick();

        Activity reset = next();
        assertEquals(ForgetNewPasswordActivity.class, reset.getClass());
        type(reset, R.id.etVerifyCode, getCode(reset, "13800000001"));
        type(reset, R.id.et_login_pwd, "newpass99");
        reset.findViewById(R.id.txtConfirm).performClick();
        // Reset ends by finishing the screen with a toast. Robolectric does not deliver activity
        // results by itself, so the reset screen's result is handed to the forget screen by hand,
        // and the forget screen finishes on it.
        waitFor(reset::isFinishing);
        assertEquals(reset.getString(R.string.cap_forget_set_finish), ShadowToast.getTextOfLatestToast());
        Intent result = shadowOf(reset).getResultIntent();
        shadowOf(forget).receiveResult(shadowOf(forget).getNextStartedActivityForResult().intent, shadowOf(reset).getResultCode(), result);
        assertTrue(forget.isFinishing());

        // The first log-in screen is still open below them. Logging in there with the new password
        // reaches the splash, which shows the server stored it.
        type(login, R.id.et_login_account, "13800000001");
        type(login, R.id.et_login_pwd, "newpass99");
        login.findViewById(R.id.tv_login).performClick();
        assertEquals(FloatingLayerActivity.class, next().getClass());
    }

    @Test
    public void theResetStepsCheckTheAccountAndTheCode() throws Exception {
        loginScreen().findViewById(R.id.tv_forget).performClick();
        Activity forget = next();
        View confirm = forget.findViewById(R.id.txtConfirm);
        // A bare word is neither a phone number nor a mail address, and it is refused at once. A
        // well-formed mail address or phone unknown to the server is refused only after the call,
        // hence waitFor.
        type(forget, R.id.et_login_account, "student");
        confirm.performClick();
        assertEquals(forget.getString(R.string.cap_forget_verify_pls_input_account), dialogMessage());
        type(forget, R.id.et_login_account, "nobody@example.com");
        confirm.performClick();
        waitFor(() -> forget.getString(R.string.cap_forget_verify_pls_input_mail).equals(dialogMessage()));
        type(forget, R.id.et_login_account, "13900000008");
        confirm.performClick();
        waitFor(() -> forget.getString(R.string.cap_forget_verify_pls_input_mobile).equals(dialogMessage()));

        // A known number moves on to the reset screen. There a short password is refused before
        // the code is looked at; with a valid password, a code typed before any was requested asks
        // to send one.
        type(forget, R.id.et_login_account, "13800000002");
        confirm.performClick();
        Activity reset = next();
        type(reset, R.id.etVerifyCode, "123456");
        type(reset, R.id.et_login_pwd, "short");
        reset.findViewById(R.id.txtConfirm).performClick();
        assertEquals(reset.getString(R.string.cap_register_pls_input_pwd), dialogMessage());
        type(reset, R.id.et_login_pwd, "newpass99");
        reset.findViewById(R.id.txtConfirm).performClick();
        assertEquals(reset.getString(R.string.cap_forget_verify_pls_send_verify), dialogMessage());

        String code = getCode(reset, "13800000002");
        // A code sure to differ from the received one gets the same 100402 dialog as in
        // registration.
        type(reset, R.id.etVerifyCode, code.equals("123456") ? "654321" : "123456");
        reset.findViewById(R.id.txtConfirm).performClick();
        waitFor(() -> dialogMessage() != null && dialogMessage().contains("100402"));
    }

    @Test
    public void aForgottenPasswordByMailSendsTheMail() throws Exception {
        loginScreen().findViewById(R.id.tv_forget).performClick();
        Activity forget = next();
        type(forget, R.id.et_login_account, "student@example.com");
        forget.findViewById(R.id.txtConfirm).performClick();

        // The gateway also prints mail sends under the address. Waiting for that line makes sure
        // the send happened before the test waits for the dialog that names the address.
        codeSentTo("student@example.com");
        waitFor(() -> forget.getString(R.string.cap_forget_verify_mail_send, "student@example.com").equals(dialogMessage()));
    }
}
