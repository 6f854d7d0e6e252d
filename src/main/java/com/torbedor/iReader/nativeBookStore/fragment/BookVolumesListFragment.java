/*
 * Lists the books of one set, identified by the bookId argument, as single-line text rows
 * separated by thin dividers; tapping a row opens that book's detail page and sends an analytics
 * event. onCreateView builds the views and starts a BoxedSetPresenter load; the presenter answers
 * through showVolumes and setVolumesVisible, which post their work to the application handler.
 * Load-more, footer retry and the error view's retry button all call loadBooks again.
 */
package com.torbedor.iReader.nativeBookStore.fragment;

import android.app.Activity;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.torbedor.iReader.Platform.Collection.behavior.BEvent;
import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.app.IreaderApplication;
import com.torbedor.iReader.nativeBookStore.BookStoreFragmentManager;
import com.torbedor.iReader.nativeBookStore.adapter.BaseRVHolder;
import com.torbedor.iReader.nativeBookStore.adapter.BaseRVLoadMoreAdapter;
import com.torbedor.iReader.nativeBookStore.model.BookVolumesItemBean;
import com.torbedor.iReader.nativeBookStore.ui.common.ExceptionLinearLayoutManager;
import com.torbedor.iReader.tools.Util;
import com.torbedor.iReader.ui.extension.view.ZYTitleBar;
import com.torbedor.read.R;

import java.util.List;

import app.bookstore.BookVolumesCallback;

import app.bookstore.list.BoxedSetPresenter;

public class BookVolumesListFragment extends BookStoreFragmentBase implements BookVolumesCallback {
    public RecyclerView recyclerView;
    public ViewStub errorStub;
    public View errorView;
    public VolumesAdapter adapter;
    public BoxedSetPresenter presenter;
    public String bookId;

    /**
     * Reads views from contentView, so wrapContentView must have set it before this runs.
     */
    private void initViews() {
        ZYTitleBar titleBar = (ZYTitleBar) contentView.findViewById(R.id.book_volumes_list_titlebar);
        titleBar.setTitle(R.string.kr_book_volumes_list_title);
        titleBar.showBackButton();

        // Kept as a stub until showErrorView first needs it.
        errorStub = contentView.findViewById(R.id.store_loading_error);

        recyclerView = (RecyclerView) contentView.findViewById(R.id.book_volumes_list_recyclerview);
        recyclerView.setLayoutManager(new ExceptionLinearLayoutManager(getContext()));
        recyclerView.addItemDecoration(new DividerItemDecoration());
        adapter = new VolumesAdapter(getActivity());
        recyclerView.setAdapter(adapter);
        adapter.setLoadMoreListener(new BaseRVLoadMoreAdapter.LoadMoreListener() {
            @Override
            public void onRetry() {
                presenter.loadBooks();
            }

            @Override
            public void onViewClick(View v) {
                // The tag is the row's bean, set in bindContentViewHolder.
                BookVolumesItemBean itemBean = (BookVolumesItemBean) v.getTag();
                BookStoreFragmentManager.getInstance().openBookDetail(
                        itemBean.bookId, "",
                        itemBean.bookName, itemBean.author, itemBean.isKrForbid, null);
                BEvent.gaEvent("KORdetails", "KORdetails_morebooks", null, null);
            }

            @Override
            public void onLoadMore() {
                presenter.loadBooks();
            }
        });
        adapter.resetFooter();
    }

