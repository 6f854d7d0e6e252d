/*
 * Login dialog built from LoginDialogBinding. It is sized to the display width minus 60dp. Its
 * title and subtitle depend on APP.isNovelWorld(). Its bottom line holds two clickable segments
 * that open the service and privacy URLs. Callers wire the buttons through the three setter
 * methods. show() additionally tracks a page-show event with position "dialog".
 */
package app.login

import android.content.Context
import android.graphics.Color
import android.text.Html
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.LayoutInflater
import android.view.View
import app.dialog2.AlertDialogBase
import app.stats.EventTracker
import com.torbedor.iReader.Entrance.Online
import com.torbedor.iReader.app.APP
import com.torbedor.iReader.app.DeviceInfor
import com.torbedor.iReader.app.URL
import com.torbedor.iReader.tools.Util
import com.torbedor.read.R
import com.torbedor.read.databinding.LoginDialogBinding
import com.torbedor.read.kt.statistic.model.LoginPageShowEventModel

class LoginDialog(ctx: Context) :
    AlertDialogBase(ctx, R.style.DialogYesDimEnabled) {

    /**
     * Assigned in init before setupView, which reads it.
     */
    private var binding: LoginDialogBinding


    init {
        binding = LoginDialogBinding.inflate(
            LayoutInflater.from(getContext())
        )
        setupView()
    }

    private fun setupView() {
        setContentView(binding.root)
        // For example, a 1080px display at density 3 gives 1080 − 180 = 900px.
        this.setWidth(
            DeviceInfor.DisplayWidth() - Util.dipToPixel(
                APP.getAppContext(),
                60f
            )
        )
        val novelWorld: Boolean = APP.isNovelWorld()
        // The novel-world variant shows a plain-text subtitle; the other hides the subtitle and
        // parses the title as HTML.
        if (novelWorld) {
            binding.loginTitleDes.text = APP.getString(R.string.login_des_novelworld)
            binding.loginSubtitleDes.visibility = View.VISIBLE
            binding.loginSubtitleDes.text = APP.getString(R.string.login_sub_title_des)
        } else {
            binding.loginSubtitleDes.visibility = View.GONE
            binding.loginTitleDes.text = Html.fromHtml(APP.getString(R.string.login_des))
        }
        setupPrivacyText()
    }

    private fun setupPrivacyText() {
        // Each span covers only its appended segment, so the spaces, comma and period stay
        // unclickable.
        val format = SpannableStringBuilder(APP.getString(R.string.login_bottom_text_one))
        format.append(" ").append(
            context.getString(R.string.login_bottom_text_two),
            ServiceClickableSpan(),
            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        ).append(" , ").append(
            context.getString(R.string.login_bottom_text_third),
            PrivacyClickableSpan(),
            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        ).append(" . ")
        binding.bottomTextPrivacy.text = format
        binding.bottomTextPrivacy.isClickable = true
        // Without LinkMovementMethod the ClickableSpan onClick calls never fire; the transparent
        // highlight removes the tap background.
        binding.bottomTextPrivacy.movementMethod = LinkMovementMethod.getInstance()
        binding.bottomTextPrivacy.highlightColor = Color.TRANSPARENT
    }

    /**
     * Binds the listener to loginBtnGoogle.
     */
    fun setCloseListener(onClickListener: View.OnClickListener) {
        binding.loginBtnGoogle.setOnClickListener(onClickListener)
    }

    /**
     * Binds the listener to loginBtnFacebook.
     */
    fun setConfirmListener(onClickListener: View.OnClickListener) {
        binding.loginBtnFacebook.setOnClickListener(onClickListener)
    }

    override fun show() {
        // The event is tracked only after the base show() returns.
        super.show()
        EventTracker.trackEvent(LoginPageShowEventModel().apply {
            setPosition("dialog")
        })
    }

    /**
     * Binds the listener to the loginDialogClose view.
     */
    fun setLoginListener(onClickListener: View.OnClickListener) {
        binding.loginDialogClose.setOnClickListener(onClickListener)
    }

    class ServiceClickableSpan : ClickableSpan() {
        override fun onClick(widget: View) {
            var url = APP.getString(R.string.service_url)
            // In the debug environment the production prefix is swapped for the mirror host before
            // opening.
            if (URL.isDebugEnv()) {
                url = URL.replacePrefix(
                    url, "https://www.books-main.example",
                    "https://www.books-mirror.example"
                )
            }
            Online.openUrl(url, 0, "")
        }

        override fun updateDrawState(ds: TextPaint) {
            // linkColor is set before super because ClickableSpan.updateDrawState paints the text
            // with ds.linkColor and underlines it.
            ds.linkColor = APP.getColor(R.color.color_login_privacy)
            super.updateDrawState(ds)
        }
    }


    /**
     * Same behaviour as ServiceClickableSpan, but opens privacy_url.
     */
    class PrivacyClickableSpan : ClickableSpan() {
        override fun onClick(widget: View) {
            var url = APP.getString(R.string.privacy_url)
            if (URL.isDebugEnv()) {
                url = URL.replacePrefix(
                    url, "https://www.books-main.example",
                    "https://www.books-mirror.example"
                )
            }
            Online.openUrl(url, 0, "")
        }

        override fun updateDrawState(ds: TextPaint) {
            ds.linkColor = APP.getColor(R.color.color_login_privacy)
            super.updateDrawState(ds)
        }
    }
}
