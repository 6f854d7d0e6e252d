/*
 * Shows the details of one read mission whose id comes from the "id" argument. A progress dialog
 * is shown while the view model loads the description. If the result is null, an OK dialog closes
 * the activity. Otherwise each text and image view is filled, and the action button opens another
 * bookstore page with the same id before closing this one.
 */
package com.torbedor.read.kt.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.core.widget.NestedScrollView
import androidx.lifecycle.ViewModelProvider

import com.torbedor.iReader.Platform.Collection.behavior.BEvent
import com.torbedor.iReader.app.APP
import com.torbedor.iReader.nativeBookStore.BookStoreFragmentManager
import com.torbedor.iReader.nativeBookStore.fragment.BookStoreFragmentBase
import com.torbedor.iReader.tools.SimpleMsgDialogUtil
import com.torbedor.read.R
import com.torbedor.read.kt.viewmodel.ReadMissionViewModel

import app.clock.ImageLoaders

class ReadMissionDescFragment : BookStoreFragmentBase() {

    override fun getPageName(): String {
        return "ReadActivityDescFragment"
    }


    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Inflated with no parent, so root layout params from XML are not applied; the base class
        // wraps the result before it is returned.
        mRootView = inflater.inflate(R.layout.fragment_read_mission_desc, null)
        return wrapContentView(mRootView)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        APP.showDefaultProgressDialog()

         // A missing argument becomes an empty id, which is still sent to the view model.
         val id = arguments?.getString("id") ?: ""
        ViewModelProvider(this).get(ReadMissionViewModel::class.java)
            .getMissionDesc(id).observe(this, {
                APP.hideProgressDialog()
                // A null result shows the dialog and then leaves the lambda through also, whose OK
                // button closes the activity. A non-null value skips both and continues below.
                it ?: SimpleMsgDialogUtil.showMsgOkDialog(context, APP.getString(R.string.tanks_tip), APP.getString(R.string.activity_is_finish)) { _, _, _, _ ->
                    getActivity()?.finish()
                }.also {
                    return@observe
                }

                // The scroll container is revealed only after data arrives.
                requireView().findViewById<NestedScrollView>(R.id.sv_container).visibility = View.VISIBLE
                ImageLoaders.loadImage(requireView().findViewById<ImageView>(R.id.iv_title), it.title_url)
                requireView().findViewById<TextView>(R.id.tv_date).text = it.interval
                requireView().findViewById<TextView>(R.id.tv_title).text = it.desc
                requireView().findViewById<TextView>(R.id.tv_desc).text = it.desc_info
                requireView().findViewById<TextView>(R.id.tv_sub_title).text = it.rule
                requireView().findViewById<TextView>(R.id.tv_sub_desc).text = it.rule_info
                requireView().findViewById<TextView>(R.id.tv_action).text = it.botton
                requireView().findViewById<TextView>(R.id.tv_tips).text = it.notice

                requireView().findViewById<TextView>(R.id.tv_action).setOnClickListener {
                    BEvent.iEvent("click", "read_mission_activity", mapOf("type" to "start"))
                    val bundle = Bundle().apply {
                        putString("id",id)
                    }
                    // The mission id is forwarded unchanged to the next page.
                    BookStoreFragmentManager.getInstance().startFragment(16, bundle)
                    // Finishing is posted so the new fragment starts before this activity closes.
                    APP.post {
                        getActivity()?.finish()
                    }
                }
            })
    }

}
