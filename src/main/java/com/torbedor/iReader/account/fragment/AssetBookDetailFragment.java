/*
 * Lists a book's ChapterPurchaseRecord rows, read page by page through ChapterListLoader, and acts
 * on a tapped row. A record whose count is 1 is downloaded at once through ChapterDownloader. Any
 * other count opens AssetBookChapterFragment with the record's rowKey, so that record's items are
 * listed there. While this page exists, the host's gesture is turned off if the host is a
 * FragmentActivityBase, and onDestroy turns it back on. Loader and downloader answers come back
 * through the listener methods, which post to the application handler and skip their work when
 * isActivityGone is true.
 */
package com.torbedor.iReader.account.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.torbedor.iReader.account.adapter.AssetBookDetailAdapter;
import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.app.IreaderApplication;
import com.torbedor.iReader.app.ui.FragmentActivityBase;
import com.torbedor.iReader.nativeBookStore.BookStoreFragmentManager;
import com.torbedor.iReader.nativeBookStore.adapter.BaseRVLoadMoreAdapter;
import com.torbedor.iReader.nativeBookStore.fragment.CommonFragmentBase;
import com.torbedor.iReader.nativeBookStore.ui.common.ExceptionLinearLayoutManager;
import com.torbedor.iReader.ui.extension.view.ZYTitleBar;
import com.torbedor.read.R;

import app.content.ChapterDownloader;
import app.content.ChapterListLoader;
import app.purchase.ChapterPurchaseRecord;
import app.ui.common.NetErrorView;

import bookshelf.callback.ShelfGroupListener;
import bookshelf.callback.ShelfRefreshListener;

import java.util.List;

public class AssetBookDetailFragment extends CommonFragmentBase implements ShelfGroupListener, ShelfRefreshListener {

    /**
     * Read from the "bookId" argument; passed to the loader, to direct downloads and to the
     * chapter page a multi-item record opens.
     */
    public String            bookId;
    /**
     * Created in initData and set to null in onDestroy; the retry and load-more handlers call it.
     */
    public ChapterListLoader    bookPresenter;
    public ChapterDownloader downloadPresenter;

    public RecyclerView            recyclerView;
    public AssetBookDetailAdapter adapter;
    public NetErrorView            loadingErrorView;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_asset_book_detail_layout, container, false);
        // initView reads its views from contentView, so the wrap comes first.
        wrapContentView(view);
        initView();
        // Comes after initView because the load it starts fills adapter and loadingErrorView.
        initData();
        return contentView;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The gesture is turned off only when the host is a FragmentActivityBase; onDestroy turns
        // it on again under the same check.
        if (getActivity() instanceof FragmentActivityBase) {
            ((FragmentActivityBase) getActivity()).setGuestureEnable(false);
        }
    }

    private void initData() {
        Bundle arguments = getArguments();
        if (arguments != null) {
            bookId = arguments.getString("bookId");
        }
        // A null or empty bookId asks the fragment manager to pop this page.
        if (TextUtils.isEmpty(bookId)) {
            BookStoreFragmentManager.getInstance().popFragment();
        }
        bookPresenter = new ChapterListLoader(this, bookId);
        bookPresenter.loadChapterList();
        downloadPresenter = new ChapterDownloader(this);
    }

    private void initView() {
        ZYTitleBar titleBar = contentView.findViewById(R.id.public_title);
        titleBar.setTitleText(R.string.asset_record_title);
        titleBar.getLeftIconView().setOnClickListener(v -> BookStoreFragmentManager.getInstance().popFragment());
        recyclerView = contentView.findViewById(R.id.asset_recycler_view);
        recyclerView.setLayoutManager(new ExceptionLinearLayoutManager(getContext()));
        adapter = new AssetBookDetailAdapter(getActivity());
        // The footer is reset before the adapter is attached, and again on each retry from the
        // error view.
        adapter.resetFooter();
        recyclerView.setAdapter(adapter);
        // Retry from the full-page error view resets the footer and requests the chapter list
        // again.
        loadingErrorView = NetErrorView.create((ViewStub) contentView.findViewById(R.id.loading_error_view_stub), v -> {
            adapter.resetFooter();
            bookPresenter.loadChapterList();
        });
        adapter.setLoadMoreListener(new BaseRVLoadMoreAdapter.LoadMoreListener() {
            @Override
            public void onLoadMore() {
                // Load-more and retry issue the same call with no page argument.
                bookPresenter.loadChapterList();
            }

            @Override
            public void onRetry() {
                bookPresenter.loadChapterList();
            }

            @Override
            public void onViewClick(View view) {
                // Row tags carry the ChapterPurchaseRecord, and a click on a view with no tag ends
                // here.
                ChapterPurchaseRecord purchaseRecord = (ChapterPurchaseRecord) view.getTag();
                if (purchaseRecord == null) {
                    return;
                }
                // Example: a record with count 1 downloads its chapterId directly behind a
                // progress dialog. A record with count 0, 2 or more instead opens
                // AssetBookChapterFragment in account_asset_main_container, passing bookId and the
                // record's rowKey.
                if (purchaseRecord.count == 1) {
                    APP.showProgressDialog(APP.getString(R.string.asset_get_down_info));
                    downloadPresenter.downloadChapter(bookId, purchaseRecord.chapterId);
                } else {
                    AssetBookChapterFragment assetBookChapterFragment = new AssetBookChapterFragment();
                    Bundle bundle = new Bundle();
                    bundle.putString("bookId", bookId);
                    bundle.putString("rowKey", purchaseRecord.rowKey);
                    BookStoreFragmentManager.getInstance().addFragment(R.id.account_asset_main_container, assetBookChapterFragment, bundle);
                }
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Each presenter has its listener detached before its reference is cleared.
        bookPresenter.detachListener();
        bookPresenter = null;
        downloadPresenter.detachListener();
        downloadPresenter = null;
        // Gives back the gesture turned off in onCreate.
        if (getActivity() instanceof FragmentActivityBase) {
            ((FragmentActivityBase) getActivity()).setGuestureEnable(true);
        }
    }

    @Override
    public void refreshShelves(List<ChapterPurchaseRecord> data, boolean hasMore) {
        IreaderApplication.getInstance().getHandler().post(() -> {
            if (isActivityGone()) {
                return;
            }
            // Rows are appended to those already shown. A false hasMore then drops the footer.
            adapter.appendItems(data);
            if (!hasMore) {
                adapter.removeFooter();
            }
            // The error view gets the adapter's item count as it stands after the append.
            loadingErrorView.setShown(adapter.getItemCount());
        });
    }

    @Override
    public void setShowCheckbox(boolean loadingError) {
        IreaderApplication.getInstance().getHandler().post(() -> {
            if (isActivityGone()) {
                return;
            }
            // A true flag shows the whole-page error view with retry. A false flag only marks the
            // footer as a load error and keeps the current rows.
            if (loadingError) {
                loadingErrorView.showErrorWithRetry();
            } else {
                adapter.showLoadError();
            }
        });
    }

    @Override
    public void onShow() {
        IreaderApplication.getInstance().getHandler().post(() -> {
            if (isActivityGone()) {
                return;
            }
            // Closes the dialog a row click opened and toasts the download-info failure text.
            APP.hideProgressDialog();
            APP.showToast(R.string.asset_get_down_info_fail);
        });
    }

    @Override
    public void clearSelection() {
        IreaderApplication.getInstance().getHandler().post(() -> {
            if (isActivityGone()) {
                return;
            }
            // Only closes the progress dialog, with no toast.
            APP.hideProgressDialog();
        });
    }

    @Override
    public String getPageTag() {
        return null;
    }
}
