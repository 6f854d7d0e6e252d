/*
 * Shows a paged list of PriceItem rows for one book, chosen by the "bookId" and "rowKey"
 * arguments, and lets the user download a row's item. onCreateView builds the views before it
 * creates SingleChapterLoader and starts its first load, so the adapter and error view exist
 * before any answer arrives. Answers and failures come back through the ShelfCallback and
 * ShelfRefreshListener methods. Each of those posts its work through the application handler and
 * drops it when isActivityGone reports true. Downloads go through ChapterDownloader, and the
 * progress dialog a row click opens is closed by onShow or clearSelection.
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

import com.torbedor.iReader.account.adapter.AssetBookChapterAdapter;
import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.app.IreaderApplication;
import com.torbedor.iReader.nativeBookStore.BookStoreFragmentManager;
import com.torbedor.iReader.nativeBookStore.adapter.BaseRVLoadMoreAdapter;
import com.torbedor.iReader.nativeBookStore.fragment.CommonFragmentBase;
import com.torbedor.iReader.nativeBookStore.ui.common.ExceptionLinearLayoutManager;
import com.torbedor.iReader.ui.extension.view.ZYTitleBar;
import com.torbedor.read.R;

import app.content.ChapterDownloader;
import app.content.SingleChapterLoader;
import app.purchase.PriceItem;
import app.ui.common.NetErrorView;

import bookshelf.callback.ShelfCallback;
import bookshelf.callback.ShelfRefreshListener;

import java.util.List;

public class AssetBookChapterFragment extends CommonFragmentBase implements ShelfCallback, ShelfRefreshListener {

    /**
     * Read from the "bookId" argument in initData and passed both to the loader and to the
     * download request a row click makes.
     */
    public String            bookId;
    /**
     * Created in initData and set to null in onDestroy after its listener is detached; the
     * error-view retry, load-more and retry handlers all call it.
     */
    public SingleChapterLoader    chapterPresenter;
    public ChapterDownloader downloadPresenter;

    public RecyclerView             recyclerView;
    public AssetBookChapterAdapter adapter;
    public NetErrorView             loadingErrorView;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_asset_book_detail_layout, container, false);
        // initView looks its views up through contentView, not through the inflated view, so the
        // wrap has to happen first.
        wrapContentView(view);
        initView();
        // Runs after initView because the load it starts reports into adapter and
        // loadingErrorView, which initView creates.
        initData();
        return contentView;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    private void initData() {
        // Keeps its initial value only when no arguments bundle was set.
        String rowKey = "";
        Bundle arguments = getArguments();
        if (arguments != null) {
            bookId = arguments.getString("bookId");
            rowKey = arguments.getString("rowKey");
        }
        // A null or empty bookId asks the fragment manager to pop this page.
        if (TextUtils.isEmpty(bookId)) {
            BookStoreFragmentManager.getInstance().popFragment();
        }
        chapterPresenter = new SingleChapterLoader(this, bookId, rowKey);
        chapterPresenter.loadSingleChapterList();
        downloadPresenter = new ChapterDownloader(this);
    }

    private void initView() {
        ZYTitleBar titleBar = contentView.findViewById(R.id.public_title);
        titleBar.setTitleText(R.string.asset_record_title);
        titleBar.getLeftIconView().setOnClickListener(v -> BookStoreFragmentManager.getInstance().popFragment());
        recyclerView = contentView.findViewById(R.id.asset_recycler_view);
        recyclerView.setLayoutManager(new ExceptionLinearLayoutManager(getContext()));
        adapter = new AssetBookChapterAdapter(getActivity());
        // The footer is reset before the adapter is attached, and again before each retry from the
        // error view.
        adapter.resetFooter();
        recyclerView.setAdapter(adapter);
        // Retry from the full-page error view resets the footer and asks the loader for the list
        // again.
        loadingErrorView = NetErrorView.create((ViewStub) contentView.findViewById(R.id.loading_error_view_stub), v -> {
            adapter.resetFooter();
            chapterPresenter.loadSingleChapterList();
        });
        adapter.setLoadMoreListener(new BaseRVLoadMoreAdapter.LoadMoreListener() {
            @Override
            public void onLoadMore() {
                // Load-more and retry both make the same loader call with no page argument.
                chapterPresenter.loadSingleChapterList();
            }

            @Override
            public void onRetry() {
                chapterPresenter.loadSingleChapterList();
            }

            @Override
            public void onViewClick(View view) {
                // Each row's tag holds its PriceItem, and a view with no tag ignores the click.
                // Otherwise a progress dialog opens and the item's itemId is sent for download
                // together with bookId.
                PriceItem priceItem = (PriceItem) view.getTag();
                if (priceItem != null) {
                    APP.showProgressDialog(APP.getString(R.string.asset_get_down_info));
                    downloadPresenter.downloadChapter(bookId, priceItem.itemId);
                }
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Each presenter has its listener detached before the reference is cleared.
        chapterPresenter.detachListener();
        chapterPresenter = null;
        downloadPresenter.detachListener();
        downloadPresenter = null;
    }

    @Override
    public void notifyGroupChanged(List<PriceItem> data, boolean hasMore) {
        IreaderApplication.getInstance().getHandler().post(() -> {
            if (isActivityGone()) {
                return;
            }
            // Items are appended, not replaced, so each answer adds to the rows already shown. A
            // false hasMore then removes the footer.
            adapter.appendItems(data);
            if (!hasMore) {
                adapter.removeFooter();
            }
            // The error view gets the adapter's item count as it stands after the append.
            loadingErrorView.setShown(adapter.getItemCount());
        });
    }

    @Override
    public void setEditing(boolean loadingError) {
        IreaderApplication.getInstance().getHandler().post(() -> {
            if (isActivityGone()) {
                return;
            }
            // A true flag switches to the whole-page error view with retry. A false flag only
            // marks the footer as a load error and keeps the rows already shown.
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
