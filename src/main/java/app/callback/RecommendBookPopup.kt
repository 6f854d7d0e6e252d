/*
 * Builds a full-screen popup that recommends one book and sends the user into reading it or closes
 * it. The constructor sizes the window, inflates the binding, wires the click handlers, marks the
 * popup initialized and then fills the views from the RecommendBook. Every reading tap goes
 * through a companion handler to startReading, which opens the book's route, notifies the
 * listener, logs a "startreading" event and dismisses. Every close tap logs "close", notifies the
 * listener and dismisses.
 */
package app.callback

import android.app.Activity
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.View
import android.view.ViewGroup
import app.datastore.NativeRouter
import app.stats.EventTracker
import app.util2.ImageUtil
import com.torbedor.iReader.DB.DBAdapter
import com.torbedor.iReader.app.APP
import com.torbedor.iReader.app.DeviceInfor
import com.torbedor.iReader.nativeBookStore.model.RecommendBook
import com.torbedor.iReader.tools.Util
import com.torbedor.iReader.ui.extension.pop.BasePopupWindow
import com.torbedor.read.R
import com.torbedor.read.databinding.DialogHomePageRecommendBinding
import com.torbedor.read.kt.statistic.model.ClickRecommendBookEventModel

/**
 * 首页入口页强推
 * 书籍推荐弹窗
 */
class RecommendBookPopup : BasePopupWindow {

    /**
     * When this is null, taps are still logged and the popup still dismisses, but no callback
     * runs.
     */
    var listener: RecommendListener? = null

    /**
     * The constructor sets this to true once the views are wired. After that only the setters
     * change it, and nothing in this class reads it.
     */
    private var initialized = false
    var activity: Activity

    private val recommendBook: RecommendBook
    val binding: DialogHomePageRecommendBinding

    constructor(context: Activity, recommendBook: RecommendBook) {
        activity = context
        this.recommendBook = recommendBook

        // The window fills the screen, so the translucent background covers the whole screen
        // behind the card.
        width = ViewGroup.LayoutParams.MATCH_PARENT
        height = ViewGroup.LayoutParams.MATCH_PARENT
        binding = DialogHomePageRecommendBinding.inflate(context.layoutInflater, null, false)
        setContentView(binding.root)
        isFocusable = true
        isOutsideTouchable = true
        // 当超出可视范围，弹窗不需要移动
        setClippingEnabled(false)

        val drawable = ColorDrawable(Color.parseColor("#66000000"))
        setBackgroundDrawable(drawable)

        // Listeners are attached before bindData, and initialized is set between the two steps.
        setupViews(activity)

        initialized = true

        bindData()
    }

    override fun showAtLocation(parent: View, gravity: Int, x: Int, y: Int) {
        super.showAtLocation(parent, gravity, x, y)
    }

    private fun setupViews(context: Context) {

        // A tap on the outer layout is handled as a close.
        binding.layout.setOnClickListener {
            onCloseButtonClick(this)
        }

        // The empty handler makes this view clickable, so a tap on it is consumed and does
        // nothing.
        binding.rewardedLayout.setOnClickListener {  }

        binding.imageClose.setOnClickListener {
            onCloseClick(this)
        }

        // The button, title, name, text and image all lead to startReading.
        binding.btnStartReaqding.setOnClickListener {
            onStartReadingClick(this)
        }

        binding.tvTitle.setOnClickListener {
            onTitleClick(this)
        }

        binding.tvName.setOnClickListener {
            onContentClick(this)
        }

        binding.bookText.setOnClickListener {
            onCoverClick(this)
        }

        binding.bookImage.setOnClickListener {
            onBookClick(this)
        }

    }

    /**
     * Fills the views from recommendBook and limits the text so it fits the height that is left on
     * screen.
     */
    private fun bindData() {
        recommendBook?.let {
            binding.btnStartReaqding.text = APP.getString(R.string.start_reading)
            ImageUtil.loadImageDefault(binding.bookImage, recommendBook.pic)
            binding.tvTitle.text = recommendBook.recommendTitle
            binding.tvName.text = recommendBook.bookName
            binding.bookText.text = recommendBook.recommendContent

            // 展开的期望maxLines
            binding.bookText.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
            // This is the text's natural height, measured with no size limit.
            val contentHeight: Int = binding.bookText.getMeasuredHeight()

            // The height available to the text is the display height minus 372 dp converted to
            // pixels.
            val maxContentHeight: Int = DeviceInfor.DisplayHeight() - Util.dipToPixel(APP.getAppContext(), 372)
            // Lines scale in proportion to height. For example, with 1000 px available, 8 lines
            // and a 400 px measured height, 1000*8/400 gives a limit of 20 lines.
            binding.bookText.setMaxLines(maxContentHeight * binding.bookText.lineCount / contentHeight) // x / lineCount == maxContentHeight / contentHeight

        }
    }

    /**
     * 开始阅读
     */
    private fun startReading() {
        // The shared navigating flag is cleared before the route is opened.
        NativeRouter.navigating.set(false)
        val isOnShelf = DBAdapter.getInstance().isBookOnShelf(recommendBook.bookId.toInt())
        val url = "native://trialread?id=${recommendBook.bookId}${if(isOnShelf) "" else "&chapterid=1"}"
        NativeRouter.openUrl(url, "strongly_recommend")
        // The listener is notified, then the event is logged, then the popup is dismissed.
        listener?.onStartReading()
        EventTracker.trackEvent(
            ClickRecommendBookEventModel(
                recommendBook.bookId,
                "startreading",
                "freq"
            )
        )
        dismiss()
    }

    fun isInitialized(): Boolean = initialized

    /**
     * 设置已经初始化
     */
    fun setInitialized(boolean: Boolean) {
        initialized = boolean
    }

    fun updateInitialized(boolean: Boolean) {
        initialized = boolean
    }

    /**
     * 弹窗事件监听
     */
    interface RecommendListener {

        fun onStartReading()

        fun onClose()

    }

    /**
     * The handlers take the popup as a parameter, so they can reach its private members and state.
     */
    companion object {

        private fun onStartReadingClick(popup: RecommendBookPopup) {
            popup.startReading()
        }

        private fun onCoverClick(popup: RecommendBookPopup) {
            popup.startReading()
        }

        private fun onBookClick(popup: RecommendBookPopup) {
            popup.startReading()
        }

        private fun onTitleClick(popup: RecommendBookPopup) {
            popup.startReading()
        }

        private fun onContentClick(popup: RecommendBookPopup) {
            popup.startReading()
        }

        /**
         * Both close handlers log the same "close" event, call onClose and dismiss.
         */
        private fun onCloseClick(popup: RecommendBookPopup) {
            EventTracker.trackEvent(
                ClickRecommendBookEventModel(
                    popup.recommendBook.bookId,
                    "close",
                    "freq"
                )
            )
            popup.listener?.onClose()
            popup.dismiss()
        }

        private fun onCloseButtonClick(popup: RecommendBookPopup) {
            EventTracker.trackEvent(
                ClickRecommendBookEventModel(
                    popup.recommendBook.bookId,
                    "close",
                    "freq"
                )
            )
            popup.listener?.onClose()
            popup.dismiss()
        }
    }

}
