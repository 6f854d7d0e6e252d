package app.book;

/**
 * A cartoon chapter entry handed to a shelf listener's onItemClick; its callers read no members.
 */
public class CartoonChapter {
}
