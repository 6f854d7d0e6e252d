package app.fee.ui

import android.app.Activity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.api.DownloadService
import app.api.FeeApi
import app.autoorder.CacheFeeHandler
import app.chapter.download.ChapterDownloadManager
import app.download2.CartoonHeadManager
import app.download2.DownloadManager
import app.download2.ResourceDownloader
import cartoon.DownloadQueue
import com.torbedor.iReader.app.APP
import com.torbedor.iReader.app.PATH
import com.torbedor.iReader.app.URL
import com.torbedor.iReader.nativeBookStore.activity.ActivityRechargeIntermediate
import com.torbedor.iReader.nativeBookStore.fee.bean.DownloadBookBean
import com.torbedor.iReader.nativeBookStore.fee.bean.FeeResultBean
import com.torbedor.iReader.nativeBookStore.model.Result
import com.torbedor.read.R
import com.torbedor.read.databinding.NewFeeWindowDetailBinding
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * The purchase window over a page: it asks the server what the chapter (or the whole book, buy
 * type 4) costs, shows the title and the price, and on OK buys it with the user's coins and
 * vouchers and opens the chapter, or sends the user to top up when the balance is short.
 */
class FeeWindow(activity: Activity?) : FeeOverlay(activity) {
    var binding: NewFeeWindowDetailBinding? = null
    var currentFeeBean: FeeResultBean? = null
    var bookId: String? = null
    var buyType = 0
    var chapterFile: String? = null
    var chapterIndex: String? = null
    var buySource: String? = null
    var source = 0
    var pageName: String? = null
    var addr: String? = null
    private var buyCall: Call<Result<DownloadBookBean>>? = null

    override fun open(
        bookId: String?, buyType: Int, chapterFile: String?, chapterIndex: String?,
        buySource: String?, source: Int, pageName: String?, addr: String?
    ) {
        this.bookId = bookId
        this.buyType = buyType
        this.chapterFile = chapterFile
        this.chapterIndex = chapterIndex
        this.buySource = buySource
        this.source = source
        this.pageName = pageName
        this.addr = addr
        currentFeeBean = null
        if (source == 2) return orderComic()
        showWindow()
        feeCall?.cancel()
        val call = if (isBookBuy()) FeeApi().getBookFee(bookId, buySource)
        else FeeApi().getFeeInfo(bookId, chapterIndex, 1, buySource)
        feeCall = call
        call.enqueue(object : Callback<Result<FeeResultBean>> {
            override fun onResponse(call: Call<Result<FeeResultBean>>, response: Response<Result<FeeResultBean>>) {
                val body = response.body()
                if (body != null && body.isOk() && body.body != null) {
                    currentFeeBean = body.body
                    APP.runOnUiThread { bindFee() }
                } else {
                    APP.runOnUiThread { onLoadFailed() }
                }
            }

            override fun onFailure(call: Call<Result<FeeResultBean>>, t: Throwable) {
                if (!call.isCanceled) APP.runOnUiThread { onLoadFailed() }
            }
        })
    }

    fun isBookBuy(): Boolean = buyType == 4

    /**
     * A comic's chapters (the reader's one, or the download page's "1,3") are ordered one by one; the
     * order answer releases each chapter's waiting head with its download (a paid one goes to its order).
     */
    private fun orderComic() {
        val id = bookId ?: return
        for (cp in chapterIndex.orEmpty().split(",").mapNotNull { it.trim().toIntOrNull() }) {
            val head = PATH.zyhPath(id, "$cp")
            if (!CartoonHeadManager.getInstance().heads.containsKey(head)) waitHead(id, cp, head)
            CacheFeeHandler().startDownload(URL.appendAllParams(URL.ORDER_TMP_INFO_URL + id + "&cp=" + cp + "&rt=3"),
                head, CacheFeeHandler.MODE_ORDER_URL)
        }
    }

