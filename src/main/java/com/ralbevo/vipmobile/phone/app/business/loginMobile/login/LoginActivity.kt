/*
 * Runs the login screen. onCreate may open registration straight away when the intent asks for it,
 * binds the form, and moves on at once if UserUtils already reports a login. Tapping login checks
 * the two fields, shows progress and hands the trimmed credentials to LoginPresenter. The
 * presenter answers through the ILoginView callbacks: onLoginSuccessFirstStep leads to navigation
 * and finish, while onLoginFailed and onLoginWrongBrandId show errors. Each of these callbacks
 * first uses checkActivity so that late results do not touch a finishing or destroyed screen.
 */
package com.ralbevo.vipmobile.phone.app.business.loginMobile.login

import android.content.DialogInterface
import android.content.Intent
import android.graphics.Typeface
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.support.annotation.RequiresApi
import android.text.InputType
import android.text.TextUtils
import android.view.MotionEvent
import android.view.View
import android.view.Window
import android.view.WindowManager
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.ImageView
import android.widget.ScrollView
import android.widget.TextView
import android.widget.Toast

import com.gridsum.tracker.GridsumWebDissector
import com.selmelia.business.module.login.ILoginView
import com.selmelia.business.module.login.LoginPresenter
import com.renronex.utils.sharedpreference.SettingUtils
import com.ralbevo.androidcore.apisdk.http.Entry
import com.ralbevo.androidcore.utils.NetworkUtils
import com.ralbevo.androidcore.utils.TraceLog
import com.ralbevo.vipmobile.phone.R
import com.ralbevo.vipmobile.phone.app.MobileApplication
import com.ralbevo.vipmobile.phone.app.business.loginMobile.forget.verify.ForgetActivity
import com.ralbevo.vipmobile.phone.app.business.loginMobile.register.verify.RegisterPhoneVerifyActivity
import com.ralbevo.vipmobile.phone.app.business.web.SimpleWebActivity
import com.ralbevo.vipmobile.phone.app.ui.base.BaseActivity
import com.ralbevo.vipmobile.phone.app.ui.base.mvp.BaseMVPActivity
import com.ralbevo.vipmobile.phone.app.utils.DialogUtils
import com.ralbevo.vipmobile.phone.app.utils.TrackUtils
import com.ralbevo.vipmobile.phone.app.utils.UserUtils

import java.util.HashMap

/**
 * Acts as the click listener for the login, eye, register and forget views, and as the view that
 * LoginPresenter calls back.
 */
class LoginActivity : BaseMVPActivity(), View.OnClickListener, ILoginView {

    private var et_login_account: EditText? = null
    private var et_login_pwd: EditText? = null
    private var tv_login: TextView? = null
    private var iv_eye: ImageView? = null
    private var sv_root: ScrollView? = null
    private var tv_register: TextView? = null
    private var tv_forgetpassword: TextView? = null
    /**
     * True while the password is masked, so the next tap on the eye reveals it; pwdEyesDealWith
     * flips it after every tap.
     */
    private var isEye = true
    /**
     * Holds the trimmed account from the last onLogin, so the success and failure callbacks can
     * add it to their tracking params.
     */
    private var account = ""
    /**
     * Built when the activity is constructed and replaced by initPresenter on every onResume.
     */
    private var mILoginPresenter = LoginPresenter(this)

    companion object Const {
        // Intent extra read by workReg; when it is true the registration flow opens during
        // onCreate, and when it is missing it counts as false.
        const val KEY_IS_OPEN_REGISTER_UI = "key_is_open_register_ui"
        const val JP_URL = "http://www.jp-portal.example/home/passport"
        // Calls MobileApplication exit first, then starts this screen and finishes the caller. The
        // two overloads do the same thing for the two base activity types.
        fun navigateLoginActivity(activity: BaseActivity) {
            MobileApplication.getInstance().exit()
            activity.startActivity(Intent(activity, LoginActivity::class.java))
            activity.finish()
        }

        fun navigateLoginActivity(activity: BaseMVPActivity) {
            MobileApplication.getInstance().exit()
            activity.startActivity(Intent(activity, LoginActivity::class.java))
            activity.finish()
        }
    }

