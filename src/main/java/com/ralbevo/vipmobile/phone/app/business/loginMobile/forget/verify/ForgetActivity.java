/*
 * Drives the first screen of password recovery. The user types an email or phone number, the
 * activity asks ForgetCreator to check the account, and ForgetStore's change events come back to
 * onForgetEvent, which picks the next step. An existing email account gets a verification code
 * sent and a confirmation dialog. An existing phone account goes straight to
 * ForgetNewPasswordActivity, and an unknown account gets an error dialog. The trimmed input is
 * kept in account between the click and the event handler, and the progress shown on submit is
 * dismissed by whichever event branch ends the flow.
 */
package com.ralbevo.vipmobile.phone.app.business.loginMobile.forget.verify;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import com.renronex.utils.sharedpreference.SettingUtils;
import com.ralbevo.vipmobile.phone.R;
import com.ralbevo.vipmobile.phone.app.business.loginMobile.forget.newPassword.ForgetNewPasswordActivity;
import com.ralbevo.vipmobile.phone.app.data.post.SendVerificateCodePost;
import com.ralbevo.vipmobile.phone.app.flux.Store;
import com.ralbevo.vipmobile.phone.app.ui.base.BaseActivity;
import com.ralbevo.vipmobile.phone.app.utils.CommonUtils;
import com.ralbevo.vipmobile.phone.app.utils.DialogUtils;
import com.ralbevo.vipmobile.phone.app.utils.LogUtils;

import java.util.ArrayList;
import java.util.Locale;

import org.greenrobot.eventbus.Subscribe;

public class ForgetActivity extends BaseActivity {

    private static final String TAG = ForgetActivity.class.getSimpleName();

    /**
     * Set from the trimmed input on each confirm click and read later by onForgetEvent and
     * startSetNewPwd; it stays null until the first click.
     */
    private String account;
    private EditText etLoginAccount;
    private ForgetCreator forgetCreator;
    private ForgetStore forgetStore;

    public static final int REQUEST_CODE = 136;

    /**
     * Creates the creator on the base dispatcher, registers it, and returns ForgetStore as the
     * single store for this screen. forgetStore is also kept in a field so onForgetEvent can read
     * its results.
     */
    @Override
    protected ArrayList<Store> initFlux() {
        forgetCreator = new ForgetCreator(getDispatcher());
        addCreator(forgetCreator);
        forgetStore = new ForgetStore();
        ArrayList<Store> stores = new ArrayList<>();
        stores.add(forgetStore);
        return stores;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        LogUtils.i(TAG, " onCreate ");
        setContentView(R.layout.activity_forget);
        initView();
    }

