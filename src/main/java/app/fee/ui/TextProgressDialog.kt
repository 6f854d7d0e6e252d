/*
 * Shows a borderless progress dialog with one line of message text. The message can be set before
 * or after the layout exists. textView is assigned only in onInitContext, so until then setMessage
 * and setMessageRes just store the text. onCreate then copies a stored non-empty message into the
 * view.
 */
package app.fee.ui

import android.content.Context
import android.content.DialogInterface
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import app.dialog2.AlertDialogBase
import com.torbedor.iReader.app.APP
import com.torbedor.read.R

class TextProgressDialog : AlertDialogBase {


    private var message: String? = null
    private var textView: TextView? = null

    /**
     * This constructor uses the full-screen dialog style and centres the content.
     */
    constructor(context: Context?) : super(context, R.style.DialogFullScreen) {
        setGravity(Gravity.CENTER)
    }

    constructor(context: Context?, theme: Int, layout: Int) : super(context, theme, layout)

    constructor(context: Context?, theme: Int, layout: Int, dialogId: Int) : super(
        context,
        theme,
        layout,
        dialogId
    )

    constructor(context: Context?, theme: Int) : super(context, theme)


    constructor(context: Context?, cacelable: Boolean, listener: DialogInterface.OnCancelListener?,theme:Int) : super(context, cacelable, listener,theme)

    fun setMessage(message: String?) {
        this.message = message
        // Before onInitContext has run, textView is null, so the message is only kept for
        // onCreate.
        if (textView != null) {
            textView!!.text = this.message
        }
    }

    fun setMessageRes(resId: Int) {
        // The string is resolved once through APP.getString and then stored like a plain message.
        message = APP.getString(resId)
        if (textView != null) {
            textView!!.text = message
        }
    }
    override fun init(context: Context) {
        super.init(context)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A null or empty message leaves the text that the layout itself defines.
        if (message != null) {
            if (message != "") {
                textView!!.text = message
            }
        }
        // Touching outside the dialog does not dismiss it.
        setCanceledOnTouchOutside(false)
    }

    override fun onInitContext(context: Context) {
        val view =
            LayoutInflater.from(context).inflate(R.layout.black_style_text_progress, null) as ViewGroup
        // The buttons are hidden and the title bar is made transparent, so only the centred
        // progress content is seen.
        setButtonVisibility(View.GONE)
        setTitleBarColor(context.resources.getColor(R.color.transparent))
        val text =
            view.findViewById<View>(R.id.alert_text_show_id) as TextView?
        textView = text
        setGravity(Gravity.CENTER)
        setCenterContent(view)
        // Clears the padding of the base dialog's centre and root layouts around the inflated
        // content.
        centerLayout?.setPadding(0, 0, 0, 0)
        rootLayout?.setPadding(0, 0, 0, 0)
    }

    fun setTextVisible(visiable: Boolean) {
        if (textView != null) {
            // GONE removes the text from layout, so it takes no space, unlike INVISIBLE.
            textView!!.visibility = if (visiable) View.VISIBLE else View.GONE
        }
    }
}
