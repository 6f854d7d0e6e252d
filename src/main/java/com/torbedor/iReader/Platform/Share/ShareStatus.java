/*
 * Turns a share status flag into what the user sees: toasts for success and errors, a platform
 * chooser for flag 7 and an edit dialog for flag 8. Both dialogs pass the user's choice back to
 * the Share singleton. The chooser passes a fresh ShareStatus, while the edit dialog passes this
 * same instance, so later flags for that share come back here.
 */
package com.torbedor.iReader.Platform.Share;

import android.os.Bundle;

import com.torbedor.iReader.app.APP;
import com.torbedor.read.R;

import app.util3.StringUtils;

public class ShareStatus implements IShareStatus {

	/**
	 * Read only when WEIBO is chosen in the flag 7 chooser; setBookShelfMoreBookHideEdit(false)
	 * makes that choice show the edit box.
	 */
	public boolean mIsHide = true;// 书架圈中编辑框默认隐藏

	@Override
	public void onShareStatus(MessageReq req, int flag, String msg) {
		switch (flag) {
		case 0:
			// Success is silent for OTHER, SMS and both WEIXIN variants; every other platform gets
			// the success toast.
			if (req.mEnum == ShareEnum.OTHER || req.mEnum == ShareEnum.SMS
					|| req.mEnum == ShareEnum.WEIXIN
					|| req.mEnum == ShareEnum.WEIXIN_FRIEND) {
				// 这些渠道不提示分享成功
			} else {
				APP.showToast(R.string.share_share_success);
			}
			break;
		case 1:
			APP.showToast(APP.getString(R.string.share_shareto_repeat));
			break;
		// Codes 2, 6 and 10 show the message text supplied by the caller, such as the response
		// passed to ShareBase.onFail.
		case 2:
			APP.showToast(msg);
			break;
		case 6:
			APP.showToast(msg);
			break;
		case 10:
			APP.showToast(msg);
			break;
		case 5:
			APP.showToast(APP.getString(R.string.weixin_share_file_max));
			break;
		case 7:
			if (APP.getCurrActivity() == null)
				return;
			UIShare shareUI = new UIShare(APP.getCurrActivity());
			shareUI.setUIListenerShare(new IUIListener() {

				@Override
				public void onShare(ShareEnum type) {
					// The next share gets a new ShareStatus whose mIsHide is back to true, so this
					// setting carries over only through the request object.
					if(ShareEnum.WEIBO == type) {
						if(!mIsHide) {
							//当用户选择新浪微博分享时, 书架圈更多中的编辑框改为显示
							req.isHideEdit = mIsHide;
						}
					}
					Share.getInstance().onShare(APP.getCurrActivity(), type,
							req, new ShareStatus());
				}
			});
			shareUI.show();
			break;
		case 8:
			UIShareEdit shareEditUI;

			Bundle bundle = null;
			// For notes the edit dialog gets title, content, summary, icon and a two-line caption:
			// the book name, then the author label plus the author, each left empty when missing.
			// For example, book name "X" with no author gives "X" followed by a newline and an
			// empty second line.
			if (req instanceof MessageReqNote) {// 云笔记分享
				MessageReqNote mReqNote = (MessageReqNote) req;
				String bookName = mReqNote.mBookName;
				if (StringUtils.isNullText(bookName))
					bookName = "";
				String author = mReqNote.mAuthor;
				if (!StringUtils.isNullText(author))
					author = APP.getCurrActivity().getString(
							R.string.book_detail_author)
							+ mReqNote.mAuthor;
				else
					author = "";
				author = bookName + "\n" + author;
				bundle = UIShareEdit.initBundle(req.mTitle, req.mContent, req.mSummary,
						mReqNote.mIconPath, author, "", true);

			} else if (req instanceof MessageReqBook) {
				bundle = UIShareEdit.initBundle(req.mTitle, "", "", "", "", req.mContent,
						false);
			}else {
				bundle = UIShareEdit.initBundle(req.mTitle, "", "", "", "", req.mContent,
						false);
			}
			// Without a foreground activity no dialog is shown and the flag is dropped.
			if (APP.getCurrActivity() == null)
				return;
			shareEditUI = new UIShareEdit(APP.getCurrActivity(),
					R.array.alert_btn_share, new IShareEdit() {
						@Override
						public void onEdit(String action,String mImageURL) {
							// The summary falls back from the typed text to req.mSummary and then
							// to req.mContent, taking the first that is not null text.
							String summary = action;
							if (StringUtils.isNullText(summary)) {
								summary = req.mSummary;
							}
							if (StringUtils.isNullText(summary)) {
							   summary = req.mContent;
							}
							// For a note with an image URL, the summary is rebuilt from
							// newline-separated parts: the typed text, an origin label, the quoted
							// content, the book name, the author line and a footer; the fallback
							// text is discarded.
							if (req instanceof MessageReqNote && !StringUtils.isBlank(mImageURL)) {
								((MessageReqNote)req).mImageURL = mImageURL;
								summary = action +"\n"+APP.getString(R.string.share_reader_image_origin)+"\n" +
												((MessageReqNote)req).mContent+"\n" +
												"\n" +
												((MessageReqNote)req).mBookName+"\n" +
												APP.getString(R.string.book_detail_author)+((MessageReqNote)req).mAuthor +"\n"+
												"\n"+
												APP.getString(R.string.share_image_bottom_str);
							}
							// The final text replaces mContent before the edited share is sent
							// with this same listener.
							req.mContent = summary;
							Share.getInstance().onEditedShare(APP.getCurrActivity(), req,
									ShareStatus.this);
						}
					}, bundle);
			shareEditUI.show();
			break;
		}
	}
	
	/**
	 * 书架圈中更多中隐藏编辑框是否显示
	 * @param isHide 是否隐藏书架圈的编辑框
	 * true 隐藏
	 * false 显示
	 */
	public void setBookShelfMoreBookHideEdit(boolean isHide) {
		mIsHide = isHide;
	}

}
