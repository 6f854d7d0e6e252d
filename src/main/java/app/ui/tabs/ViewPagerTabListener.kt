/*
 * Keeps a ViewPager in step with tab selection and swaps the tab title style between selected and
 * unselected. Tab selection moves the held pager, and every select or unselect event restyles the
 * first child TextView of the tab's customView. TabHelper sets up those custom views.
 */
package app.ui.tabs

import android.view.ViewGroup
import android.widget.TextView
import androidx.core.widget.TextViewCompat
import androidx.viewpager.widget.ViewPager
import com.google.android.material.tabs.TabLayout
import com.torbedor.read.R
import java.lang.ref.WeakReference
import kotlin.math.abs

class ViewPagerTabListener(viewPager: ViewPager) : TabLayout.OnTabSelectedListener {
    /**
     * If the pager has been collected, selection still restyles the tab but no longer moves any
     * page.
     */
    var pager: WeakReference<ViewPager>? = WeakReference(viewPager)
    
    override fun onTabSelected(tab: TabLayout.Tab) {
        val vp = pager?.get()
        if (vp != null) {
            val currentItem = vp.currentItem
            val targetPosition = tab.position
            // Example: current 2 and target 3 give diff 1, so the page slides. Current 0 and
            // target 3 give diff 3, so it jumps without animation.
            val diff = abs(currentItem - targetPosition)
            
            // Only animate when moving to a neighbouring page
            if (diff == 1) {
                vp.setCurrentItem(targetPosition, true)
            } else {
                vp.setCurrentItem(targetPosition, false)
            }
        }
        
        // The cast requires a non-null ViewGroup customView, as TabHelper.setupTabs installs. Tabs
        // without one would throw here.
        val view = tab.customView as ViewGroup
        setTabTextStyle(view, true)
    }
    
    override fun onTabReselected(tab: TabLayout.Tab) {}
    
    override fun onTabUnselected(tab: TabLayout.Tab) {
        val view = tab.customView as ViewGroup
        setTabTextStyle(view, false)
    }
    
    fun setTabTextStyle(tabView: ViewGroup, isSelected: Boolean) {
        val textView = tabView.getChildAt(0) as TextView
        val style = if (isSelected) {
            R.style.HomePageTextViewTabStyleSelected
        } else {
            R.style.HomePageTextViewTabStyle
        }
        TextViewCompat.setTextAppearance(textView, style)
    }
}