    /**
     * The keyboard is requested after a 200 ms delay instead of directly, so it runs once the
     * EditText focused in initView holds focus.
     */
    @Override
    public void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        LogUtils.i(TAG, " onPostCreate ");
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                showKeyBroad();
            }
        }, 200);
    }

    /**
     * Handles ForgetStore change events by status; a status other than the two below has no
     * effect.
     */
    @Subscribe
    public void onForgetEvent(ForgetStore.ForgetStoreChangeEvent forgetStoreChangeEvent) {
        switch (forgetStoreChangeEvent.status) {
            case ForgetStore.ForgetStoreChangeEvent.EVENT_CHECK_PHONE:
                LogUtils.i(TAG, " onForgetEvent EVENT_CHECK_PHONE");
                // isCheckExist also returns true when the check produced no parsed result, so a
                // failed request follows the same path as an existing account.
                if (forgetStore.isCheckExist()) {
                    // For an email the flow continues with a second request, so the progress stays
                    // up until the EVENT_SEND_CODE branch dismisses it.
                    if (CommonUtils.isEmail(account)) {
                        SendVerificateCodePost sendVerificateCodePost = new SendVerificateCodePost();
                        sendVerificateCodePost.setEmail(account);
                        forgetCreator.sendVerifyCode(sendVerificateCodePost);
                    } else {
                        // A phone account skips the code step here and opens the new-password
                        // screen with the number.
                        dismiss();
                        startSetNewPwd();
                    }
                } else {
                    dismiss();
                    // The error text names the kind of account that was entered, email or mobile.
                    if (CommonUtils.isEmail(account)) {
                        DialogUtils.showConfirmDialog(ForgetActivity.this, getString(R.string.cap_forget_verify_pls_input_mail), "", null);
                    } else {
                        DialogUtils.showConfirmDialog(ForgetActivity.this, getString(R.string.cap_forget_verify_pls_input_mobile), "", null);
                    }
                }
                break;
            case ForgetStore.ForgetStoreChangeEvent.EVENT_SEND_CODE:
                LogUtils.i(TAG, " onForgetEvent EVENT_SEND_CODE");
                dismiss();
                // Only a non-null result whose code equals 100000 shows the sent dialog, with the
                // account filled into the string's format slot. Any other result just closes the
                // progress.
                if (forgetStore.getSendVerificationCodeData() != null && forgetStore.getSendVerificationCodeData().getCode() == 100000) {
                    String msg = String.format(getString(R.string.cap_forget_verify_mail_send), account);
                    DialogUtils.showConfirmDialog(ForgetActivity.this, msg, "", null);
                }
                break;

        }
    }

    private void initView() {
        LogUtils.i(TAG, " initView ");
        findViewById(R.id.txtConfirm).setOnClickListener(onConfirmClickListener);
        findViewById(R.id.imgBack).setOnClickListener(onBackClickListener);
        etLoginAccount = (EditText) findViewById(R.id.et_login_account);
        // The label is hidden when the app language is Japanese.
        if (SettingUtils.getAppLanguage(ForgetActivity.this) == Locale.JAPAN || SettingUtils.getAppLanguage(ForgetActivity.this) == Locale.JAPANESE) {
            findViewById(R.id.txtLable).setVisibility(View.GONE);
        }
        etLoginAccount.requestFocus();

    }

    private View.OnClickListener onConfirmClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Email is tested first. A phone number is accepted only when SettingUtils.isCN is
            // true, so otherwise a valid number falls to the error dialog and no request is sent.
            // When checkAccountExist is called, exactly one of mail and phone is non-empty.
            account = etLoginAccount.getText().toString().trim();
            String mail = "";
            String phone = "";
            if (CommonUtils.isEmail(account)) {
                mail = account;
            } else if (CommonUtils.isPhoneNum(account) && SettingUtils.isCN(ForgetActivity.this)) {
                phone = account;
            } else {
                DialogUtils.showConfirmDialog(ForgetActivity.this, getString(R.string.cap_forget_verify_pls_input_account), "", null);
                return;
            }
            showProgress();
            forgetCreator.checkAccountExist(phone, mail);
        }
    };

    private View.OnClickListener onBackClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            finish();
        }
    };

    /**
     * Passes the account under INTENT_PHONE_NUMBER and starts the screen with REQUEST_CODE; its
     * result is handled in onActivityResult.
     */
    private void startSetNewPwd() {
        LogUtils.i(TAG, " startSetNewPwd ");
        Intent intent = new Intent(ForgetActivity.this, ForgetNewPasswordActivity.class);
        intent.putExtra("INTENT_PHONE_NUMBER", account);
        startActivityForResult(intent, REQUEST_CODE);
    }

    /**
     * Shows the soft keyboard for whichever view has focus; if none does, nothing happens.
     */
    private void showKeyBroad() {
        LogUtils.i(TAG, " hideKeyBroad");
        View view = ForgetActivity.this.getCurrentFocus();
        if (view != null) {
            LogUtils.i(TAG, "hideKeyBroad 1 view.getWindowToken() = " + view.getWindowToken());
            InputMethodManager imm = (InputMethodManager) ForgetActivity.this.getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.showSoftInput(view, 0);
        }
    }

    /**
     * Closes this screen only when the child reports RESULT_OK with INTENT_IS_FINISH true. The
     * request code is not checked, so any child result carrying that flag closes it.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        LogUtils.i(TAG, " onActivityResult");
        if (resultCode == RESULT_OK) {
            if (data.getBooleanExtra("INTENT_IS_FINISH", false)) {
                finish();
            }
        }
    }
}
