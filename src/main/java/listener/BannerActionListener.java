package listener;

import android.widget.ImageView;

/**
 * Clicks on a floating banner image (ImageWithDelete): the image itself, or its delete icon.
 */
public interface BannerActionListener {

    void onClick(ImageView imageView);

    void onDelete(ImageView delView);
}
