/*
 * Shows a full-screen popup after sign-in where the user swipes through recommended books in a
 * horizontal ViewPager2 carousel and can open one for trial reading. Construction inflates the
 * layout, fills the sign-streak label from signReq and sets up an empty pager. Items are bound
 * only after the top panel's first layout, once the carousel padding has been worked out from its
 * width. Each page selection rebinds the text under the carousel and logs show and click events.
 * Confirming by the button or by tapping the centred page calls openTrialRead and dismisses, and
 * the shared confirmed flag decides whether the dismissal is logged as a "close".
 */
package com.torbedor.iReader.rewards.recommandbooksheet

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.Gravity
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.CompositePageTransformer
import androidx.viewpager2.widget.ViewPager2
import app.ui.TextLinkHelper
import app.datastore.NativeRouter
import app.clock.EventThrottle
import app.readtime.ReadTimeSignState
import app.stats.EventTracker
import app.util3.StringUtils
import app.view.dpToPx
import api.SignRepository
import com.torbedor.iReader.DB.DBAdapter
import com.torbedor.iReader.app.APP
import com.torbedor.iReader.nativeBookStore.adapter.BaseRVHolder
import com.torbedor.iReader.nativeBookStore.model.Result
import com.torbedor.iReader.tools.LOG
import com.torbedor.iReader.ui.extension.pop.BasePopupWindow
import com.torbedor.read.R
import com.torbedor.read.databinding.DialogSignRecBookSheetBinding
import com.torbedor.read.kt.model.RecBookSheetBody
import com.torbedor.read.kt.model.RecBookSheetItem
import com.torbedor.read.kt.model.SignReq
import com.torbedor.read.kt.statistic.model.ClickSignSuggestBookEventModel
import com.torbedor.read.kt.statistic.model.ClickSignSuggestBookItemEventModel
import com.torbedor.read.kt.statistic.model.ShowSignSuggestBookEventModel
import com.torbedor.read.kt.statistic.model.ShowSignSuggestBookItemEventModel
import com.torbedor.read.kt.transformer.ScaleInTransformerCenter
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * recBookSheetBody supplies the items and the button text, which are read only once the first
 * layout pass has run.
 */
class DialogSignRecBookSheet(mContext: Context, private val signReq: SignReq, var recBookSheetBody: RecBookSheetBody) : BasePopupWindow() {
    var context: Context = mContext
    private lateinit var binding: DialogSignRecBookSheetBinding
    private var adapter: RecBookSheetAdapter? = null
    /**
     * Turned false by the first bindBookItem call, so only the first bound page skips the click
     * event; every later selection logs one, even a return to page 0.
     */
    private var firstItemComingSoon = true // 第1次滑动到的数据不上报，表示页面停留在第1条数据，如果没点击确认按钮就关闭弹框，不上报

    var listener: DismissListener? = null
    /**
     * Set only by confirmSelection just before dismiss(), so the dismiss listener can tell a
     * confirmation from every other way of closing.
     */
    private var confirmed = false

    init {
        initView()
    }

    /**
     * The popup is MATCH_PARENT in both directions, so centring it with zero offsets makes it
     * cover the parent window; each call logs one show event.
     */
    fun show(parent: View?) {
        showAtLocation(parent, Gravity.CENTER, 0, 0)
        EventTracker.trackEvent(ShowSignSuggestBookEventModel())
    }

