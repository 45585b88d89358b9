/*
 * Runs the last step of password recovery: the user asks for a verification code for the phone
 * number passed in the intent, then enters that code and a new password. Clicks go to
 * ForgetNewPasswordCreator, and ForgetNewPasswordStore turns its network results into change
 * events that onResetEvent handles. A reset is sent only after a code request has left non-null
 * data with a non-zero code in the store, because that reply's data is sent along as clientSn.
 * After each code reply, GetVerifyCodeHandler runs a 60-second countdown that keeps the resend
 * button disabled, and a successful reset finishes with RESULT_OK and INTENT_IS_FINISH set to
 * true.
 */
package com.ralbevo.vipmobile.phone.app.business.loginMobile.forget.newPassword;

import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.InputType;
import android.text.TextUtils;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.ralbevo.vipmobile.phone.R;
import com.ralbevo.vipmobile.phone.app.data.post.SetPasswordPost;
import com.ralbevo.vipmobile.phone.app.flux.Store;
import com.ralbevo.vipmobile.phone.app.ui.base.BaseActivity;
import com.ralbevo.vipmobile.phone.app.utils.DialogUtils;
import com.ralbevo.vipmobile.phone.app.utils.LogUtils;
import com.ralbevo.vipmobile.phone.app.utils.ToastUtils;
import com.ralbevo.vipmobile.phone.app.utils.TrackUtils;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

import org.greenrobot.eventbus.Subscribe;

public class ForgetNewPasswordActivity extends BaseActivity {
    private static final String TAG = ForgetNewPasswordActivity.class.getSimpleName();

    /**
     * Extra key for the phone number that initView reads; every verification code request uses
     * that number.
     */
    public static final String INTENT_PHONE_NUMBER = "INTENT_PHONE_NUMBER";

    /**
     * Result extra key, set to true only when the reset reply reports success.
     */
    public static final String INTENT_IS_FINISH = "INTENT_IS_FINISH";

    private ForgetNewPasswordStore forgetNewPasswordStore;
    private ForgetNewPasswordCreator forgetNewPasswordCreator;;

    private EditText etLoginPassword;
    private EditText etVerifyCode;

    private TextView txtVerify;



    /**
     * The what value of countdown ticks; beginRevVerify posts the same literal, and onDestroy and
     * decreaseTime remove pending ticks by this value.
     */
    private static final int MSG_CODE = 0x5555;
    private String phoneNumber;
    private GetVerifyCodeHandler verifyCodeHandler;

