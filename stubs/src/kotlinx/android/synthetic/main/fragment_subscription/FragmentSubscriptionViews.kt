// Stand-in for the view properties that the Kotlin Android Extensions compiler plugin (not available)
// makes for layout fragment_subscription, in the Fragment form that FragmentSubscription uses
// (view types as in the layout; `banner` is in FragmentSubscriptionBanner.kt).
package kotlinx.android.synthetic.main.fragment_subscription

import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.core.widget.NestedScrollView
import androidx.fragment.app.Fragment
import com.google.android.material.button.MaterialButton
import com.torbedor.read.R
import kotlinx.android.synthetic.main.SyntheticViews

val Fragment.btn_action get() = SyntheticViews.find<MaterialButton>(this, R.id.btn_action)
val Fragment.et_gift_code get() = SyntheticViews.find<EditText>(this, R.id.et_gift_code)
val Fragment.iv_back get() = SyntheticViews.find<ImageView>(this, R.id.iv_back)
val Fragment.nsv_container get() = SyntheticViews.find<NestedScrollView>(this, R.id.nsv_container)
val Fragment.tv_google_gift_code get() = SyntheticViews.find<TextView>(this, R.id.tv_google_gift_code)
val Fragment.tv_net_error get() = SyntheticViews.find<TextView>(this, R.id.tv_net_error)
val Fragment.tv_origin_price get() = SyntheticViews.find<TextView>(this, R.id.tv_origin_price)
val Fragment.tv_price_desc get() = SyntheticViews.find<TextView>(this, R.id.tv_price_desc)
val Fragment.tv_subscription_first_order get() = SyntheticViews.find<TextView>(this, R.id.tv_subscription_first_order)
val Fragment.tv_subscription_first_order_tips get() = SyntheticViews.find<TextView>(this, R.id.tv_subscription_first_order_tips)
val Fragment.tv_subscription_tips_desc get() = SyntheticViews.find<TextView>(this, R.id.tv_subscription_tips_desc)
