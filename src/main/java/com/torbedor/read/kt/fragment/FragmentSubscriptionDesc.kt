package com.torbedor.read.kt.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import app.share.BookStoreNavigator
import com.torbedor.read.R

/**
 * The page that explains the subscription, opened from the subscription page's tips and gift-code
 * link.
 */
class FragmentSubscriptionDesc : BaseSingleFragment() {

    companion object {
        @JvmStatic
        fun launch() {
            BookStoreNavigator.getInstance().startBookStore(FragmentSubscriptionDesc::class.java, null)
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_subscription_desc, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        view.findViewById<ImageView>(R.id.iv_back).setOnClickListener {
            activity?.finish()
        }
    }
}
