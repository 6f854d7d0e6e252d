/*
 * Shows a full-screen fee guide overlay on top of an activity at most once. maybeShow skips when a
 * view with the overlay's id is already present or the "reader" MMKV flag is set. Otherwise it
 * posts addGuideView, which adds the overlay and sets the flag.
 */
package app.reader

import android.app.Activity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.tencent.mmkv.MMKV
import com.torbedor.iReader.app.APP
import com.torbedor.read.R
import com.torbedor.read.databinding.ReadFeeGuideMaskBinding

/**
 * 阅读页付费引导遮罩
 */
class FeeGuideMask {

    private fun addGuideView(activity: Activity) {
        val binding = ReadFeeGuideMaskBinding.inflate(LayoutInflater.from(activity))

        // Tapping anywhere on the overlay removes it from its parent.
        binding.root.setOnClickListener {
            (it.parent as? ViewGroup)?.removeView(it)
        }

        activity.window.addContentView(
            binding.root,
            ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
            )
        )
        // The flag is written when the overlay is added, not when it is dismissed, so an overlay
        // that was shown but never tapped is still not shown again.
        MMKV.mmkvWithID("reader")?.encode("KEY_READER_HAS_SHOWN_FEE_GUIDE_MASK", true)
    }


    companion object {
        fun maybeShow(activity: Activity) {
            if (activity.findViewById<View>(R.id.cl_read_fee_guide_mask) != null) {
                return
            }
            val mmkv = MMKV.mmkvWithID("reader")
            if (mmkv?.decodeBool("KEY_READER_HAS_SHOWN_FEE_GUIDE_MASK") == true) {
                return
            }
            // The add is deferred through APP.post, so the flag is set only once the posted block
            // runs.
            APP.post {
                FeeGuideMask().addGuideView(activity)
            }
        }
    }
}
