/*
 * Runs the registration step where the user enters a country code and phone number, requests an
 * SMS verification code and confirms it before moving on to the details screen. Clicks send
 * requests through the flux creator, and results come back as store change events to
 * onCheckPhoneEvent, which branches on the event status. Getting a code runs an account check,
 * then the send request, then starts a one-second countdown handler that disables the resend
 * button for 60 seconds. Pressing next checks the entered code, checks again that the account does
 * not exist, and only then opens the details screen. The isSendVerifyCode flag tells these two
 * account checks apart.
 */
package com.ralbevo.vipmobile.phone.app.business.loginMobile.register.verify;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import com.gridsum.tracker.GridsumWebDissector;
import com.renronex.utils.sharedpreference.SettingUtils;
import com.ralbevo.vipmobile.phone.R;
import com.ralbevo.vipmobile.phone.app.business.loginMobile.register.details.RegisterDetailsActivity;
import com.ralbevo.vipmobile.phone.app.data.post.CheckVerificateCodePost;
import com.ralbevo.vipmobile.phone.app.data.post.RegisterPost;
import com.ralbevo.vipmobile.phone.app.flux.Store;
import com.ralbevo.vipmobile.phone.app.ui.base.BaseActivity;
import com.ralbevo.vipmobile.phone.app.utils.CommonUtils;
import com.ralbevo.vipmobile.phone.app.utils.DialogUtils;
import com.ralbevo.vipmobile.phone.app.utils.LogUtils;
import com.ralbevo.vipmobile.phone.app.utils.TrackUtils;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Locale;

import org.greenrobot.eventbus.Subscribe;

public class RegisterPhoneVerifyActivity extends BaseActivity {
    /**
     * Every countdown tick uses this message code, so removeMessages with it cancels any tick that
     * is still pending.
     */
    private static final int MSG_CODE = 0x5555;
    private static final String TAG = RegisterPhoneVerifyActivity.class.getSimpleName();
    private static final String CHINA_CODE = "86";
    private static final String TAIWAI_CODE = "886";

    private EditText etVerifyCode;
    private EditText etPhone;
    private EditText etCountry;
    private TextView txtNext;
    private TextView txtVerify;
    private TextView tvService;

    // 账号检查通过后是否需要发送验证码
    private boolean isSendVerifyCode = false;

    private RegisterPhoneCreator registerDetailsCreator;
    private RegisterPhoneStore registerPhoneStore;

    private String phone;
    /**
     * Holds the code read at the last click and is also passed to sendVerifyCode and gotoNext, so
     * the details screen gets the same country the code was sent for.
     */
    private String country = CHINA_CODE;

    /**
     * Created on the first successful send and reused by later sends, so one handler drives every
     * countdown.
     */
    private GetVerifyCodeHandler verifyCodeHandler;

    /**
     * Builds the creator that sends requests and the one store whose change events reach
     * onCheckPhoneEvent; the returned list holds only that store.
     */
    @Override
    protected ArrayList<Store> initFlux() {
        registerDetailsCreator = new RegisterPhoneCreator(getDispatcher());
        addCreator(registerDetailsCreator);

        registerPhoneStore = new RegisterPhoneStore();
        ArrayList<Store> stores = new ArrayList<>();
        stores.add(registerPhoneStore);
        return stores;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_register_phone_verify);