    private void showErrorView() {
        // The stub can be inflated only once, so the whole error view, including its styled retry
        // text and click handler, is built on the first error and reused after.
        if (errorView == null) {
            errorView = errorStub.inflate();
            errorView.setBackgroundColor(APP.getResources().getColor(R.color.public_white));
            TextView button = errorView.findViewById(R.id.online_error_btn_retry);
            String comma = APP.getString(R.string.cartoon_chapter_load_error);
            SpannableStringBuilder spannable = new SpannableStringBuilder(comma);
            ForegroundColorSpan colorSpan = new ForegroundColorSpan(getResources().getColor(R.color
                    .md_text_color));
            int index = comma.indexOf(0xff0c);
            button.setTextColor(getResources().getColor(R.color.cartoon_bookmark_page));
            // The span colors the text after the character searched for above; if it is absent
            // indexOf returns -1 and the span starts at 0, coloring the whole text.
            spannable.setSpan(colorSpan, index + 1, comma.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            button.setText(spannable);
            button.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The error view is hidden and the list shown again right after the reload is
                    // started, whatever its outcome.
                    presenter.loadBooks();
                    errorView.setVisibility(View.GONE);
                    recyclerView.setVisibility(View.VISIBLE);
                }
            });
        }
        recyclerView.setVisibility(View.INVISIBLE);
        errorView.setVisibility(View.VISIBLE);
    }

    @Override
    public void setVolumesVisible(boolean isVisible) {
        IreaderApplication.getInstance().getHandler().post(new Runnable() {
            @Override
            public void run() {
                if (isActivityGone()) {
                    return;
                }
                // True shows the full-screen error view over a hidden list; false keeps the list
                // and lets the adapter show its own load-error state.
                if (isVisible) {
                    showErrorView();
                } else {
                    adapter.showLoadError();
                }
            }
        });
    }

    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // getArguments() must be non-null here. An empty bookId calls goBack, but the method
        // carries on and still builds the views and starts a load with that id.
        bookId = getArguments().getString("bookId");
        if (TextUtils.isEmpty(bookId)) {
            BookStoreFragmentManager.getInstance().goBack();
        }
        View view = inflater.inflate(R.layout.book_voulumes_list_layout, null);
        // The returned view is not used; initViews and the return below read the contentView field
        // instead.
        wrapContentView(view);
        initViews();
        presenter = new BoxedSetPresenter(this, bookId);
        presenter.loadBooks();
        return contentView;
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Posted callbacks check isActivityGone before they use adapter.
        adapter = null;
    }


    @Override
    public void showVolumes(boolean addToHead, boolean meanContinue, final List<BookVolumesItemBean> bookItems) {
        IreaderApplication.getInstance().getHandler().post(new Runnable() {
            @Override
            public void run() {
                if (isActivityGone()) {
                    return;
                }
                // addToHead swaps the whole list; otherwise the books are added after the current
                // ones. When meanContinue is false the footer is removed.
                if (addToHead) {
                    adapter.replaceItems(bookItems);
                } else {
                    adapter.appendItems(bookItems);
                }
                if (!meanContinue) {
                    adapter.removeFooter();
                }
            }
        });
    }

    @Override
    public String getPageName() {
        // Returns null; this screen supplies no page name.
        return null;
    }

    /**
     * Adapter with one plain row type; rows are TextViews made in code, and taps reach the
     * fragment's load-more listener through onViewClick.
     */
    public static class VolumesAdapter extends BaseRVLoadMoreAdapter<BookVolumesItemBean> {

        public VolumesAdapter(Activity activity) {
            super(activity);
        }

        @Override
        public int getItemCount() {
            // Counts only the entries in items.
            return items.size();
        }

        @Override
        public int getContentItemViewType(int position) {
            return 0;
        }

        @Override
        public BaseRVHolder createContentViewHolder(ViewGroup parent, int viewType) {
            // Rows are 60dp tall, fill the width and have 16dp of left padding, converted to
            // pixels with Util.dipToPixel.
            TextView textView = new TextView(getActivity());
            textView.setGravity(Gravity.CENTER_VERTICAL);
            textView.setTextSize(15);
            textView.setTextColor(APP.getResources().getColor(R.color.book_list__general__333333));
            textView.setPadding(Util.dipToPixel(APP.getAppContext(), 16), 0, 0, 0);
            textView.setBackgroundResource(R.drawable.ripple_rect_bg);
            textView.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    Util.dipToPixel(APP.getAppContext(), 60)));
            return BaseRVHolder.create(getActivity(), textView);
        }

        @Override
        public BookVolumesItemBean createFooterBean() {
            BookVolumesItemBean itemBean = new BookVolumesItemBean();
            itemBean.mLoadStatus = 0;
            return itemBean;
        }

        @Override
        public void bindContentViewHolder(BaseRVHolder holder, int position) {
            BookVolumesItemBean bean = items.get(position);
            ((TextView) holder.itemView).setText(bean.bookName);
            // The bean is stored as the view's tag so onViewClick can read it back; one shared
            // listener serves every row.
            holder.itemView.setTag(bean);
            holder.itemView.setOnClickListener(clickListener);
        }

        public View.OnClickListener clickListener = new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Clicks are dropped while no load-more listener is set.
                if (loadMoreListener != null) {
                    loadMoreListener.onViewClick(view);
                }
            }
        };

    }

    /**
     * Draws a light gray line under each row but the last, in space reserved under every row.
     */
    public static class DividerItemDecoration extends RecyclerView.ItemDecoration {
        public Paint dividerPaint;
        public int dividerHeight = Util.dipToPixel(APP.getAppContext(), 0.5f);

        public DividerItemDecoration() {
            dividerPaint = new Paint();
            dividerPaint.setStyle(Paint.Style.FILL);
            dividerPaint.setColor(Color.parseColor("#eeeeee"));
        }

        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            // Every row, the last included, gets dividerHeight of blank space below it.
            outRect.set(0, 0, 0, dividerHeight);
        }

        @Override
        public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
            int childCount = parent.getChildCount();
            // Stops one short of the last child, so the final visible row has its gap but no line;
            // lines are drawn in onDraw, beneath the row views, across the full measured width.
            for (int i = 0; i < childCount - 1; i++) {
                View child = parent.getChildAt(i);
                c.drawRect(0f, child.getBottom(), parent.getMeasuredWidth(), child.getBottom() + dividerHeight, dividerPaint);
            }
        }
    }

}
