/*
 * Supplies end-of-chapter book recommendations. loadRecommend uses a per-chapter timestamp in
 * RecBookPrefs to choose between a network fetch and the cached JSON file. Both paths go through
 * persistBody, which drops books already on the shelf and rewrites that file. The resulting
 * chapterBody feeds getBooks, getStartChapter and getIntervalChapter. buildCardPatch fills a raw
 * HTML template with one book's fields. fetchPending blocks overlapping loads: it is set before
 * either path starts and cleared wherever a path ends. Cover images are stored under MD5-named
 * paths and downloaded ahead of use.
 */
package app.state

import android.text.TextUtils
import androidx.collection.ArrayMap
import api.BookRepository
import app.crypto.PlaceholderReplacer
import app.tracking.RecBookPrefs
import com.google.gson.Gson
import com.torbedor.iReader.DB.DBAdapter
import com.torbedor.iReader.JNI.ui.JNIChapterPatchItem
import com.torbedor.iReader.app.APP
import com.torbedor.iReader.app.PATH
import com.torbedor.iReader.nativeBookStore.model.Result
import com.torbedor.iReader.read.Config.ConfigMgr
import com.torbedor.iReader.tools.FILE
import com.torbedor.iReader.tools.MD5
import com.torbedor.iReader.tools.RequestUtil
import com.torbedor.iReader.tools.Util
import com.torbedor.read.R
import com.torbedor.read.kt.model.ChapterRecommendBody
import com.torbedor.read.kt.model.RecommendBookItem
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import java.io.File
import java.nio.charset.Charset
import kotlin.math.max
import kotlin.text.Charsets

/**
 * 章尾推荐管理
 */
class ChapterRecommendManager {

    private var recommendItems: List<RecommendBookItem>? = null
    /**
     * The current chapter is shared by the cache key, the cache file path written in persistBody
     * and the network request, and each load overwrites it.
     */
    var chapterId = 0
    /**
     * Used only when the server conf carries no start_chapter; intervalChapterDefault plays the
     * same role for interval_chapter.
     */
    private var startChapterDefault = 4
    private var intervalChapterDefault = 2
    var lastFetchTime: Long = 0
    var chapterBody: ChapterRecommendBody? = null

    @Volatile
    var fetchPending = false

    fun loadRecommend(chapterId: Int) {
        // Ignored ids return before fetchPending or any state is touched.
        if (chapterId <= 0) return

        // 正在获取中，跳过
        if (fetchPending) return
        this.chapterId = chapterId
        // Set before either path starts; each path clears it when it finishes, however soon.
        fetchPending = true

        // 读取上次拉取时间
        lastFetchTime = RecBookPrefs.getLong(buildCacheKey(), 0)
        // A timestamp of 0 means this chapter was never fetched. For example, a fetch 25 hours ago
        // exceeds 86,400,000 ms, so the network is used again.
        val needFetch = lastFetchTime == 0L ||
                System.currentTimeMillis() - lastFetchTime > 24 * 60 * 60 * 1000L
        if (needFetch) {
            fetchFromNetwork()
        } else {
            // 从 cache 加载推荐数据 + 清理过期缓存（后台线程）
            APP.runInBackground {
                // Runs before the read, so a cache file last modified more than 7 days ago is
                // removed before it can be loaded.
                clearExpiredCache()
                val data = FILE.read(cachePath(chapterId))
                if (data.isNotBlank()) {
                    var body: ChapterRecommendBody? = null
                    try {
                        body = Gson().fromJson(data, ChapterRecommendBody::class.java)
                    } catch (e: Exception) {
                    }
                    // A parse failure leaves body null. persistBody then rewrites the file with
                    // the shelf-filtered list, or with null.
                    chapterBody = body
                    persistBody(body)
                    // A file that yields no data list falls back to the network, and that path
                    // clears fetchPending itself.
                    if (chapterBody?.data == null) {
                        // 缓存文件存在但解析不到数据 → 强制刷新
                        fetchFromNetwork()
                    } else {
                        // cache 可用，标记 fetch 完成
                        fetchPending = false
                    }
                } else {
                    fetchFromNetwork()
                }
            }
        }
    }