    /**
     * Builds this screen's flux pair: the creator dispatches network results on the dispatcher
     * from BaseActivity, and the single store in the returned list holds them for onResetEvent to
     * read.
     */
    @Override
    protected ArrayList<Store> initFlux() {
        forgetNewPasswordCreator = new ForgetNewPasswordCreator(getDispatcher());
        addCreator(forgetNewPasswordCreator);
        forgetNewPasswordStore = new ForgetNewPasswordStore();
        ArrayList<Store> stores = new ArrayList<>();
        stores.add(forgetNewPasswordStore);
        return stores;
    }

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_forget_new_password);
        initView();

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clearing isStart and removing queued ticks stops the countdown from touching views after
        // destruction, and a tick already being handled will not post another.
        if (verifyCodeHandler != null) {
            verifyCodeHandler.isStart = false;
            verifyCodeHandler.removeMessages(MSG_CODE);
        }
    }

    private void initView() {
        findViewById(R.id.txtConfirm).setOnClickListener(onChangePwdClickListener);
        findViewById(R.id.imgBack).setOnClickListener(onBackClickListener);
        imgEye = (ImageView) findViewById(R.id.iv_eye);
        etLoginPassword = (EditText) findViewById(R.id.et_login_pwd);
        etVerifyCode = (EditText) findViewById(R.id.etVerifyCode);
        txtVerify = (TextView) findViewById(R.id.txtVerify);
        txtVerify.setOnClickListener(onVerifyCodeClickListener);
        imgEye.setOnClickListener(onClickEyeListener);
        etLoginPassword.setTypeface(Typeface.DEFAULT);
        // May be null if the extra is missing; it is passed unchanged to sendVerifyCode.
        phoneNumber = getIntent().getStringExtra(INTENT_PHONE_NUMBER);

    }

    private OnClickListener onVerifyCodeClickListener = new OnClickListener() {
        @Override
        public void onClick(View v) {
            // This progress is dismissed in onResetEvent when EVENT_SEND_VERIFY_CODE arrives.
            showProgress();
            forgetNewPasswordCreator.sendVerifyCode(phoneNumber);
            TrackUtils.customTrack(ForgetNewPasswordActivity.this, "忘记密码", "获取验证码");
        }
    };

    private OnClickListener onChangePwdClickListener = new OnClickListener() {
        @Override
        public void onClick(View v) {
            // Checks run in order (empty code, empty password, length), and the first one that
            // fails shows a dialog and sends nothing; both inputs are trimmed, so "  abc12  "
            // counts as 5 characters.
            String verifyCode = etVerifyCode.getText().toString().trim();
            String password = etLoginPassword.getText().toString().trim();

            if (TextUtils.isEmpty(verifyCode)) {
                DialogUtils.showConfirmDialog(ForgetNewPasswordActivity.this,
                        getString(R.string.cap_register_phone_pls_input_verify_code), "", null);
            }
            else if (TextUtils.isEmpty(password)) {
                DialogUtils.showConfirmDialog(ForgetNewPasswordActivity.this,
                        getString(R.string.cap_register_empty_password), "", null);
            }else if(password.length() < 6 || password.length() > 14){
                DialogUtils.showConfirmDialog(ForgetNewPasswordActivity.this,
                        getString(R.string.cap_register_pls_input_pwd), "", null);
            } else {
                // A code reply with code 0, or no reply at all, blocks the reset and asks the user
                // to request a code first.
                if(forgetNewPasswordStore.getSendVerificationCodeData() != null
                        && forgetNewPasswordStore.getSendVerificationCodeData().getCode() != 0) {
                    SetPasswordPost setPasswordPost = new SetPasswordPost();
                    setPasswordPost.setPassword(password);
                    setPasswordPost.setVerifiyCode(verifyCode);
                    setPasswordPost.setClientSn(forgetNewPasswordStore.getSendVerificationCodeData().getData());
                    showProgress();
                    forgetNewPasswordCreator.resetPassword(setPasswordPost);
                    TrackUtils.customTrack(ForgetNewPasswordActivity.this, "设置新密码", "完成");
                } else {
                    DialogUtils.showConfirmDialog(ForgetNewPasswordActivity.this,
                            getString(R.string.cap_forget_verify_pls_send_verify), "", null);
                }
            }
        }
    };

    private ImageView imgEye;
    private boolean isEye = true;

    /**
     * isEye starts true, so the first tap reveals the password and shows closed_eye; each tap
     * flips the state.
     */
    private OnClickListener onClickEyeListener = new OnClickListener() {
        @Override
        public void onClick(View v) {
            if (!isEye) {
                imgEye.setImageResource(R.drawable.eye);
                etLoginPassword.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                // Changing the input type can move the cursor and change the font, so the cursor
                // is put back at the end and the default typeface is set again, as in initView.
                etLoginPassword.setSelection(etLoginPassword.getText().length());
                etLoginPassword.setTypeface(Typeface.DEFAULT);
                etLoginPassword.requestFocus();
            } else {
                imgEye.setImageResource(R.drawable.closed_eye);
                etLoginPassword.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
                etLoginPassword.setSelection(etLoginPassword.getText().length());
                etLoginPassword.setTypeface(Typeface.DEFAULT);
                etLoginPassword.requestFocus();
            }
            isEye = !isEye;
        }
    };

    private OnClickListener onBackClickListener = new OnClickListener() {
        @Override
        public void onClick(View v) {
            finish();
        }
    };




    /**
     * Handles store events:
     * EVENT_SEND_VERIFY_CODE 获取验证码
     * EVENT_RESET_PASSWORD reset password result
     */
    @Subscribe
    public void onResetEvent(ForgetNewPasswordStore.ForgetNewPasswordStoreChangeEvent event) {
        // Each event first dismisses the progress that the matching click showed.
        switch (event.status) {
            case ForgetNewPasswordStore.ForgetNewPasswordStoreChangeEvent.EVENT_SEND_VERIFY_CODE:
                LogUtils.i(TAG, " onResetEvent EVENT_SEND_VERIFY_CODE ");
                dismiss();
                // The countdown starts for any non-null code reply, even one whose code is 0,
                // which the confirm click still rejects.
                if(forgetNewPasswordStore.getSendVerificationCodeData() != null) {
                    beginRevVerify();
                }
                break;
            case ForgetNewPasswordStore.ForgetNewPasswordStoreChangeEvent.EVENT_RESET_PASSWORD:
                LogUtils.i(TAG, " onResetEvent EVENT_RESET_PASSWORD ");
                dismiss();
                // Success needs a non-null reply whose isData() is true; otherwise the screen
                // stays open with the progress already dismissed.
                if(forgetNewPasswordStore.getSetPasswordData() != null && forgetNewPasswordStore.getSetPasswordData().isData()) {
                    ToastUtils.showToast(getString(R.string.cap_forget_set_finish));
                    Intent intent = new Intent();
                    intent.putExtra(INTENT_IS_FINISH, true);
                    setResult(RESULT_OK, intent);
                    finish();
                    TrackUtils.customTrack(this, "忘记密码","下一步", "结果", "成功");
                } else {
                    TrackUtils.customTrack(this, "忘记密码","下一步", "结果", "失败");
                }
            default:
                break;
        }
    }

    /**
     * Holds the activity only weakly, so a queued tick does not keep a finished activity
     * reachable; isStart decides whether ticks keep repeating.
     */
    private static class GetVerifyCodeHandler extends Handler {
        private WeakReference<ForgetNewPasswordActivity> registerSubmitFragmentWeakReference;

        private boolean isStart;

        public GetVerifyCodeHandler(ForgetNewPasswordActivity fragment) {
            registerSubmitFragmentWeakReference = new WeakReference<>(fragment);
        }

        @Override
        public void handleMessage(Message msg) {
            // A tick that arrives after isStart was cleared is dropped, which ends the loop.
            if (isStart) {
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
    private int time = 60;
    private void beginRevVerify() {
        // Trace: the label shows 60 at once, the first tick one second later shows 59, and the
        // sixtieth tick brings time to 0 and re-enables resend.
        time = 60;
        setStatusVerify(false, time);
        Message msg = new Message();
        msg.what = 0x5555;
        // The handler is created on the first countdown and reused for later ones.
        if (verifyCodeHandler == null) {
            verifyCodeHandler = new GetVerifyCodeHandler(ForgetNewPasswordActivity.this);
        }
        verifyCodeHandler.isStart = true;
        verifyCodeHandler.sendMessageDelayed(msg, 1000);
        etVerifyCode.requestFocus();
    }

    /**
     * Called only from handler ticks; it moves the countdown one second forward.
     */
    private void decreaseTime() {
        time--;
        if (time > 0) {
            setStatusVerify(false, time);
        } else {
            setStatusVerify(true, time);
            // Clearing isStart here makes handleMessage skip the repost that follows this call.
            verifyCodeHandler.removeMessages(MSG_CODE);
            verifyCodeHandler.isStart = false;
        }

    }

    /**
     * When disable is true the countdown is over: the button is enabled with the resend text; when
     * it is false the button is disabled and shows the remaining seconds formatted into the label.
     * The isDestroyed check skips view updates from a late tick.
     */
    private void setStatusVerify(boolean disable, int time) {
        if(!isDestroyed()) {
            if (disable) {
                txtVerify.setText(getString(R.string.cap_forget_send_verify__input_resend));
                txtVerify.setTextColor(getResources().getColor(R.color.theme_color));
                txtVerify.setEnabled(true);
            } else {
                String str = String.format(getString(R.string.cap_forget_send_verify_resend), time);
                txtVerify.setText(str);
                txtVerify.setTextColor(getResources().getColor(R.color.ralbevo_sub_text_03));
                txtVerify.setEnabled(false);
            }
        }
    }

    @Override
    public void onBackPressed() {
        // The back press is tracked after the base class handles it.
        super.onBackPressed();
        TrackUtils.customTrack(this, "设置新密码", "返回");
    }
}
