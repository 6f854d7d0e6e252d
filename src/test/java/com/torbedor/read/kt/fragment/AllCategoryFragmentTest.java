package com.torbedor.read.kt.fragment;

import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.torbedor.iReader.home.HomeActivity;
import com.torbedor.iReader.nativeBookStore.BookStoreMainActivity;
import com.torbedor.iReader.nativeBookStore.StoreReaderSupport;
import com.torbedor.iReader.nativeBookStore.StoreTestSupport;
import com.torbedor.iReader.tools.Util;
import com.torbedor.read.R;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.ExternalResource;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import stubs.server.BackendServer;
import stubs.server.Reply;

import static org.junit.Assert.assertEquals;

/** The all-categories page shows the server's categories in its grid. */
@RunWith(RobolectricTestRunner.class)
public class AllCategoryFragmentTest {
    @Rule
    public final ExternalResource server = StoreTestSupport.server();

    /**
     * From a store section's More: a first load the server fails shows the retry view; a retry that gets the
     * categories shows them in the grid.
     */
    @Test
    public void retryAfterAFailedLoadShowsTheCategories() throws Exception {
        BackendServer.Handler list = BackendServer.find("/store/category/list");
        BackendServer.Handler channel = BackendServer.find("/store/channel");
        BackendServer.route("/store/category/list", req -> Reply.fail(1, "busy"));
        BackendServer.route("/store/channel", req -> withCategorySection(channel.handle(req)));
        try {
            HomeActivity home = StoreTestSupport.storeTab();
            StoreTestSupport.waitFor(() -> StoreReaderSupport.findInStore(home, "Browse by category") != null);
            View bar = StoreReaderSupport.findInStore(home, "Browse by category");
            while (StoreReaderSupport.find(bar, "More") == null) {
                bar = (View) bar.getParent();
            }
            Util.resetLastClickTime();
            StoreTestSupport.tap(bar, "More");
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
            BackendServer.route("/store/channel", channel);
        }
    }

    /** The store's answer with a "Browse by category" section first (the featured books, typed base_category). */
    @SuppressWarnings("unchecked")
    private static Object withCategorySection(Object answer) {
        List<Object> sections = (List<Object>) ((Map<String, Object>) answer).get("sections");
        Map<String, Object> categories = new LinkedHashMap<>((Map<String, Object>) sections.get(0));
        categories.put("id", "base_category");
        categories.put("name", "Browse by category");
        categories.put("type", "base_category");
        sections.add(0, categories);
        return answer;
    }
}
