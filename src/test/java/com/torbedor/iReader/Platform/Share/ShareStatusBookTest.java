package com.torbedor.iReader.Platform.Share;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.read.Book.BookItem;
import com.torbedor.read.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import app.launcher.WeixinLinkHandler;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** J52: sharing a book offers the share targets; "more" hands the book's link to the system's share sheet. */
@RunWith(RobolectricTestRunner.class)
public class ShareStatusBookTest {
    @Test
    public void shareBookThroughTheSystemSheet() {
        Activity reader = Robolectric.buildActivity(Activity.class).setup().get();
        APP.setCurrActivity(reader);
        BookItem book = new BookItem("/books/Alpha.txt");
        book.mBookID = 101;
        book.mName = "Alpha";
        book.mType = 10;
        new ShareStatusBook().onShareBook(book, reader, ShareUtil.getPosReading());
        shadowOf(Looper.getMainLooper()).idle();

        ShadowAlertDialog picker = shadowOf(ShadowAlertDialog.getLatestAlertDialog());
        int more = java.util.Arrays.asList(picker.getItems()).indexOf(reader.getString(R.string.public_more));
        picker.clickOnItem(more);
        shadowOf(Looper.getMainLooper()).idle();
        Intent sent = shadowOf(reader).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, sent.getAction());
        assertTrue(sent.getStringExtra(Intent.EXTRA_TEXT).contains(WeixinLinkHandler.buildBookUrl(101)));
    }
}
