/*
 * Lists note-bearing BookSummary entries, each row showing name, update date, note count and a
 * cover. Pages of books are appended with addBooks, and getView recycles rows through a
 * NoteViewHolder stored as the view tag. bindView takes the cover from the image cache or requests
 * it by book id. updateBook copies fresh note and mark counts onto the matching entry and drops it
 * when no notes remain, without calling notifyDataSetChanged itself.
 */
package app.booknote;

import android.content.Context;
import android.graphics.Bitmap;
import android.text.format.DateFormat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.torbedor.iReader.app.PATH;
import com.torbedor.iReader.app.URL;
import com.torbedor.iReader.cache.ImageContainer;
import com.torbedor.iReader.cache.ImageListener;
import com.torbedor.iReader.cache.VolleyLoader;
import com.torbedor.iReader.cache.base.ErrorVolley;
import com.torbedor.read.R;

import java.util.ArrayList;

import app.util3.BitmapHelper;
import app.util3.StringUtils;

import app.book2.BookSummary;

import app.drawable.BookCoverDrawable;

public class NoteBookAdapter extends BaseAdapter {

    public ArrayList<BookSummary> books;
    public Context context;
    public OnBookClickListener listener;
    /**
     * When true, bindView hides the note count; toggleEditMode flips it and returns the new value.
     */
    public boolean editMode;

    public NoteBookAdapter(Context context) {
        this.context = context;
        editMode = false;
    }

    /**
     * Creates the list on the first call even when books is null, so later calls can append; new
     * books are inserted after the current last entry.
     */
    public void addBooks(ArrayList<BookSummary> books) {
        if (this.books == null) {
            this.books = new ArrayList<BookSummary>();
        }
        if (books == null) {
            return;
        }
        this.books.addAll(getCount(), books);
    }

    public boolean toggleEditMode() {
        editMode = !editMode;
        return editMode;
    }

    private void removeBook(int book) {
        if (this.books != null) {
            this.books.remove(book);
        }
    }

    /**
     * Resets hasData on every entry and redraws the list.
     */
    public void clearChecked() {
        int count = getCount();
        for (int i = 0; i < count; i++) {
            books.get(i).hasData = false;
        }
        this.notifyDataSetChanged();
    }

    public int getCount() {
        return books == null ? 0 : books.size();
    }

    public Object getItem(int position) {
        return books == null ? null : books.get(position);
    }

    /**
     * The position itself serves as the row id.
     */
    public long getItemId(int id) {
        return id;
    }

    public View getView(int position, View oView, ViewGroup parent) {
        NoteViewHolder holder = null;
        View view = oView;
        // Only new rows are inflated; recycled rows reuse the holder kept in their tag.
        if (view == null) {

            LayoutInflater inflater = LayoutInflater.from(context);
            view = (LinearLayout) inflater.inflate(R.layout.cloud_note_book_item, null);
            holder = new NoteViewHolder();
            holder.nameView = (TextView) view.findViewById(R.id.cloudNoteName);
            holder.timeView = (TextView) view.findViewById(R.id.cloudNoteBookTime);
            holder.countView = (TextView) view.findViewById(R.id.cloudNoteBookNum);

            holder.coverView = (ImageView) view.findViewById(R.id.cloudNoteBookCover);
            holder.container = (LinearLayout) view.findViewById(R.id.lineBg);

        } else {
            holder = (NoteViewHolder) view.getTag();
        }
        BookSummary book = (BookSummary) getItem(position);
        // The holder is tagged on every call, new views included, so later recycling finds it.
        view.setTag(holder);
        bindView(holder, book);
        return view;

    }

    public class NoteViewHolder {
        public TextView nameView;
        public TextView timeView;
        public TextView countView;
        public ImageView coverView;
        public LinearLayout container;
        public BookSummary book;
    }

    private void bindView(NoteViewHolder holder, final BookSummary book) {

        holder.countView.setText(String.valueOf(book.noteNum));
        holder.nameView.setText(PATH.getBookNameNoQuotation(book.name));
        String updateTimeStr = (String) DateFormat.format("yyyy-MM-dd", book.updateTime);
        holder.timeView.setText(updateTimeStr);
        holder.countView.setVisibility(editMode ? View.GONE : View.VISIBLE);

        Bitmap defaultBitmap = VolleyLoader.getInstance().get(context, R.drawable.cover_default_new);
        String bookId = book.bookId;
        // The cache key is built from the book name under the cover directory, so two books with
        // the same name share one cached cover.
        String cacheKey = PATH.coverDir() + book.name + ".jpg";
        Bitmap coverBitmap = VolleyLoader.getInstance().getCachedBitmap(cacheKey);
        // A new drawable is made on every bind, carrying the default bitmap and the cached cover
        // if there is one.
        final BookCoverDrawable bookCover = new BookCoverDrawable(context, book.name, defaultBitmap, coverBitmap, book.type);
        holder.coverView.setImageDrawable(bookCover);

        if (BitmapHelper.isBitmapRecycled(coverBitmap)) {
            String url = "";
            // Only a non-blank, all-digit id other than "0" yields a request URL; otherwise url
            // stays empty.
            if (!StringUtils.isBlank(bookId) && !bookId.equals("0") && StringUtils.isDigits(bookId)) {
                url = URL.appendAllParams("https://api.books.example/store/book/cover_pic?book_id=" + bookId);
            }
            ImageListener imageListener = new ImageListener() {
                @Override
                public void onResponse(ImageContainer response, boolean isImmediate) {
                    if (!BitmapHelper.isBitmapRecycled(response.bitmap)) {
                        bookCover.setCover(response.bitmap);
                        bookCover.invalidateSelf();
                    }
                }

                @Override
                public void onErrorResponse(ErrorVolley error) {
                }
            };
            // The requested size matches the default cover bitmap's dimensions.
            VolleyLoader.getInstance().get(url, cacheKey, imageListener, defaultBitmap.getWidth(), defaultBitmap.getHeight());
        }

        // Clicks anywhere on the row's container report the book bound in this call.
        holder.container.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                if (listener != null) {
                    listener.onBookClick(book);
                }
            }
        });

    }

    /**
     * Returns 0 for a null book, a missing list or an absent book, the same value as for the first
     * entry.
     */
    public int indexOfBook(BookSummary book) {
        if (book == null || books == null || !books.contains(book))
            return 0;

        return books.indexOf(book);
    }

    /**
     * Matches on bookId and updates only the first match; an entry whose noteNum falls to 0 or
     * below is removed. Example: noteNum 1 becomes 0, so that entry leaves the list.
     */
    public void updateBook(BookSummary nbook) {
        int count = getCount();
        for (int i = 0; i < count; i++) {
            BookSummary book = (BookSummary) getItem(i);
            if (nbook.bookId.equals(book.bookId)) {
                book.noteNum = nbook.noteNum;
                book.markNum = nbook.markNum;
                if (book.noteNum <= 0) {
                    removeBook(i);
                }
                break;
            }
        }
    }

    public void setListener(OnBookClickListener listener) {
        this.listener = listener;
    }

    public interface OnBookClickListener {
        public void onBookClick(BookSummary book);
    }
}
