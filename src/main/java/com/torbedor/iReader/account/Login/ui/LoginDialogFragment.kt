/*
 * Shows a login dialog with Facebook and Google buttons and an agreement line whose service and
 * privacy phrases are clickable links. Each button starts authorization through an AuthorizeHelper
 * whose ThirdPartyBinder reports to `callback`. Facebook also runs the Facebook SDK login here; a
 * successful result is saved to ThirdPartyBindStore and then reported to ShareManager. Binder
 * events are posted to the application's handler, which shows or hides the ProgressHelper dialog
 * and shows failure toasts. That helper is created in setupViews, so showProgress and hideProgress
 * work only after onViewCreated has run.
 */
package com.torbedor.iReader.account.Login.ui

import android.graphics.Color
import android.os.Bundle
import android.text.Html
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import app.account.auth.AuthorizeHelper
import app.account.auth.BundleCallback
import app.account.auth.ThirdPartyBinder
import com.facebook.CallbackManager
import com.facebook.FacebookCallback as LoginCallback
import com.facebook.AccessToken
import com.facebook.FacebookException
import com.facebook.login.DefaultAudience
import com.facebook.login.LoginBehavior
import com.facebook.login.LoginManager
import com.facebook.login.LoginResult
import com.torbedor.iReader.Entrance.Online
import com.torbedor.iReader.account.Account
import com.torbedor.iReader.app.APP
import com.torbedor.iReader.app.Device
import com.torbedor.iReader.app.IreaderApplication
import com.torbedor.iReader.app.URL
import com.torbedor.read.R
import com.torbedor.read.databinding.LoginDialogBinding
import app.bus.ReportHelper
import app.drawable.ProgressHelper
import app.platform.ShareManager
import app.platform.ShareResult
import app.platform.ThirdPartyBindStore
import app.stats.EventLogger
import app.tracking.SensorDataHelper

class LoginDialogFragment : DialogFragment() {
    /**
     * When true, a failed authorization result does not show the failure toast.
     */
    private var handled = false
    /**
     * Assigned in onCreateView; reading it earlier throws UninitializedPropertyAccessException.
     */
    private lateinit var viewBinding: LoginDialogBinding

    private val views = mutableMapOf<Int, View>()
    /**
     * Created in setupViews; any progress call made before then throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var mDialogProgress: ProgressHelper
    fun showDialog(transaction: FragmentManager, tag: String) {
        super.show(transaction, tag)
    }

    /**
     * Cancelability is set before the message is shown so that it applies to this showing.
     */
    fun showProgress(msg: String?, cancelable: Boolean = true) {
        mDialogProgress.setCancelable(cancelable)
        mDialogProgress.showMessage(msg)
    }

    fun hideProgress() {
        mDialogProgress.hide()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        viewBinding = LoginDialogBinding.inflate(inflater)
        return viewBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Runs here because the binding's views exist only after onCreateView has returned.
        setupViews()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        clearViews() // 清除缓存的引用
    }

    private fun clearViews() {
        views.clear()
    }

    private fun setupViews() {
        setupAgreementText()
        viewBinding.loginBtnFacebook.setOnClickListener {
            onFacebookClick()
        }
        viewBinding.loginBtnGoogle.setOnClickListener {
            onGoogleClick()
        }
        viewBinding.loginDialogClose.setOnClickListener {
            onCancelClick()
        }
        // A new helper is built each time the view is created, so it is tied to the activity that
        // is current at that point.
        mDialogProgress = ProgressHelper().apply {
            createDialog(activity)
        }
    }

    private fun onFacebookClick() {
        loginWithFacebook()
    }

    private fun onGoogleClick() {
        loginWithGoogle()
    }

    private fun onCancelClick() {
        dismiss()
    }

