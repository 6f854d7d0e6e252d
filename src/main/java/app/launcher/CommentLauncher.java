package app.launcher;

import android.app.Activity;
import android.content.Intent;

import com.torbedor.iReader.online.ui.booklist.Comment.ActivityComment;
import com.torbedor.iReader.online.ui.booklist.Comment.ActivityCommentDetail;
import com.torbedor.iReader.online.ui.booklist.detail.ActivityDetail;
import com.torbedor.iReader.tools.Util;

/**
 * Opens the book list screens: a list's comments (ActivityComment), one comment with its replies
 * (ActivityCommentDetail) and a list's detail page (ActivityDetail). Extras: bookListId,
 * bookListName, commentId, canAdd ("yes"/"no"), isShowTitle.
 */
public class CommentLauncher {

    public static void openComments(Activity activity, String bookListId, String bookListName, String canAdd) {
        if (activity == null) {
            return;
        }
        Intent intent = new Intent(activity, ActivityComment.class);
        intent.putExtra("bookListId", bookListId);
        intent.putExtra("bookListName", bookListName);
        intent.putExtra("canAdd", canAdd);
        activity.startActivityForResult(intent, 65539); // AbsActivityDetail reads the new count under 65539
        Util.overridePendingTransition(activity);
    }

    private static Intent commentIntent(Activity activity, String bookListId, String commentId, String bookListName) {
        Intent intent = new Intent(activity, ActivityCommentDetail.class);
        intent.putExtra("bookListId", bookListId);
        intent.putExtra("commentId", commentId);
        intent.putExtra("bookListName", bookListName);
        return intent;
    }

    /** One comment and its replies; the result comes back under requestCode. */
    public static void launchComment(Activity activity, String bookListId, String commentId, String bookListName,
                                     String subtitle, int requestCode) {
        if (activity == null) {
            return;
        }
        Intent intent = commentIntent(activity, bookListId, commentId, bookListName);
        intent.putExtra("subtitle", subtitle);
        activity.startActivityForResult(intent, requestCode);
        Util.overridePendingTransition(activity);
    }

    /** One comment of a book in a list (the comment's book id and name go with it). */
    public static void launchCommentDetail(Activity activity, String bookListId, String commentId, String bookId,
                                           String bookName, int requestCode) {
        if (activity == null) {
            return;
        }
        Intent intent = commentIntent(activity, bookListId, commentId, bookName);
        intent.putExtra("bookId", bookId);
        activity.startActivityForResult(intent, requestCode);
        Util.overridePendingTransition(activity);
    }

    public static void openCommentDetail(Activity activity, String bookListId, String commentId, String bookListName,
                                         String isShowTitle, String canAdd) {
        if (activity == null) {
            return;
        }
        Intent intent = commentIntent(activity, bookListId, commentId, bookListName);
        intent.putExtra("isShowTitle", isShowTitle);
        intent.putExtra("canAdd", canAdd);
        activity.startActivity(intent);
        Util.overridePendingTransition(activity);
    }

    public static void openBookListDetailWithoutResult(Activity activity, String bookListId, String bookListName, String canAdd) {
        if (activity == null) {
            return;
        }
        Intent intent = new Intent(activity, ActivityDetail.class);
        intent.putExtra("bookListId", bookListId);
        intent.putExtra("bookListName", bookListName);
        intent.putExtra("canAdd", canAdd);
        activity.startActivity(intent);
        Util.overridePendingTransition(activity);
    }
}
