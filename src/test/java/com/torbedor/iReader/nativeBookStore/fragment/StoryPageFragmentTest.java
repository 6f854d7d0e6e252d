package com.torbedor.iReader.nativeBookStore.fragment;

import android.view.View;
import android.view.ViewGroup;

import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.nativeBookStore.StoreTestSupport;
import com.torbedor.iReader.nativeBookStore.model.StoryCoverItemBean;
import com.torbedor.iReader.nativeBookStore.model.StoryCoverUIBean;
import com.torbedor.iReader.nativeBookStore.ui.view.StoryCoverItemView;
import com.torbedor.iReader.plugin.fragment.ProxyFragmentActivity;
import com.torbedor.read.R;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.ExternalResource;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import stubs.server.BackendServer;
import stubs.server.Reply;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The store's chat story tab shows the server's stories by name, and a tap opens the story in the chat story
 *  plugin's screen (the app's bundled plugin, hosted by ProxyFragmentActivity). */
@RunWith(RobolectricTestRunner.class)
public class StoryPageFragmentTest {
    @Rule
    public final ExternalResource server = StoreTestSupport.server();

    private static StoryCoverItemView firstCover(View v) {
        if (v instanceof StoryCoverItemView) {
            return (StoryCoverItemView) v;
        }
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            StoryCoverItemView c = firstCover(((ViewGroup) v).getChildAt(i));
            if (c != null) {
                return c;
            }
        }
        return null;
    }

    @Test
    public void storyOpensInPlugin() throws Exception {
        HomePageView store = StoreTestSupport.storeTab("Chat stories");
        StoryPageFragment page = (StoryPageFragment) store.pagerAdapter.getCachedFragment(4);
        StoreTestSupport.waitFor(() -> firstCover(page.getView()) != null && firstCover(page.getView()).data != null);
        StoryCoverItemView cover = firstCover(page.getView());
        assertEquals("Wrong Number", cover.data.getName());
        cover.performClick();
        ProxyFragmentActivity story = StoreTestSupport.next(ProxyFragmentActivity.class);
        assertTrue(StoreTestSupport.shows(story.getWindow().getDecorView(), "Wrong Number"));
    }

    private static List<String> storyNames(StoryPageFragment page) {
        List<String> names = new ArrayList<>();
        for (StoryCoverUIBean row : page.coverAdapter.getItems()) {
            if (row.getDatas() != null) { // the footer row holds none
                for (StoryCoverItemBean story : row.getDatas()) {
                    names.add(story.getName());
                }
            }
        }
        return names;
    }

    /** A next page that failed to load comes in when its footer's retry is tapped. */
    @Test
    public void retryLoadsTheFailedPage() throws Exception {
        BackendServer.Handler stories = BackendServer.find("/chatstory/list");
        int[] secondPageAsked = {0};
        BackendServer.route("/chatstory/list", req -> {
            if (req.num("current_page", 1) != 2) {
                return stories.handle(req);
            }
            return secondPageAsked[0]++ == 0 ? Reply.fail(1, "busy")
                    : Reply.obj("body", Reply.list(Reply.obj("id", "cs3", "name", "Night Shift Texts")));
        });
        try {
            HomePageView store = StoreTestSupport.storeTab("Chat stories");
            StoryPageFragment page = (StoryPageFragment) store.pagerAdapter.getCachedFragment(4);
            String retry = APP.getString(R.string.net_error_toast);
            StoreTestSupport.waitFor(() -> page.getView() != null && StoreTestSupport.shows(page.getView(), retry));
            StoreTestSupport.tap(page.getView(), retry);
            StoreTestSupport.waitFor(() -> storyNames(page).contains("Night Shift Texts"));
            assertEquals(Arrays.asList("Wrong Number", "Lighthouse Group Chat", "Night Shift Texts"), storyNames(page));
        } finally {
            BackendServer.route("/chatstory/list", stories);
        }
    }
}
