package app.bookshelf.search;

/**
 * No-argument callback that QuanPinUpdateThread calls when its run finishes.
 */
public interface CompleteListener {
    public void onComplete();
}
