/*
 * WebView that loads pages from the local server in place and hands other URLs to an external
 * viewer, while exposing scroll position as fractions of the scroll range. A zoom value set before
 * a load is applied once as the initial scale; later loads reuse the current scale.
 */
package com.torbedor.iReader.read.ui;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.util.AttributeSet;
import android.webkit.WebView;

import com.safedk.android.utils.Logger;

import httpserver.LocalServer;

public class BookView_Web extends WebView {

	public BookView_Web(Context context) {
		super(context);
	}
	
	public BookView_Web(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
	
	public BookView_Web(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}
	
	public void releaseResources() {
	}
	
	public float getScrollXPercent() {
		int viewW = computeHorizontalScrollRange();
		int absX = getScrollX();
		// The result is scrollX divided by the horizontal range, e.g. 300 of 1200 gives 0.25; a
		// non-positive offset or range yields 0.
		if ((viewW <= 0) || (absX <= 0))
			return 0.0F;
		else
			return (float)absX / viewW;		
	}
	
	public float getScrollYPercent() {
		int absY = getScrollY();
		int viewH = computeVerticalScrollRange();
		if ((absY <= 0) || (viewH <= 0))
			return 0.0F;
		else
			return (float)absY / viewH;
	}

	public int zoom;
	@Override
	public void loadUrl(String url) {
		LocalServer server = LocalServer.getInstance();
		// A null or empty URL, or one equal to the server URL ignoring case, first shows a centred
		// page displaying the URL text; only a null URL stops here.
		if (url == null || url.length() < 1 || server.getUrl().equalsIgnoreCase(url)) {
			loadDataWithBaseURL(null, "<html><body><table width='100%25' height='100%25' border=0><tr><td align=center valign=middle><b><br><br>" +
					String.format("%s", url) + "</b></td></tr></table></body></html>", "text/html", "UTF-8", null);
			if (url == null)
				return;
		}

		if ( url.toLowerCase().contains("b10/app") || !url.toLowerCase().contains(server.getUrl())) {
			try {
				Uri uri = Uri.parse(url);
				Intent intent = new Intent(Intent.ACTION_VIEW, uri);
				safedk_Context_startActivity_97cb3195734cf5c9cc3418feeafa6dd6(getContext(), intent);
			} catch (Exception e) {
				e.printStackTrace();
			}
		} else {
			// A zoom of 0 or more is used once and then reset to -1, so later loads keep the
			// current scale as a percentage, e.g. 1.5 becomes 150.
			if (zoom >= 0) {
				setInitialScale(zoom);
				zoom = -1;
			} else
				setInitialScale((int) (getScale()*100));
			super.loadUrl(url);
		}
	}
	public void setZoom(int zoom) {
		this.zoom = zoom;
	}

	public void scrollToPercent(float x, float y) {
		int viewW = computeHorizontalScrollRange();
		int viewH = computeVerticalScrollRange();
		scrollTo((int)(viewW * x), (int)(viewH * y));
		invalidate();
	}


	public static void safedk_Context_startActivity_97cb3195734cf5c9cc3418feeafa6dd6(Context context, Intent intent) {
        Logger.d("SafeDK-Special|SafeDK: Call> Landroid/content/Context;->startActivity(Landroid/content/Intent;)V");
        if(intent == null) return;
        
        context.startActivity(intent);
    }
}
