package com.torbedor.iReader.Platform.Share;

import android.app.Activity;
import android.app.AlertDialog;

import com.torbedor.read.R;

import java.util.ArrayList;
import java.util.List;

/**
 * The share chooser: a list of the configured channels; the picked one goes to the listener. The
 * copy-link and "more" entries can be left out, as in the reader's more dialog.
 */
public class UIShare {
    private final Activity mActivity;
    private IUIListener mListener;
    private boolean mIsContainInvite = true;
    private boolean mIsContainCopyLink = true;

    public UIShare(Activity activity) {
        mActivity = activity;
    }

    public void setUIListenerShare(IUIListener listener) {
        mListener = listener;
    }

    public void setIsContainInvite(boolean isContainInvite) {
        mIsContainInvite = isContainInvite;
    }

    public void setIsContainCopyLink(boolean isContainCopyLink) {
        mIsContainCopyLink = isContainCopyLink;
    }

    public void show() {
        if (mActivity == null || mActivity.isFinishing()) {
            return;
        }
        final List<ShareType> types = new ArrayList<>();
        List<ShareType> all = Share.getInstance().getShareTypes();
        if (all != null) {
            for (ShareType type : all) {
                if (("copylink".equals(type.mType) && !mIsContainCopyLink) || ("invite".equals(type.mType) && !mIsContainInvite)) {
                    continue;
                }
                types.add(type);
            }
        }
        String[] names = new String[types.size()];
        for (int i = 0; i < names.length; i++) {
            names[i] = types.get(i).mName;
        }
        new AlertDialog.Builder(mActivity)
                .setTitle(R.string.share_title)
                .setItems(names, (dialog, which) -> {
                    if (mListener != null) {
                        mListener.onShare(types.get(which).getEnum());
                    }
                })
                .show();
    }
}
