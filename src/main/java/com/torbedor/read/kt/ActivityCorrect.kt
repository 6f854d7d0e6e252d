/*
 * Shows a correction panel for a chapter passage and submits the reader's edited text. The panel
 * shows the passage from the intent, an edit box and optional tag chips, and posts the edit with
 * the ids of the selected tags. A draft lives in the companion object, so it outlasts each
 * instance. finish() writes the draft, onCreate restores it when the incoming passage matches the
 * saved one, and a successful submit wipes it. The panel closes on back, on a tap above the card,
 * or when the root view grows back after the keyboard hides.
 */
package com.torbedor.read.kt

import android.content.Context
import android.os.Build
import android.os.Bundle
import android.view.KeyEvent
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.view.WindowManager
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.widget.AppCompatEditText
import androidx.cardview.widget.CardView
import androidx.core.widget.NestedScrollView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.http.HttpTask
import app.util3.isNotNullText
import app.view.dipToPixel
import com.google.android.material.button.MaterialButton
import com.google.android.material.chip.Chip
import com.torbedor.iReader.app.APP
import com.torbedor.iReader.app.ui.FragmentActivityBase
import com.torbedor.iReader.nativeBookStore.adapter.BaseRVHolder
import com.torbedor.iReader.tools.LOG
import com.torbedor.iReader.tools.RequestUtil
import com.torbedor.read.R

class ActivityCorrect : FragmentActivityBase() {


    companion object CorrectCompanion {
        /**
         * Draft text from the last closed panel, shared by every instance in the process; it is
         * paired with savedSummary so it only returns for the same passage.
         */
        var savedContent: String = ""
        var savedSummary: String = ""

        fun clearSaved() {
            savedSummary = ""
            // Both fields end up empty, so onCreate's restore check no longer finds a draft.
            savedContent = savedSummary
        }
    }

    private lateinit var mBookId: String
    private lateinit var mBookName: String
    private lateinit var mChapterId: String
    private lateinit var mChapterName: String
    private lateinit var remark: String
    /**
     * Root bottom from the previous layout pass; 0 means no pass has been recorded yet.
     */
    private var lastBottom = 0
    private var inputMethodManager: InputMethodManager? = null
    /**
     * Set between onPause and onResume so that onLayoutChanged does not close the panel while it
     * is in the background.
     */
    private var isPaused: Boolean = false
    private lateinit var mSummary: String

    data class Tag(
        val id: Int,
        val name: String,
        var isSelected: Boolean,
    )

    private val tags: MutableList<Tag> = mutableListOf()

