/*
 * Moves the from_page, from_page_type and from_page_key values between Intents, Bundles,
 * EventModel and FromPageParam under those three literal keys, so the put and fill methods here
 * pair up across screens. It also classifies a book id by its numeric value, builds a content JSON
 * object and maps a pay button code to its label. Every method is stateless and works only on its
 * arguments.
 */
package app.stats

import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import kotlin.text.equals as matchesText
import com.torbedor.read.kt.statistic.model.EventModel
import com.torbedor.read.kt.statistic.model.FromPageParam
import org.json.JSONObject

object FromPageHelper {
    /**
     * Lets Java callers write FromPageHelper.instance; it is the object itself.
     */
    @JvmField val instance: FromPageHelper = this
    
    /**
     * 通过id判断书籍属性
     * 为空 书城书
     * 小于等于0 本地书
     * 其余 书城书
     */
    fun classifyBook(id: String?): String {
        var result = "书城书"
        // Blank includes whitespace only, so "  " also counts as a store book.
        if (id.isNullOrBlank()) return "书城书"
        try {
            if ("".matchesText(id.toString())) {
                result = "预置书"
            }
            // "0" or "-3" give 本地书, "42" stays 书城书; non-numeric text such as "abc" throws
            // NumberFormatException, which is caught, so the result stays 书城书.
            if (id.toInt() <= 0) {
                result = "本地书"
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return result
    }
    
    /**
     * 从 Intent 中提取 from_page 参数
     */
    fun fillFromIntent(models: EventModel, intent: Intent?) {
        if (intent == null) return
        
        // 优先使用 Intent 的顶级字段
        if (!TextUtils.isEmpty(intent.getStringExtra("from_page"))) {
            models.from_page = intent.getStringExtra("from_page") ?: ""
            models.from_page_type = intent.getStringExtra("from_page_type") ?: ""
            models.from_page_key = intent.getStringExtra("from_page_key") ?: ""
        } else {
            // 否则从 extras 中读取
            fillFromBundle(models, intent.extras)
        }
    }
    
    /**
     * 从 Bundle 中提取 from_page 参数
     */
    fun fillFromBundle(models: EventModel, bundle: Bundle?) {
        // A null bundle keeps the model's current values; otherwise all three fields are
        // overwritten, with "" for missing keys.
        if (bundle == null) return
        models.from_page = bundle.getString("from_page") ?: ""
        models.from_page_type = bundle.getString("from_page_type") ?: ""
        models.from_page_key = bundle.getString("from_page_key") ?: ""
    }
    
    /**
     * 从 Bundle 提取 from_page 参数并返回 FromPageParam 对象
     */
    fun fromBundle(bundle: Bundle?): FromPageParam {
        return FromPageParam().apply {
            // return@apply leaves only the lambda, so a new FromPageParam with its default field
            // values is still returned.
            if (bundle == null) return@apply
            fromPage = bundle.getString("from_page") ?: ""
            fromPageType = bundle.getString("from_page_type") ?: ""
            fromPageKey = bundle.getString("from_page_key") ?: ""
        }
    }
    
    /**
     * 将 from_page 参数放入 Intent
     */
    fun putFromPageExtras(intent: Intent, fromPage: String? = "", fromPageType: String? = "", fromPageKey: String? = "") {
        // Null arguments are stored as null extras, which the fill methods later read back as "".
        intent.putExtra("from_page", fromPage)
        intent.putExtra("from_page_type", fromPageType)
        intent.putExtra("from_page_key", fromPageKey)
    }
    
    /**
     * 将 FromPageParam 放入 Intent
     */
    fun putFromPageParamExtras(intent: Intent, param: FromPageParam?) {
        // A null param writes null under all three keys; fillFromIntent then finds from_page
        // empty, falls back to extras, and sets "" for each field.
        intent.putExtra("from_page", param?.fromPage)
        intent.putExtra("from_page_type", param?.fromPageType)
        intent.putExtra("from_page_key", param?.fromPageKey)
    }
    
    /**
     * 将 from_page 参数放入 Bundle
     */
    fun putFromPageBundle(bundle: Bundle, fromPage: String? = "", fromPageType: String? = "", fromPageKey: String? = "") {
        bundle.putString("from_page", fromPage)
        bundle.putString("from_page_type", fromPageType)
        bundle.putString("from_page_key", fromPageKey)
    }
    
    /**
     * 将 FromPageParam 放入 Bundle
     */
    fun putFromPageParamBundle(bundle: Bundle, param: FromPageParam?) {
        // Same null handling as the Intent variant: a null param stores null under each key.
        bundle.putString("from_page", param?.fromPage)
        bundle.putString("from_page_type", param?.fromPageType)
        bundle.putString("from_page_key", param?.fromPageKey)
    }

    
    /**
     * 构建内容JSON
     */
    fun buildContentJson(
        content: String? = "",
        contentNumber: String,
        contentID: String,
        contentType: String
    ): JSONObject? {
        // With org.json, putting a null content removes the key, so a null argument yields no
        // "content" entry.
        return JSONObject().apply {
            put("content", content)
            put("content_number", contentNumber)
            put("content_id", contentID)
            put("content_type", contentType)
        }
    }
    
    /**
     * 根据按钮类型返回按钮文案
     * 
     * @param buttonType 按钮类型 (1: continue reading, 2: Pay Now, 3: Purchase multiple chapters)
     * @return 按钮文案
     */
    fun getPayButtonText(buttonType: Int): String {
        // Codes other than 1 to 3 yield an empty label.
        return when (buttonType) {
            1 -> "continue reading"
            2 -> "Pay Now"
            3 -> "Purchase multiple chapters"
            else -> ""
        }
    }
}
