/*
 * Shows a subscription screen in one of two modes, chosen by a launch flag: a paid purchase mode
 * or a redemption-code mode. launch opens the screen only for a logged-in account and otherwise
 * starts login. onViewCreated copies the flag into the view model, and bindViews then sets up the
 * mode's widgets, the shared pay-result callback and two observers. The fetched subscription info
 * fills the banner, prices and action button, and a null result shows a retry view instead. In
 * redemption mode the button asks the view model to redeem, and a returned status of 0 then starts
 * payment with the entered code.
 */
package com.torbedor.read.kt.fragment

import android.graphics.Color
import android.graphics.Paint
import android.os.Bundle
import android.text.Editable
import android.text.Spannable
import android.text.SpannableString
import android.text.TextPaint
import android.text.TextWatcher
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.fragment.app.viewModels
import com.torbedor.iReader.account.Account
import com.torbedor.iReader.account.Login.ui.LoginActivity
import com.torbedor.iReader.app.APP
import com.torbedor.iReader.nativeBookStore.ui.view.BannerLayout
import com.torbedor.read.R
import com.torbedor.read.kt.model.SubscriptionInfoBody
import com.torbedor.read.kt.viewmodel.SubscriptionViewModel
import app.view.dpToPx
import quamevo.QuameVoManager
import kotlinx.android.synthetic.main.fragment_subscription.*
import app.share.BookStoreNavigator
import app.autoorder.PayOrderHandler
import app.datastore.PayManager
import app.util3.StringUtils

class FragmentSubscription : BaseSingleFragment() {

    companion object {
        @JvmStatic
        fun launch(isRedemptionCode: Boolean) {
            // The screen opens only when the user name passes StringUtils.isNullText and the
            // account also has a token; failing either check sends the user to login.
            if (!StringUtils.isNullText(Account.getInstance().userName) && Account.getInstance().hasToken()) {
                // This key must match the one read in onViewCreated, or the screen always opens in
                // purchase mode.
                val bundle = bundleOf("KEY_IS_REDEMPTION" to isRedemptionCode)
                BookStoreNavigator.getInstance().startBookStore(FragmentSubscription::class.java, bundle)
            } else {
                LoginActivity.launchLogin()
            }
        }
    }
    