    private fun initView() {
        binding = DialogSignRecBookSheetBinding.inflate(LayoutInflater.from(context), null, false)
        this.width = ViewGroup.LayoutParams.MATCH_PARENT
        this.height = ViewGroup.LayoutParams.MATCH_PARENT
        contentView = binding.root
        this.isFocusable = true
        this.isOutsideTouchable = true
        // With clipping disabled the window may extend past the screen bounds, so the scrim covers
        // the whole screen.
        this.isClippingEnabled = false
        this.setBackgroundDrawable(ColorDrawable(Color.parseColor("#66000000")))
        // Taps on the root layout are checked against the card bounds so that taps on the scrim
        // can close the popup.
        binding.layout.setOnTouchListener { v, event -> onTouchOutside(v, event) }
        binding.imageClose.setOnClickListener { v -> onCancelClick(v) }
        binding.llBookSheetBottom.setOnClickListener { v -> onConfirmClick(v) }
        binding.tvSheetHeaderTitle.text = APP.getString(R.string.book_sheet_dialog_title)
        TextLinkHelper.boldTextView(binding.tvSheetHeaderTitle)

        binding.tvContinuousSignLabel.visibility = View.VISIBLE
        // A negative surplusDays hides the label and sets empty text. For example, surplusDays = 3
        // and multiple = 2 use the "other" string with both numbers, while surplusDays = 0 passes
        // only multiple.
        binding.tvContinuousSignLabel.text = when {
            signReq.surplusDays > 1 -> String.format(APP.getString(R.string.welfare_sign_complete_label_other), signReq.surplusDays, signReq.multiple)
            signReq.surplusDays == 1 -> String.format(APP.getString(R.string.welfare_sign_complete_label_one), signReq.multiple)
            signReq.surplusDays == 0 -> String.format(APP.getString(R.string.welfare_sign_complete_label_zero), signReq.multiple)
            else -> {
                binding.tvContinuousSignLabel.visibility = View.GONE
                ""
            }
        }

        setupViewPager()
        // Runs on every dismissal. Unless a book was confirmed, it logs "close" with the current
        // page index, and then it notifies the listener.
        this.setOnDismissListener {
            if (confirmed.not()) {
                val position = binding.vpBookSheet.currentItem
                EventTracker.trackEvent(ClickSignSuggestBookEventModel("close", position, "close"))
            }
            listener?.onDismiss()
        }
    }

    @Deprecated("废弃")
    private fun fetchRecBookSheet() {
        SignRepository().getRecBookSheet()
            .enqueue(object : Callback<Result<RecBookSheetBody>> {

                override fun onFailure(call: Call<Result<RecBookSheetBody>>, t: Throwable) {
                    LOG.error(t.message ?: "")
                }

                override fun onResponse(call: Call<Result<RecBookSheetBody>>, response: Response<Result<RecBookSheetBody>>) {
                    if (response.body() != null && response.body()!!.body != null) {
                        response.body()?.body?.book_recommend_get?.let {
                            adapter?.addItems(it)
                        }
                        response.body()?.body?.btnDesc?.let {
                            binding.tvSheetBtnDesc.text = it.btnDesc ?: ""
                        }
                    }
                }
            })
    }

