/*
 * Shows a new-user reading-task card in the bookstore list. bind passes the task list to
 * updateView. updateView walks the reading steps to pick a "get reward" or "go read" button, fills
 * the labels, and feeds the progress bar through ReadTaskAdapter. It also stores the button state
 * and the ids of claimable steps. The header click reads those fields: in the get state it asks
 * the server for the rewards, otherwise it loads a recommended book sheet and opens its screen,
 * and either way it reports the click to EventTracker.
 */
package com.torbedor.read.kt.bookstore.holder

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.torbedor.iReader.app.APP
import com.torbedor.iReader.home.fragment.HomeNewWelfareFragment
import com.torbedor.iReader.nativeBookStore.adapter.BaseRVHolder
import com.torbedor.iReader.nativeBookStore.model.NewUserReadTaskBean
import com.torbedor.iReader.nativeBookStore.model.Result
import com.torbedor.iReader.rewards.recommandbooksheet.ActivityRewardBookSheetRec
import com.torbedor.iReader.tools.Util
import com.torbedor.read.R
import com.torbedor.read.databinding.StoreItemNewUserReadTaskBinding
import com.torbedor.read.kt.model.EventNewUserRefreshData
import com.torbedor.read.kt.model.RecBookSheetBody
import com.torbedor.read.kt.opt.readtime.ReadTaskInSign
import com.torbedor.read.kt.opt.readtime.ReadTaskList
import com.torbedor.read.kt.opt.readtime.ReadTaskReceivePrize
import com.torbedor.read.kt.statistic.model.BlockEventParam
import com.torbedor.read.kt.statistic.model.ClickFreqContent
import com.torbedor.read.kt.statistic.model.ContentParam
import com.torbedor.read.kt.statistic.model.FromPageParam
import com.torbedor.read.kt.statistic.model.PageEventParam
import com.torbedor.read.kt.statistic.model.StyleTypeToEventType
import com.torbedor.read.kt.view.readingprogress.ReadTaskProgressView
import app.bus.ReportHelper
import app.stats.EventTracker
import api.SignRepository
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * One instance keeps state and stepIds from its most recent updateView, and the header listener
 * reads them when clicked.
 */
