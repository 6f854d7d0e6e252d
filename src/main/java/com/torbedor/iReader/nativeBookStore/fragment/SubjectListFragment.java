/*
 * Plain list of subjects: a load-more list fragment that uses a SubjectListAdapter and a
 * SubjectListPresenter and reports no page name.
 */
package com.torbedor.iReader.nativeBookStore.fragment;

import com.torbedor.iReader.nativeBookStore.adapter.BaseRVLoadMoreAdapter;
import com.torbedor.iReader.nativeBookStore.adapter.SubjectListAdapter;
import com.torbedor.iReader.nativeBookStore.model.SubjectBean;

import app.bookstore.list.SubjectListPresenter;

public class SubjectListFragment  extends BaseListItemFragment<SubjectListPresenter,SubjectBean> {
    public static final String TITLE_KEY3 = "TITLE";
    public static final String LABEL_KEY2 = "LABEL";

    @Override
    public BaseRVLoadMoreAdapter createAdapter() {
        return new SubjectListAdapter(getActivity());
    }

    @Override
    public SubjectListPresenter createPresenter() {

        // The presenter gets this fragment as its view and null for its second argument.
        return new SubjectListPresenter(this,null);
    }

    @Override
    public String getPageName() {
        // Returns null, so this page has no analytics name of its own.
        return null;
    }

}
