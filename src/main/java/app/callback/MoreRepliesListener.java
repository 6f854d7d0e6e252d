/*
 * Single no-argument callback, onMoreReplies, returning nothing.
 */
package app.callback;

public interface MoreRepliesListener {
    void onMoreReplies();
}
