/*
 * Shows a paged list of books for one subject and keeps a title bar, an empty notice, an error
 * panel and a spinner in step with scrolling and loading. onCreate reads the subject id and name
 * from the arguments and sends an exposure event. onViewCreated then styles the title bar, builds
 * the adapter, adds a scroll listener that tints the title, starts collecting paging data into the
 * adapter and registers the load-state listener. The adapter must exist before the collector and
 * the listener use it, which sets the order of these steps.
 */
package com.torbedor.read.kt.fragment

import android.animation.ArgbEvaluator
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.paging.LoadState
import androidx.recyclerview.widget.RecyclerView

import com.torbedor.iReader.app.APP
import com.torbedor.iReader.nativeBookStore.fragment.BookStoreFragmentBase
import com.torbedor.iReader.nativeBookStore.ui.common.ExceptionLinearLayoutManager
import com.torbedor.iReader.ui.extension.view.MaterialProgressBar
import com.torbedor.iReader.ui.extension.view.ZYTitleBar
import com.torbedor.read.R
import com.torbedor.read.kt.adapter.SpecialViewAdapter
import com.torbedor.read.kt.viewmodel.SpecialRecommandViewModel
import com.torbedor.read.kt.viewmodelfactory.SpecialViewModelFactory

import app.share.BookStoreNavigator

import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

import app.tracking.SensorDataHelper

import kotlin.jvm.JvmStatic

/**
 * 专题图书列表页
 */
class SpecialRecommedBookFragment : BookStoreFragmentBase() {

