/*
 * Turns a push notification's click or removal into analytics reports and, for a click, an app
 * launch, from an activity that shows nothing and finishes right after each intent. onCreate and
 * onNewIntent both pass the intent to handlePushIntent, which reads the data map, message id and
 * serialized PushMessage extras and branches on the intent action. The companion's reportEvent
 * always reports to BEvent and, when given a message, also to SensorDataHelper and, through
 * fillPushModel, to EventTracker. buildDataJson packs message fields into the JSON string that
 * WelcomeActivity receives for push types 2 and 3.
 */
package com.torbedor.read.kt.receiver

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.text.TextUtils
import androidx.fragment.app.FragmentActivity
import app.util3.StringUtils
import app.util3.StringUtils as TextStringUtils
import com.torbedor.iReader.Platform.Collection.behavior.BEvent
import com.torbedor.iReader.app.APP
import com.torbedor.read.kt.statistic.model.ClickPushEventModel
import com.torbedor.read.kt.statistic.model.ContentParam
import com.torbedor.read.kt.statistic.model.GetPushEventModel
import com.torbedor.read.ui.activity.WelcomeActivity
import app.push2.PushMessage
import app.stats.EventTracker
import app.tracking.SensorDataHelper
import lambda.MapConverter
import org.json.JSONArray
import org.json.JSONObject

class PushActionActivity : FragmentActivity() {

