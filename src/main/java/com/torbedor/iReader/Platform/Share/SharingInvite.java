/*
 * Turns a book or link request into an app-invite message and hands it to ShareActivity. Each
 * branch builds an InviteContent with a title, message, button text and a deep link made by
 * getDeepLink. It stores that content in the static ShareActivity.mInviteMsgBean and then starts
 * ShareActivity with shareType "invite". A null request or any other request type does nothing,
 * and unlike the other sharers no network check is made.
 */
package com.torbedor.iReader.Platform.Share;

import android.content.Context;
import android.content.Intent;

import com.safedk.android.utils.Logger;
import com.torbedor.iReader.app.APP;
import com.torbedor.read.R;

import app.util3.StringUtils;

import app.invite.InviteContent;

import app.crypto.LocaleHelper;

public class SharingInvite extends ShareBase {

    public SharingInvite(Context ctx, MessageReq req) {
        super(ctx, req);
    }

    @Override
    public void onShare() {
        if (mReq == null) {
            return;
        } else if (mReq instanceof MessageReqBook) {
            try {
                MessageReqBook message = (MessageReqBook) mReq;
                InviteContent content = new InviteContent();
                // For book id 42 the extra is {"Action":"bdetail","bid":42}.
                String extra = "{\"Action\":\"bdetail\",\"bid\":" + message.mBookId + "}";
                String deepLink = getDeepLink(extra);
                content.setTitle(APP.getString(R.string.invite_book_title));
                // Passes true to quoteTitle when the app language code starts with "zh".
                String bookName = StringUtils.quoteTitle(message.mBookName,
                        LocaleHelper.getAppLanguage().startsWith("zh"));
                String format = APP.getString(R.string.invite_book_message);
                // invite_book_message is a format string; the quoted book name fills its
                // placeholder.
                content.setMessage(String.format(format, bookName));
                content.setLink(deepLink);
                content.setButtonText(APP.getString(R.string.invite_book_calltext));
                Intent intent = new Intent(APP.getCurrActivity(), ShareActivity.class);
                intent.putExtra("shareType", "invite");
                // Set before the activity starts so that ShareActivity finds the content; any
                // exception in this branch is only printed.
                ShareActivity.mInviteMsgBean = content;
                safedkStartActivity(intent);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (mReq instanceof MessageReqLink) {
            try {
                MessageReqLink message = (MessageReqLink) mReq;
                InviteContent content = new InviteContent();
                // The link URL is escaped for JSON before it goes inside the JSON string.
                String url = String.valueOf(message.mLinkURL).replace("\\", "\\\\").replace("\"", "\\\"");
                String extra = "{\"Action\":\"web\",\"url\":\"" + url + "\"}";
                String deepLink = getDeepLink(extra);
                content.setTitle(message.mTitle);
                content.setMessage(message.mContent);
                content.setLink(deepLink);
                content.setImage(message.mImageURL);
                content.setButtonText(APP.getString(R.string.invite_app_calltext));
                Intent intent = new Intent(APP.getCurrActivity(), ShareActivity.class);
                intent.putExtra("shareType", "invite");
                ShareActivity.mInviteMsgBean = content;
                safedkStartActivity(intent);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public static String getDeepLink(String extra) {
        return "ireader://oversea" + "?param=" + extra + "&endkey=0";
    }

    // Logs the call, then starts the activity; a null intent is ignored.
    public static void safedkStartActivity(Intent intent) {
        Logger.d("SafeDK-Special|SafeDK: Call> Lcom/torbedor/iReader/app/APP;->startActivity(Landroid/content/Intent;)V");
        if (intent == null) {
            return;
        }
        APP.startActivity(intent);
    }

    @Override
    public void author() {
    }

    @Override
    public boolean isSessionValid() {
        return true;
    }

}