    /**
     * workReg runs before initView, so a requested registration screen is started before the form
     * is bound. initData runs last because it may move on at once for a user who is already logged
     * in.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        setContentView(R.layout.activity_login_mobile)
        window.setSoftInputMode(
            WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE)
        workReg()
        initView()
        initData()
    }

    private fun initData() {
        val loginSuccess = UserUtils.isLogin()
        if (loginSuccess) {
            navigationAfterLoginSuccess()
        }
    }

    private fun workReg() {
        intent?.let {
            val open = it.getBooleanExtra(KEY_IS_OPEN_REGISTER_UI, false)
            if (open) {
                goRegisterUI()
            }
        }
    }

    /**
     * On a CN setting this goes straight to phone verification. Otherwise it shows a confirm
     * dialog, and only its confirm button opens SimpleWebActivity with JP_URL under the "url"
     * extra.
     */
    private fun goRegisterUI() {
        if (SettingUtils.isCN(this)) {
            startActivity(Intent(this@LoginActivity, RegisterPhoneVerifyActivity::class.java))
        } else {
            DialogUtils.showConfirmDialog(
                    this,
                    getString(R.string.msg_jp_register_dialog_content),
                    getString(R.string.msg_jp_register_dialog_confirm),
                    object : DialogUtils.OnClickDialogListener {
                        override fun onClick(dialog: DialogInterface, button: Int) {
                            dialog.dismiss()
                            val intent = Intent(this@LoginActivity, SimpleWebActivity::class.java)
                            intent.putExtra("url", JP_URL)
                            startActivity(intent)
                        }
                    })
        }
    }

    override
    fun onResume() {
        super.onResume()
        initPresenter()
        scrollViewChange()
    }

    /**
     * Replaces the presenter on each resume, so the instance made at construction is dropped on
     * the first onResume.
     */
    private fun initPresenter() {
        mILoginPresenter = LoginPresenter(this)
    }

    private fun initView() {
        et_login_account = findViewById<View>(R.id.et_login_account) as EditText
        et_login_pwd = findViewById<View>(R.id.et_login_pwd) as EditText
        tv_login = findViewById<View>(R.id.tv_login) as TextView
        sv_root = findViewById<View>(R.id.sv_root) as ScrollView
        iv_eye = findViewById<View>(R.id.iv_eye) as ImageView
        tv_register = findViewById<View>(R.id.tv_register) as TextView
        tv_forgetpassword = findViewById<View>(R.id.tv_forget) as TextView
        // Setting a password input type can switch the field to a monospace typeface; this resets
        // it to the default font.
        et_login_pwd!!.typeface = Typeface.DEFAULT
        bindControlEvent()
    }

