/*
 * Three no-argument callbacks for loading, empty and updated comment states.
 */
package app.callback;

public interface CommentListener {
    void onCommentsLoading();
    void onCommentsEmpty();
    void onCommentsUpdated();
}
