/*
 * Builds a MessageReqBook from a shelf BookItem and starts sharing it, either through an anchored
 * popup or through the Share singleton with platform NONE. It extends ShareStatus so that the flag
 * 7 chooser for a book follows the invite and copy-link switches. Along the way it picks the share
 * image path and records a "share" event with the position and the book or resource id. For type 5
 * items it first refreshes the resource fields from the catalog database. Subclasses can react to
 * every status flag through onOther, which runs after the normal handling.
 */
package com.torbedor.iReader.Platform.Share;

import android.app.Activity;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.view.View;

import com.torbedor.iReader.DB.DBAdapter;
import com.torbedor.iReader.Platform.Collection.behavior.BEvent;
import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.app.PATH;
import com.torbedor.iReader.cache.VolleyLoader;
import com.torbedor.iReader.read.Book.BookItem;
import com.torbedor.iReader.tools.FILE;
import com.torbedor.iReader.tools.MD5;
import com.torbedor.iReader.tools.Util;
import com.torbedor.read.R;

import app.bookshelf.SharePopupWindow;

import app.util3.BitmapHelper;
import app.util3.StringUtils;

import cartoon.CartoonUtil;

import org.json.JSONObject;

import app.launcher.WeixinLinkHandler;

public class ShareStatusBook extends ShareStatus {
	/**
	 * Copied onto each built request and from there into the chooser, where they decide which
	 * extra entries are offered.
	 */
	public boolean mIsContainInvite = true;// 是否包含邀请好友
	public boolean mIsContainCopyLink = true;// 是否包含复制链接
	public boolean mIsReadUmeng = false;

	public void onShareBook(BookItem item, Activity activity, String actionPos) {
		onShareBook(item, activity, actionPos, false, null);
	}

	public void onNewShareBook(BookItem item, Activity activity, String actionPos, View anchor) {
		onShareBook(item, activity, actionPos, true, anchor);
	}

