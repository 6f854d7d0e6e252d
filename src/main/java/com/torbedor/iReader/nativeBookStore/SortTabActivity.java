/*
 * Lets the user reorder the store's tabs by dragging and returns the new order to the caller.
 * onCreate reads the tab list from the launch extras, binds it to a SortListAdapter and attaches
 * an ItemTouchHelper, which onBind uses to start drags. A one-time tip is shown until the user
 * closes it or starts a drag, and a stored preference flag records this. On every finish the order
 * is returned as the result and cached, but only if the adapter reports a change.
 */
package com.torbedor.iReader.nativeBookStore;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.torbedor.iReader.DB.SPHelper;
import com.torbedor.iReader.app.ui.ActivityBase;
import com.torbedor.iReader.nativeBookStore.adapter.SortListAdapter;
import com.torbedor.iReader.nativeBookStore.helper.SimpleItemTouchHelperCallback;
import com.torbedor.iReader.nativeBookStore.model.StoreTabBean;
import com.torbedor.iReader.nativeBookStore.ui.common.ExceptionLinearLayoutManager;
import com.torbedor.iReader.tools.Util;
import com.torbedor.iReader.ui.extension.view.ZYTitleBar;
import com.torbedor.read.R;

import app.ui.common.ViewHolderBinder;

import java.io.Serializable;
import java.util.List;

import app.util2.StoreTabCache;

public class SortTabActivity extends ActivityBase implements View.OnClickListener, ViewHolderBinder {

    public RecyclerView recyclerView;
    public SortListAdapter adapter;
    public ItemTouchHelper itemTouchHelper;
    public List<StoreTabBean> tabs;
    public List<StoreTabBean> originalTabs;
    public View tipView;
    public View closeView;

    @Override
    public void finish() {
        // saveSortResult must run before super.finish, because a result set after finishing is not
        // delivered.
        saveSortResult();
        super.finish();
        Util.overridePendingTransition(this, R.anim.push_right_in, R.anim.push_right_out);
    }

    private void saveSortResult() {
        // Unchanged tabs set no result, so the caller gets the default canceled result; a null
        // adapter, as after a failed onCreate, is skipped the same way.
        if (adapter != null && adapter.isChanged()) {
            Intent intent = new Intent();
            intent.putExtra("sort_data", (Serializable) tabs);
            setResult(Activity.RESULT_OK, intent);
            StoreTabCache.saveTabSort(tabs);
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.title_iv_back) {
            finish();
        } else if (v.getId() == R.id.store_tip_close) {
            tipView.setVisibility(View.GONE);
            // The stored flag keeps the tip hidden on later visits, since onCreate shows it only
            // while the flag is false.
            SPHelper.getInstance().setBoolean("key_sort_tip", true);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.store_tab_sort_layout);

        recyclerView = (RecyclerView) findViewById(R.id.store_tab_list_recycleview);
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(new ExceptionLinearLayoutManager(this));
        ZYTitleBar titleBar = findViewById(R.id.public_title);
        tipView = findViewById(R.id.store_tab_tip);
        closeView = findViewById(R.id.store_tip_close);
        closeView.setOnClickListener(this);
        titleBar.setTitleText(R.string.store_tab_sort_title);
        titleBar.getLeftIconView().setOnClickListener(this);

        try {
            boolean shown = SPHelper.getInstance().getBoolean("key_sort_tip", false);
            if (!shown) {
                tipView.setVisibility(View.VISIBLE);
            }

            Bundle bundle = getIntent().getExtras();
            if (bundle != null) {
                // tabs stays null when the intent has no extras; a value of the wrong type makes
                // the cast fail, and the catch below finishes the activity.
                tabs = (List<StoreTabBean>) bundle.getSerializable("sort_data");
            }
            adapter = new SortListAdapter(this, tabs);
            recyclerView.setAdapter(adapter);
            ItemTouchHelper.Callback callback = new SimpleItemTouchHelperCallback(adapter, new SimpleItemTouchHelperCallback.OnDragListener() {
                @Override
                public void onDrag() {
                    // A drag records the tip as seen only while it is on screen, but it always
                    // hides the tip.
                    if (tipView.isShown()) {
                        SPHelper.getInstance().setBoolean("key_sort_tip", true);
                    }
                    tipView.setVisibility(View.GONE);
                }
            });
            itemTouchHelper = new ItemTouchHelper(callback);
            itemTouchHelper.attachToRecyclerView(recyclerView);
        } catch (Exception e) {
            e.printStackTrace();
            finish();
        }
    }

    @Override
    public void onBind(RecyclerView.ViewHolder holder) {
        // Drags are started through the helper attached in onCreate, using the holder the adapter
        // passes in.
        itemTouchHelper.startDrag(holder);
    }
}
