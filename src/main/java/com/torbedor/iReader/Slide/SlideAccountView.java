/*
 * Shows the signed-in user's avatar inside a circular image view. invalidateHeadPic reads the
 * avatar URL from the Account singleton. An empty URL shows the default profile drawable at once.
 * Otherwise VolleyLoader fetches the image, cached under a path that PATH.md5CachePath derives
 * from the URL, and the callback shows either the bitmap or, on error, the default drawable.
 */
package com.torbedor.iReader.Slide;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;

import com.torbedor.iReader.account.Account;
import com.torbedor.iReader.app.PATH;
import com.torbedor.iReader.cache.ImageContainer;
import com.torbedor.iReader.cache.ImageListener;
import com.torbedor.iReader.cache.VolleyLoader;
import com.torbedor.iReader.cache.base.ErrorVolley;
import com.torbedor.iReader.tools.LOG;
import com.torbedor.iReader.ui.extension.view.CircleImageView;
import com.torbedor.read.R;

import app.util3.BitmapHelper;

public class SlideAccountView extends CircleImageView {
	public int chapterIndexCache;
	   
	public SlideAccountView(Context context) {
		super(context);
	}

	public SlideAccountView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public SlideAccountView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	public void invalidateHeadPic(){
		String avatar = Account.getInstance().getUserAvatar();
		LOG.I("LOG", "avatar:" + avatar);
		if (TextUtils.isEmpty(avatar)) {
			setImageResource(R.drawable.user_profile_default_avatar);
			invalidate();
		}else {
			VolleyLoader.getInstance().get(avatar, PATH.md5CachePath(avatar), new ImageListener() {

				@Override
				public void onErrorResponse(ErrorVolley error) {
					setImageResource(R.drawable.user_profile_default_avatar);
					invalidate();
				}

				@Override
				public void onResponse(ImageContainer response, boolean isImmediate) {
					// A recycled bitmap cannot be drawn, so this response is dropped and whatever
					// image is already showing stays.
					if(BitmapHelper.isBitmapRecycled(response.bitmap)){
						return;
					}
					setImageBitmap(response.bitmap);
					invalidate();
				}
			});
		}
	}

}
