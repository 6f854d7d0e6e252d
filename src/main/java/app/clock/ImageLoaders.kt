package app.clock

import android.app.Activity
import android.content.Context
import android.graphics.drawable.Drawable
import android.widget.ImageView
import androidx.fragment.app.Fragment
import com.bumptech.glide.RequestBuilder as ImageRequest
import com.bumptech.glide.Glide as ImageRequestFactory
import com.torbedor.iReader.app.APP
import com.torbedor.read.R

/** Thin entry points forwarding to the shared image-loading framework. */
object ImageLoaders {

    /** Loads [url] into [imageView] using the current Activity; does nothing if there is none. */
    fun loadImage(imageView: ImageView, url: String) {
        // Without a current Activity, nothing is loaded and no placeholder is set.
        val activity = APP.getCurrActivity() ?: return
        loadImageWithActivity(imageView, url, activity)
    }

    /** Loads [url] into [imageView] bound to [activity]. */
    fun loadImageWithActivity(imageView: ImageView, url: String, activity: Activity) {
        ImageRequestFactory.with(activity).load(url).into(imageView)
    }

    /**
     * Loads [url] into [imageView]; bound to [context], the application context when
     * [context] is null. Uses the store-specific placeholder when [needPlaceholder] is true.
     */
    fun loadImageWithPlaceholder(
        imageView: ImageView,
        url: String,
        context: Context?,
        needPlaceholder: Boolean
    ) {
        // A null context falls back to the application context, unlike loadImage, which does
        // nothing without an Activity.
        val request: ImageRequest<Drawable> = ImageRequestFactory.with(context ?: APP.getAppContext()).load(url)
        if (needPlaceholder) request.placeholder(R.drawable.img_store_default_custom)
        request.into(imageView)
    }

    /**
     * Loads [url] into [imageView] with a custom placeholder drawable; bound to [context],
     * the application context when [context] is null.
     */
    fun loadImageWithPlaceholderRes(
        imageView: ImageView,
        url: String,
        context: Context?,
        placeholderRes: Int
    ) {
        ImageRequestFactory.with(context ?: APP.getAppContext())
            .load(url)
            .placeholder(placeholderRes)
            .into(imageView)
    }

    /** Loads [url] into [imageView], bound to [fragment]. */
    fun loadImageForFragment(
        imageView: ImageView,
        url: String,
        fragment: Fragment
    ) {
        ImageRequestFactory.with(fragment).load(url).into(imageView)
    }

    /** Loads [url] into [imageView] resized to [width] x [height], bound to [fragment]. */
    fun loadImageForFragmentResized(
        imageView: ImageView,
        url: String,
        fragment: Fragment,
        width: Int,
        height: Int
    ) {
        ImageRequestFactory.with(fragment).load(url).override(width, height).into(imageView)
    }

    /** Loads [url] into [imageView] resized to [width] x [height], bound to [context]. */
    fun loadImageResized(
        imageView: ImageView,
        url: String,
        context: Context,
        width: Int,
        height: Int
    ) {
        ImageRequestFactory.with(context).load(url).override(width, height).into(imageView)
    }
}