        initView();
    }

    /**
     * The keyboard is shown after the window is set up, aimed at the phone field that initView
     * gave focus.
     */
    @Override
    public void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        LogUtils.i(TAG, " onPostCreate ");

        // 延时200毫秒显示键盘
        new Handler().postDelayed(new Runnable() {

            @Override
            public void run() {
                showKeyBroad();
            }
        }, 200);
    }

    /**
     * Clearing isStart and the pending tick stops the handler from calling decreaseTime once the
     * activity is gone.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (verifyCodeHandler != null) {
            verifyCodeHandler.isStart = false;
            verifyCodeHandler.removeMessages(MSG_CODE);
        }

    }

    private void initView() {
        findViewById(R.id.imgBack).setOnClickListener(onBackClickListener);

        tvService = (TextView) findViewById(R.id.tvService);
        txtNext = (TextView) findViewById(R.id.txtNext);
        txtVerify = (TextView) findViewById(R.id.txtVerify);
        etVerifyCode = (EditText) findViewById(R.id.etVerifyCode);
        etPhone = (EditText) findViewById(R.id.etPhone);
        etCountry = (EditText) findViewById(R.id.etCountry);

        txtNext.setOnClickListener(onNextClickListener);
        txtVerify.setOnClickListener(onVerifyClickListener);
        tvService.setOnClickListener(onServiceClickListener);

        setDefaultCountry();
        etPhone.requestFocus();

    }

    private View.OnClickListener onBackClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            finish();
            TrackUtils.customTrack(RegisterPhoneVerifyActivity.this, "注册","返回");
        }
    };

    private View.OnClickListener onServiceClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            Intent intent = new Intent(RegisterPhoneVerifyActivity.this, TermsOfServiceActivity.class);
            // Only the terms link adds the registration path; any other view would open the terms
            // screen with no path extra.
            if (v == tvService) {
                intent.putExtra(TermsOfServiceActivity.INTENT_URL, TermsOfServiceActivity.REGISTER_URL);
            }
            startActivity(intent);
            TrackUtils.customTrack(RegisterPhoneVerifyActivity.this, "注册","服务条款");
        }
    };

    private View.OnClickListener onNextClickListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {

            // Both values are stored in fields, because onCheckPhoneEvent and gotoNext read them
            // after the asynchronous replies arrive.
            phone = etPhone.getText().toString().trim();
            country = etCountry.getText().toString().trim();

            // An empty country falls back to the hint, or to 86 without one, so it can still match
            // the country recorded at send time.
            if (TextUtils.isEmpty(country)) {
                country = TextUtils.isEmpty(etCountry.getHint()) ? CHINA_CODE : etCountry.getHint().toString();
            }

            if (TextUtils.isEmpty(phone)) {
                DialogUtils.showConfirmDialog(RegisterPhoneVerifyActivity.this, getString(R.string.cap_register_phone_pls_input), "", null);
                return;
            }

            if (!CommonUtils.isPhoneNum(phone)) {
                DialogUtils.showConfirmDialog(RegisterPhoneVerifyActivity.this, getString(R.string.cap_login_error_200004), "", null);
                return;
            }

            String code = etVerifyCode.getText().toString().trim();
            if (TextUtils.isEmpty(code)) {
                DialogUtils.showConfirmDialog(RegisterPhoneVerifyActivity.this, getString(R.string.cap_register_phone_pls_input_verify_code), "", null);
                return;
            }

            // 尚未发送验证码，提示用户先获取验证码
            if (registerPhoneStore.getSendVerificationCodeData() == null) {
                DialogUtils.showConfirmDialog(RegisterPhoneVerifyActivity.this, getString(R.string.cap_forget_verify_pls_send_verify), "", null);
                return;
            }

            // A code only counts for the number and country it was sent to; for example, a code
            // sent to 86 is rejected if the field now reads 886.
            if (!phone.equals(registerPhoneStore.getSendVerificationCodeData().getPhone()) || !country.equals(registerPhoneStore.getSendVerificationCodeData().getContray())) {
                DialogUtils.showConfirmDialog(RegisterPhoneVerifyActivity.this, getString(R.string.cap_register_phone_verify_code_error), "", null);
                return;
            }

            //检测到有验证码，则发送验证消息
            CheckVerificateCodePost checkVerificateCodePost = new CheckVerificateCodePost();
            // The data of the send reply identifies which sent code the server should check
            // against.
            checkVerificateCodePost.setVID(registerPhoneStore.getSendVerificationCodeData().getData());
            checkVerificateCodePost.setCode(code);

            // The progress indicator stays up through both the code check and the account check
            // that follows; onCheckPhoneEvent dismisses it.
            showProgress();
            registerDetailsCreator.checkVerifyCode(checkVerificateCodePost);

            TrackUtils.customTrack(RegisterPhoneVerifyActivity.this, "注册","下一步");

            GridsumWebDissector.getInstance().trackEvent(RegisterPhoneVerifyActivity.this, "安卓", "下一步",
                    "注册页", 1, null);

        }
    };

    private View.OnClickListener onVerifyClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            phone = etPhone.getText().toString().trim();
            country = etCountry.getText().toString().trim();

            if (TextUtils.isEmpty(country)) {
                country = CHINA_CODE;

                country = etCountry.getHint().toString();
            }

            if (TextUtils.isEmpty(phone)) {
                DialogUtils.showConfirmDialog(RegisterPhoneVerifyActivity.this, getString(R.string.cap_register_phone_pls_input), "", null);
                return;
            }

            if (!CommonUtils.isPhoneNum(phone)) {
                DialogUtils.showConfirmDialog(RegisterPhoneVerifyActivity.this, getString(R.string.cap_login_error_200004), "", null);
                return;
            }

            showProgress();
            //先验证手机是否存在
            isSendVerifyCode = true;
            registerDetailsCreator.checkAccountExist(phone);

            TrackUtils.customTrack(RegisterPhoneVerifyActivity.this, "手机验证","获取验证码");
        }
    };

    /**
     * Receives store change events from the event bus and branches on the status string; any
     * status not listed is ignored.
     */
    @Subscribe
    public void onCheckPhoneEvent(RegisterPhoneStore.RegisterPhoneStoreChangeEvent event) {
        LogUtils.i(TAG, " onCheckPhoneEvent = " + event.status);
        switch (event.status) {
            case "event_check_phone":
                dismiss();

                // isCheckExist false means the number is not yet registered, which is the only
                // case that goes on.
                if (!registerPhoneStore.isCheckExist()) {
                    //手机号码可用，则去发送验证码，否则进入下一步
                    if (isSendVerifyCode) {
                        registerDetailsCreator.sendVerifyCode(this.phone, country);
                    } else {
                        gotoNext();
                        TrackUtils.customTrack(RegisterPhoneVerifyActivity.this, "手机验证","下一步","结果","成功");
                    }
                } else {
                    LogUtils.i(TAG, " onCheckPhoneEvent mobile phone is already exist");

                    DialogUtils.showConfirmDialog(RegisterPhoneVerifyActivity.this, getString(R.string.cap_register_phone_already_exist), "", null);
                    TrackUtils.customTrack(RegisterPhoneVerifyActivity.this, "手机验证","下一步","结果","失败");
                }

                // Reset after every account check reply, so the check that follows a correct code
                // takes the gotoNext branch.
                isSendVerifyCode = false;
                break;
            case "event_send_code":
                dismiss();
                // The countdown starts only when the store holds send data; otherwise the button
                // stays enabled for another try.
                if (registerPhoneStore.getSendVerificationCodeData() != null) {
                    beginRevVerify();
                }
                break;
            case "event_check_code":

                // A correct code leaves the progress indicator up and checks the account again;
                // with isSendVerifyCode false, the next event_check_phone reply opens the details
                // screen.
                if (registerPhoneStore.getCheckVerificateCodeData() != null && registerPhoneStore.getCheckVerificateCodeData().isData()) {

                    String phone = etPhone.getText().toString().trim();
                    registerDetailsCreator.checkAccountExist(phone);
                } else {
                    dismiss();
                }

                break;
        }
    }

    /**
     * The saved language setting wins, with the device locale string as fallback; zh_CN or zh sets
     * 86 as text and hint, zh_TW sets 886, and any other language keeps the text 86 and sets no
     * hint.
     */
    private void setDefaultCountry() {
        String lang = SettingUtils.getData(this, "SETTING_LANGUAGE", "");
        if (TextUtils.isEmpty(lang)) {
            Locale locale = getResources().getConfiguration().locale;
            lang = locale.toString();
        }
        etCountry.setText(CHINA_CODE);
        if (lang.equals(Locale.CHINA.toString()) || lang.equals(Locale.CHINESE.toString())) {
            etCountry.setText(CHINA_CODE);
            etCountry.setHint(CHINA_CODE);
        }
        if (lang.equals(Locale.TAIWAN.toString())) {
            etCountry.setText(TAIWAI_CODE);
            etCountry.setHint(TAIWAI_CODE);
        }
    }

    /**
     * The phone is read again from the field, but the country comes from the field set at the last
     * click. Both go into a RegisterPost extra for the details screen.
     */
    private void gotoNext() {
        phone = etPhone.getText().toString().trim();
        RegisterPost registerPost = new RegisterPost();
        registerPost.setCellphone(phone);
        registerPost.setCountryId(country);

        Intent intent = new Intent(RegisterPhoneVerifyActivity.this, RegisterDetailsActivity.class);
        intent.putExtra(RegisterDetailsActivity.REGISTER_DATA_KEY, registerPost);
        startActivity(intent);
    }

    /**
     * 倒计时剩余秒数
     */
    private int time = 60;

    /**
     * Resets the countdown to 60, disables the button at once, and posts the first tick one second
     * later; the handler then posts each further tick itself.
     */
    private void beginRevVerify() {
        time = 60;
        setStatusVerify(false, time);

        Message msg = new Message();
        msg.what = MSG_CODE;

        if (verifyCodeHandler == null) {
            verifyCodeHandler = new GetVerifyCodeHandler(this);
        }
        verifyCodeHandler.isStart = true;

        verifyCodeHandler.sendMessageDelayed(msg, 1000);
        etVerifyCode.requestFocus();
    }

    /**
     * Each tick removes one second. After 60 ticks time reaches 0, the button is re-enabled, and
     * isStart is cleared so the handler posts no further tick.
     */
    private void decreaseTime() {
        --time;
        if (time > 0) {
            setStatusVerify(false, time);
        } else {
            setStatusVerify(true, time);
            verifyCodeHandler.removeMessages(MSG_CODE);
            verifyCodeHandler.isStart = false;
        }
    }

    /**
     * With disable false, the button shows the seconds left, grays out and ignores clicks; with
     * true, it returns to the theme color with the resend label. The isDestroyed check skips view
     * updates once the activity is gone.
     */
    private void setStatusVerify(boolean disable, int time) {
        if (isDestroyed()) {
            return;
        }
        if (!disable) {
            String str = String.format(getString(R.string.cap_forget_send_verify_resend), time);
            txtVerify.setText(str);
            txtVerify.setTextColor(getResources().getColor(R.color.ralbevo_sub_text_03));
            txtVerify.setEnabled(false);
        } else {
            txtVerify.setText(getString(R.string.cap_forget_send_verify__input_resend));
            txtVerify.setTextColor(getResources().getColor(R.color.theme_color));
            txtVerify.setEnabled(true);
        }
    }


    /**
     * Opens the soft keyboard for whichever view has focus at that moment, and does nothing if no
     * view has focus.
     */
    private void showKeyBroad() {
        LogUtils.i(TAG, " hideKeyBroad");
        View view = getCurrentFocus();
        if (view != null) {
            LogUtils.i(TAG, "hideKeyBroad 1 view.getWindowToken() = " + view.getWindowToken());
            InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.showSoftInput(view, 0);
        }
    }

    /**
     * Static and holding the activity only through a weak reference, so queued ticks do not keep a
     * finished activity in memory.
     */
    private static class GetVerifyCodeHandler extends Handler {
        private boolean isStart;
        private WeakReference<RegisterPhoneVerifyActivity> registerSubmitFragmentWeakReference;

        public GetVerifyCodeHandler(RegisterPhoneVerifyActivity fragment) {
            registerSubmitFragmentWeakReference = new WeakReference<>(fragment);
        }

        @Override
        public void handleMessage(Message msg) {
            // isStart is cleared in onDestroy and when the count reaches zero, so a tick already
            // in the queue then does nothing.
            if (isStart) {
                // If the activity has been collected, the tick still reschedules while isStart
                // stays true, but it updates nothing.
                if (registerSubmitFragmentWeakReference.get() != null) {
                    registerSubmitFragmentWeakReference.get().decreaseTime();
                }
                // When decreaseTime has just stopped the countdown, no further tick is posted.
                if (isStart) {
                    Message message = obtainMessage();
                    message.what = MSG_CODE;

                    sendMessageDelayed(message, 1000);
                }
            }
        }
    }

}
