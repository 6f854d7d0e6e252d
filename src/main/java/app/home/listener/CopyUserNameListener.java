/*
 * A click listener that shows a copied-to-clipboard toast and copies the signed-in account's user
 * name to the clipboard.
 */
package app.home.listener;

import android.view.View;

import com.torbedor.iReader.account.Account;
import com.torbedor.iReader.home.fragment.HomeUserCenterFragment;
import com.torbedor.iReader.tools.Util;
import com.torbedor.read.R;

import app.drawable.ToastUtils;

/**
 * 复制用户名
 */
public class CopyUserNameListener implements View.OnClickListener {
    public final HomeUserCenterFragment userCenterFragment;

    public CopyUserNameListener(HomeUserCenterFragment userCenterFragment) {
        this.userCenterFragment = userCenterFragment;
    }

    @Override
    public void onClick(View v) {
        // The toast is shown before the copy runs.
        ToastUtils.showToastResource(R.string.my_copy_clipboard);
        Util.copyTextToClipBoard(Account.getInstance().getUserName());
    }
}
