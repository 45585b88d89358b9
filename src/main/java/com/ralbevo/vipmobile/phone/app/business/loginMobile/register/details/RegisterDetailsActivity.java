/*
 * Collects a nickname, a password and an optional email for a registration whose phone data
 * arrives in the intent as a RegisterPost. The confirm click validates the input, fills that
 * RegisterPost and calls RegisterDetailsCreator.register. RegisterDetailsStore turns the result
 * into a change event that onSubmitEvent receives. When the result is usable, the activity logs in
 * with the same phone and password, and the login callback opens either the floating layer screen
 * or the login screen.
 */
package com.ralbevo.vipmobile.phone.app.business.loginMobile.register.details;

import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.text.InputType;
import android.text.TextUtils;
import android.util.Pair;
import android.view.View;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.gridsum.tracker.GridsumOrder;
import com.gridsum.tracker.GridsumProduct;
import com.gridsum.tracker.GridsumWebDissector;
import com.selmelia.business.databean.login.LoginBody;
import com.selmelia.business.module.login.LoginModelCallBack;
import com.selmelia.business.module.login.UserDataUtils;
import com.ralbevo.androidcore.apisdk.http.Entry;
import com.ralbevo.vipmobile.phone.R;
import com.ralbevo.vipmobile.phone.app.business.dailyEnglish.floatingLayer.FloatingLayerActivity;
import com.ralbevo.vipmobile.phone.app.business.loginMobile.login.LoginActivity;
import com.ralbevo.vipmobile.phone.app.data.post.RegisterPost;
import com.ralbevo.vipmobile.phone.app.flux.Store;
import com.ralbevo.vipmobile.phone.app.ui.base.BaseActivity;
import com.ralbevo.vipmobile.phone.app.utils.CommonUtils;
import com.ralbevo.vipmobile.phone.app.utils.DialogUtils;
import com.ralbevo.vipmobile.phone.app.utils.LogUtils;
import com.ralbevo.vipmobile.phone.app.utils.TrackUtils;

import java.util.ArrayList;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.greenrobot.eventbus.Subscribe;

public class RegisterDetailsActivity  extends BaseActivity {
    private static final String TAG = RegisterDetailsActivity.class.getSimpleName();
    /**
     * The caller must pass the RegisterPost under this intent key; initView reads it, and both the
     * click handler and onSubmitEvent assume it is non-null.
     */
    public static String REGISTER_DATA_KEY = "registerPost";
    private EditText etName;//昵称
    private EditText etLoginPassword;//密码
    private EditText etMail;//邮箱
    private ImageView imgEye;//眼睛
    private TextView txtRegister;

    private RegisterPost registerPost;

    private RegisterDetailsCreator registerDetailsCreator;
    private RegisterDetailsStore registerDetailsStore;

    /**
     * Builds the creator on the activity's dispatcher, registers it and returns the single store.
     * Both are kept in fields because the confirm click calls the creator and onSubmitEvent reads
     * the store.
     */
    @Override
    protected ArrayList<Store> initFlux() {
        registerDetailsCreator = new RegisterDetailsCreator(getDispatcher());
        addCreator(registerDetailsCreator);
        registerDetailsStore  = new RegisterDetailsStore();
        ArrayList<Store> stores = new ArrayList<>();
        stores.add(registerDetailsStore);
        return stores;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must come before setContentView, because Android rejects window features requested after
        // content is added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_register_details);
        initView();
    }


