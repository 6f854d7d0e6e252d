/*
 * Shows a bottom-anchored dialog that lists four charge questions, lets the user pick one, type a
 * free-text answer and submit it. The dialog switches between a list view and an answer view by
 * toggling visibility. selectedItem links the two views, and a text watcher copies every edit into
 * that entry's content, which submit later reads. show() must run first, because it creates the
 * dialog, binds every lateinit view and the repository, and sends the closePopup request. The
 * close icon, submit and any other dialog dismissal all end in dismissPopup, which also finishes
 * the host activity.
 */
package app.popup

import android.app.Activity
import android.content.Context
import android.text.Editable
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.TextWatcher
import android.text.style.ForegroundColorSpan
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.widget.BaseAdapter
import android.widget.EditText
import android.widget.ImageView
import android.widget.ListView
import android.widget.TextView
import app.dialog2.AlertDialogBase
import api.PopupAnswerRepository
import com.google.android.material.button.MaterialButton
import com.torbedor.iReader.Platform.Collection.behavior.BEvent
import com.torbedor.iReader.app.APP
import com.torbedor.read.R

/**
 * The activity passed in hosts the dialog and is finished when the popup closes.
 */
class QuestionnairePopup(var activity: Activity) {

    private lateinit var mDialog: AlertDialogBase
    private var inputMethodManager: InputMethodManager? = null
    private lateinit var mListView: ListView
    /**
     * The question currently open in the answer view. It stays set after going back to the list,
     * and submitAnswer sends only this entry.
     */
    private var selectedItem: Questionnaire? = null
    private lateinit var mInputView: EditText
    private lateinit var mSubTitle: TextView
    private lateinit var mItemTitle: TextView
    private lateinit var mBack: ImageView
    private lateinit var mSubmit: MaterialButton
    private lateinit var mInputTextNum: TextView
    private lateinit var repository: PopupAnswerRepository

    /**
     * One question: id is what gets submitted with the answer, title is the shown text, and
     * content holds the typed answer, which the text watcher updates.
     */
    data class Questionnaire(
        val id: Int,
        val title: String,
        var content: String? = "",
    ) {
        override fun toString(): String {
            return "Questionnaire(id=$id, title=$title, content=$content)"
        }

        // Two entries are the same question when their ids match
        override fun equals(other: Any?): Boolean {
            if (other !is Questionnaire) {
                return false
            } else {
                return id == other.id
            }
        }

        override fun hashCode(): Int {
            var result = id
            result = 31 * result + title.hashCode()
            result = 31 * result + (content?.hashCode() ?: 0)
            return result
        }
    }

    /**
     * List adapter that shows only each question's title and reuses convertView when the ListView
     * supplies one.
     */
    class QuestionnaireAdapter(context: Activity) : BaseAdapter() {

        private var items: List<Questionnaire>? = null

        var activity = context

        override fun getItem(position: Int): Any? {
            return items?.get(position)
        }

        /**
         * Every row reports id 0, so the click listener in show() works from the position instead.
         */
        override fun getItemId(position: Int): Long {
            return 0
        }

        override fun getView(position: Int, convertView: View?, parent: ViewGroup?): View? {
            var view = convertView
            if (view == null) {
                view = View.inflate(activity, R.layout.popup_charge_questionnaire_listitem, null)
            }
            view?.findViewById<TextView>(R.id.question_txt_id)?.text =
                items?.get(position)?.title
            return view
        }

        override fun getCount(): Int = items?.size ?: 0

        /**
         * Returns the adapter itself so it can be built and assigned to the ListView in one
         * expression.
         */
        fun setItems(listdata: List<Questionnaire>): QuestionnaireAdapter {
            items = listdata
            return this
        }
    }

    /**
     * Sends only the selected question's answer, with null content sent as an empty string; the
     * analytics event fires even when nothing is selected.
     */
    private fun submitAnswer() {
        selectedItem?.let {
            repository.submitAnswer(it.id, it.content ?: "")
                .enqueue(SubmitAnswerCallback())
        }

        BEvent.firebaseEvent("pop_up_click", "pop_up_click", popupId.toString())
    }

    /**
     * Ids 1 to 4 are the values submitAnswer passes to the repository, so they matter beyond
     * display order.
     */
    private fun buildQuestions(): List<Questionnaire> {
        return listOf(
            Questionnaire(1, activity.resources.getString(R.string.charge_questionnaire_1)),
            Questionnaire(2, activity.resources.getString(R.string.charge_questionnaire_2)),
            Questionnaire(3, activity.resources.getString(R.string.charge_questionnaire_3)),
            Questionnaire(4, activity.resources.getString(R.string.charge_questionnaire_4)),
        )
    }

    /**
     * Returns to the list by hiding every answer-view control and the keyboard; selectedItem and
     * its content are kept.
     */
    private fun showQuestionList() {
        mBack.visibility = View.GONE
        mItemTitle.visibility = View.GONE
        mInputView.visibility = View.GONE
        mSubmit.visibility = View.GONE
        mInputTextNum.visibility = View.GONE
        hideKeyboard(mInputView)
        mListView.visibility = View.VISIBLE
        mSubTitle.visibility = View.VISIBLE
    }

    /**
     * Set once and never reset, so one instance runs its closing steps at most once.
     */
    private var closed = false

    private fun dismissPopup() {

        // Dismissing the dialog calls back into here, so only run once
        if (closed) return

        closed = true

        showQuestionList()
        mDialog.dismiss()
        // Finishes the host activity along with the dialog, skipping finish() when the activity is
        // already finishing.
        if (!activity.isFinishing) {
            activity.finish()
        }

        BEvent.firebaseEvent("pop_up_click", "pop_up_end", popupId.toString())
    }

