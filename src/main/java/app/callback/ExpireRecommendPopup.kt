/*
 * Shows a full-screen, dimmed popup that recommends one book and lets the user start reading it or
 * add it to the shelf. Construction sizes the window, wires the click handlers and fills the card
 * from the RecommendBook. Taps on the cover, title, name, text or button all go to startReading,
 * which routes to a native trial-read URL. The backdrop and close icon only report a close. Both
 * paths track an event, notify the optional listener and dismiss, while the shelf button writes
 * through DBAdapter and leaves the popup open.
 */
package app.callback

import android.app.Activity
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.View
import android.view.ViewGroup
import app.bus.ReportHelper
import app.chapter.download.BookDownloadManager
import app.datastore.NativeRouter
import app.share.DeepLinkBookOpener
import app.stats.EventTracker
import app.util2.ImageUtil
import com.torbedor.iReader.DB.DBAdapter
import com.torbedor.iReader.app.APP
import com.torbedor.iReader.app.PATH
import com.torbedor.iReader.nativeBookStore.model.RecommendBook
import com.torbedor.iReader.tools.Util
import com.torbedor.iReader.ui.extension.pop.BasePopupWindow
import com.torbedor.read.R
import com.torbedor.read.databinding.DialogExpireRecommendBinding
import com.torbedor.read.kt.model.EventUpdateBookOnShelfStatus
import com.torbedor.read.kt.statistic.model.ClickRecommendBookEventModel
import java.util.concurrent.atomic.AtomicBoolean

