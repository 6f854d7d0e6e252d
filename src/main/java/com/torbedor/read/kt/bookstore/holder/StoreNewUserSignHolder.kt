/*
 * Shows a new-user sign-in card. bind hides the header when there is no sign data or the user has
 * already signed. Otherwise it shows the total voucher amount, posts EventNewUserHasSignData(true)
 * and sets a click listener. The listener reports the click and, inside HomeActivity, sets
 * compensateChecked and switches to the welfare tab.
 */
package com.torbedor.read.kt.bookstore.holder

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.torbedor.iReader.app.APP
import com.torbedor.iReader.home.HomeActivity
import com.torbedor.iReader.nativeBookStore.adapter.BaseRVHolder
import com.torbedor.iReader.nativeBookStore.model.NewUserSignBean
import com.torbedor.read.R
import com.torbedor.read.databinding.StoreItemNewUserSignBinding
import com.torbedor.read.kt.model.EventNewUserHasSignData
import com.torbedor.read.kt.statistic.model.BlockEventParam
import com.torbedor.read.kt.statistic.model.ClickFreqContent
import com.torbedor.read.kt.statistic.model.ContentParam
import com.torbedor.read.kt.statistic.model.FromPageParam
import com.torbedor.read.kt.statistic.model.PageEventParam
import com.torbedor.read.kt.statistic.model.StyleTypeToEventType
import app.bus.ReportHelper
import app.clock.EventThrottle
import app.stats.EventTracker

class StoreNewUserSignHolder (
  val context: Context,
  val mBinding: StoreItemNewUserSignBinding
) : BaseRVHolder(context, mBinding.root) {
  companion object {
    fun create(context: Context, parent: ViewGroup, param: PageEventParam?, param1: FromPageParam?): StoreNewUserSignHolder {
      // The item view is inflated without attaching it to parent; param and param1 are not used
      // here, because bind receives its own.
      val mBinding = StoreItemNewUserSignBinding.inflate(LayoutInflater.from(context), parent, false)
      return StoreNewUserSignHolder(context, mBinding)
    }
  }

  var label = ""

  /**
   * Hides the header when there is no sign data or the user has already signed. The header is only
   * shown when unsigned.
   */
  fun bind(bean: NewUserSignBean, param: PageEventParam?, param1: FromPageParam?, i: Int) {
    val signTotal = bean.signTotal
    // Returning here leaves the previous click listener in place, but it cannot fire while the
    // header is gone.
    if (signTotal == null || signTotal.isSign) {
      mBinding.header.visibility = View.GONE
      return
    }
    mBinding.header.visibility = View.VISIBLE
    mBinding.rewards.text = String.format(APP.getString(R.string.get_x_iVouchers), signTotal.signTotalAmount)
    // The event is posted on every bind that shows the unsigned header, not once per session.
    ReportHelper.logEventSafe(EventNewUserHasSignData(true))
    mBinding.header.setOnClickListener {
      // ignore rapid repeated clicks
      if (EventThrottle.isViewClickAllowed()) {
        return@setOnClickListener
      }
      // signTotalAmount is sent both as the content name and as the status string, with "signIn"
      // as the content type.
      EventTracker.trackEvent(
        ClickFreqContent.getClickFreqContent(
          param,
          BlockEventParam(bean.mRankID, i, StyleTypeToEventType(bean.mRankType), StyleTypeToEventType(bean.mRankType) + "-" + bean.mRankName),
          param1,
          ContentParam(signTotal.signTotalAmount.toString(), 0, signTotal.signTotalAmount.toString(), "signIn")
        )
      )

      // The tab switch happens only when the holder's context is a HomeActivity. compensateChecked
      // is set first, so it is already true when selectTab runs.
      if (context is HomeActivity) {
        (context as HomeActivity).compensateChecked = true
        (context as HomeActivity).selectTab(R.id.home_welfare)
      }
    }
  }
}