    /**
     * Assigned in onViewCreated. observeLoadStates and the paging coroutine reach it only after
     * that assignment.
     */
    private lateinit var mAdapter: SpecialViewAdapter
    /**
     * The job runs in the fragment's lifecycleScope, so it can outlive a destroyed view. It is
     * kept so the next onViewCreated can cancel it before starting a new collector.
     */
    private var pagingJob: Job? = null
    /**
     * Stays 0 when the fragment has no arguments.
     */
    private var  subjectId :Int=0
    /**
     * Stays empty unless the caller put subject_name into the arguments.
     */
    private var  subjectName :String=""
    private val viewModel:  SpecialRecommandViewModel by viewModels { SpecialViewModelFactory() }


    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
    }
    companion object Launcher{
        const val subjectIdKey="subject_id"
        const val subjectNameKey="subject_name"
        /**
         * Puts only the subject id into the bundle. A page opened this way has an empty
         * subjectName in its tracking event and in its adapter.
         */
        @JvmStatic fun launch(subjectId: Int) {
            BookStoreNavigator.getInstance().startBookStore(SpecialRecommedBookFragment::class.java, Bundle().apply {
                putInt(subjectIdKey,subjectId)
            })
        }
    }
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setUseGesture(false);
        subjectId=arguments?.getInt(subjectIdKey)?:0
        subjectName=arguments?.getString(subjectNameKey)?:""
        // Sent each time onCreate runs, including when the fragment is recreated.
        SensorDataHelper.trackEvent("topic_details_expose",
                "topic_id",subjectId.toString(),
                "topic_name",subjectName,
        )
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.spcial_recommond_book_fragment, container, false);
    }
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        requireView().findViewById<ZYTitleBar>(R.id.zy_title)?.run {
            initStyle()
            titleView.textSize = 17f;
            titleView.setTextColor(APP.getResColor(R.color.font_black))
            leftIconView.setImageResource(R.drawable.icon_back);
        }
        // Falls back to the application context when the fragment is not attached.
        mAdapter= SpecialViewAdapter(subjectName,subjectId,context?:APP.getAppContext())
        requireView().findViewById<RecyclerView>(R.id.rv_container)?.run {
            adapter = mAdapter
            layoutManager = ExceptionLinearLayoutManager(activity);
        }
        //对recycleView进行滑动监听。控制title透明度。
        requireView().findViewById<RecyclerView>(R.id.rv_container).addOnScrollListener(object : RecyclerView.OnScrollListener() {
            // Sums dy since this listener was added. Each new view gets a new listener, so the sum
            // starts again at 0.
            var scrolledOffset=0;
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                var titleColor = resources.getColor(R.color.transparent);
                val endColor = resources.getColor(R.color.white);
                val endY=resources.getDimension(R.dimen.default_public_top_hei)
                //滑动一定高度后。title变色，其他则透明
                scrolledOffset+=dy;
                // The fraction is scrolledOffset divided by endY. For example, if endY is 100 px,
                // an offset of 50 gives 0.5, a colour halfway from transparent to white. An offset
                // of 0 or less leaves the title transparent.
                if(scrolledOffset>0){
                    if(scrolledOffset>endY){
                        //滑动超过了被滑动的最小高度，则直接使用目标色
                        titleColor=endColor;
                    }else{
                        //平滑过渡颜色
                        titleColor=ArgbEvaluator().evaluate(scrolledOffset/endY,titleColor,endColor)as Int;
                    }
                }
                // The title bar is looked up again and recoloured on every scroll event.
                requireView().findViewById<ZYTitleBar>(R.id.zy_title).setBackgroundColor(titleColor);
            }
        });
        pagingJob?.cancel()
        pagingJob = lifecycleScope.launch {
            // collectLatest drops an unfinished submitData when newer PagingData arrives. If
            // loadPagingData returns null, nothing is collected and the list stays empty.
            viewModel.loadPagingData(subjectId)?.collectLatest { pagingData ->
                mAdapter.submitData(pagingData)
            }
        }
        // Registered after the adapter is created. Each new view adds another listener to its new
        // adapter.
        observeLoadStates();
    }
    /**
     * The branches are checked in order, and an item count of 0 or 1 counts as empty. NotLoading
     * with such a count shows the empty notice. Error with such a count shows the retry panel.
     * Loading shows the spinner whatever the count. NotLoading with more than one item hides all
     * three. An error with more than one item matches no branch, so the views keep their current
     * state.
     */
    private fun observeLoadStates() {
        //监听数据pagingData数据加载状态。
        mAdapter.addLoadStateListener { loadStates ->
            if (mAdapter.itemCount<=1&&loadStates.refresh is LoadState.NotLoading) {
                //显示空白提醒
                view?.findViewById<TextView>(R.id.empty_view)?.isVisible=true
                // Hidden so that only the empty notice is visible.
                view?.findViewById<MaterialProgressBar>(R.id.loading_progress)?.isVisible=false
                view?.findViewById<View>(R.id.store_loading_error)?.isVisible=false
            } else if (loadStates.refresh is LoadState.Error&&mAdapter.itemCount<=1) {
                //显示错误，点击重试
                view?.findViewById<View>(R.id.store_loading_error)?.isVisible=true
                // The click listener is set again on every error callback, replacing the previous
                // one.
                view?.findViewById<TextView>(R.id.online_error_btn_retry)?.run {
                    setOnClickListener {
                        // Asks the adapter's paging source to repeat the failed load. This fires
                        // Loading, then NotLoading or Error, through this same listener.
                        mAdapter.retry()
                    }
                    setTextColor(APP.getAppContext().resources.getColor(R.color.md_text_color))
                    text=APP.getString(R.string.cartoon_chapter_load_error)
                }
                    view?.findViewById<TextView>(R.id.empty_view)?.isVisible=false
                view?.findViewById<MaterialProgressBar>(R.id.loading_progress)?.isVisible=false
            }else  if (loadStates.refresh is LoadState.Loading) {
                view?.findViewById<MaterialProgressBar>(R.id.loading_progress)?.isVisible=true
                view?.findViewById<TextView>(R.id.empty_view)?.isVisible=false
                view?.findViewById<View>(R.id.store_loading_error)?.isVisible=false
            }else  if (mAdapter.itemCount>1&&loadStates.refresh is LoadState.NotLoading) {
                view?.findViewById<MaterialProgressBar>(R.id.loading_progress)?.isVisible=false
                view?.findViewById<TextView>(R.id.empty_view)?.isVisible=false
                view?.findViewById<View>(R.id.store_loading_error)?.isVisible=false
            }
        }
    }
    override fun onDestroyView() {
        super.onDestroyView()
    }
}
