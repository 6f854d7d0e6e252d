package com.torbedor.read.kt.fragment;

import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.torbedor.iReader.nativeBookStore.BookStoreMainActivity;
import com.torbedor.iReader.nativeBookStore.StoreTestSupport;
import com.torbedor.iReader.nativeBookStore.model.StoreItemBarBean;
import com.torbedor.read.R;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.ExternalResource;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.util2.StoreNavigator;
import stubs.server.BackendServer;
import stubs.server.Reply;

import static org.junit.Assert.assertEquals;

/** J30: the all-categories page shows the server's categories in its grid. */
@RunWith(RobolectricTestRunner.class)
public class AllCategoryFragmentTest {
    @Rule
    public final ExternalResource server = StoreTestSupport.server();

    /** A first load the server fails shows the retry view; a retry that gets the categories shows them in the grid. */
    @Test
    public void retryAfterAFailedLoadShowsTheCategories() throws Exception {
        BackendServer.Handler list = BackendServer.find("/store/category/list");
        BackendServer.route("/store/category/list", req -> Reply.fail(1, "busy"));
        try {
            StoreTestSupport.storeTab();
            StoreNavigator.openAllCategory(new StoreItemBarBean());
            BookStoreMainActivity act = StoreTestSupport.next(BookStoreMainActivity.class);
            AllCategoryFragment page = null;
            for (Fragment f : act.getSupportFragmentManager().getFragments()) {
                if (f instanceof AllCategoryFragment) {
                    page = (AllCategoryFragment) f;
                }
            }
            AllCategoryFragment all = page;
            StoreTestSupport.waitFor(() -> all.getNoDataView().getVisibility() == View.VISIBLE);
            assertEquals(View.VISIBLE, all.getNoDataView().getVisibility());

            BackendServer.route("/store/category/list", list);
            all.getNoDataView().button.performClick();
            RecyclerView grid = all.requireView().findViewById(R.id.rv_container);
            StoreTestSupport.waitFor(() -> grid.getAdapter() != null && grid.getAdapter().getItemCount() > 0);

            assertEquals(4, grid.getAdapter().getItemCount());
            assertEquals(View.GONE, all.getNoDataView().getVisibility());
            assertEquals(View.VISIBLE, grid.getVisibility());
        } finally {
            BackendServer.route("/store/category/list", list);
        }
    }
}
