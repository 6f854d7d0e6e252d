/*
 * Builds TabLayout tabs from a list of titles and links a TabLayout to a ViewPager. setupTabs
 * clears the layout and adds one tab per title, each using an inflated layout whose first child is
 * the title TextView styled as unselected. bindViewPager adds listeners in both directions, so
 * selecting a tab moves the pager and swiping the pager moves the tab selection.
 * ViewPagerTabListener depends on that first-child TextView to restyle tabs.
 */
package app.ui.tabs

import android.content.Context
import android.graphics.Paint
import android.view.LayoutInflater
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.widget.TextViewCompat
import androidx.viewpager.widget.ViewPager
import com.google.android.material.tabs.TabLayout
import com.torbedor.read.R

object TabHelper {
    
    @JvmStatic
    fun setupTabs(
        context: Context,
        tabLayout: TabLayout?,
        titles: List<String>?,
        currentTab: Int,
        tabTextSize: Int,
        isScrollable: Boolean
    ) {
        // A null layout or a null or empty title list leaves the existing tabs untouched.
        if (titles.isNullOrEmpty() || tabLayout == null) {
            return
        }
        
        // Existing tabs are removed first, so repeated calls rebuild the layout rather than
        // appending to it.
        tabLayout.removeAllTabs()
        
        val paint = Paint()
        paint.textSize = tabTextSize.toFloat()
        
        var maxTextWidth = 0
        for (title in titles) {
            val textWidth = paint.measureText(title).toInt()
            if (textWidth > maxTextWidth) {
                maxTextWidth = textWidth
            }
        }
        
        tabLayout.tabMode = if (isScrollable) TabLayout.MODE_FIXED else TabLayout.MODE_SCROLLABLE
        
        for (title in titles) {
            val tab = tabLayout.newTab()
            // The view is inflated against the tab's view for layout params, but not attached,
            // because it is installed as the tab's customView below.
            val view = LayoutInflater.from(context).inflate(
                R.layout.home_page_view_tab_view, 
                tab.view, 
                false
            ) as LinearLayout
            
            // Child 0 must be the TextView. ViewPagerTabListener reads the same child when the
            // selection changes.
            val textView = view.getChildAt(0) as TextView
            textView.text = title
            TextViewCompat.setTextAppearance(textView, R.style.HomePageTextViewTabStyle)
            
            tab.customView = view
            tabLayout.addTab(tab)
        }
    }
    
    @JvmStatic
    fun bindViewPager(tabLayout: TabLayout, viewPager: ViewPager) {
        // The tab listener holds the pager only through a WeakReference, so this binding does not
        // keep the pager alive.
        tabLayout.addOnTabSelectedListener(ViewPagerTabListener(viewPager))
        viewPager.addOnPageChangeListener(TabLayout.TabLayoutOnPageChangeListener(tabLayout))
    }
}
