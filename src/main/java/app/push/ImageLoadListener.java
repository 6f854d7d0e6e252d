/*
 * Bridges an image load to push notification display. When the push message's image loads, the
 * notification is dispatched with that bitmap through APP.postRunnable; when loading fails, it is
 * dispatched with the default icon.
 */
package app.push;

import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.cache.ImageContainer;
import com.torbedor.iReader.cache.ImageListener;
import com.torbedor.iReader.cache.base.ErrorVolley;
import com.torbedor.iReader.fcm.FcmMessagingService;

import java.util.HashMap;

import app.push2.PushMessage;

public class ImageLoadListener implements ImageListener {

	public final FcmMessagingService service;
	public final PushMessage message;
	public final HashMap extras;

	public ImageLoadListener(FcmMessagingService service, PushMessage message, HashMap extras) {
		this.service = service;
		this.message = message;
		this.extras = extras;
	}

	@Override
	public void onErrorResponse(ErrorVolley error) {
		FcmMessagingService.dispatchDefaultIcon(service, message, extras);
	}

	@Override
	public void onResponse(ImageContainer response, boolean isImmediate) {
		// A response without a bitmap is dropped here rather than shown.
		if (response == null || response.getBitmap() == null)
			return;

		APP.postRunnable(() -> FcmMessagingService.dispatchNotification(service, message, extras, response.getBitmap()));
	}

}
