/*
 * Shows a horizontal row of welfare activity cards in which each item's activity_type picks both
 * the layout and the click action: 0 is the sign-in card, 1 asks the fragment for a reward ad, and
 * 2 opens invite sharing. Assigning items rebinds every card. The sign-in card's action TextView
 * is kept in actionView so refreshSignButton can later redraw its notify text and icon, and can
 * report the switch state through HomeWelfareViewModel. When system notifications are off, a
 * dialog leads to notification settings, then app details, then general settings as each launch
 * fails.
 */
package com.torbedor.read.kt.adapter

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.provider.Settings
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import com.torbedor.iReader.Platform.Collection.behavior.BEvent
import com.torbedor.iReader.app.APP
import com.torbedor.iReader.nativeBookStore.activity.ActivitySign
import com.torbedor.iReader.nativeBookStore.adapter.BaseRVHolder
import com.torbedor.iReader.read.Config.ConfigMgr
import com.torbedor.iReader.tools.Util
import com.torbedor.read.R
import com.torbedor.read.kt.fragment.HomeWelfareFragment
import com.torbedor.read.kt.fragment.ShareInviteFragment
import com.torbedor.read.kt.model.IWelfareActivityListItem
import com.torbedor.read.kt.model.WelfareItem
import com.torbedor.read.kt.viewmodel.HomeWelfareViewModel
import app.stats.EventTracker
import app.tracking.PrefsStore
import app.util2.ImageUtil
import app.view.startDrawable
import ui.dialog.CommonDialog

/**
 *   activity 列表数据，签到为 type == 0
 */
class HomeWelfareActivityAdapter(fragment: HomeWelfareFragment) : RecyclerView.Adapter<BaseRVHolder>() {
    /**
     * Any assignment, even of the same list, triggers a full rebind; null or empty yields zero
     * rows.
     */
    var items: List<IWelfareActivityListItem>? = null
        set(value) {
            field = value
            notifyDataSetChanged()
        }

    var fragment: HomeWelfareFragment = fragment

    /**
     * Resolved once at construction, so a fragment not yet attached falls back to whatever
     * activity APP reports as current, and later dialogs and intents keep using it.
     */
    val activity: Activity = fragment.activity ?: APP.getCurrActivity()

    /**
     * The sign-in button from the most recent bind of a type-0 card; refreshSignButton targets it
     * by default and does nothing while it is null.
     */
    var actionView: TextView? = null

    override fun getItemCount(): Int {
        return items?.size ?: 0
    }

