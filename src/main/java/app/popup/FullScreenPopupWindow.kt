/*
 * A full-screen, unclipped PopupWindow tied to an Activity: init sets its size, background and
 * animation, dismiss swallows failures, and showInWindow picks a parent content view, preferring
 * the app's current activity, then shows the popup centered.
 */
package app.popup

import android.app.Activity
import android.graphics.drawable.Drawable
import android.os.Build
import android.view.Gravity
import android.view.ViewGroup
import android.view.WindowManager
import com.torbedor.iReader.app.APP
import com.torbedor.iReader.ui.extension.pop.BasePopupWindow
import com.torbedor.read.R

/**
 * @Description 作用就是弹窗
 */
open class FullScreenPopupWindow(
    val activity: Activity
) : BasePopupWindow() {

    init {
        // setAttachedInDecor exists only from API 22, hence the version check.
        if (Build.VERSION.SDK_INT >= 22) {
            isAttachedInDecor = false
        }
        width = WindowManager.LayoutParams.MATCH_PARENT
        height = WindowManager.LayoutParams.MATCH_PARENT
        setBackgroundDrawable(null)
        animationStyle = R.style.dialog_style
    }

    override fun dismiss() {
        try {
            super.dismiss()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Final so that the call in init, which runs during construction, cannot reach a subclass
     * override.
     */
    final override fun setBackgroundDrawable(background: Drawable?) {
        super.setBackgroundDrawable(background)
    }

    /**
     * 在指定的 ViewGroup 中显示弹窗
     *
     * @param parent 要添加弹窗的 ViewGroup，如果为 null 则使用默认容器
     */
    fun showInWindow(parent: ViewGroup? = null) {
        val currentActivity = APP.getCurrActivity()
        // 防御性检查
        if (activity == currentActivity && (activity.isFinishing() || isShowing())) {
            return  // Activity 正在销毁或弹窗已显示，不再显示
        }
        isClippingEnabled = false
        // 确定父容器
        val actualParent = parent ?: run {
            // Example: built for activity A while B is in front, with no parent given, the popup
            // attaches to B's content view.
            if (currentActivity != null && activity != currentActivity) {
                currentActivity.window.decorView.findViewById<ViewGroup>(android.R.id.content)
            } else {
                activity.window.decorView.findViewById<ViewGroup>(android.R.id.content)
            }
        }

        actualParent?.let {
            try {
                showAtLocation(it, Gravity.CENTER, 0, 0)
            } catch (e: Exception) {
                // 显示失败时忽略异常
            }
        }
    }

}
