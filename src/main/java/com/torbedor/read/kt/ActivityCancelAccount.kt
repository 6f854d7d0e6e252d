/*
 * Screen where the user reads an account-cancellation page in a web view, ticks an agreement box
 * and submits a cancellation request. The submit button is enabled only while the box is checked
 * and the page is not loading. Web events from the view set and clear the loading flag. Submitting
 * observes the view model's cancel status. A result swaps the form group for a confirmation group
 * showing the cancel date, and a null result shows a network-error toast. While a cancellation is
 * pending, both back paths open the home mine tab.
 */
package com.torbedor.read.kt

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.CompoundButton
import androidx.core.view.isVisible
import com.torbedor.iReader.app.APP
import com.torbedor.iReader.app.URL
import com.torbedor.iReader.app.ui.FragmentActivityBase
import com.torbedor.iReader.home.HomeActivity
import com.torbedor.iReader.online.ui.CustomWebView
import com.torbedor.read.R
import com.torbedor.read.databinding.ActCancelAccountBinding
import com.torbedor.read.kt.model.UserCancel
import com.torbedor.read.kt.viewmodel.CancelAccountViewModel

class ActivityCancelAccount : FragmentActivityBase() {

    companion object {
        /**
         * A null activity is ignored, so callers can pass an activity that may be absent.
         */
        fun launch(activity: Activity? = null) {
            if (activity == null) return
            activity.startActivity(Intent(activity, ActivityCancelAccount::class.java))
        }
    }

    lateinit var binding: ActCancelAccountBinding
    lateinit var viewModel: CancelAccountViewModel

    /**
     * Written only by onWebEvent and read by updateSubmitButton.
     */
    private var webLoading = false

    private val cancelUrl: String
        get() {
            // The debug environment uses the first host; every other build uses the second.
            return if (URL.isDebugEnv()) "https://act.books-one.example/cancel" else "https://act.books-two.example/cancel"
        }

    private fun updateSubmitButton() {
        // For example, a checked box during loading still gives a disabled button.
        binding.cancelAccountButton.isEnabled = !webLoading && binding.readCheckBox.isChecked
    }

    private fun onConfirmClick(view: View) {
        // Observed with this activity as owner; each result goes to showCancelState.
        viewModel.loadCancelStatus().observe(this) {
            showCancelState(it)
        }
    }

    override fun onBackPressed() {
        // When a cancellation is pending, the mine tab opens and the default back handling still
        // runs afterwards.
        if (CancelAccountViewModel.isCancelPending()) {
            HomeActivity.openMineTab()
        }
        super.onBackPressed()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Assigned before super.onCreate, so it is already true when the base class's onCreate
        // runs.
        mIsInitBaseStatusBar = true
        super.onCreate(savedInstanceState)

        val binding = ActCancelAccountBinding.inflate(layoutInflater)
        this.binding = binding

        viewModel = CancelAccountViewModel()

        setContentView(binding.root)
        binding.titleBar.setTitle(R.string.notice)
        binding.titleBar.setIconOnClickListener(::onBackIconClick)
        // Sets the starting state before the page load begins.
        updateSubmitButton()
        binding.webView.loadUrl2(cancelUrl)
        binding.cancelAccountButton.setOnClickListener(::onConfirmClick)
        binding.readCheckBox.setOnCheckedChangeListener(::onAgreeCheckChanged)
        binding.knowButton.setOnClickListener(::onGoHomeClick)
        binding.webView.setWebListener(::onWebEvent)

        updateSubmitButton()
    }

    private fun onBackIconClick(view: View) {
        // Unlike the back key, this path does not finish the activity while a cancellation is
        // pending.
        if (CancelAccountViewModel.isCancelPending()) {
            HomeActivity.openMineTab()
        } else {
            finish()
        }
    }

    private fun showCancelState(cancel: UserCancel?) {
        // The form stays visible on failure, so the user can submit again.
        if (cancel == null) {
            APP.showToast(R.string.net_error_toast)
        } else {
            binding.canceledAccountGroup.isVisible = true
            binding.cancelAccountGroup.isVisible = false
            // cancelDate fills the placeholder in the localized tip text.
            binding.cancellationTipText.text = String.format(
                APP.getString(R.string.the_cancellation_application_tip), cancel.cancelDate
            )
        }
    }

    private fun onAgreeCheckChanged(button: CompoundButton, isChecked: Boolean) {
        updateSubmitButton()
    }

    private fun onGoHomeClick(view: View) {
        HomeActivity.openMineTab()
    }

    // The submit button stays disabled between web events 0 and 3
    private fun onWebEvent(view: CustomWebView, event: Int, o: Any?) {
        // Any other event code leaves the loading flag unchanged.
        when (event) {
            0 -> {
                webLoading = true
                updateSubmitButton()
            }

            3 -> {
                webLoading = false
                updateSubmitButton()
            }
        }
    }
}