    private fun setupAgreementText() {
        viewBinding.loginTitleDes.text = Html.fromHtml(getString(R.string.login_des))
        // Builds "one two , third . " where only the second and third pieces carry spans;
        // EXCLUSIVE_EXCLUSIVE keeps the separators appended next to them, such as " , ", outside
        // the clickable ranges.
        val privacyText = SpannableStringBuilder(APP.getString(R.string.login_bottom_text_one))
            .append(" ")
            .append(getString(R.string.login_bottom_text_two), ServiceSpan(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            .append(" , ")
            .append(getString(R.string.login_bottom_text_third), PrivacySpan(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            .append(" . ")
        // Without LinkMovementMethod the ClickableSpans receive no clicks; the transparent
        // highlight removes the tinted background shown while a link is pressed.
        viewBinding.bottomTextPrivacy.apply {
            text = privacyText
            isClickable = true
            movementMethod = LinkMovementMethod.getInstance()
            highlightColor = Color.TRANSPARENT
        }
    }

    /**
     * Differs from PrivacySpan only in the string resource the address is read from; in the debug
     * environment both rewrite the address with the same two prefixes before opening it.
     */
    private class ServiceSpan : ClickableSpan() {
        override fun onClick(widget: View) {
            val url = APP.getString(R.string.service_url).let {
                if (URL.isDebugEnv()) URL.replacePrefix(it, "https://www.main-site.example", "https://www.mirror-site.example") else it
            }
            Online.openUrl(url, 0, "")
        }

        override fun updateDrawState(ds: TextPaint) {
            // Must be set before super, because ClickableSpan.updateDrawState copies linkColor
            // into the text colour and adds the underline.
            ds.linkColor = APP.getColor(R.color.login_bottom_text)
            super.updateDrawState(ds)
        }
    }

    private class PrivacySpan : ClickableSpan() {
        override fun onClick(widget: View) {
            val url = APP.getString(R.string.privacy_url).let {
                if (URL.isDebugEnv()) URL.replacePrefix(it, "https://www.main-site.example", "https://www.mirror-site.example") else it
            }
            Online.openUrl(url, 0, "")
        }

        override fun updateDrawState(ds: TextPaint) {
            ds.linkColor = APP.getColor(R.color.login_bottom_text)
            super.updateDrawState(ds)
        }
    }

    /**
     * Each event is posted to the application's handler rather than run on whatever thread the
     * binder uses to call back.
     */
    var callback: BundleCallback = object : BundleCallback {
        override fun onBundStart() {
            IreaderApplication.getInstance().handler.post {
                showProgressStart()
            }
        }

        // The platform type is ignored; only success or failure affects what the dialog shows.
        override fun onBundComplete(result: Boolean, type: Int) {
            IreaderApplication.getInstance().handler.post {
                onAuthComplete(result)
            }
        }

        override fun onBundCancel() {
            IreaderApplication.getInstance().handler.post {
                onAuthCancel()
            }
        }

    }


    private fun showProgressStart() {
        // getString needs an attached context and throws IllegalStateException once the fragment
        // is detached, so a late start event is dropped.
        if (!isAdded) return
        showProgress(getString(R.string.progressing), true)
    }

    private fun onAuthComplete(result: Boolean) {
        hideProgress()
        if (result) {
            ReportHelper.logBindSuccess()
        } else {
            if (!isHandled()) {
                APP.showToast(R.string.authorize_failure)
            }
        }
    }

    /**
     * A cancel shows the same failure toast as a failed result, but it is shown even when
     * `handled` is true.
     */
    private fun onAuthCancel() {
        hideProgress()
        APP.showToast(R.string.authorize_failure)
    }

    private fun isHandled(): Boolean {
        return handled
    }

    private fun loginWithGoogle() {
        this.loginWithThirdParty("google_plus")
    }

    private fun loginWithFacebook() {
        // Facebook runs the binder flow first and then the SDK login, so both paths report on the
        // same tap.
        this.loginWithThirdParty("facebook")
        this.startFacebookLogin()
    }

    private fun startFacebookLogin() {
        if (activity != null) {
            // A code of -1 leads to a network-error toast and a failure report to ShareManager,
            // and no SDK login is attempted.
            if (Device.getDeviceInfoCode(context) == -1) {
                APP.showToast(R.string.tip_net_error)
                ShareManager.notifyFailure("facebook", "Params is Error!")
            } else {
                val mLoginManager = LoginManager.getInstance()
                try {
                    // Clears any previous Facebook session so that a new login starts; a failure
                    // here is ignored so that the login still goes ahead.
                    mLoginManager.logOut()
                } catch (ex: Exception) {
                }
                mLoginManager.setDefaultAudience(DefaultAudience.FRIENDS)
                // Uses the installed Facebook app when it is available and falls back to the web
                // dialog otherwise.
                mLoginManager.setLoginBehavior(LoginBehavior.NATIVE_WITH_FALLBACK)
                val callback: LoginCallback<LoginResult> =
                    object : LoginCallback<LoginResult> {
                        override fun onCancel() {
                            ShareManager.notifyFailure("facebook", "user cancel")
                        }

                        override fun onError(error: FacebookException) {
                            val event: MutableMap<String, String> = LinkedHashMap<String, String>()
                            event["c"] = Account.getInstance().userName
                            event["m"] = "facebook"
                            // A null message becomes "onError" only in the logged event;
                            // notifyFailure receives the raw message, which may be null.
                            event["msg"] = error.message ?: "onError"
                            EventLogger.logError(
                                "login",
                                "login_third_failure",
                                event
                            )
                            ShareManager.notifyFailure("facebook", error.message)
                        }

                        override fun onSuccess(result: LoginResult) {
                            val event1: MutableMap<String, String> = HashMap<String, String>()
                            event1["c"] = Account.getInstance().userName
                            event1["m"] = "facebook"
                            event1["msg"] = ""
                            EventLogger.logInfo(
                                "login",
                                "login_third_success",
                                event1
                            )
                            SensorDataHelper.registerSuperProperties("bind_type", "facebook")
                            val accessToken: AccessToken = result.accessToken
                            val share = ShareResult("facebook")
                            share.token = accessToken.getToken()
                            // The Facebook user id is stored in the url field, and the expiry is
                            // stored as epoch milliseconds taken from the token's Date.
                            share.url = accessToken.getUserId()
                            share.expiresAt = accessToken.getExpires().time
                            // Saved before ShareManager is notified, so the stored copy already
                            // exists when success is reported.
                            ThirdPartyBindStore.save(
                                context, "facebook", share
                            )
                            ShareManager.notifySuccess("facebook", share)
                        }
                    }
                val manager: CallbackManager = CallbackManager.Factory.create()
                mLoginManager.registerCallback(manager, callback)
                // Passing the fragment makes this dialog the host of the login request, which asks
                // for the email and public_profile read permissions.
                mLoginManager.logInWithReadPermissions(
                    this, listOf("email", "public_profile")
                )
            }
        }
    }

    private fun loginWithThirdParty(platform: String) {
        // A new binder and helper are created on every tap, and each one reports through the same
        // `callback`, so Google and Facebook share the progress and toast handling.
        val binder: ThirdPartyBinder = ThirdPartyBinder()
        binder?.setListener(callback)
        val helper: AuthorizeHelper = AuthorizeHelper(binder)
        helper.startAuthorize(this?.context, platform)
    }
}