    private val viewModel: SubscriptionViewModel by viewModels()
    
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val binding = inflater.inflate(R.layout.fragment_subscription, container, false)        
        this.mRootView = binding
        return binding
    }

    override fun onResume() {
        super.onResume()
        // Each resume schedules a hide of the progress dialog 3000 ms later, so a dialog left open
        // by loading or payment is closed even if no fetch result arrives.
        APP.postDelayed(3000L) { APP.hideProgressDialog() }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Missing arguments fall back to false, which means purchase mode. This must run before
        // bindViews, because every mode branch reads viewModel.subscribed.
        viewModel.subscribed = arguments?.getBoolean("KEY_IS_REDEMPTION", false) ?: false
        bindViews()
    }   
    
    override fun onDestroyView() {
        super.onDestroyView()
    }        

    private fun bindViews() {
        iv_back.setOnClickListener {
            activity?.finish()
        }

        // The callback is set on the PayManager singleton and reacts only to SUCCESS. The widget
        // changes are posted to the UI thread because the callback's thread is not guaranteed.
        PayManager.getInstance().setResultCallback { status: PayOrderHandler.PayResult?, reason: String? ->
            if (status === PayOrderHandler.PayResult.SUCCESS) {
                APP.runOnUiThread {
                    et_gift_code?.isEnabled = false
                    btn_action?.isEnabled = false
                }
                //刷新悬浮窗状态
                QuameVoManager.reloadData()
                QuameVoManager.loadData()
            }
        }     
        
        // Redemption mode shows the code input and hides the gift-code link and the price
        // description. The button starts disabled and is labelled redeem.
        if (viewModel.subscribed) {
            tv_google_gift_code.visibility = View.GONE
            val etInput = et_gift_code
            etInput.visibility = View.VISIBLE
            etInput.addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {
           
                }

                override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {
            
                }

                override fun afterTextChanged(p0: Editable?) {
                    // The button is enabled only while the input holds at least one character, and
                    // a null Editable counts as empty.
                    btn_action?.isEnabled = (p0?.isNotEmpty() == true)
                }
            })
            
            // fixOffset scrolls the container to at least 100 dp, converted to pixels. For
            // example, if topPadding is 300 px and scrollY is 40, it smooth-scrolls to 300; if
            // scrollY is already 300 or more, nothing moves.
            val topPadding = dpToPx(100)
             val fixOffset = {
                 if (nsv_container.scrollY < topPadding) {
                     nsv_container.smoothScrollTo(0, topPadding)
                 }
             }   
             
            
            etInput.setOnFocusChangeListener { _, hasFocus ->
                if (hasFocus) {
                    fixOffset.invoke()
                }
            }
            
            // The focus listener fires only when focus changes, so tapping an already focused
            // field re-applies the offset through this click listener.
            etInput.setOnClickListener { fixOffset.invoke() }

            val button = btn_action
            button.isEnabled = false
            button.text = getString(R.string.subscription_btn_redeem)
            tv_price_desc.visibility = View.GONE
        }
        else {
            tv_google_gift_code.run {
                visibility = View.VISIBLE
                setOnClickListener {
                    FragmentSubscriptionDesc.launch()
                }
            }
            et_gift_code.visibility = View.GONE
            tv_price_desc.visibility = View.VISIBLE
        }    
        
        setupTipsDesc()
        APP.showLoading()
        // The loading dialog shown above is hidden as soon as a result arrives. A null body shows
        // the error view, and any other body fills the screen.
        viewModel.fetchSubscriptionInfo(viewModel.subscribedFlag).observe(viewLifecycleOwner, { data: SubscriptionInfoBody? ->
            APP.hideProgressDialog()
            data?.run {
                bindSubscriptionInfo(this)
            } ?: run {
                showNetError()
            }
        })        
        viewModel.statusLiveData.observe(viewLifecycleOwner) { status: Int? ->
            handleRedeemStatus(status)
        }
    }          

    private fun showNetError() {
        nsv_container?.visibility = View.GONE
        tv_net_error?.apply {
            visibility = View.VISIBLE
            setOnClickListener {
                APP.showLoading()
                // A tap on the error view shows loading and fetches again with the same flag.
                viewModel.fetchSubscriptionInfo(viewModel.subscribedFlag)
            }
        }
    }
    
    /**
     * Maps redeem status codes: 0 starts the simple payment with the fee id, amount and entered
     * code; 1 and 3 share one message; 2 and 4 each have their own message; null or any other code
     * shows the generic error.
     */
    private fun handleRedeemStatus(status: Int?) {
        when (status) {
            0 -> {
                PayManager.getInstance().startPaySimple(
                        true,
                        viewModel.subscriptionInfo?.fee_id,
                        viewModel.subscriptionInfo?.amount.toString(),
                        et_gift_code?.text?.toString()
                )
            }
            1, 3 -> {
                APP.showToast(R.string.subscription_redeem_error_tips_1)
            }
            2 -> {
                APP.showToast(R.string.subscription_redeem_error_tips_2)
            }
            4 -> {
                APP.showToast(R.string.subscription_redeem_error_tips_3)
            }
            else -> {
                APP.showToast(R.string.subscription_redeem_error_tips)
            }
        }
    }    
    
    private fun setupTipsDesc() {
        val textTips = getString(R.string.subscription_tips_desc)
        // The tips string marks the clickable part with two '|' characters. Removing the first
        // marker shifts the last one left by one, so end becomes an exclusive end. For "Read
        // |terms| now" the markers sit at 5 and 11, and the stripped "Read terms now" gets a span
        // over 5..10, which is "terms".
        val start = textTips.indexOf("|")
        val end = textTips.lastIndexOf("|")  - 1
        val spannableSpan = SpannableString(textTips.replace("\\|".toRegex(), ""))
        val descSpan: ClickableSpan = object : ClickableSpan() {
            override fun onClick(widget: View) {
                FragmentSubscriptionDesc.launch()
            }

            override fun updateDrawState(ds: TextPaint) {
                context?.run {
                    ds.color = ContextCompat.getColor(this, R.color.md_text_color)
                }
                super.updateDrawState(ds)
            }
        }
            // If the string has no marker, start is -1 and end is -2, setSpan throws, and the
            // method returns without setting the text view.
            try {
                spannableSpan.setSpan(descSpan, start, end, Spannable.SPAN_INCLUSIVE_INCLUSIVE)
            }catch (e: Exception) {
                e.printStackTrace()
                return
            }
            tv_subscription_tips_desc?.apply {
                text = spannableSpan
                movementMethod = LinkMovementMethod.getInstance()
                // A transparent highlight removes the colored flash when the link is tapped.
                highlightColor = Color.TRANSPARENT
            }
    }    
    
    private fun bindSubscriptionInfo(data: SubscriptionInfoBody) {
        nsv_container?.visibility = View.VISIBLE
        tv_net_error?.visibility = View.GONE
        // The banner is shown only when imageUrls is non-empty, and each URL is wrapped in its own
        // BannerItem.
        val banner = requireView().findViewById<BannerLayout>(R.id.banner)
        if (data.imageUrls.isNotEmpty()) {
            banner.visibility = View.VISIBLE
            banner.setDatas(data.imageUrls.map { url -> BannerLayout.BannerItem { url } })
        }
        else {
            banner.visibility = View.GONE
        }

        btn_action?.let {
            // The listener is attached only after info loads, so the button does nothing before
            // that. Redemption goes through the view model, and its outcome comes back through
            // statusLiveData to handleRedeemStatus. Purchase mode calls PayManager directly.
            it.setOnClickListener {
                if (viewModel.subscribed) {
                    viewModel.requestSubscription(et_gift_code?.text?.toString(), data.fee_id)
                } else {
                    PayManager.getInstance().startPay(true, data.fee_id, data.amount.toString())
                }
            }
        }

        // Redemption mode shows only the base price in the redemption tip. Purchase mode enables
        // the button with the sale price, strikes through the original price and shows the
        // discount description.
        if (viewModel.subscribed) {
            tv_origin_price?.let {
                it.text = getString(R.string.subscription_redemption_tips, data.base_price_show)
            }
        } else {
            btn_action?.let {
                it.isEnabled = true
                it.text = getString(R.string.subscription_btn_price, data.price_show)
            }
            tv_origin_price?.let {
                it.text = getString(R.string.subscription_tips_original_price, data.base_price_show)
                // OR-ing the flag adds the strike-through and keeps the paint's existing flags.
                it.paint.flags = (it.paint.flags or Paint.STRIKE_THRU_TEXT_FLAG)
            }
            tv_price_desc?.let {
                it.visibility = View.VISIBLE
                it.text = getString(R.string.subscription_tips_price_desc, data.discount, data.base_price_show)
            }
        }
        
        //first order
        tv_subscription_first_order?.let {
            // Both modes fill the first-order label and its tip with the same discount value.
            it.text = getString(R.string.subscription_label_description_first_order, data.discount)
        }
        
        //first order tips
        tv_subscription_first_order_tips?.let {
            it.text = getString(R.string.subscription_tips_desc_first_order, data.discount)
        }        
    }

}
