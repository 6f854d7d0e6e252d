/*
 * A single no-argument callback for running one shelf action.
 */
package app.bookshelf;

public interface ShelfActionListener {

    void execute();
}