    fun buildCardPatch(item: RecommendBookItem?): JNIChapterPatchItem? {
        if (item == null) return null
        val inputStream = APP.getAppContext().getResources().openRawResource(R.raw.book_recommend_card_root)
        try {
            val html = Util.readString(inputStream)
            if (!TextUtils.isEmpty(html)) {
                val bookNode = PlaceholderReplacer.replacePlaceholders(html, buildCardVariables(item))
                val book = bookNode.toByteArray(Charset.forName("utf-8"))
                // Only the rendered bytes matter here; both string arguments are empty.
                return JNIChapterPatchItem("", "", book)
            }
        } catch (e: Throwable) {
        }
        // Returns null when the template is empty or when reading or filling it throws.
        return null
    }

    fun getBooks(): List<RecommendBookItem>? {
        return chapterBody?.data
    }

    fun getStartChapter(): Int {
        // Floors at 1, so a server value of 0 or -3 gives 1. With no conf the result is 4.
        return max(1, chapterBody?.conf?.start_chapter ?: startChapterDefault)
    }

    fun getIntervalChapter(): Int {
        // Floors at 0. With no conf the result is 2.
        return max(0, chapterBody?.conf?.interval_chapter ?: intervalChapterDefault)
    }

    fun cachePath(chapterId: Int?): String =
        "${PATH.recDir()}${chapterId}.txt"

    /**
     * The key is per chapter, so each chapter's 24-hour window is tracked on its own.
     */
    private fun buildCacheKey(): String =
        "chapter_recommend_book_$chapterId"

    /**
     * 删除缓存目录下超过 7 天未修改的文件和目录
     */
    private fun clearExpiredCache() {
        val files = File(PATH.recDir()).listFiles()
        // A thrown exception ends the loop silently, and the remaining files stay until a later
        // call.
        runCatching {
            files?.forEach {
                // 7 days is 604,800,000 ms. The "img" subfolder is judged by its own lastModified
                // and deleted whole, covers included.
                if (it.exists() && System.currentTimeMillis() - it.lastModified() > 7 * 24 * 60 * 60 * 1000L) {
                    if (it.isDirectory) {
                        it.deleteRecursively()
                    } else if (it.isFile) {
                        it.delete()
                    }
                }
            }
        }
    }

    /**
     * 网络拉取推荐
     */
    private fun fetchFromNetwork() {
        // Clearing the flag here lets a later loadRecommend proceed.
        if (chapterId <= 0) {
            fetchPending = false
            return
        }
        BookRepository().getChapterRecommend(chapterId.toString())
            .enqueue(object : Callback<Result<ChapterRecommendBody>> {

            override fun onResponse(call: Call<Result<ChapterRecommendBody>>, response: Response<Result<ChapterRecommendBody>>) {
                // A missing body or payload leaves chapterBody, the cache file and the timestamp
                // unchanged, but fetchPending is still cleared below.
                response.body()?.body?.let { body ->
                    chapterBody = body
                    persistBody(chapterBody)
                    // The timestamp is written only after a usable payload, so failed fetches are
                    // retried on the next load.
                    RecBookPrefs.putLong(buildCacheKey(), System.currentTimeMillis())

                    // 预下载推荐图片
                    for (item in chapterBody?.data.orEmpty()) {
                        val url = item.pic_url
                        val path = imagePathFor(url)
                        // Skips books with no URL and images already on disk.
                        if (!TextUtils.isEmpty(path) && !File(path).exists()) {
                            RequestUtil.download(url, path, null)
                        }
                    }
                }
                fetchPending = false
            }

            override fun onFailure(call: Call<Result<ChapterRecommendBody>>, t: Throwable) {
                fetchPending = false
            }
        })
    }

    /**
     * 去掉已加入书架的书籍，并写入缓存文件
     */
    private fun persistBody(body: ChapterRecommendBody?) {
        if (body != null) {
            // Shelf membership is checked only when the body is saved; books added to the shelf
            // later remain until the next save.
            body.data = body.data?.filter {
                !DBAdapter.getInstance().queryBookIDIsExistQuickLy(it.book_id)
            }?.toMutableList()
        }
        val json = Gson().toJson(body)
        // The file path comes from the chapterId field, not from the body.
        FILE.writeFile(json.toByteArray(Charsets.UTF_8), cachePath(chapterId))
    }

