/*
 * Manages an error panel inflated on demand from a ViewStub, which works in two modes.
 * showErrorWithRetry shows a load-error message with part of it colored; tapping the message hides
 * the panel and calls the retry listener. setShown with VISIBLE instead shows the icon and message
 * chosen by setContent, falling back to a default tip. bindContent clears clickBound, so the next
 * retry call rebinds the retry text and listener.
 */
package app.ui.common;

import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.ViewStub;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.DrawableRes;
import androidx.annotation.StringRes;

import com.torbedor.iReader.app.APP;
import com.torbedor.read.R;

public class NetErrorView {
    public ViewStub stub;
    public View.OnClickListener retryListener;
    public View errorView;
    public TextView messageView;
    public ImageView iconView;
    /**
     * Boxed flag set once showErrorWithRetry has bound its message and listener; bindContent
     * resets it.
     */
    public Boolean clickBound = false;
    @StringRes
    public int messageRes;
    @DrawableRes
    public int iconRes;

    public NetErrorView(ViewStub stub, View.OnClickListener listener) {
        this.stub = stub;
        this.retryListener = listener;
    }

    /**
     * Must follow ensureInflated, since it uses errorView, iconView and messageView. A zero icon
     * resource hides the icon, and a zero message resource falls back to list_no_content_tip.
     */
    private void bindContent() {
        clickBound = false;
        errorView.setVisibility(View.VISIBLE);
        if (this.iconRes != 0) {
            this.iconView.setVisibility(View.VISIBLE);
            this.iconView.setImageResource(this.iconRes);
        } else {
            this.iconView.setVisibility(View.GONE);
        }
        if (this.messageRes != 0) {
            this.messageView.setText(this.messageRes);
        } else {
            this.messageView.setText(R.string.list_no_content_tip);
        }
    }

    /**
     * ViewStub.inflate replaces the stub in its parent, so getParent becomes null and later calls
     * skip inflation. If the stub is null or already detached, errorView stays null and callers
     * return early.
     */
    private void ensureInflated() {
        if (this.errorView == null && this.stub != null &&
                this.stub.getParent() != null) {
            this.errorView = this.stub.inflate();
            this.messageView =
                    this.errorView.findViewById(R.id.net_error_tv);
            this.iconView = this.errorView.findViewById(R.id.net_error_iv);
        }
    }

    public void showErrorWithRetry() {
        ensureInflated();
        if (this.errorView == null)
            return;
        // Binding happens once until bindContent resets the flag; repeat calls only show the panel
        // again.
        if (!clickBound) {
            this.errorView.setVisibility(View.VISIBLE);
            // Removes any click handler from the whole panel, so only the message view triggers a
            // retry.
            this.errorView.setOnClickListener(null);
            String mStr = APP.getString(R.string.cartoon_chapter_load_error);
            SpannableStringBuilder builder = new SpannableStringBuilder(mStr);
            // If the string has no full-width comma, indexOf returns -1 and the span starts at 0,
            // coloring the whole message.
            ForegroundColorSpan yellowSpan = new ForegroundColorSpan(
                    APP.getResources().getColor(R.color.md_text_color));
            // colour the text after the full-width comma
            builder.setSpan(yellowSpan, mStr.indexOf('，') + 1, mStr.length(),
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            this.messageView.setText(builder);
            this.messageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Hides the panel first, then forwards the click to the retry listener if one
                    // was given.
                    NetErrorView.getErrorView(NetErrorView.this).setVisibility(View.GONE);
                    if (NetErrorView.getRetryListener(NetErrorView.this) != null) {
                        NetErrorView.getRetryListener(NetErrorView.this).onClick(v);
                    }
                }
            });
            clickBound = true;
        }

        // Also runs on repeat calls, showing again a panel hidden by a tap or hide. The icon is
        // made visible here whatever iconRes holds.
        this.errorView.setVisibility(View.VISIBLE);
        this.iconView.setVisibility(View.VISIBLE);
    }


    public void setContent(@DrawableRes int iconRes, @StringRes int msgRes) {
        this.iconRes = iconRes;
        this.messageRes = msgRes;
    }

    /**
     * Only VISIBLE inflates and rebinds content. Any other value, INVISIBLE included, hides the
     * panel with GONE and never inflates the stub.
     */
    public void setShown(int visibility) {
        if (visibility == View.VISIBLE) {
            ensureInflated();
            if (this.errorView == null)
                return;
            bindContent();
            this.errorView.setVisibility(View.VISIBLE);
        } else {
            if (this.errorView != null) {
                this.errorView.setVisibility(View.GONE);
            }
        }
    }

    public void hide() {
        if (this.errorView != null) {
            this.errorView.setVisibility(View.GONE);
        }
    }

    /**
     * Used by the click listener to read the current fields at click time.
     */
    public static View.OnClickListener getRetryListener(NetErrorView view) {
        return view.retryListener;
    }

    public static View getErrorView(NetErrorView view) {
        return view.errorView;
    }

    public static NetErrorView create(ViewStub stub,
                                      View.OnClickListener listener) {
        return new NetErrorView(stub, listener);
    }
}
