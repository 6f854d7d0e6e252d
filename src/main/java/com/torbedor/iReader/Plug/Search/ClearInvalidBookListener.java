package com.torbedor.iReader.Plug.Search;

/** Told when the dialog about a local book whose file is gone closes; isClear: the book was removed. */
public interface ClearInvalidBookListener {
    void ClearInvalidBookFinish(boolean isClear);
}