    /**
     * 构建卡片内容 (prototype: (bookCoverPath, bookName, bookAccout, bookFont1, imgMaskStyle, divBg,
     * bookFont2, bookFontColor1, translate_btn_bg, bookAddShelfImage, bookDetailAction,
     * bookAddShelfAction, bookFontColor2, bookAuthor))
     */
    private fun buildCardVariables(book: RecommendBookItem): ArrayMap<String, String> {
        val variables = ArrayMap<String, String>()

        var bookName = ""
        if (!TextUtils.isEmpty(book.book_name)) {
            val name = book.book_name
            // A 30-character name becomes its first 23 characters plus "...", 26 in total.
            bookName = if (name.length > 24) {
                name.substring(0, 24 - 1) + "..."
            } else {
                name
            }
        }

        var bookAccout = ""
        if (!TextUtils.isEmpty(book.desc)) {
            var desc = book.desc!!
            // "</br>" tags are removed before the length check. Text over 108 characters keeps 108
            // and gets "...".
            bookAccout = desc.replace("</br>", "")
            if (bookAccout.length > 108) {
                bookAccout = bookAccout.substring(0, 108) + "..."
            }
        }

        var bookAuthor = ""
        if (!TextUtils.isEmpty(book.author_name)) {
            // An author name over 35 characters keeps 34 and gets "...".
            if (book.author_name!!.length > 35) {
                bookAuthor = book.author_name.substring(0, 35 - 1) + "..."
            } else {
                bookAuthor = book.author_name
            }
        }

        variables["bookName"] = bookName
        variables["bookAccout"] = bookAccout
        variables["bookAuthor"] = bookAuthor
        // The icon shows whether the book is already on the shelf, checked at render time.
        if (DBAdapter.getInstance().queryBookIDIsExistQuickLy(book.book_id)) {
            variables["bookAddShelfImage"] = PATH.coverDir() + "icon_added_library.png"
        } else {
            variables["bookAddShelfImage"] = PATH.coverDir() + "icon_add_library.png"
        }

        val imgPath = imagePathFor(book.pic_url)
        // An empty pic_url leaves bookCoverPath unset in the map.
        if (!TextUtils.isEmpty(imgPath)) {
            if (File(imgPath).exists()) {
                variables["bookCoverPath"] = imgPath
            } else {
                // The default cover is shown while the real image downloads; a later render picks
                // up the file once it exists.
                variables["bookCoverPath"] = PATH.coverDir() + "img_chap_footer_cover_default.png"
                // 预下载推荐图片
                RequestUtil.download(book.pic_url, imgPath, null)

            }
        }

        variables["bookAddShelfAction"] = "iReaderAddShelf://" + book.book_id
        variables["bookDetailAction"] = "iReaderDetail://" + book.book_id


        variables["translate_btn_bg"] = PATH.coverDir() + "bg_shadow_footer_rec_book.9.png"

        variables["bookFont1"] = "12px"
        variables["bookFont2"] = "8px"

        // Night mode switches to a translucent white background, a mask style and grey text; day
        // mode uses darker text and no mask.
        if (ConfigMgr.getInstance().getGeneralConfig().mEnableNight) {
            variables["divBg"] = "#1AFFFFFF"
            variables["imgMaskStyle"] = "mask-img"
            variables["bookFontColor1"] = "#FF666666"
            variables["bookFontColor2"] = "#A6666666"
        } else {
            variables["divBg"] = "#33FFFFFF"
            variables["imgMaskStyle"] = ""
            variables["bookFontColor1"] = "#FF333333"
            variables["bookFontColor2"] = "#A6333333"
        }

        return variables
    }

    private fun imageDir(): String = PATH.recDir() + "img" + File.separator

    private fun imagePathFor(url: String?): String {
        if (!TextUtils.isEmpty(url)) {
            // Hashing the URL gives each image a stable file name, so the same URL always maps to
            // the same cached file.
            val md5 = MD5.md5(url)
            return imageDir() + md5
        }
        return ""
    }
}
