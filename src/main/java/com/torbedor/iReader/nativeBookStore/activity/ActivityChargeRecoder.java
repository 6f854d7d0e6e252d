/*
 * Shows the account's recharge history as a list. onCreate calls loadData, which requests the
 * records over HTTPS, parses the JSON reply into ChargeItemBean entries and keeps only those
 * marked for display. It then passes them to showList, which updates the adapter on the UI thread.
 * chargeAdapter, created in initViews, must exist before a response reaches showList. The pause
 * and resume overrides report page end and start to analytics.
 */
package com.torbedor.iReader.nativeBookStore.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.torbedor.iReader.Platform.Collection.behavior.BEvent;
import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.httpCache.OnHttpsEventCacheListener;
import com.torbedor.iReader.nativeBookStore.model.ChargeItemBean;
import com.torbedor.iReader.tools.RequestUtil;
import com.torbedor.iReader.tools.Util;
import com.torbedor.read.R;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.comment.ChargeRecordAdapter;

import app.stats2.UmengEvents;

/**
 * 充值记录
 */
public class ActivityChargeRecoder extends ZYBaseListActivity implements View.OnClickListener {
    public ChargeRecordAdapter chargeAdapter;

    /**
     * Opts out of the base loading view; loadData shows progress through the refresh spinner
     * instead.
     */
    @Override
    public boolean needLoadingView() {
        return false;
    }

    @Override
    public void initViews() {
        super.initViews();
        // showList reads this adapter, so it must be set here before any response arrives.
        chargeAdapter = new ChargeRecordAdapter(this);
        listView.setAdapter(chargeAdapter);
        BEvent.umEvent("page_show", UmengEvents.buildParams("page_name", "me_account_rechargerecord_page"));
    }

    @Override
    public void loadData() {
        // Only showList turns the spinner off; the error paths call showLoadError instead.
        refreshLayout.setRefreshing(true);
        RequestUtil.onGetData(true, false, "https://api.books.example/account/recharge/list", new OnHttpsEventCacheListener() {

            @Override
            public void onHttpEvent(boolean fromCache, int evId, Object data) {
                // evId 0 is handled as a failed request and 5 as a reply whose data is a JSON
                // string; any other id is ignored.
                switch (evId) {
                    case 0:
                        // 请求失败
                        showLoadError();
                        break;
                    case 5:
                        try {
                            if (data != null) {
                                JSONObject json = new JSONObject((String) data);
                                int code = json.getInt("code");
                                // Only a body code of 0 is parsed; any other code, a null reply or
                                // a JSONException all end in showLoadError.
                                switch (code) {
                                    case 0:
                                        JSONObject jsonBody = json.getJSONObject("body");
                                        JSONArray dataArray = jsonBody.getJSONArray("data");
                                        List<ChargeItemBean> chargeItemBeans = new ArrayList<>();
                                        for (int i = 0; i < dataArray.length(); i++) {
                                            JSONObject obj = dataArray.getJSONObject(i);
                                            ChargeItemBean chargeItemBean = ChargeItemBean.parse(obj);
                                            // Records that are not displayable are dropped. For
                                            // example, 5 records with 2 hidden give 3 rows, and if
                                            // every record is hidden the list is empty and the
                                            // no-data view appears.
                                            if (chargeItemBean.isDisplay()) {
                                                chargeItemBeans.add(chargeItemBean);
                                            }
                                        }
                                        showList(chargeItemBeans);
                                        break;
                                    default: // 失败
                                        showLoadError();
                                }
                            } else {
                                showLoadError();
                            }
                        } catch (JSONException e) {
                            showLoadError();
                        }
                        break;
                }
            }
        });
    }

    private void showList(final List<ChargeItemBean> dataList) {
        // The HTTP callback is not assumed to be on the UI thread, so every view change is posted
        // through runOnUiThread.
        runOnUiThread(new Runnable() {

            @Override
            public void run() {
                refreshLayout.setRefreshing(false);
                listView.setVisibility(View.VISIBLE);
                chargeAdapter.setData(dataList);
                // The count is read after setData, so an empty filtered list shows the
                // placeholder. noDataView is checked because it may be null.
                if (chargeAdapter.getCount() <= 0) {
                    if (noDataView != null) {
                        noDataView.setVisibility(View.VISIBLE);
                        noDataView.showNoData(getDrawable(R.drawable.no_data_record), APP.getString(R.string.charge_empty), 0.66F, null, false, null);
                    }
                }
            }
        });
    }

    @Override
    public void afterInitViews() {
        titleBar.setTitleText(R.string.account_detail_recharge_record);
    }

    @Override
    public void finish() {
        super.finish();
        // Every close, including the back button, uses the slide-right transition.
        Util.overridePendingTransition(this, R.anim.push_right_in, R.anim.push_right_out);
    }

    /**
     * Needs no extras; the screen loads its own data.
     */
    public static void start(Context context) {
        Intent intent = new Intent(context, ActivityChargeRecoder.class);
        context.startActivity(intent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The list is fetched once per creation of the activity.
        loadData();
        BEvent.firebaseScreenEvent("recharge_history");
    }

    @Override
    public void onPause() {
        super.onPause();
        // onPause ends the same page name that onResume starts, so the two calls must stay paired.
        BEvent.umOnPageEnd("me_account_rechargerecord_page");
        BEvent.umOnPagePause(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        BEvent.umOnPageStart("me_account_rechargerecord_page");
        BEvent.umOnPageResume(this);
    }
}
