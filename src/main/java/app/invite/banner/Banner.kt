/*
 * Contract for a banner that creates its own view, binds data of type D, shows or hides itself,
 * and reports those changes to a listener.
 */
package app.invite.banner

import android.view.View

/**
 * 提示条接口
 */
interface Banner<D> {

    fun createView()

    fun getView():View?
    fun bindData(data: D?)
    fun getData(): D?
    fun recycle()

    fun onShow()
    fun show()

    fun onHide()
    fun hide()
    fun close()
    fun isShowing():Boolean
    fun setListener(listener: BannerListener?)
    interface BannerListener {
        fun onShow()
        fun onClose()
        fun onHide()
    }

}