    private fun showQuestion(questionnaire: Questionnaire) {
        mBack.visibility = View.VISIBLE
        mItemTitle.visibility = View.VISIBLE
        mItemTitle.text = questionnaire.title
        mInputView.visibility = View.VISIBLE
        // Text is restored only when reopening the question with the same id (per equals);
        // otherwise the field is cleared. selectedItem is reassigned below, after setText, so the
        // watcher triggered here writes into the previously selected entry.
        mInputView.setText(if (questionnaire == selectedItem) questionnaire.content else "")
        // Places the cursor after the question's stored content.
        mInputView.setSelection(questionnaire.content?.length ?: 0)
        mSubmit.visibility = View.VISIBLE
        mInputTextNum.visibility = View.VISIBLE
        mInputView.requestFocus()
        showKeyboard(mInputView)
        selectedItem = questionnaire
        mListView.visibility = View.GONE
        mSubTitle.visibility = View.GONE
    }

    private fun showKeyboard(view: View) {
        val service = activity.getSystemService(Context.INPUT_METHOD_SERVICE)
        // Stored in the field so hideKeyboard can reach it; until the keyboard has been shown
        // once, hideKeyboard does nothing.
        inputMethodManager = service as InputMethodManager
        inputMethodManager?.showSoftInput(view, 0)
    }

    private fun hideKeyboard(view: View?) {
        inputMethodManager?.hideSoftInputFromWindow(view?.windowToken, 0)
    }

    fun show() {
        mDialog = AlertDialogBase(
            activity,
            R.style.DialogYesDimEnabled
        )
        val root = View.inflate(activity, R.layout.popup_charge_questionnaire, null) as ViewGroup

        mDialog.setContentView(root)

        // Clicks open entries from the same list instance the adapter shows, so edits to content
        // persist while the popup stays open.
        root.findViewById<ListView>(R.id.question_list_id).apply {
            buildQuestions()
                .let {
                    this.adapter = QuestionnaireAdapter(activity).setItems(it)
                    setOnItemClickListener { _, _, position, _ ->
                        showQuestion(it[position])
                    }
                }
            mListView = this
        }

        root.findViewById<ImageView>(R.id.back_id).apply {
            this.setOnClickListener {
                showQuestionList()
            }
            mBack = this
        }

        root.findViewById<ImageView>(R.id.close_id).apply {
            this.setOnClickListener {
                dismissPopup()
            }
        }

        // Must be bound before the text watcher is added below, since mInputView is lateinit.
        root.findViewById<EditText>(R.id.feed_back_input_id).let {
            mInputView = it
        }

        root.findViewById<TextView>(R.id.text_limit_tip_id).let {
            mInputTextNum = it
        }

        root.findViewById<TextView>(R.id.question_item_title_id).let {
            mItemTitle = it
        }

        root.findViewById<TextView>(R.id.sub_title_id).let {
            mSubTitle = it
        }

        root.findViewById<MaterialButton>(R.id.submit_btn_id).apply {
            this.setOnClickListener {
                // Example: 1001 characters shows the toast and keeps the dialog open, while 1000
                // or fewer submits and then closes.
                if ((selectedItem?.content?.length ?: 0) > MAX_INPUT_LENGTH) {
                    APP.showToast(activity.resources.getString(R.string.you_can_only_input_up_to_1000_words))
                } else {
                    submitAnswer()
                    dismissPopup()
                }
            }

            mSubmit = this
        }

        mInputView.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }

            override fun afterTextChanged(s: Editable?) {
                s?.let {
                    // This is the same limit as MAX_INPUT_LENGTH, written as a literal. For 1005
                    // characters the counter shows 1005/1000, and the error color spans only the
                    // digits before the slash.
                    if (it.length <= 1000) {
                        mInputTextNum.setText(it.length.toString() + "/1000")
                    } else {
                        val errorStr = SpannableStringBuilder(
                            it.length
                                .toString() + "/1000"
                        )
                        errorStr.setSpan(
                            ForegroundColorSpan(APP.getColor(R.color.color_error_tip)),
                            0,
                            it.length.toString().length,
                            Spanned.SPAN_INCLUSIVE_EXCLUSIVE
                        )
                        mInputTextNum.text = errorStr
                    }
                }
                // Copies each edit into the entry the answer view belongs to; the submit check and
                // submitAnswer read it from there.
                selectedItem?.let {
                    it.content = s.toString()
                }
            }
        }

        )

        mDialog.setCanceledOnTouchOutside(false)
        mDialog.setGravity(Gravity.BOTTOM)
        mDialog.show()

        // Created after the dialog shows but before any click can reach submitAnswer, which needs
        // it.
        repository = PopupAnswerRepository()
        // Sends the closePopup request for popupId as soon as the popup is shown;
        // ClosePopupCallback takes no action on the outcome.
        repository.closePopup(popupId.toString()).enqueue(ClosePopupCallback())
        // Any other dismissal also goes through dismissPopup; its closed flag stops the re-entry
        // caused by mDialog.dismiss() there.
        mDialog.setOnDismissListener { dismissPopup() }

        BEvent.firebaseEvent("pop_up_click", "pop_up_show", popupId.toString())
    }

    companion object {
        const val MAX_INPUT_LENGTH = 1000
        var popupShown = false
        var isClickGuide = false

        /**
         * Shared across instances and should be set before show(), since every analytics event and
         * the closePopup request use it.
         */
        var popupId: Int = 0
    }
}
