/*
 * Contract for a bookshelf state that can be locked and can be shown or hidden.
 */
package app.plugin.api;

public interface BookshelfToggle {

    String BOOKSHELF_ACTIVITY = "com.torbedor.iReader.ui.go_to_bookshelf";

    boolean isLocked();

    boolean isShown();

    void setShown(boolean shown);

}