    private fun bindControlEvent() {
        tv_login!!.setOnClickListener(this)
        iv_eye!!.setOnClickListener(this)
        tv_register!!.setOnClickListener(this)
        tv_forgetpassword!!.setOnClickListener(this)
        // Each touch on either field schedules the delayed scroll, so the form stays visible once
        // the keyboard resizes the window.
        et_login_account!!.setOnTouchListener(ScrollToBottom())
        et_login_pwd!!.setOnTouchListener(ScrollToBottom())
        // The skip view is looked up here and never kept in a field; its click only calls
        // skipLogin.
        val tv_skip = findViewById<View>(R.id.tv_skip) as TextView
        tv_skip.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View) {
                skipLogin()
            }
        })
    }

    /**
     * Clicks are dispatched by view id, and ids not listed here are ignored. The register click
     * sends both a TrackUtils event and a Gridsum event.
     */
    override fun onClick(view: View) {
        when (view.id) {
            R.id.iv_eye -> pwdEyesDealWith()
            R.id.tv_login -> onLogin()
            R.id.tv_register -> {
                goRegisterUI()
                TrackUtils.customTrack(this@LoginActivity, "登录", "注册")
                GridsumWebDissector.getInstance().trackEvent(this, "安卓", "注册2", "登录页", 1, null)
            }
            R.id.tv_forget -> {
                startActivity(Intent(this, ForgetActivity::class.java))
                TrackUtils.customTrack(this@LoginActivity, "登录", "忘记密码")
            }
        }
    }

    /**
     * Worked example: with isEye true, the icon becomes the open eye, the type becomes a visible
     * password and isEye becomes false. The next tap masks the text again and restores the default
     * typeface. Changing inputType can move the cursor, so the stored length puts it back after
     * the last character.
     */
    private fun pwdEyesDealWith() {
        iv_eye!!.setImageResource(if (isEye) R.drawable.eye else R.drawable.closed_eye)
        val pwdLength = et_login_pwd!!.text.length
        val inputType = if (isEye)
            InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD
        else
            InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_PASSWORD

        et_login_pwd!!.inputType = inputType
        et_login_pwd!!.setSelection(pwdLength)
        et_login_pwd!!.requestFocus()
        if (!isEye) et_login_pwd!!.typeface = Typeface.DEFAULT
        isEye = !isEye
    }

    private fun onLogin() {
        // The lambda trim strips every character up to and including space, control characters
        // too. An all-space password becomes empty and hits the second branch.
        val pwd = et_login_pwd!!.text.toString().trim { it <= ' ' }
        account = et_login_account!!.text.toString().trim { it <= ' ' }
        if (TextUtils.isEmpty(et_login_account!!.text)) {
            DialogUtils.showConfirmDialog(this@LoginActivity, resources.getString(R.string.cap_login_empty_email), null, null)
        } else if (TextUtils.isEmpty(pwd)) {
            DialogUtils.showConfirmDialog(this@LoginActivity, resources.getString(R.string.cap_login_empty_password), null, null)
        } else {
            // Progress is shown before the presenter call; one of the presenter callbacks later
            // dismisses the loading dialog.
            showProgress()
            TrackUtils.customTrack(this@LoginActivity, "登录", "点击登录")
            mILoginPresenter.doLogin(account, pwd)
            hideSoft()
        }
    }

    private fun hideSoft() {
        val imm = getSystemService(INPUT_METHOD_SERVICE) as InputMethodManager
        imm.hideSoftInputFromWindow(et_login_pwd!!.windowToken, 0)
    }

    private fun navigationAfterLoginSuccess() {
        LoginBusiness.afterLogin(this)
    }

    private fun skipLogin() {
        hideSoft()
        LoginBusiness.skipLogin(this)
        finish()
    }

    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR1)
    override fun onLoginFinishSuccess() {
        TraceLog.i()
    }

    /**
     * Success is always tracked. Navigation and finish only happen while checkActivity says the
     * screen is still alive.
     */
    private fun loginFinished() {
        TraceLog.i()
        val params = HashMap<String, String>()
        params.put("status", "登录成功")
        params.put("account", account)
        TrackUtils.customMlsfTrack("登录", params)
        if (!checkActivity()) {
            dismissLoadingDialog()
            navigationAfterLoginSuccess()
            finish()
        }
    }

    /**
     * Failure is tracked first. A toast is added only when no network is available, and
     * showErrorCode runs whether or not there is a network.
     */
    override fun onLoginFailed(status: Entry.Status) {
        val params = HashMap<String, String>()
        params.put("status", "登录失败")
        params.put("account", account)
        TrackUtils.customMlsfTrack("登录", params)
        if (!checkActivity()) {
            dismissLoadingDialog()
            if (!NetworkUtils.checkNetAvailable(this)) {
                Toast.makeText(this, getString(R.string.msg_ui_failure), Toast.LENGTH_SHORT).show()
            }
            showErrorCode(status)
        }
    }

    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR1)
    override fun onLoginWrongBrandId(brandId: Int) {
        if (!checkActivity()) {
            dismissLoadingDialog()
            LoginBusiness.getInstance().logout()
            if (4 == brandId) {
                DialogUtils.showConfirmDialogWithIcon(this@LoginActivity, R.drawable.toast_alert, resources.getString(R.string.msg_login_jr_account), resources.getString(R.string.cap_dialog_ok), DialogUtils.OnClickDialogListener { dialog, _ -> dialog.dismiss() })
            } else if (1 == brandId) {
                DialogUtils.showConfirmDialogWithIcon(this@LoginActivity, R.drawable.toast_alert, resources.getString(R.string.msg_login_tutor_account), resources.getString(R.string.cap_dialog_ok), DialogUtils.OnClickDialogListener { dialog, _ -> dialog.dismiss() })
            } else if (3 == brandId || 33 == brandId) {
                DialogUtils.showConfirmDialogWithIcon(this@LoginActivity, R.drawable.toast_alert, resources.getString(R.string.msg_login_tutor_jr_account), resources.getString(R.string.cap_dialog_ok), DialogUtils.OnClickDialogListener { dialog, _ -> dialog.dismiss() })
            } else {
                DialogUtils.showConfirmDialogWithIcon(this@LoginActivity, R.drawable.toast_alert, resources.getString(R.string.cap_forget_verify_pls_input_account), resources.getString(R.string.cap_dialog_ok), DialogUtils.OnClickDialogListener { dialog, _ -> dialog.dismiss() })
                TraceLog.w("brandid:" + brandId)
            }
        }
    }

    /**
     * The && binds tighter than ||, so isDestroyed is only read on API 17 and later, the first
     * level where it exists. On older devices only isFinishing counts.
     */
    fun checkActivity(): Boolean {
        return isFinishing || Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1 && isDestroyed
    }

    // Scrolls the form to the bottom once the soft keyboard has had time to resize the window
    private fun scrollViewChange() {
        // Each call posts a new runnable on a fresh Handler, so repeated touches queue several
        // scrolls. Passing the view height as y goes beyond the content, and ScrollView clamps it
        // to the furthest scroll.
        val handler = Handler()
        handler.postDelayed(object : Runnable {
            override fun run() {
                sv_root!!.scrollTo(0, sv_root!!.height)
            }
        }, 300)
    }

    override fun getSupportBrandIds(): List<Int> {
        return MobileApplication.getInstance().supportBrandId
    }

    /**
     * LoginBusiness finishes its first step before loginFinished tracks the result, dismisses the
     * loading dialog and leaves the screen.
     */
    override fun onLoginSuccessFirstStep() {
        TraceLog.i()
        LoginBusiness.getInstance().LoginSuccessFirstStep()
        loginFinished()
    }

    private inner class ScrollToBottom : View.OnTouchListener {

        /**
         * Returning false leaves the event unconsumed, so the EditText still takes focus and opens
         * the keyboard.
         */
        override fun onTouch(view: View, motionEvent: MotionEvent): Boolean {
            scrollViewChange()
            return false
        }
    }
}
