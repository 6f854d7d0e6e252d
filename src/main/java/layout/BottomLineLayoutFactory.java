package layout;

import android.content.Context;
import android.view.View;

import com.torbedor.read.R;

/** Builds the book detail page's comment row (book_detail_comment_item, a BottomLineLinearLayout). */
public class BottomLineLayoutFactory {

    public View createView(Context context) {
        return View.inflate(context, R.layout.book_detail_comment_item, null);
    }
}
