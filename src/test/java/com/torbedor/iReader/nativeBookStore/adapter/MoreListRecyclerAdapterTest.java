package com.torbedor.iReader.nativeBookStore.adapter;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.nativeBookStore.model.BookItemBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

/** The footer of a "more" book list asks for the next page when it shows, but not while a failed page waits for its retry. */
@RunWith(RobolectricTestRunner.class)
public class MoreListRecyclerAdapterTest {

    @Test
    public void aFooterShownAgainWhileAPageIsPendingLoadsNothing() {
        Activity screen = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        APP.setCurrActivity(screen);
        int[] loads = {0};
        MoreListRecyclerAdapter adapter = new MoreListRecyclerAdapter(new MoreListRecyclerAdapter.ItemActionListener() {
            @Override
            public void onItemClick(View view, int position) {
            }

            @Override
            public void onLoadMore() {
                loads[0]++;
            }

            @Override
            public void onLoginClick() {
            }
        }, null, false);
        RecyclerView list = new RecyclerView(screen);
        list.setLayoutManager(new LinearLayoutManager(screen));
        list.setAdapter(adapter);
        screen.setContentView(list);
        List<BookItemBean> books = new ArrayList<>();
        BookItemBean book = new BookItemBean();
        book.bookId = "1";
        book.bookName = "The Lantern Keeper";
        books.add(book);
        adapter.setBooks(books);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, loads[0]); // the footer showed: page 2 asked for

        adapter.setLoading(true); // page 2 failed: the footer offers a retry
        shadowOf(Looper.getMainLooper()).idle();
        adapter.notifyDataSetChanged(); // the footer is bound again (a scroll, a refresh)
        shadowOf(Looper.getMainLooper()).idle();
        adapter.notifyDataSetChanged();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, loads[0]);

        adapter.setLoading(false); // the retry
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(2, loads[0]);
    }
}
