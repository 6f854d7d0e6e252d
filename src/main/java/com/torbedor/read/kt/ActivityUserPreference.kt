/*
 * Lets a user pick reading-preference tags from a string-array resource, shows each tag as a
 * colored PreferenceTagView in a flex layout, and keeps the chosen tags in an ordered set. Tag
 * views report toggles back through onTagToggled, which also dims the start button while nothing
 * is selected. The screen can be left only through skip or start, and both go through finish().
 * There a non-empty selection is posted to the server, HomeActivity is launched unless the screen
 * came from home, and result code 16 is set.
 */
package com.torbedor.read.kt

import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.view.KeyEvent
import android.widget.TextView

import com.google.android.flexbox.FlexboxLayout
import com.google.android.material.button.MaterialButton
import com.torbedor.iReader.app.APP
import com.torbedor.iReader.app.SystemBarUtil
import com.torbedor.iReader.app.ui.FragmentActivityBase
import com.torbedor.iReader.home.HomeActivity
import com.torbedor.iReader.tools.LOG
import com.torbedor.iReader.tools.RequestUtil
import com.torbedor.read.R
import com.torbedor.read.kt.view.PreferenceTagView

class ActivityUserPreference : FragmentActivityBase() {
    //标签背景颜色
    private val tagBgColors = arrayOf(
        "#FFF7ECF0", "#FFEEEFFF", "#FFFFF8EA", "#FFEBF7EA", "#FFF2EDFC", "#FFF8E6E6",
        "#FFEDF6F5", "#FFFCF1EA", "#FFF6F1F0", "#FFE5F2FC"
    )

    //标签文字颜色
    private val tagTextColors = arrayOf(
        "#FFCF6490", "#FF5865FF", "#FFFFBF30", "#FF5BD64D", "#FFA16DFF", "#FFDA2424",
        "#FF68BDAF", "#FFFF924F", "#FFC49A8E", "#FF1E9EFF"
    )

    /**
     * LinkedHashSet keeps the selection order for the comma-joined string and ignores a tag that
     * is added twice.
     */
    private val selectedTags: MutableSet<String> = LinkedHashSet()
    private var fromHome = false


    private fun populateTags() {
        val tags = resources.getStringArray(R.array.book_tags)
        var colorIndex = 0
        for (tag in tags) {
            val startIndex = colorIndex
            // The color index advances before the "-" check, so a skipped entry still uses up its
            // color slot. For ["A","-","B"], A gets color 0 and B gets color 2.
            colorIndex++
            if (tag == "-") continue
            val tagView = PreferenceTagView(this)
            // Gives the view a reference to this activity so it can report toggles.
            tagView.setActivityUserPreference(this@ActivityUserPreference)
            tagView.setText(tag)
            tagView.setTextColor(Color.parseColor(tagTextColors[startIndex]))
            tagView.setBtnBgColor(Color.parseColor(tagBgColors[startIndex]))
            findViewById<FlexboxLayout>(R.id.flex_container).addView(tagView)
        }
    }

    override fun finish() {
        APP.hideProgressDialog()
        val user_selected: HashMap<String, String> = HashMap()
        if (selectedTags.isNotEmpty()) {
            // Selecting X and then Y sends tags "X,Y".
            user_selected["tags"] = selectedTags.joinToString(",")
            RequestUtil.onPostData("https://api.books.example/store/prefer_tags/set", user_selected, null)
        }
        val intent = Intent()
        intent.putExtra("isFromUserPreference", true)
        // Put into the intent even when empty. Skip clears the set first, so nothing is posted in
        // that case.
        intent.putExtra("newUserSelectedParams", user_selected)
        intent.putExtra("shake_to_book_store", true)
        // When the screen was not opened from home, HomeActivity is started with the same extras
        // before this screen closes.
        if (!fromHome) {
            intent.setClass(this, HomeActivity::class.java)
            startActivity(intent)
        }
        setResult(16, intent)

        try {
            super.finish()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        SystemBarUtil.initMainStatusBar(this)
        setContentView(R.layout.act_user_preference)
        setGuestureEnable(false)
        fromHome = intent.getBooleanExtra("isFromHome", false)
        LOG.info("isFromHome : $fromHome")
        findViewById<TextView>(R.id.tv_skip).setOnClickListener {
            selectedTags.clear()
            finish()
        }
        findViewById<MaterialButton>(R.id.btn_start).setOnClickListener {
            // Taps are ignored until at least one tag is selected.
            if (selectedTags.isEmpty()) {
                return@setOnClickListener
            }
            finish()
        }
        populateTags()
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        // Consuming the back key means this screen can only be left through skip
        // or start.
        return if (keyCode == KeyEvent.KEYCODE_BACK) true else super.onKeyDown(keyCode, event)
    }

    fun onTagToggled(selected: Boolean, text: String) {
        if (selected) {
            selectedTags.add(text)
        } else {
            selectedTags.remove(text)
        }
        // Alpha changes only from the first toggle on; before that, the button shows the layout's
        // own alpha.
        if (selectedTags.isEmpty()) {
            findViewById<MaterialButton>(R.id.btn_start).alpha = 0.5f
        } else {
            findViewById<MaterialButton>(R.id.btn_start).alpha = 1f
        }
    }

}
