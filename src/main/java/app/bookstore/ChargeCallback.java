/*
 * Declares callbacks for a charge list with a countdown, load completion and refresh, plus access
 * to resources and a header view.
 */
package app.bookstore;

import android.content.res.Resources;
import android.view.View;

import androidx.annotation.Nullable;

import com.torbedor.iReader.nativeBookStore.model.ChargeBean;

import java.util.List;

public interface ChargeCallback {
    void onLoadComplete();
    /**
     * May return null, so callers must check before using the header.
     */
    @Nullable
    View getHeaderView();
    Resources getContextResources();
    void showCountdown(long seconds, String prefix, String suffix);
    void refresh();
    void showChargeList(List<ChargeBean> charges);
}