    @Override
    public void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        LogUtils.i(TAG, " onPostCreate ");
        // Shows the keyboard 200 ms after creation instead of at once; if no view has focus by
        // then, showKeyBroad does nothing.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                showKeyBroad();
            }
        },200);

    }

    private void initView() {
        findViewById(R.id.imgBack).setOnClickListener(onBackClickListener);
        imgEye = (ImageView) findViewById(R.id.iv_eye);

        etName = (EditText) findViewById(R.id.etName);
        etLoginPassword = (EditText) findViewById(R.id.et_login_pwd);
        etMail = (EditText) findViewById(R.id.etMail);

        txtRegister = (TextView) findViewById(R.id.tv_register);
        txtRegister.setOnClickListener(onConfirmClickListener);
        imgEye.setOnClickListener(onClickEyeListener);
        etLoginPassword.setTypeface(Typeface.DEFAULT);

        registerPost = (RegisterPost) getIntent().getSerializableExtra(REGISTER_DATA_KEY);
    }

    /**
     * Result of the automatic login started after a successful registration. Both paths dismiss
     * the loading state; success then opens the floating layer screen and failure sends the user
     * to the login screen.
     */
    private LoginModelCallBack loginListener = new LoginModelCallBack() {
        @Override
        public void onSuccessful() {
            dismiss();
            LogUtils.i(TAG, " onLoginCallBack isSuccessful true");
            startActivity(new Intent(RegisterDetailsActivity.this, FloatingLayerActivity.class));
        }

        @Override
        public void onLoginFinishSuccess() {

        }

        @Override
        public void onFail(Entry.Status status) {
            dismiss();
            LogUtils.i(TAG, " onFail auto login fail");
            startActivity(new Intent(RegisterDetailsActivity.this, LoginActivity.class));
        }
    };

    /**
     * A result counts as a failed registration when the store holds no data, no inner data or an
     * empty client serial. In that case the method only dismisses the loading state and stops, so
     * the user stays on this screen.
     */
    @Subscribe
    public void onSubmitEvent(RegisterDetailsStore.RegisterDetailsStoreChangeEvent event) {
        LogUtils.i(TAG, " onSubmitEvent ");
        switch (event.status) {
            case RegisterDetailsStore.RegisterDetailsStoreChangeEvent.EVENT_REGISTER_SUBMIT:
                if (registerDetailsStore.getRegisterData() == null || registerDetailsStore.getRegisterData().getData() == null || TextUtils.isEmpty(registerDetailsStore.getRegisterData().getData().getClientSn())) {
                    dismiss();
                    LogUtils.i(TAG, " onSubmitEvent register fail ");
                    break;
                }

                // Logs in with the phone number and the password that the confirm click stored in
                // registerPost, so the account just created is signed in without asking again.
                LoginBody loginBody = new LoginBody();
                loginBody.setAccount(registerPost.getCellphone());
                loginBody.setPassword(registerPost.getPassword());
                UserDataUtils.Companion.login (loginBody, loginListener);

                // The tracking order is keyed by the client serial and carries the phone and the
                // nickname as pairs. It is sent as soon as the login call returns, whatever the
                // login outcome turns out to be.
                ArrayList<Pair<String, String>> pairs = new ArrayList<>();
                pairs.add(new Pair<String, String>("1",registerPost.getCellphone()));//判断手机号的
                pairs.add(new Pair<>("2",registerPost.getName()));
                GridsumOrder order = new GridsumOrder(registerDetailsStore.getRegisterData().getData().getClientSn()+"" ,0,pairs );
                order.addProduct(new GridsumProduct("注册", "selmelia","1", 1, 1, null));//sku信息
                GridsumWebDissector.getInstance().trackECommerce(order);//销售跟踪
                break;
        }

    }

    private View.OnClickListener onBackClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            finish();
            TrackUtils.customTrack(RegisterDetailsActivity.this, "设置密码", "返回");
        }
    };

    /**
     * Checks run in order and stop at the first problem with a dialog: empty nickname, empty
     * password, length outside 6 to 14, characters isValidPassword rejects, then a non-empty email
     * that is not well formed. An empty email is allowed. Values are trimmed first, so " abc12 "
     * is checked as five characters and rejected.
     */
    private View.OnClickListener onConfirmClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            LogUtils.i(TAG, " onClick ");
            String name = etName.getText().toString().trim();
            String password = etLoginPassword.getText().toString().trim();
            String mail = etMail.getText().toString().trim();

            if (TextUtils.isEmpty(name)) {
                DialogUtils.showConfirmDialog(RegisterDetailsActivity.this, getString(R.string.cap_register_pls_input), "", null);
                return;
            }
            if (TextUtils.isEmpty(password)) {
                DialogUtils.showConfirmDialog(RegisterDetailsActivity.this, getString(R.string.cap_register_empty_password), "", null);
                return;
            }
            if(password.length()<6||password.length()>14){
                DialogUtils.showConfirmDialog(RegisterDetailsActivity.this, getString(R.string.cap_register_pls_input_pwd), "", null);
                return;
            }
            if(!isValidPassword(password)){//不符合要求
                DialogUtils.showConfirmDialog(RegisterDetailsActivity.this, getString(R.string.cap_register_pls_input_pwd), "", null);
                return;
            }
            if (!TextUtils.isEmpty(mail) && !CommonUtils.isEmail(mail)) {
                DialogUtils.showConfirmDialog(RegisterDetailsActivity.this, getString(R.string.cap_register_mail_format_error), "", null);
                return;
            }

            // The fields are written into the shared registerPost only after every check passes;
            // onSubmitEvent later reads them for the login.
            registerPost.setName(name);
            registerPost.setPassword(password);
            registerPost.setEmail(mail);

            registerDetailsCreator.register(registerPost);

            TrackUtils.customTrack(RegisterDetailsActivity.this, "设置密码", "注册");
            GridsumWebDissector.getInstance().trackEvent(RegisterDetailsActivity.this, "安卓", "立即注册", "注册页", 1, null);
        }
    };



    /**
     * Selects which branch the next eye click takes; it starts false and flips on every click.
     */
    private boolean isEye = false;

    /**
     * When isEye is false the click masks the password and shows the open-eye icon; otherwise it
     * reveals the text and shows the closed-eye icon. Each change of input type is followed by
     * moving the cursor to the end, so typing resumes after the last character.
     */
    private View.OnClickListener onClickEyeListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (!isEye) {
                imgEye.setImageResource(R.drawable.eye);
                etLoginPassword.setInputType(InputType.TYPE_CLASS_TEXT
                        | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                etLoginPassword.setSelection(etLoginPassword.getText().length());
            } else {
                imgEye.setImageResource(R.drawable.closed_eye);
                etLoginPassword.setInputType(InputType.TYPE_CLASS_TEXT
                        | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
                etLoginPassword.setSelection(etLoginPassword.getText().length());
            }
            isEye = !isEye;
        }
    };


    private void showKeyBroad() {

        LogUtils.i(TAG, " hideKeyBroad");

        View view = getCurrentFocus();
        if (view != null) {
            LogUtils.i(TAG, "hideKeyBroad 1 view.getWindowToken() = " + view.getWindowToken());
            InputMethodManager imm = ((InputMethodManager) this.getSystemService(Context.INPUT_METHOD_SERVICE));
            imm.showSoftInput(view, 0);

        }

    }


    /**是否符合密码要求**/
    public boolean isValidPassword(String password) {
        // Accepts only ASCII letters, digits and hyphens. The star also matches an empty string,
        // which the click handler has already ruled out. For example "abc-12" passes and "abc_12"
        // fails on the underscore.
        String ePattern = "[A-Za-z0-9\\-]*";
        Pattern p = Pattern.compile(ePattern);
        Matcher m = p.matcher(password);
        return m.matches();
    }


}
