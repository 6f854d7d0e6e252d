package booklist

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import app.popup.BasePopupHelper
import app.util2.ImageUtil
import com.torbedor.read.databinding.PopupRecommondListBookItemBinding
import com.torbedor.read.kt.model.GiftInfo

/**
 * The list of the reader's recommended-books popup. It shows the books a page at a time;
 * refresh moves on to the next page and after the last page starts again at the first.
 */
class DownloadManager(private val helper: BasePopupHelper) : BaseAdapter() {
    private var items: List<GiftInfo> = emptyList()
    private var pageSize = 0
    private var page = 0

    fun setItems(pageSize: Int, items: List<GiftInfo>?) {
        this.pageSize = pageSize
        this.items = items ?: emptyList()
        page = 0
        notifyDataSetChanged()
    }

    fun refresh() {
        // With everything on one page there is nothing else to show.
        if (pageSize <= 0 || items.size <= pageSize) return
        page = if ((page + 1) * pageSize >= items.size) 0 else page + 1
        notifyDataSetChanged()
    }

    override fun getCount(): Int =
        if (pageSize <= 0) items.size else minOf(pageSize, items.size - page * pageSize)

    override fun getItem(position: Int): GiftInfo? = items.getOrNull(page * pageSize + position)

    override fun getItemId(position: Int): Long = position.toLong()

    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        val binding = convertView?.let { PopupRecommondListBookItemBinding.bind(it) }
            ?: PopupRecommondListBookItemBinding.inflate(LayoutInflater.from(helper.popup.activity), parent, false)
        val item = getItem(position)
        binding.tvName.text = item?.book_full_name
        binding.tvDesc.text = item?.btn_content
        ImageUtil.loadImageDefault(binding.ivCover, item?.img_url)
        return binding.root
    }
}