    private fun setupViewPager() {
        // The adapter starts empty; bindSheetData fills it after layout.
        adapter = RecBookSheetAdapter(context, 0)
        binding.vpBookSheet.apply {
            orientation = ViewPager2.ORIENTATION_HORIZONTAL
            // Building the transformer also registers the one-shot layout listener that loads the
            // items.
            setPageTransformer(createPageTransformer(this))
            // 不保存页面状态
            isSaveEnabled = false
            adapter = this@DialogSignRecBookSheet.adapter
            registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
                override fun onPageSelected(position: Int) {
                    updatePageItem(position)
                }
            })
        }
        // Tapping a side page scrolls it to the centre, and tapping the page already centred
        // confirms it, the same as the bottom button.
        adapter?.onItemClickListener = object : RecBookSheetAdapter.OnItemClickListener {
            override fun onItemClick(holder: BaseRVHolder, position: Int) {
                if (binding.vpBookSheet.currentItem != position) {
                    binding.vpBookSheet.currentItem = position
                } else {
                    confirmSelection()
                }
            }
        }
    }

    private fun onCancelClick(v: View) {
        // The click is ignored whenever the throttle check returns true.
        if (EventThrottle.isViewClickAllowed()) {
            return
        }
        listener?.onDismiss()
        dismiss()
    }

    /**
     * 绑定数据
     */
    private fun bindBookItem(bookBean: RecBookSheetItem, position: Int) {
        // 去除书名号
        binding.tvRecBookName.text = bookBean.bookNameNoQuotation
        binding.tvSheetBookHot.text = String.format(APP.getString(R.string.hot_num_read), StringUtils.emptyIfNull(bookBean.popularCountStr))
        binding.tvSheetBookDesc.text = bookBean.bookDescription
        // Every bound page logs a show event, while the click event is skipped for the first one
        // only.
        EventTracker.trackEvent(ShowSignSuggestBookItemEventModel(bookBean.bookNameNoQuotation, position, bookBean.bookId.toString()))
        if (firstItemComingSoon.not()) {
            EventTracker.trackEvent(ClickSignSuggestBookItemEventModel(bookBean.bookNameNoQuotation, position, bookBean.bookId.toString()))
        } else {
            firstItemComingSoon = false
        }
    }

    private fun updatePageItem(position: Int) {
        // Ignores positions past the loaded items. The adapter is created in init, before any page
        // callback can arrive.
        if (position >= adapter!!.itemCount) return
        val bookInfo = adapter!!.getItem(position)
        // Binds on a later pass of the root view's message queue rather than inside the pager
        // callback.
        binding.root.post {
            bindBookItem(bookInfo, position)
        }
    }

    private fun createPageTransformer(viewPager2: ViewPager2): ViewPager2.PageTransformer {
        return CompositePageTransformer().apply {
            val pageMargin = 3.dpToPx()
            addTransformer(ScaleInTransformerCenter(0.8f))
            // ViewPager2 hosts its pages in an internal RecyclerView at child 0, which is the view
            // that gets the padding.
            val recyclerView = viewPager2.getChildAt(0) as RecyclerView
            binding.llBookSheetTop.viewTreeObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
                override fun onGlobalLayout() {
                    // The listener removes itself, so the padding and data binding happen only
                    // once.
                    binding.llBookSheetTop.viewTreeObserver.removeOnGlobalLayoutListener(this)
                    // 计算内边距，保证两边露出相同缩放效果的图片
                    val horizontalPadding = (binding.llBookSheetTop.width - 90.dpToPx()) / 2
                    recyclerView.setPadding(horizontalPadding, 0, horizontalPadding, 0)
                    // Lets the neighbouring pages draw inside the padding so they stay visible at
                    // the sides.
                    recyclerView.clipToPadding = false
                    bindSheetData()
                }
            })
        }
    }

    private fun bindSheetData() {
        // A null list leaves the carousel empty. After the items are added, the adapter is
        // assigned to the pager again.
        recBookSheetBody.book_recommend_get?.let {
            adapter?.addItems(it)
            binding.vpBookSheet.adapter = adapter
        }
        // A null btnDesc keeps the layout's text, and a null inner value shows empty text.
        recBookSheetBody.btnDesc?.let {
            binding.tvSheetBtnDesc.text = it.btnDesc ?: ""
        }
    }

    private fun onConfirmClick(view: View) {
        if (EventThrottle.isViewClickAllowed()) {
            return
        }
        // confirmSelection dismisses only when there are items; with none, the popup stays open
        // and only the listener is told.
        confirmSelection()
        listener?.onDismiss()
    }

    fun confirmSelection() {
        // With no items nothing happens. currentItem is used both to look up the book and as the
        // logged position.
        if ((adapter?.itemCount ?: 0) > 0) {
            val item = adapter?.getItem(binding.vpBookSheet.currentItem) ?: return
            openTrialRead(item.bookId)
            EventTracker.trackEvent(ClickSignSuggestBookEventModel("sure", binding.vpBookSheet.currentItem, item.bookId.toString()))
            // This must come before dismiss() so the dismiss listener skips the "close" event.
            confirmed = true
            dismiss()
        }
    }

    private fun onTouchOutside(v: View, event: MotionEvent): Boolean {
        if (event.action == MotionEvent.ACTION_DOWN) {
            // 外部区域：上方 + 下方 + 左右区域
            val isOutsideVertical = event.y < binding.llBookSheetTop.top || event.y > binding.llBookSheetBottom.bottom
            val isOutsideHorizontal = event.x < binding.llBookSheetTop.left || event.x > binding.llBookSheetTop.right
            // Only ACTION_DOWN is checked. Returning true consumes the tap that closed the popup,
            // and false lets every other touch go on normally.
            if (isOutsideVertical || isOutsideHorizontal) {
                dismiss()
                return true
            }
        }
        return false
    }

    interface DismissListener {
        fun onDismiss()
    }

    fun openTrialRead(bookId: Int) {
        // Records that this read started from the sign flow before navigating.
        ReadTimeSignState.recordReadFromSign(true)
        val isBookOnShelf = DBAdapter.getInstance().isBookOnShelf(bookId)
        val url = "native://trialread?id=${bookId}&requestCode=12290${if (isBookOnShelf) "" else "&chapterid=1"}"
        NativeRouter.openUrl(url, "RecBookSheet")
    }
}