    /** A download page's chapter: its job's header download waits under the head until the order releases it. */
    private fun waitHead(id: String, cp: Int, head: String) {
        val job = DownloadManager.getInstance().createJob(id, cp, "", "")
        val downloader = ResourceDownloader("", DownloadQueue.DownloadTask(id, cp, 0, PATH.epubPath(id, "$cp"), 11, head))
        job.downloader = downloader
        CartoonHeadManager.getInstance().addHead(downloader)
        downloader.setListener(job.callback)
    }

    private fun showWindow() {
        val parent = decorView ?: return
        removeTaggedView()
        val b = NewFeeWindowDetailBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        binding = b
        feeView = b.root
        b.loadingProgress.visibility = View.VISIBLE
        b.mbtnFeeOk.isEnabled = false
        b.feeCancel.setOnClickListener { cancel() }
        b.windowBg.setOnClickListener { cancel() }
        parent.addView(b.root, ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
        b.root.startAnimation(fadeIn)
        visible = true
    }

    private fun bindFee() {
        val b = binding ?: return
        val fee = currentFeeBean ?: return
        val info = fee.fee_info
        b.loadingProgress.visibility = View.GONE
        b.tvTitle.text = if (isBookBuy()) info?.book_name else info?.chapter_name ?: info?.start_chapter_name
        b.tvNeedPay.text = if (fee.isFree()) APP.getString(R.string.free)
        else String.format(APP.getString(R.string.catch_buy_cost_tip), fee.getRealPrice())
        val needRecharge = fee.isNeedRecharge()
        b.mbtnFeeOk.setText(if (needRecharge) R.string.top_up_now else R.string.btn_fee_buy_coins)
        b.mbtnFeeOk.isEnabled = true
        b.mbtnFeeOk.setOnClickListener {
            if (fee.isNeedRecharge()) {
                activity?.let { ActivityRechargeIntermediate.start(it, "fee_window") }
            } else {
                buy(fee)
            }
        }
    }

    private fun onLoadFailed() {
        binding?.loadingProgress?.visibility = View.GONE
        APP.showToast(R.string.chap_download_buy_fail)
        cancel()
    }

    /** Buys with the first coupon the answer offers; the chapter then opens from the book's directory. */
    private fun buy(fee: FeeResultBean) {
        binding?.mbtnFeeOk?.isEnabled = false
        APP.showProgressDialog()
        val service = DownloadService()
        val call = if (isBookBuy()) service.downloadBookWithVoucher(bookId, fee.getCouponKey())
        else service.downloadChapterWithVoucher(bookId, chapterIndex, fee.getCouponKey())
        buyCall = call
        call.enqueue(object : Callback<Result<DownloadBookBean>> {
            override fun onResponse(call: Call<Result<DownloadBookBean>>, response: Response<Result<DownloadBookBean>>) {
                APP.hideProgressDialog()
                val body = response.body()
                APP.runOnUiThread {
                    if (body != null && body.isOk()) {
                        APP.showToast(R.string.purchase_completed)
                        postRemoveFeeView()
                        openChapter()
                    } else {
                        binding?.mbtnFeeOk?.isEnabled = true
                        APP.showToast(body?.msg ?: APP.getString(R.string.chap_download_buy_fail))
                    }
                }
            }

            override fun onFailure(call: Call<Result<DownloadBookBean>>, t: Throwable) {
                APP.hideProgressDialog()
                APP.runOnUiThread {
                    binding?.mbtnFeeOk?.isEnabled = true
                    APP.showToast(R.string.chap_download_buy_fail)
                }
            }
        })
    }

    private fun openChapter() {
        val file = chapterFile ?: return
        val index = chapterIndex?.toIntOrNull() ?: return
        ChapterDownloadManager.openBook(PATH.getBookDir() + file, index - 1, false)
    }

    override fun cancel() {
        buyCall?.cancel()
        buyCall = null
        visible = false
        super.cancel()
    }

    override fun onHide(): Boolean {
        if (feeView?.parent == null) return false
        cancel()
        return true
    }
}
