package app.update;

import java.util.ArrayList;

/**
 * What BookUpdateChecker asks of its caller: the shelf's magazines to check, at most maxNum of
 * them.
 */
public interface UpdateCallback {
    ArrayList<MagazineEntry> queryChapters(int maxNum);
}
