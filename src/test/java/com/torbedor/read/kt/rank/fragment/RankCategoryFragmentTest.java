package com.torbedor.read.kt.rank.fragment;

import android.view.View;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;

import com.torbedor.iReader.home.HomeActivity;
import com.torbedor.iReader.nativeBookStore.StoreReaderSupport;
import com.torbedor.iReader.nativeBookStore.StoreTestSupport;
import com.torbedor.iReader.setting.ui.ActivitySettingAbroadTest;
import com.torbedor.read.R;
import com.torbedor.read.kt.rank.viewmodel.RankViewModel;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.ExternalResource;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** The Rankings tab lists the first ranking's books from the server under its rule, most read first, each row laid out to read. */
@RunWith(RobolectricTestRunner.class)
public class RankCategoryFragmentTest {
    @Rule
    public final ExternalResource server = StoreTestSupport.server();

    /** The rows the shown ranking's list holds (its subtitle, its books, its footer). */
    private static List<?> books(RankCategoryFragment rank) {
        for (Fragment f : rank.getChildFragmentManager().getFragments()) {
            RankRuleBookListFragment list = (RankRuleBookListFragment) f;
            if (!list.getAdapterByRankId().isEmpty()) {
                return list.getAdapterByRankId().values().iterator().next().snapshot().getItems();
            }
        }
        return java.util.Collections.emptyList();
    }

    @Test
    public void rankingListsBooks() throws Exception {
        HomeActivity home = StoreTestSupport.storeTab();
        home.findViewById(R.id.home_rank).performClick();
        StoreTestSupport.waitFor(() -> rankTab(home) != null && !books(rankTab(home)).isEmpty());
        List<?> books = books(rankTab(home));
        assertEquals("The Lantern Keeper", ((RankViewModel.RankUiModel.RankBookUiModel) books.get(1)).getBookItem().getBookName());

        // tabs on top, the rules line under them, then the list, whose first book shows its cover, rank, title and author apart
        View page = rankTab(home).getView();
        StoreTestSupport.waitFor(() -> StoreTestSupport.shows(page, "The Lantern Keeper"));
        View row = StoreReaderSupport.find(page, "The Lantern Keeper");
        while (!(row.getTag() instanceof RankViewModel.RankUiModel.RankBookUiModel)) {
            row = (View) row.getParent();
        }
        StoreTestSupport.assertLaidOut(page.findViewById(R.id.tab_layout), page.findViewById(R.id.update_time_tip), row);
        StoreTestSupport.assertLaidOut(row.findViewById(R.id.iv_cover), row.findViewById(R.id.num), row.findViewById(R.id.tv_title), row.findViewById(R.id.author));
    }

    /** The rules line opens a sheet: its title with the close control at its right over the server's rules page; the control closes it. */
    @Test
    public void rulesSheetShowsRulesAndCloses() throws Exception {
        HomeActivity home = StoreTestSupport.storeTab();
        home.findViewById(R.id.home_rank).performClick();
        StoreTestSupport.waitFor(() -> rankTab(home) != null && !books(rankTab(home)).isEmpty());
        rankTab(home).getView().findViewById(R.id.update_time_tip).performClick();
        StoreTestSupport.waitFor(() -> home.getSupportFragmentManager().findFragmentByTag("rank description") != null);
        DialogFragment sheet = (DialogFragment) home.getSupportFragmentManager().findFragmentByTag("rank description");
        View root = sheet.requireView();
        StoreTestSupport.assertLaidOut(root.findViewById(R.id.title_id), root.findViewById(R.id.image_delete_id),
                root.findViewById(R.id.divide_line), root.findViewById(R.id.text_view_id));
        String page = ActivitySettingAbroadTest.page(root);
        assertTrue(page, page.contains("<h2>Most read</h2><p>Books are ordered by how many readers they have")
                && page.contains("<h2>Top rated</h2>") && page.contains("<h2>Recently updated</h2>"));
        root.findViewById(R.id.image_delete_id).performClick();
        StoreTestSupport.waitFor(() -> !sheet.isAdded());
        assertFalse(sheet.isAdded());
    }

    private static RankCategoryFragment rankTab(HomeActivity home) {
        for (Fragment f : home.getSupportFragmentManager().getFragments()) {
            if (f instanceof RankCategoryFragment) {
                return (RankCategoryFragment) f;
            }
        }
        return null;
    }
}
