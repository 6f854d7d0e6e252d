/*
 * Lists pre-sale books using the shared list fragment, which the adapter and presenter built here
 * plug into. It records a page-show event once the view exists.
 */
package com.torbedor.iReader.active.welfare.fragment;

import android.os.Bundle;
import android.view.View;

import com.torbedor.iReader.Platform.Collection.behavior.BEvent;
import com.torbedor.iReader.active.welfare.view.PreSaleBookAdapter;
import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.nativeBookStore.adapter.BaseRVLoadMoreAdapter;
import com.torbedor.iReader.nativeBookStore.fragment.BaseListItemFragment;
import com.torbedor.iReader.nativeBookStore.ui.ItemDecoration.MoreListItemDecoration;
import com.torbedor.iReader.tools.Util;

import app.model2.VoucherBookItem;

import app.welfare.PreSaleListPresenter;

import app.stats2.UmengEvents;

/**
 * 新书优购列表
 */
public class PreSaleListFragment extends BaseListItemFragment<PreSaleListPresenter, VoucherBookItem> {

    @Override
    public String getPageName() {
        return null;
    }

    @Override
    public BaseRVLoadMoreAdapter createAdapter() {
        // Adds a divider of 0.5 dp, converted to pixels, to the list each time an adapter is
        // created.
        recyclerView.addItemDecoration(new MoreListItemDecoration(APP.getAppContext(), 0, 0, 0, 0, Util.dipToPixel(APP.getAppContext(), 0.5F)));
        return new PreSaleBookAdapter(getActivity());
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // 记录页面展示事件
        BEvent.umEvent("page_show", UmengEvents.buildParams("page_name", "pre_sale_page"));
    }

    @Override
    public PreSaleListPresenter createPresenter() {
        // The presenter gets this fragment so it can hand loaded items back to it.
        return new PreSaleListPresenter(this);
    }
}