class StoreNewUserReadTaskHolder(
  val context: Context,
  val mBinding: StoreItemNewUserReadTaskBinding
) : BaseRVHolder(context, mBinding.root) {
  companion object {
    fun create(context: Context, parent: ViewGroup, param: PageEventParam?, param1: FromPageParam?): StoreNewUserReadTaskHolder {
      // The item view is inflated without attaching it to parent, because the RecyclerView
      // attaches holder views itself; param and param1 are not used here.
      val mBinding = StoreItemNewUserReadTaskBinding.inflate(LayoutInflater.from(context), parent, false)
      return StoreNewUserReadTaskHolder(context, mBinding)
    }
  }

  private val bookstoreUrl = "native://bookstore"

  var label = ""

  // button state: go reading, or receive finished rewards
  private val stateGo = 0
  private val stateGet = 1

  /**
   * updateView sets this back to stateGo on every non-empty list, but an empty list returns before
   * that reset, so the old value stays.
   */
  private var state = stateGo

  // comma-separated steps whose rewards can be received
  private var stepIds : String? = null

  /**
   * Does nothing when stepIds or readTask is null. Otherwise it sends actId and the comma list,
   * for example "2,3". Cancelled calls fail silently, and every other failure goes through
   * showReceiveFailure.
   */
  private fun requestReceivePrize(readTask: ReadTaskList?) {
    if (stepIds != null && readTask != null) {
      val call = SignRepository().getReadTaskPrize(readTask.actId,stepIds.toString())
      call?.enqueue(object : Callback<Result<ReadTaskReceivePrize>> {
        override fun onFailure(call: Call<Result<ReadTaskReceivePrize>>, t: Throwable) {
          if (!call.isCanceled) {
            showReceiveFailure()
          }
        }

        override fun onResponse(call: Call<Result<ReadTaskReceivePrize>>, response: Response<Result<ReadTaskReceivePrize>>) {
          // A missing body or a result whose isOk is false counts as a failure.
          if (response.body() == null || response.body()?.isOk == false) {
            showReceiveFailure()
            return
          }
          val body = response.body()!!.body!!
          // Only a first component equal to 1 counts as success. It posts EventNewUserRefreshData
          // so listeners can reload, and any other value shows the failure toast.
          if (body.component1() == 1) {
            ReportHelper.logEventSafe(EventNewUserRefreshData())
          } else {
            showReceiveFailure()
          }
        }
      })
    }
  }

  /**
   * Shared failure path: it hides any progress dialog before showing the reward-failure toast.
   */
  fun showReceiveFailure (){
    APP.hideProgressDialog()
    APP.showToast(R.string.mission_detail_gift_reward_failure)
  }

  fun bind(bean: NewUserReadTaskBean, param: PageEventParam?, param1: FromPageParam?, i: Int) {
    // Without a task list the holder returns early, so the view and listener keep whatever an
    // earlier bind set.
    val readTaskList = bean.readTaskList ?: return
    updateView(readTaskList)
    // The listener is replaced on every bind. state is read when the click happens, not when the
    // listener is set.
    mBinding.header.setOnClickListener {
      var status = ""
      if (state == stateGet) {
        requestReceivePrize(readTaskList)
        status = "get"
      } else {
        // The reward book-sheet screen opens only when a sheet loads. Empty results do nothing,
        // and if no Activity can be found, nothing opens.
        HomeNewWelfareFragment.loadRecBookSheet(object : HomeNewWelfareFragment.RecBookSheetCallback {
          override fun onLoaded(body: RecBookSheetBody?) {
            val activity = (context as? Activity) ?: APP.getCurrActivity()
            if (activity != null) {
              activity.startActivity(Intent(activity, ActivityRewardBookSheetRec::class.java))
              Util.overridePendingTransition(activity)
            }
          }

          override fun onEmpty() {

          }
        })

        status = "go"
      }
      // The report carries today's reading minutes from readTimeNow and the status "get" or "go".
      EventTracker.trackEvent(ClickFreqContent.getClickFreqContent(
        param,
        BlockEventParam(bean.mRankID, i, StyleTypeToEventType(bean.mRankType), StyleTypeToEventType(bean.mRankType) + "-" + bean.mRankName),
        param1, ContentParam("今日已阅读${readTaskList.readTimeNow}分钟", 0, status, "task")
      ))
    }
  }

  /**
   * Example: steps received, done-unclaimed (step 2), done-unclaimed (step 3), unfinished. The
   * result is state get, stepIds "2,3", nextStep the fourth step, nextStepIndex 3, and the button
   * keeps its "get" style.
   */
  private fun updateView(readTaskList: ReadTaskList) {
    stepIds = null
    val readList = readTaskList.readList
    // A null or empty step list hides the whole card.
    if (readList.isNullOrEmpty()) {
      mBinding.root.visibility = View.GONE
      return
    }
    state = stateGo
    // If no unfinished step is found, the progress bar scrolls to the last step.
    var nextStepIndex = readList.lastIndex
    var nextStep : ReadTaskInSign? = null
    for (i in 0 until readList.size) {
      val step = readList[i]!!
      if (step.receiveStatus) {
        readList.lastIndex
      } else {
        // The button is made visible only when some step is not yet received; if all steps are
        // received, its visibility is left as it was.
        mBinding.getButton.visibility = View.VISIBLE
        if (readTaskList.isFinished(step)) {
          // The style is applied only on the switch into the get state, so it is not repeated for
          // each later claimable step.
          if (state != stateGet) {
            mBinding.getButton.setText(R.string.welfare_get_text)
            mBinding.getButton.setBackgroundResource(R.drawable.shape_bg_btn_round_white)
            mBinding.getButton.setTextColor(APP.getColor(R.color.app_theme_color))
          }
          state = stateGet
          stepIds = if (stepIds == null) step.step.toString() else stepIds + "," + step.step
        } else {
          // first unfinished step: stop here
          nextStepIndex = i
          nextStep = step
          // Once a claimable step has set the get state, the first unfinished step records
          // nextStep but keeps the "get" button.
          if (state != stateGet) {
            mBinding.getButton.setText(R.string.welfare_to_read)
            mBinding.getButton.setBackgroundResource(R.drawable.shape_bg_btn_store_welfare_go)
            mBinding.getButton.setTextColor(APP.getColor(R.color.font_white))
            state = stateGo
          }
          break
        }
      }
    }
    var readTimeText: String? = null
    if (nextStep != null) {
      // This is the number of minutes still to read, for example readTimeConfig 30 minus
      // user_curr_min 12 gives 18.
      readTimeText = String.format(APP.getString(R.string.read_another_x_minutes), nextStep.readTimeConfig - readTaskList.user_curr_min)
    }
    // With no unfinished step, the label shows the minutes already read instead.
    if (readTimeText == null) {
      readTimeText = APP.getString(R.string.read_x_minutes).format(readTaskList.user_curr_min)
    }

    mBinding.label.text = readTimeText

    if (nextStep != null) {
      mBinding.rewardLabel.visibility = View.VISIBLE
      mBinding.rewardLabel.text = String.format(APP.getString(R.string.to_get_x_iVouchers), nextStep.amount)
    } else {
      mBinding.rewardLabel.visibility = View.GONE
    }

    // This work is deferred through post, so the progress bar is filled and scrolled after the
    // current binding returns.
    mBinding.progress.post {
      mBinding.progress.setAdapter(ReadTaskAdapter(context, readTaskList))
      mBinding.progress.setTimeProgress(readTaskList.user_curr_min)
      mBinding.progress.setTimeMax(readTaskList.max_curr_min)
      mBinding.progress.notifyDataSetChanged()
      mBinding.progress.scrollToPosition(nextStepIndex)
    }
  }

  /**
   * Answers the progress bar's per-index questions by asking ReadTaskList. readList!! relies on
   * updateView having checked that the list is not empty before creating the adapter.
   */
  internal class ReadTaskAdapter(var context: Context, val read_welfare_get: ReadTaskList) : ReadTaskProgressView.TaskAdapter() {

    override fun isSpanCompleted(index: Int): Boolean {
      return read_welfare_get.isRewarded(index)
    }

    override fun getCount(): Int {
      return read_welfare_get.readList!!.size
    }

    override fun getItem(position: Int): ReadTaskInSign {
      return read_welfare_get.readList!![position]!!
    }

    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View? {
      return null
    }

    override fun isSpanActive(index: Int): Boolean {
      return read_welfare_get.isFinished(index)
    }

    override fun getSpanTime(index: Int): Int {
      return read_welfare_get.getTimeQuota(index)
    }

    override fun getItemId(position: Int): Long {
      return position.toLong()
    }
  }
}
