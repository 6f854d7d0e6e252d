/*
 * Reports a highlight with a type flag; TYPE_NOTE is 3, both the highlight and mark bits.
 */
package app.book2;

import com.torbedor.iReader.JNI.runtime.BookHighLight;

public interface HighLightCallback {
    int TYPE_HIGHLIGHT = 1;
    int TYPE_MARK = 1 << 1;
    int TYPE_NOTE = 1 << 1 | 1;

    public void onHighLight(BookHighLight highLight, int type);

}