class ExpireRecommendPopup(
    var activity: Activity,
    private val recommendBook: RecommendBook) : BasePopupWindow() {


    interface RecommendListener {
        fun onStartReading()
        fun onClose()
    }

    var listener: RecommendListener? = null
    val binding =
        DialogExpireRecommendBinding.inflate(activity.layoutInflater, null, false)

    var ready = false
    init {
        // The window covers the whole screen, so taps that close it land on the backdrop layout
        // inside it rather than outside the window.
        width = ViewGroup.LayoutParams.MATCH_PARENT
        height = ViewGroup.LayoutParams.MATCH_PARENT
        contentView = binding.root
        isFocusable = true
        isOutsideTouchable = true
        isClippingEnabled = false
        // 设置半透明背景色
        setBackgroundDrawable(ColorDrawable(Color.parseColor("#66000000")))

        // Listeners are wired before content is bound, and setupListeners reads the book's
        // database record once to choose the shelf icon.
        setupListeners(activity)
        bindContent()

        ready = true
    }


    override fun showAtLocation(parent: View, gravity: Int, x: Int, y: Int) {
        super.showAtLocation(parent, gravity, x, y)
    }

    /**
     * Joins booksDir(), bookName and an extension: type 0 gives .ebk3 and any other type gives
     * .epub, so type 0 and name Foo yields booksDir() followed by Foo.ebk3.
     */
    private fun getBookFilePath(): String {
        val item = recommendBook ?: return ""
        val path = StringBuilder()
        path.append(PATH.booksDir())
        path.append(item.bookName)
        path.append(if (item.type == 0) ".ebk3" else ".epub")
        return path.toString()
    }

    private fun bindContent() {
        binding.btnBrowser.text = APP.getString(R.string.start_reading)
        ImageUtil.loadImageDefault(binding.bookImage, recommendBook.pic)
        binding.tvTitle.text = recommendBook.recommendTitle
        binding.tvName.text = recommendBook.bookName
        binding.bookText.text = recommendBook.recommendContent


    }

    /**
     * 设置监听器
     */
    private fun setupListeners(context: Context) {
        // 背景点击关闭
        binding.layout.setOnClickListener {
            EventTracker.trackEvent(ClickRecommendBookEventModel(recommendBook.bookId, "close", "reading"))
            listener?.onClose()
            dismiss()
        }

        // 阻止主容器点击事件冒泡
        binding.rewardedLayout.setOnClickListener {
            // 阻止事件冒泡，不继续向下传递
        }
        // 关闭按钮
        binding.imageClose.setOnClickListener {
            EventTracker.trackEvent(ClickRecommendBookEventModel(recommendBook.bookId, "close", "reading"))
            listener?.onClose()
            dismiss()
        }

        // 开始阅读按钮
        binding.btnBrowser.setOnClickListener {
            startReading()
        }
        binding.bookText.setOnClickListener {
            startReading()
        }
        binding.tvTitle.setOnClickListener {
            startReading()
        }
        binding.tvName.setOnClickListener {

            startReading()
        }

        binding.bookImage.setOnClickListener {
            startReading()
        }

        // The record is looked up once here and captured by the shelf click handler below, so
        // later clicks see this snapshot. A record whose mAddToShelf is 0 is treated as already
        // shelved and shows the added icon.
        val bookItem = DBAdapter.getInstance().queryBookID(Util.parseInt(recommendBook.bookId))
        if ( bookItem!= null && bookItem?.mAddToShelf == 0
        ) {
            binding.ivRecommend.setImageResource(R.drawable.recommend_added_bookshelf)
        }
        // 加入书架按钮
        binding.ivRecommend.setOnClickListener {

            // With no record, isBookOnShelf normally deletes any local file and returns true,
            // which starts a download. With a record whose flag is non-zero, the flag is set to 0
            // and saved. A record already at 0 makes the click do nothing.
            if (bookItem ==null) {
                if (this.isBookOnShelf(recommendBook.bookId.toInt())) {
                    val bookid = recommendBook.bookId.toString()
                    DeepLinkBookOpener.getInstance().downloadBookWithInfo(
                        bookid,
                        recommendBook.bookName,
                        recommendBook.type,
                        0,
                        ""
                    );
                }
                ReportHelper.logEventSafe( EventUpdateBookOnShelfStatus(true)) // 更新书架状态事件
                binding.ivRecommend.setImageResource(R.drawable.recommend_added_bookshelf)
                EventTracker.trackEvent(ClickRecommendBookEventModel(recommendBook.bookId, "addtoshelf", "reading"))
                app.drawable.ToastUtils.showToastIfNotEmpty(
                    APP.getString(R.string.added_to_bookshelf)
                )
            }  else if ( bookItem!= null && bookItem?.mAddToShelf != 0
            ) {
                bookItem.mAddToShelf = 0
                binding.ivRecommend.setImageResource(R.drawable.recommend_added_bookshelf)
                DBAdapter.getInstance().updateBookAddShelf(bookItem)
                EventTracker.trackEvent(ClickRecommendBookEventModel(recommendBook.bookId, "addtoshelf", "reading"))
                app.drawable.ToastUtils.showToastIfNotEmpty(
                    APP.getString(R.string.added_to_bookshelf)
                )
            }
        }


    }

    private fun startReading() {
        EventTracker.trackEvent(ClickRecommendBookEventModel(recommendBook.bookId, "startreading", "reading"))
        val shouldRoute: AtomicBoolean = NativeRouter.shouldRoute
        shouldRoute.set(false)
        val isBookOnShelf = DBAdapter.getInstance().isBookOnShelf(recommendBook.bookId.toInt())
        val addShelfParam = if (isBookOnShelf) "" else "&chapterid=1"  // 未加入书架之前，都要阅读第一章
        NativeRouter.openUrl(
            "native://trialread?id=" + recommendBook.bookId + "&requestCode=12290"+addShelfParam,
            "strongly_recommend"
        )
        listener?.onStartReading()
        dismiss()
    }

    /**
     * With no database record it deletes the file at getBookFilePath and reports true; otherwise
     * it reports whether mAddToShelf is non-zero.
     */
    private fun isBookOnShelf(bookId: Int): Boolean {
        val path = getBookFilePath()
        val bookItem = DBAdapter.getInstance().queryBookID(bookId)
        var hasBook: Boolean? = if (bookItem == null) {
            null
        } else {
            bookItem.mAddToShelf != 0
        }

        if (hasBook == null) {
            BookDownloadManager.getInstance().deleteFile(path)
            hasBook = true
        }

        return hasBook
    }
}
