/*
 * Main feedback page: a list of past feedback records whose first row is a header holding the
 * input form. onViewCreated starts loading the records and logs a page_show event; each loaded
 * page is appended, and the footer is removed after the last page. New feedback goes from
 * submitFeedback to presenter.submitFeedback; on success the adapter and the presenter's record
 * state are reset and loading starts again from the beginning. The reply and thread-item callbacks
 * are left empty here.
 */
package com.torbedor.iReader.feedback.fragment;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.torbedor.iReader.Platform.Collection.behavior.BEvent;
import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.app.PATH;
import com.torbedor.iReader.feedback.adapter.FeedbackRecordAdapter;
import com.torbedor.iReader.feedback.adapter.FeedbackRecordItemDecoration;
import com.torbedor.iReader.feedback.model.FeedbackRecordsBean;
import com.torbedor.iReader.feedback.model.FeedbackReplyTypeBean;
import com.torbedor.iReader.nativeBookStore.adapter.BaseRVLoadMoreAdapter;
import com.torbedor.iReader.nativeBookStore.model.PageInfoBean;
import com.torbedor.iReader.tools.FILE;
import com.torbedor.iReader.ui.extension.view.ZYShadowLinearLayout;
import com.torbedor.iReader.ui.extension.view.ZYTitleBar;
import com.torbedor.read.R;

import app.feedback.FeedbackPresenter;
import app.feedback.view.FeedbackView;

import java.util.List;

import app.stats2.UmengEvents;

/**
 * @Description：意见反馈的主页，即反馈主界面
 */

public class FeedbackMainFragment extends FeedbackBaseFragment implements FeedbackView {

    public FeedbackRecordAdapter adapter;

    private void initView() {
        ZYTitleBar zyTitleBar = (ZYTitleBar) contentView.findViewById(R.id.public_title);
        zyTitleBar.setTitle(R.string.slide_feedback);
        zyTitleBar.hideBottomLine();
        ZYShadowLinearLayout mFeedbackMainRootLayout = (ZYShadowLinearLayout) contentView.findViewById(R.id.feedback_main_root_layout);
        mFeedbackMainRootLayout.initShadow();

        RecyclerView mFeedbackRecordListRecyclerView = (RecyclerView) contentView.findViewById(R.id.feedback_history_list);
        mFeedbackRecordListRecyclerView.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false));
        mFeedbackRecordListRecyclerView.addItemDecoration(new FeedbackRecordItemDecoration());
        // The header is inflated with no parent and set on the adapter as its first row;
        // initViews(headerView) at the end binds the form views inside it.
        View headerView = View.inflate(getContext(), R.layout.feedback_main_top_item_layout, null);
        adapter = new FeedbackRecordAdapter(getActivity());
        adapter.setHeaderView(headerView);
        mFeedbackRecordListRecyclerView.setAdapter(adapter);
        // Retry and load-more both call loadRecords, so whatever page comes next is up to the
        // presenter.
        adapter.setLoadMoreListener(new BaseRVLoadMoreAdapter.LoadMoreListener() {
            @Override
            public void onRetry() {
                presenter.loadRecords();
            }

            @Override
            public void onLoadMore() {
                presenter.loadRecords();
            }

            @Override
            public void onViewClick(View view) {

            }
        });
        initViews(headerView);
    }

    @Override
    public void initPresenter() {
        presenter = new FeedbackPresenter(this);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Gestures are turned off before the view is built; no matching call to turn them back on
        // appears in this class.
        setUseGesture(false);
        View viewContent = inflater.inflate(R.layout.feedback_main_layout, container, false);
        wrapContentView(viewContent);
        initView();
        return contentView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The first load starts here, after onCreateView has built the adapter that
        // onRecordsLoaded appends to.
        presenter.loadRecords();
        BEvent.umEvent("page_show", UmengEvents.buildParams("page_name", "me_account_service_page"));
    }

    @Override
    public void onRecordsLoaded(FeedbackRecordsBean result) {
        // A missing page object counts as "more pages", so the footer stays. For example,
        // current_page 2 of page_count 3 keeps the footer, while 3 of 3 removes it.
        PageInfoBean pageInfo = result.page;
        boolean hasMore = pageInfo == null || pageInfo.current_page < pageInfo.page_count;
        adapter.appendItems(result.data);
        if (!hasMore) {
            adapter.removeFooter();
        }
    }

    @Override
    public void onPostSuccess() {
        // adapter.reset and presenter.resetRecords run before loadRecords because onRecordsLoaded
        // appends, so without them the reloaded records would follow the old ones; the files in
        // PATH.feedbackDir() are deleted last.
        APP.hideProgressDialog();
        APP.showToast(R.string.feedback_post_success_tip);
        resetForm();
        adapter.reset();
        presenter.resetRecords();
        presenter.loadRecords();
        FILE.deleteFilesInDirectory(PATH.feedbackDir());
    }

    @Override
    public void onPostFailure() {
        APP.hideProgressDialog();
        APP.showToast(R.string.feedback_post_failure_tip);
    }

    @Override
    public void onRecordsLoadFailed() {
        // Shows the error state; its retry calls loadRecords through the listener set in initView.
        adapter.showLoadError();
    }

    @Override
    public boolean handleBackKey(int keyCode, KeyEvent event) {
        // Passes the back key to the base class without change.
        return super.handleBackKey(keyCode, event);
    }

    @Override
    public void submitFeedback(String fbContent, List<String> paths) {
        // Sends the text and image paths as a new feedback record; the detail fragment sends them
        // as a reply instead.
        presenter.submitFeedback(fbContent, paths);
    }

    @Override
    public void onReplySuccess() {

    }

    @Override
    public void onReplyFailure() {

    }

    @Override
    public void onReplyTypesLoadFailed() {

    }

    @Override
    public void onReplyTypesLoaded(List<FeedbackReplyTypeBean> dataList) {

    }

    @Override
    public void onSubmitFeedback(String content, String imgUrl) {
        // false marks an upload without a photo; the photo variant below passes true.
        sendUploadResult(false, content, imgUrl);
    }

    @Override
    public void onSubmitFeedbackWithPhoto(String content, String imgUrl) {
        sendUploadResult(true, content, imgUrl);
    }

    @Override
    public String getPageName() {
        return null;
    }

}
