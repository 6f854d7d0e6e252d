// Stand-in for the view properties that the Kotlin Android Extensions compiler plugin (not available)
// makes for layout fragment_recommend_v2, in the Fragment form that FragmentRecommendV2 uses
// (view types as in the layout; `mZYTitleBar` is in FragmentRecommendV2TitleBar.kt).
package kotlinx.android.synthetic.main.fragment_recommend_v2

import android.widget.ImageView
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.Group
import androidx.core.widget.NestedScrollView
import androidx.fragment.app.Fragment
import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.button.MaterialButton
import com.google.android.material.floatingactionbutton.FloatingActionButton
import com.torbedor.read.R
import kotlinx.android.synthetic.main.SyntheticViews

val Fragment.cv_author_books get() = SyntheticViews.find<CardView>(this, R.id.cv_author_books)
val Fragment.fab_add get() = SyntheticViews.find<FloatingActionButton>(this, R.id.fab_add)
val Fragment.fab_back_top get() = SyntheticViews.find<FloatingActionButton>(this, R.id.fab_back_top)
val Fragment.gp_book_1 get() = SyntheticViews.find<Group>(this, R.id.gp_book_1)
val Fragment.gp_book_2 get() = SyntheticViews.find<Group>(this, R.id.gp_book_2)
val Fragment.gp_book_3 get() = SyntheticViews.find<Group>(this, R.id.gp_book_3)
val Fragment.iv_cover_1 get() = SyntheticViews.find<ImageView>(this, R.id.iv_cover_1)
val Fragment.iv_cover_2 get() = SyntheticViews.find<ImageView>(this, R.id.iv_cover_2)
val Fragment.iv_cover_3 get() = SyntheticViews.find<ImageView>(this, R.id.iv_cover_3)
val Fragment.mbtn_comment get() = SyntheticViews.find<MaterialButton>(this, R.id.mbtn_comment)
val Fragment.sv_container get() = SyntheticViews.find<NestedScrollView>(this, R.id.sv_container)
val Fragment.tv_all_comment get() = SyntheticViews.find<TextView>(this, R.id.tv_all_comment)
val Fragment.tv_book_name get() = SyntheticViews.find<TextView>(this, R.id.tv_book_name)
val Fragment.tv_book_name_1 get() = SyntheticViews.find<TextView>(this, R.id.tv_book_name_1)
val Fragment.tv_book_name_2 get() = SyntheticViews.find<TextView>(this, R.id.tv_book_name_2)
val Fragment.tv_book_name_3 get() = SyntheticViews.find<TextView>(this, R.id.tv_book_name_3)
val Fragment.tv_content get() = SyntheticViews.find<TextView>(this, R.id.tv_content)
val Fragment.tv_discount get() = SyntheticViews.find<TextView>(this, R.id.tv_discount)
val Fragment.tv_guess get() = SyntheticViews.find<TextView>(this, R.id.tv_guess)
val Fragment.tv_more get() = SyntheticViews.find<TextView>(this, R.id.tv_more)
val Fragment.tv_pull_tips get() = SyntheticViews.find<TextView>(this, R.id.tv_pull_tips)
val Fragment.tv_status get() = SyntheticViews.find<TextView>(this, R.id.tv_status)
val Fragment.vp_covers get() = SyntheticViews.find<ViewPager2>(this, R.id.vp_covers)