	private void onShareBook(BookItem item, Activity activity, String actionPos, boolean isNewShare, View anchor) {
		if (item == null)
			return;
		boolean isBookStore = false;

		// Only types 5, 8, 9 and 10 can be shared; any other type, or a type 5 item with book id
		// 0, ends with the local-book toast.
		switch (item.mType) {
		case 5:
			if (item.mBookID == 0) {
				APP.showToast(R.string.share_local_book_tips);
				return;
			}
			// A type 5 item counts as a store book only when the download flag is set and
			// mDownStatus is 0; only then is the saved share picture preferred over the cover.
			if (CartoonUtil.isDownloadFlag(item.mDownTotalSize)
					&& item.mDownStatus == 0)
				isBookStore = true;
			else
				isBookStore = false;
			break;
		case 8:
		case 9:
		case 10:
			isBookStore = false;
			break;
		default:
			APP.showToast(R.string.share_local_book_tips);
			return;
		}

		// Rejects ids of 0 or below for every type that got this far, so from here on mBookID is
		// positive.
		if (item.mBookID <= 0) {
			APP.showToast(R.string.share_local_book_tips);
			return;
		}
		String title = PATH.getBookNameNoQuotation(item.mName);

		// getDefault returns a format pattern into which the cleaned title is inserted.
		String text = String.format(ShareUtil.getDefault(), title);
		String picPath = item.mCoverPath;
		String imageUrl = null;
		if (item.mBookID != 0) {
			// The share picture path comes from the read position; when the book is not a store
			// book or that file is missing, the cover JPG for the book file is used instead.
			picPath = CartoonUtil.getSharePicPath(item.mReadPosition);
			if (!isBookStore || !FILE.isExist(picPath)) {
				picPath = PATH.coverJpgOfPath(item.mFile);
			}
			imageUrl = picPath;
		} else {
			if (!StringUtils.isNullText(picPath) && picPath.endsWith(".bmp"))
				picPath = ShareUtil.getDefaultCoverPath();

			if (FILE.isExist(picPath) && FILE.getSize(picPath) > 500 * 1024) {
				imageUrl = PATH.getCacheDir() + MD5.getMD5(picPath);
				Bitmap defaultCover = VolleyLoader.getInstance().get(activity,
						R.drawable.cover);
				Bitmap loadBitmap = VolleyLoader.getInstance().get(picPath,
						defaultCover.getWidth(), defaultCover.getHeight());
				BitmapHelper.saveBitmap(loadBitmap, imageUrl);
			} else {
				imageUrl = picPath;
			}
		}
		try {
			// The title and the formatted text fill the first three fields, the link points at the
			// book's web page and the image is the path chosen above.
			MessageReqBook book = new MessageReqBook(title, text, text,
					actionPos, ShareUtil.getTypeBook(),
					WeixinLinkHandler.buildBookUrl(item.mBookID),
					imageUrl, item.mFile);
			book.mIsContainInvite = mIsContainInvite;
			book.mIsContainCopyLink = mIsContainCopyLink;
			book.mAuthor = item.mAuthor;
			book.mBookName = item.mName;
			book.mBookId = item.mBookID;
			JSONObject ob = new JSONObject();
			// The attached JSON carries the book id as a string under the "id" key.
			ob.put(ShareUtil.PSOT_BODY_ID, String.valueOf(item.mBookID));
			book.add(ob.toString());

			// 增加图书分享统计信息
			JSONObject ob2 = new JSONObject();
			ob2.put(ShareUtil.PSOT_BODY_POS, actionPos);

			// For type 5 items the catalog row for mID refreshes the four resource fields on the
			// item itself; a missing row or any exception leaves them unchanged, and the cursor is
			// closed either way.
			if (item.mType == 5) {
				Cursor cursor = null;
				try {
					cursor = DBAdapter.getInstance().queryCatalogItemById(
							item.mID);
					if (cursor.moveToFirst()) {
						item.mResourceType = cursor.getInt(cursor
								.getColumnIndex("resource_type"));
						item.mResourceName = cursor.getString(cursor
								.getColumnIndex("resource_name"));
						item.mResourceId = cursor.getInt(cursor
								.getColumnIndex("resource_id"));
						item.mResourceVersion = cursor.getInt(cursor
								.getColumnIndex("resource_version"));
					}
				} catch (Exception e) {

				} finally {
					Util.close(cursor);
				}
			}

			// Resource type 1 reports the resource id instead of the book id in the statistics
			// event; for example, resource id 77 is sent as "77".
			if (item.mResourceType == 1) {// 资源类型为1时统计资源ID
				ob2.put(ShareUtil.PSOT_BODY_ID, String.valueOf(item.mResourceId));
			} else {
				ob2.put(ShareUtil.PSOT_BODY_ID, String.valueOf(item.mBookID));
			}
			BEvent.event("share", ob2.toString());

			boolean isShare = false;
			// When the request has neither a local nor a network image, the default cover bitmap
			// saved to the cache is used.
			if (book.isLocal() || book.isNet()) {
				isShare = true;
			}
			if (!isShare) {
				book.mImageURL = ShareUtil.getDefaultCoverPath();
			}

			// The new style shows a popup at the anchor and shares the chosen platform with a
			// fresh ShareStatus rather than this object; choosing WEIBO turns on the edit box.
			if(isNewShare) {
				SharePopupWindow.show(anchor).setShareListener(new IUIListener() {
					@Override
					public void onShare(ShareEnum event) {
						if(ShareEnum.WEIBO == event) {
							//当用户点击 选择 新浪微博 分享时
							book.isHideEdit = false;
						}
						Share.getInstance().onShare(APP.getCurrActivity(), event,
								book, new ShareStatus());
					}
				});
			}else {
				// The old style passes platform NONE with this object as listener, so status flags
				// for this share come to onShareStatus below.
				Share.getInstance().onShare(activity, ShareEnum.NONE, book, this);
			}
		} catch (Exception e) {
			// Any failure before this point, such as a JSON error, is only printed and no share
			// starts.
			e.printStackTrace();
		}
	}

	@Override
	public void onShareStatus(MessageReq req, int flag, String msg) {
		// Flag 7 with a book request opens the chooser with the invite and copy-link switches and
		// keeps this object as listener; other requests and other flags go to the base handling.
		if (flag == 7) {
			// Without a current activity nothing is shown for flag 7.
			if (APP.getCurrActivity() != null) {
				if (req instanceof MessageReqBook) {
					UIShare shareUI = new UIShare(APP.getCurrActivity());
					MessageReqBook book = (MessageReqBook) req;
					shareUI.setIsContainInvite(book.mIsContainInvite);
					shareUI.setIsContainCopyLink(book.mIsContainCopyLink);
					shareUI.setUIListenerShare(new IUIListener() {

						@Override
						public void onShare(ShareEnum type) {
							if(ShareEnum.WEIBO == type) {
								//当用户点击 选择 新浪微博 分享时
								req.isHideEdit = false;
							}
							Share.getInstance().onShare(APP.getCurrActivity(), type,
									req, ShareStatusBook.this);
						}
					});
					shareUI.show();
				} else {
					super.onShareStatus(req, flag, msg);
				}
			}

		} else {
			super.onShareStatus(req, flag, msg);
		}
		// Runs for every flag, including a flag 7 whose dialog was not shown.
		onOther(req, flag, msg);
	}

	/**
	 * Empty hook for subclasses, called after each status is handled.
	 */
	public void onOther(MessageReq req, int flag, String msg) {

	}
}