    override fun getItemViewType(position: Int): Int {
        // 无数据
        if (items == null || items!!.isEmpty()) return -1
        // Every item must be a WelfareItem, and its activity_type becomes the view type, so 0
        // selects the sign-in layout in onCreateViewHolder.
        return (items!![position] as WelfareItem).activity_type
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseRVHolder {
        // Only type 0 gets the sign-in layout; types 1, 2 and any other value share the generic
        // card layout.
        val layout = if (viewType == 0) {
             R.layout.home_welfare_item_earn_voucher_item_sign
        } else {
            R.layout.home_welfare_item_earn_voucher_item
        }
        val view = LayoutInflater.from(APP.getCurrentContext()).inflate(layout, parent, false)
        // Marks cards from this inner list with decor type 1, while the outer HomeWelfareAdapter
        // rows use 2.
        view.setTag(R.id.rv_decor_type, 1)
        return BaseRVHolder.create(APP.getCurrentContext(), view)
    }

    override fun onBindViewHolder(holder: BaseRVHolder, position: Int) {
        if (items == null || items!!.isEmpty()) return
        if (position >= itemCount) return

        var tempPos = position
        // Picks the spacing slot from the position. With one card it is 4. With three cards,
        // position 0 gets 1, position 1 gets 3 and position 2 gets 2.
        val decorPos = if (itemCount == 1) {
            4
            // 单个元素间距
        } else {
            if (position == 0) {
                1
                // 多个元素时，第一个元素与左右间距
            } else if (position == itemCount - 1) {
                2
                // 多个元素时，最后一个元素与左右间距
            } else {
                3
                // 多个元素且不为第一个和最后一个，与左右间距
            }
        }
        // Set on every bind because a recycled holder can come back at a different position.
        holder.itemView.setTag(R.id.rv_decor_postion, decorPos)

        val item = items!![tempPos] as WelfareItem
        // Only the sign-in card wires up tv_action; other layouts leave it untouched.
        if (item.activity_type == 0) {
            // 签到功能
            setupActionView(holder)
        }
        val iv_cover = holder.findView<ImageView>(com.torbedor.read.storyaholic.R.id.iv_cover)
        val layoutParams = iv_cover.layoutParams as ViewGroup.MarginLayoutParams
        iv_cover.layoutParams = layoutParams

        ImageUtil.loadImageDefault(iv_cover, item.pic_url)

        // The listener captures the item bound here, so a later rebind replaces it with the new
        // item.
        holder.itemView.setOnClickListener {
            when (item.activity_type) {
                0 -> {
                    // A filtered double click skips the launch, but the tracking event below still
                    // fires.
                    if (!Util.doubleClickFilter(0L)) {
                        ActivitySign.launch(activity, "福利模块")
                    }
                    //活动(签到)模块点击
                    EventTracker.track(
                        "activity_module_click", "module_name",
                        item.name, "module_id", item.id.toString()
                    )
                }
                1 -> {
                    if (!Util.doubleClickFilter(0L)) {
                        // A null name is sent to the fragment as an empty string.
                        fragment.requestRewardAd(0, item.name ?: "", item.id.toString())
                    }

                }
                2 -> {
                    ShareInviteFragment.start(item.id)

                    //活动模块点击 邀请好友
                    EventTracker.track(
                        "activity_module_click", "module_name",
                        item.name, "module_id", item.id.toString()
                    )
                }
            }
            // Logged for every click, including activity types that match no branch and so do
            // nothing else.
            BEvent.firebaseEvent("gift_click", "gift_click", item.id.toString(), item.name)
        }
        // Exposure events are sent on each bind, so a card scrolled back into view reports again.
        BEvent.firebaseEvent("gift_click", "gift_show", item.id.toString(), item.name)
        EventTracker.track(
            "activity_module_expose", "module_name",
            item.name, "module_id", item.id.toString()
        )
    }

    private fun setupActionView(holder: BaseRVHolder) {
        val view = holder.findView<TextView>(com.torbedor.read.storyaholic.R.id.tv_action)
        actionView = view
        view.visibility = View.VISIBLE
        refreshSignButton(view)
        // The listener is tied to this exact view, so it refreshes the button it was created for.
        view.setOnClickListener(NotifySwitchClickListener(view, this))
    }

    /**
     * notifyOn is true only when system notifications are allowed and the config flag is on. For
     * example, with the flag on but notifications blocked, the button shows the "notify me" text
     * and false is reported.
     */
    fun refreshSignButton(view: TextView? = actionView, resetSwitchIfNeeded: Boolean = false) {
        if (view == null) {
            return
        }
        val notifyOn = if (Util.isNotificationEnabled())
            ConfigMgr.getInstance().generalConfig.signInEnabled else false
        // The state is reported to the server, through the fragment's view model, after an
        // explicit toggle, or while the preference flag, set once a report succeeds, is unset.
        if (resetSwitchIfNeeded ||
            !PrefsStore.getBoolean("HAS_INITIALIZED_SIGN_NOTIFICATION_SWITCH_STATUS", false)) {
            // The view model is scoped to the fragment, so repeated refreshes reach the same
            // instance.
            ViewModelProvider(fragment)[HomeWelfareViewModel::class.java].initNotificationSwitch(notifyOn)
        }
        // The label offers the opposite action: when reminders are on it shows the "don't notify"
        // text with the purple alarm icon.
        view.text = APP.getString(if (notifyOn) R.string.btn_not_notify_me else R.string.btn_notify_me)
        view.startDrawable = ContextCompat.getDrawable(
                activity, if (notifyOn) R.drawable.icon_alarm_purple else R.drawable.icon_alarm
            )
    }

    /**
     * Declared as a nested class rather than an inner one, so it reaches the adapter's state and
     * the settings launcher only through the adapter it is given.
     */
    class NotifySwitchClickListener(
        private val view: TextView,
        private val adapter: HomeWelfareActivityAdapter,
    ) : View.OnClickListener {
        override fun onClick(v: View) {
            // The flag flips only when the system allows notifications. Otherwise the user is sent
            // to settings, and the flag stays as it was.
            if (Util.isNotificationEnabled()) {
                ConfigMgr.getInstance().generalConfig.setSignInEnabled(
                    !ConfigMgr.getInstance().generalConfig.signInEnabled
                )
                // Passing true makes refreshSignButton report the new state to the server.
                adapter.refreshSignButton(view, true)
            } else {
                CommonDialog(adapter.activity).setDesc(
                    APP.getString(R.string.dialog_desc_sign_notify)
                )
                    .setOkText(APP.getString(R.string.tanks_tip))
                    .apply { setCancelable(true) }
                    .setOkClickListener(View.OnClickListener {
                        // The OK button leads straight to the notification settings chain.
                        adapter.openNotificationSettings()
                    }).show()
            }
        }
    }

    private fun openSettingsWithFallback(activity: Activity) {
        // On API 22 and below, general settings open directly. Newer versions try app details
        // first and drop back to general settings if that launch throws.
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.LOLLIPOP_MR1) {
            openGeneralSettings(activity)
        } else {
            try {
                openAppDetails(activity)
            } catch (e: Exception) {
                e.printStackTrace()
                openGeneralSettings(activity)
            }
        }
    }

    private fun openAppDetails(activity: Activity) {
        val intent = Intent()
        // NEW_TASK is added, and the package URI points the details screen at this app.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        intent.setAction("android.settings.APPLICATION_DETAILS_SETTINGS")
        val uri = Uri.fromParts("package", activity.packageName, null)
        intent.setData(uri)
        activity.startActivity(intent)
    }


    /**
     * Failure is only printed, so in that case no screen opens.
     */
    private fun openGeneralSettings(activity: Activity) {
        try {
            activity.startActivity(Intent(Settings.ACTION_SETTINGS))
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    private fun openNotificationSettings() {
        val intent = Intent()
        // API 26 and up pass the package through EXTRA_APP_PACKAGE. API 21–25 send the same action
        // with "app_package" and "app_uid" extras. Older versions open the app details screen by
        // package URI.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            intent.action = Settings.ACTION_APP_NOTIFICATION_SETTINGS
            intent.putExtra(Settings.EXTRA_APP_PACKAGE, activity.packageName)
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            intent.action = Settings.ACTION_APP_NOTIFICATION_SETTINGS
            intent.putExtra("app_package", activity.packageName)
            intent.putExtra("app_uid", activity.applicationInfo.uid)
        } else {
            intent.action = Settings.ACTION_APPLICATION_DETAILS_SETTINGS
            intent.addCategory(Intent.CATEGORY_DEFAULT)
            intent.data = Uri.parse("package:" + activity.packageName)
        }
        try {
            // If no settings screen accepts the intent, openSettingsWithFallback tries app
            // details, then general settings.
            activity.startActivity(intent)
        } catch (e: Exception) {
            openSettingsWithFallback(activity)
        }
    }
}
