package browser;

/**
 * Marks a screen that takes the events of the web windows it opens over itself (the reader
 * registers its listeners for them with the window manager).
 */
public interface BrowserEventListener {
}