    companion object {
        /**
         * Action strings matched in handlePushIntent; an intent with any other action is ignored
         * without a report.
         */
        const val actionRemove = "com.torbedor.read.push.remove"
        const val actionClick = "com.torbedor.read.push.click"
        const val pushIdKey = "push_id"
        const val pushMsgIdKey = "push_msg_id"
        const val dataMapKey = "data_map"
        const val messageKey = "message"

        const val receiveType = "receive"
        const val showType = "show"
        const val clickType = "click"

        /**
         * 上报事件
         */
        fun reportEvent(action: String, map: MutableMap<String, String>?, msg: PushMessage? = null) {
            // The caller's map is written into, not copied, so its "type" key stays set
            // afterwards; a null map is swapped for a new one so the BEvent report is still sent.
            val data = map ?: mutableMapOf()
            data["type"] = action
            BEvent.iEvent("push_event", "push", data)
            // 自定义埋点
            var pushModel: GetPushEventModel? = null
            // Without a message only the BEvent report is made; the "delete" and "error" calls in
            // handlePushIntent take this path.
            msg?.let { message ->
                val eventId = when (action) {
                    receiveType -> "push_receive"
                    clickType -> {
                        pushModel = ClickPushEventModel()
                        // 点击事件同时记录来源
                        SensorDataHelper.setSourceToDetailOrReader("push_" + message.pushMsgId)
                        "push_click"
                    }
                    showType -> {
                        pushModel = GetPushEventModel()
                        "push_expose"
                    }
                    else -> ""
                }
                fillPushModel(pushModel, message)
                if (!StringUtils.isEmpty(eventId)) {
                    SensorDataHelper.trackEvent(
                        eventId,
                        "type", message.msgType,
                        "push_id", message.pushMsgId,
                        "name", message.msgTitle,
                        "url", message.url,
                        "book_id", message.bookId
                    )
                }
            }
        }

        /**
         * Copies message fields into the model and sends it to EventTracker; a null model, as in
         * the receive case, makes this a no-op.
         */
        private fun fillPushModel(model: GetPushEventModel?, msg: PushMessage) {
            model?.let {
                it.type = msg.msgType
                it.push_id = msg.pushMsgId
                it.push_name = msg.msgTitle
                // When isNullText flags the book id, the content points at the page URL with type
                // "page"; otherwise it points at the book id with type "book".
                val isPage = TextStringUtils.isNullText(msg.bookId)
                val bid: String = if (isPage) msg.url else msg.bookId
                val bt = if (isPage) "page" else "book"
                it.content = ContentParam.toJsonStr(ContentParam("none", 0, bid, bt))
                EventTracker.trackEvent(it)
            }
        }

        /**
         * 构造跳转所需的数据
         * @param msg
         */
        private fun buildDataJson(msg: PushMessage): String {
            try {
                val jsonObject = JSONObject()
                jsonObject.put("type", msg.subAction)
                jsonObject.put("url", msg.url)
                // nativeUrl is stored as a nested object when it parses as JSON and as the raw
                // string when parsing throws; the key is left out when nativeUrl is empty.
                var nativeUrl: Any?
                if (!TextUtils.isEmpty(msg.nativeUrl)) {
                    try {
                        JSONObject(msg.nativeUrl).also {//尝试去转成json
                            nativeUrl = it
                        }
                    } catch (e: java.lang.Exception) {
                        nativeUrl = msg.nativeUrl
                    }
                    jsonObject.put("nativeUrl", nativeUrl)
                }
                //数据约定，获取自身构造数据
                val array = JSONArray()
                val bookObject = JSONObject()
                bookObject.put("id", msg.bookId)
                bookObject.put("name", msg.bookName)
                bookObject.put("fileName", msg.fileName)
                bookObject.put("url", msg.url)
                array.put(0, bookObject)
                jsonObject.put("books", array)
                return jsonObject.toString()
            } catch (e: java.lang.Exception) {
                e.printStackTrace()
            }
            // Reached only when building the JSON throws, so the launched screen then gets an
            // empty "data" extra.
            return ""
        }
    }

    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        handlePushIntent(this, intent)
        // Finishing straight after handling means the activity never stays on screen.
        finish()
    }

    public override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        handlePushIntent(this, intent)
        finish()
    }

    /**
     * 处理intent，通知跳转和上报都要处理
     * @param context
     * @param intent
     */
    private fun handlePushIntent(context: Context, intent: Intent?) {
        val intentN = intent ?: return
        // The outer runCatching drops any failure, including one while reading the extras, so a
        // bad intent is lost without a report.
        runCatching {
            val params = MapConverter.toMap(intentN.getSerializableExtra(dataMapKey))
            val pushMsgId = intentN.getStringExtra(pushMsgIdKey)
            when (intentN.action) {
                actionClick -> {    //通知点击
                    runCatching {
                        // The cast throws when the extra is missing or of another type; that lands
                        // in onFailure below and is reported as an error instead of launching
                        // anything.
                        val message = intentN.getSerializableExtra(messageKey) as PushMessage
                        // 点击通知栏，记录来源
                        SensorDataHelper.setSourceToDetailOrReader("push_" + message.pushMsgId)
                        reportEvent(clickType, params, message)
                        var newIntent: Intent?
                        if (message.pushType == 1) { //直接根据URL打开定位
                            newIntent = Intent(Intent.ACTION_VIEW, Uri.parse(message.url))
                        } else if (message.pushType == 2 || message.pushType == 3) {
                            // Types 2 and 3 open WelcomeActivity with this JSON plus ids, title
                            // and the fromPush flag; type 1 goes straight to the URL and any other
                            // type opens WelcomeActivity bare.
                            val data = buildDataJson(message)
                            newIntent = Intent(APP.getAppContext(), WelcomeActivity::class.java)
                            newIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                            val bundle = Bundle()
                            bundle.putString("action", message.pushType.toString())
                            bundle.putString("data", data)
                            bundle.putString("pushId", intentN.getStringExtra(pushIdKey))
                            bundle.putString("pushType", "anis")
                            bundle.putString("pushMsgId", pushMsgId)
                            bundle.putString("title", message.msgTitle)
                            bundle.putBoolean("fromPush", true)
                            newIntent.putExtras(bundle)
                            newIntent.data = Uri.parse("three://push/getui")
                        } else {
                            newIntent = Intent(APP.getAppContext(), WelcomeActivity::class.java)
                        }
                        // The start goes through the application context, not an activity, which
                        // Android permits only with FLAG_ACTIVITY_NEW_TASK.
                        newIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                        APP.getAppContext().startActivity(newIntent)
                    }.onFailure { t ->
                        val err: String? = t.message
                        params?.let {
                            if (err != null) {
                                // Puts the error text in front of any existing value: message
                                // "boom" with data "abc" becomes "error: boom", a newline, then
                                // "data: abc"; with no data key the tail reads "data: null".
                                it["data"] = "error: $err\ndata: ${it["data"]}"
                            }
                        }
                        // With null params reportEvent builds a new map, so the error report is
                        // sent without the message text.
                        reportEvent("error", params)
                    }
                }
                actionRemove -> {
                    // 删除通知
                    reportEvent("delete", params)
                }
                else -> {}
            }
        }
    }

}