    private fun initTags() {
        val correctTags = APP.getResources().getStringArray(R.array.correct_tags)
        /**
         * Ids are 1-based positions in the string array, and "-" entries still use up a position.
         * For example, ["A","-","B"] gives tags with ids 1 and 3.
         */
        var index = 0
        correctTags.forEach {
            index++
            if (it != "-") {
                tags.add(
                    Tag(
                        index,
                        it,
                        false
                    )
                )
            }
        }

        /**
         * The edit box's top margin is 45dp to leave room for the tag row, or 10dp when there are
         * no tags; the params are written back at the end to apply the change.
         */
        val layoutParams = findViewById<AppCompatEditText>(R.id.et_content).layoutParams as ViewGroup.MarginLayoutParams
        if (tags.isNotEmpty()) {
            layoutParams.topMargin = dipToPixel(45)
            findViewById<RecyclerView>(R.id.rv_tags).visibility = View.VISIBLE
            findViewById<RecyclerView>(R.id.rv_tags).layoutManager = LinearLayoutManager(this, RecyclerView.HORIZONTAL, false)
            findViewById<RecyclerView>(R.id.rv_tags).adapter = object : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

                override fun getItemCount(): Int {
                    return tags.size
                }

                override fun onBindViewHolder(
                    holder: RecyclerView.ViewHolder,
                    position: Int
                ) {
                    val chip = holder.itemView as Chip
                    chip.text = tags[position].name
                    if (tags[position].isSelected) {
                        chip.setChipBackgroundColorResource(R.color.blue_19)
                        chip.setTextColor(APP.getColor(R.color.app_theme_color))
                    }
                    else {
                        chip.setChipBackgroundColorResource(R.color.color_FFF6F6F6)
                        chip.setTextColor(APP.getColor(R.color.font_gray_999))
                    }
                    chip.setOnClickListener {
                        // Toggles the tag at the bound position, then rebinds every chip so the
                        // colors show the new selection.
                        tags[position].isSelected = !tags[position].isSelected
                        notifyDataSetChanged()
                    }
                }

                override fun onCreateViewHolder(
                    parent: ViewGroup,
                    viewType: Int
                ): RecyclerView.ViewHolder {
                    return BaseRVHolder.create(
                        this@ActivityCorrect,
                        layoutInflater.inflate(R.layout.item_tag_correct, parent, false)
                    )
                }
            }
        }
        else {
            layoutParams.topMargin = dipToPixel(10)
            findViewById<RecyclerView>(R.id.rv_tags).visibility = View.GONE
        }
        findViewById<AppCompatEditText>(R.id.et_content).layoutParams = layoutParams
    }

    // 延迟打开键盘
    private fun showKeyboardDelayed() {
        // The keyboard is shown 100ms after onCreate, so the panel may already be closing when
        // this runs.
        if (!isFinishing) {
            // 获取输入焦点
            findViewById<AppCompatEditText>(R.id.et_content).requestFocus()
            inputMethodManager?.showSoftInput(findViewById<AppCompatEditText>(R.id.et_content), 0)
        }
    }

    override fun finish() {
        // 关闭键盘
        if (findViewById<AppCompatEditText>(R.id.et_content) != null) {
            inputMethodManager?.hideSoftInputFromWindow(
                findViewById<AppCompatEditText>(R.id.et_content)?.windowToken,
                InputMethodManager.HIDE_NOT_ALWAYS
            )
            // The draft is stored before super.finish(), so every path that closes the panel keeps
            // the typed text for the next open.
            savedContent = findViewById<AppCompatEditText>(R.id.et_content).text?.toString().toString()
            savedSummary = mSummary
        }
        super.finish()
        overridePendingTransition(R.anim.options_panel_enter, R.anim.options_panel_exit)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.act_window_correct)
        setGuestureEnable(false)

        // Runs after setContentView because it looks up the edit box and the tag list.
        initTags()
        inputMethodManager = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager

        mBookId = intent.getStringExtra("bookId") ?: ""
        mBookName = intent.getStringExtra("bookName") ?: ""
        mChapterId = intent.getStringExtra("chapterId") ?: ""
        mChapterName = intent.getStringExtra("chapterName") ?: ""
        remark = intent.getStringExtra("remark") ?: ""
        mSummary = intent.getStringExtra("summary") ?: ""
        findViewById<TextView>(R.id.tv_content_copy).text = mSummary
        // The draft is restored only when the passage matches the one it was written for. The
        // cursor is then placed at the end of the text.
        if (mSummary == savedSummary && savedContent.isNotNullText()) {
            findViewById<AppCompatEditText>(R.id.et_content).setText(savedContent)
            findViewById<AppCompatEditText>(R.id.et_content).setSelection(savedContent.length)
        }

        findViewById<AppCompatEditText>(R.id.et_content).setOnTouchListener { v, event -> onEditTextTouch(v, event) }
        APP.postDelayed(
            {
                showKeyboardDelayed()
            },
            100
        )
        findViewById<MaterialButton>(R.id.btn_submit).setOnClickListener { v -> onSubmitClick(v) }

        findViewById<NestedScrollView>(R.id.root_container).setOnTouchListener { v, event -> onRootTouch(v, event) }

        // Fires on every layout pass, including the resize when the keyboard opens or closes.
        findViewById<NestedScrollView>(R.id.root_container).getViewTreeObserver()
            .addOnGlobalLayoutListener(ViewTreeObserver.OnGlobalLayoutListener { onLayoutChanged() })
    }


    override fun onKeyDown(
        keyCode: Int,
        event: KeyEvent?
    ): Boolean {
        when (keyCode) {
            KeyEvent.KEYCODE_BACK -> {
                // finish() still saves the draft, so backing out does not lose the typed text.
                setResult(RESULT_CANCELED)
                finish()
                return true
            }
        }

        return super.onKeyDown(keyCode, event)
    }

    override fun onPause() {
        isPaused = true
        super.onPause()
    }

    override fun onResume() {
        isPaused = false
        super.onResume()

        // From KitKat on, the status bar is made translucent. From Lollipop on, both translucent
        // flags are cleared and the decor view is set to fullscreen instead.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                window.clearFlags(
                    WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS or WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION)
                try {
                    val decorView: View = window.decorView
                    decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_FULLSCREEN
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }
    }

    // Closes the panel when the root grows back by more than 100px, e.g. after the keyboard is hidden
    private fun onLayoutChanged() {
        val rootContainer = findViewById<NestedScrollView>(R.id.root_container)
        // A zero bottom is skipped so that the baseline is never reset to zero.
        if (rootContainer.bottom == 0) return
        val dif = lastBottom - rootContainer.bottom
        // A negative dif means the root grew. For example, lastBottom 1200 and a new bottom of
        // 1800 give -600, so the panel closes. The first pass only records the baseline, because
        // lastBottom is still 0.
        if (!isPaused && lastBottom > 0 && dif < -100) {
            if (!isPaused) {
                finish()
            }
        }
        lastBottom = rootContainer.bottom
    }

    private fun onEditTextTouch(
        v: View,
        event: MotionEvent
    ): Boolean {
        if (v.id == com.torbedor.read.storyaholic.R.id.et_content) {
            val editText: AppCompatEditText = findViewById(R.id.et_content)
            // While the edit box can scroll, the parent is told not to intercept the gesture so
            // the text scrolls instead of the page. The request is released on ACTION_UP.
            if (isEditTextScrollable(editText)) {
                v.parent.requestDisallowInterceptTouchEvent(true)
                if (event.action == MotionEvent.ACTION_UP) {
                    v.parent.requestDisallowInterceptTouchEvent(false);
                }
            }
        }
        // Returns false so the edit box still gets the touch for the cursor and selection.
        return false;
    }

    private fun onRootTouch(
        v: View,
        event: MotionEvent
    ): Boolean {
        // Each ACTION_UP is consumed. It closes the panel only when the touch is above the card's
        // top edge.
        if (event.action == MotionEvent.ACTION_UP) {
            val cardView: CardView = findViewById(R.id.cardView)
            if (event.y < cardView.y) finish()
            return true
        }

        // Other actions go to the Activity's own onTouchEvent.
        return super_onTouchEvent(event)
    }

    private fun onSubmitClick(v: View) {
        val params = HashMap<String, String>()
        params["book_id"] = mBookId
        params["book_name"] = mBookName
        params["chapter_id"] = mChapterId
        params["chapter_name"] = mChapterName
        params["ori_context"] = mSummary
        params["revise_context"] = findViewById<AppCompatEditText>(R.id.et_content).text?.toString().toString()

        // Ids of the selected tags joined by commas, for example "1,3". If nothing is selected,
        // the value is an empty string.
        val tagsString = tags.filter { it.isSelected }.joinToString(",") { it.id.toString() }
        params["labels"] = tagsString
        LOG.info("tags: $tagsString")
        RequestUtil.onPostData(
            "https://api.service.example/helpcenter/correction/submit",
            params
        ) { httpTask, source, data -> onSubmitResponse(httpTask, source, data) }
    }

    private fun onSubmitResponse(
        httpTask: HttpTask?,
        source: Int,
        data: Any?
    ) {
        // Source 0 shows the network error toast and 5 is success; any other value is ignored.
        when (source) {
            0 -> {
                APP.showToast(R.string.net_error_toast)
            }
            5 -> {
                // Guards against a repeated success callback after the panel has already begun
                // closing.
                if (isFinishing) return
                APP.showToast(R.string.feedback_ok)
                setResult(RESULT_OK)
                finish()
                // Called after finish() because finish() writes the current text into the draft;
                // clearing first would bring the submitted text back next time.
                clearSaved()
            }
        }
    }

    private fun isEditTextScrollable(editText: EditText): Boolean {
        val scrollY = editText.scrollY
        // This is the text layout height minus the visible content height. For example, a layout
        // of 500 in a view of 300 with 20 padding top and bottom gives 500-260=240.
        val extraSpace = (editText.layout.height - (editText.height - editText.compoundPaddingTop - editText.compoundPaddingBottom))
        // True when there is overflow and the view is either scrolled down or not yet at the
        // bottom. With extraSpace 240, scrollY 0 passes because 0<239. Text shorter than the box
        // gives a negative extraSpace, so scrollY 0 returns false.
        return if (extraSpace != 0 && (scrollY > 0 || scrollY < extraSpace - 1)) true else false
    }

    private fun super_onTouchEvent(event: MotionEvent): Boolean = super.onTouchEvent(event)

}
