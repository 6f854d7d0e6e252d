/*
 * Shows the message thread of one feedback record, whose int id comes from the fragment arguments
 * under "fb_id". onCreate reads that id and turns off the host activity's gesture, and onDestroy
 * calls refreshGuesture on the same activity. onCreateView builds the list and asks the presenter
 * for the thread's items, which return through onReplyTypesLoaded or onReplyTypesLoadFailed. A
 * reply goes from submitFeedback to presenter.submitReply; on success the footer is reset, any
 * pending item request is cancelled and the thread is loaded again. The record-list and new-post
 * callbacks are left empty here.
 */
package com.torbedor.iReader.feedback.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.app.PATH;
import com.torbedor.iReader.app.ui.CommonFragmentActivityBase;
import com.torbedor.iReader.feedback.adapter.FeedbackInfoAdapter;
import com.torbedor.iReader.feedback.adapter.FeedbackInfoItemDecoration;
import com.torbedor.iReader.feedback.model.FeedbackRecordsBean;
import com.torbedor.iReader.feedback.model.FeedbackReplyTypeBean;
import com.torbedor.iReader.nativeBookStore.BookStoreFragmentManager;
import com.torbedor.iReader.nativeBookStore.adapter.BaseRVLoadMoreAdapter;
import com.torbedor.iReader.tools.FILE;
import com.torbedor.iReader.ui.extension.view.ZYTitleBar;
import com.torbedor.read.R;

import app.feedback.FeedbackPresenter;
import app.feedback.view.FeedbackView;

import java.util.List;

/**
 * @Description：意见反馈具体反馈记录
 */

public class FeedbackDetailFragment extends FeedbackBaseFragment implements FeedbackView {

    /**
     * Thread id passed to every presenter call below; Bundle.getInt gives 0 if the "fb_id" key is
     * absent.
     */
    public int feedbackId;

    public FeedbackInfoAdapter adapter;

    /**
     * Called from onCreateView after wrapContentView, and finds every view through contentView;
     * initViews gets the whole content view here, while the main fragment passes only its header.
     */
    private void initView() {
        ZYTitleBar titleBar = (ZYTitleBar) contentView.findViewById(R.id.public_title);
        titleBar.setTitle(R.string.slide_feedback);
        titleBar.getLeftIconView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                goBack();
            }
        });
        initViews(contentView);
        contentView.findViewById(R.id.feedback_record_title_text).setVisibility(View.GONE);
        contentView.findViewById(R.id.feedback_main_top_root_layout).setBackgroundColor(getResources().getColor(R.color.public_white));
        RecyclerView mFeedbackRecordListRecyclerView = (RecyclerView) contentView.findViewById(R.id.feedback_detail_record_list);
        mFeedbackRecordListRecyclerView.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false));
        mFeedbackRecordListRecyclerView.addItemDecoration(new FeedbackInfoItemDecoration());
        adapter = new FeedbackInfoAdapter(getActivity());
        mFeedbackRecordListRecyclerView.setAdapter(adapter);
        // Retry and load-more both issue the same loadItems request for feedbackId; clicks on item
        // views are ignored.
        adapter.setLoadMoreListener(new BaseRVLoadMoreAdapter.LoadMoreListener() {
            @Override
            public void onRetry() {
                presenter.loadItems(feedbackId);
            }

            @Override
            public void onLoadMore() {
                presenter.loadItems(feedbackId);
            }

            @Override
            public void onViewClick(View view) {

            }
        });
    }

    /**
     * Binds a new presenter to this fragment as its FeedbackView, so the callbacks below receive
     * its results.
     */
    @Override
    public void initPresenter() {
        presenter = new FeedbackPresenter(this);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle arguments = getArguments();
        // Without arguments there is no thread id, so the fragment navigates back and returns
        // before reading an id or changing the gesture setting.
        if (arguments == null) {
            BookStoreFragmentManager.getInstance().back();
            return;
        }
        feedbackId = arguments.getInt("fb_id");
        // The cast is guarded because the host may be another activity type, in which case
        // gestures are left as they are.
        if (getActivity() instanceof CommonFragmentActivityBase) {
            ((CommonFragmentActivityBase) getActivity()).setGuestureEnable(false);
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Order matters: the view is wrapped before initView looks up views, and the first load
        // starts only once the adapter exists to receive it; the method returns contentView, not
        // viewContent.
        View viewContent = inflater.inflate(R.layout.feedback_detail_layout, container, false);
        wrapContentView(viewContent);
        initView();
        presenter.loadItems(feedbackId);
        return contentView;
    }

    /**
     * Runs after a reply is accepted: hides the progress dialog, shows a toast, calls resetForm,
     * clears the footer, cancels any pending item request before requesting the thread again, and
     * finally deletes the files in PATH.feedbackDir().
     */
    @Override
    public void onReplySuccess() {
        APP.hideProgressDialog();
        APP.showToast(R.string.feedback_post_success_tip);
        resetForm();
        adapter.resetFooter();
        presenter.cancelItemsRequest();
        presenter.loadItems(feedbackId);
        FILE.deleteFilesInDirectory(PATH.feedbackDir());
    }

    @Override
    public void onReplyFailure() {
        APP.hideProgressDialog();
        APP.showToast(R.string.feedback_post_failure_tip);
    }

    @Override
    public void onReplyTypesLoadFailed() {
        // Shows the adapter's error state; its retry calls loadItems again through the listener
        // set in initView.
        adapter.showLoadError();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // adapter is set only in initView, so it is still null if onCreate went back early and no
        // view was created.
        if (adapter != null) {
            adapter.resetFooter();
        }
        if (getActivity() instanceof CommonFragmentActivityBase) {
            ((CommonFragmentActivityBase) getActivity()).refreshGuesture();
        }
    }

    @Override
    public void submitFeedback(String fbContent, List<String> paths) {
        // Sends the text and image paths as a reply to this thread, not as a new record as the
        // main fragment does.
        presenter.submitReply(feedbackId, fbContent, paths);
    }

    @Override
    public void onRecordsLoaded(FeedbackRecordsBean result) {

    }

    @Override
    public void onRecordsLoadFailed() {

    }

    @Override
    public void onPostSuccess() {

    }

    @Override
    public void onPostFailure() {

    }

    @Override
    public void onReplyTypesLoaded(List<FeedbackReplyTypeBean> dataList) {
        // Hands the loaded items to adapter.replaceItems2.
        adapter.replaceItems2(dataList);
    }

    @Override
    public void onSubmitFeedback(String content, String imgUrl) {
        // false marks an upload without a photo; onSubmitFeedbackWithPhoto below passes true.
        sendUploadResult(false, content, imgUrl);
    }

    @Override
    public void onSubmitFeedbackWithPhoto(String content, String imgUrl) {
        sendUploadResult(true, content, imgUrl);
    }

    @Override
    public String getPageName() {
        // Returns null as the page name.
        return null;
    }
}
