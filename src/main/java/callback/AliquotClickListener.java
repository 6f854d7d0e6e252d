package callback;

import android.view.View;

import app.book.LayoutParams;

/**
 * Click on one item of an aliquot row; the item is the clicked view's tag, its width field the id.
 */
public interface AliquotClickListener {
    void onItemClick(View v, LayoutParams item);
}
