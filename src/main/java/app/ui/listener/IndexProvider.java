package app.ui.listener;

/**
 * Exposes one int index that can be both read and replaced.
 */
public interface IndexProvider {

    /**
     * Get index.
     * @return index.
     */
    int getIndex();

    /**
     * Set index.
     * @param index Index.
     */
    void setIndex(int index);
}
