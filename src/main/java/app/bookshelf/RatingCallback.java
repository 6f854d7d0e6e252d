/*
 * Declares two hooks for a rating prompt, one for rating and one for feedback.
 */
package app.bookshelf;

public interface RatingCallback {
    void onRate();
    void onFeedback();
}
