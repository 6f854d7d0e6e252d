/*
 * Keeps the horizontal strip of feedback pictures as a list of beans. The trailing entry, while
 * present, is a shared add tile marked by feedbackType 0, and picked photos (feedbackType 1) are
 * inserted before it. Binding shows either the add icon or the cached bitmap with a delete button.
 * It also tags every item view as first, middle or last so FeedbackPhotoItemDecoration can space
 * the tiles. Clicks on photo and delete views go through one listener that routes them to
 * PhotoActionListener by view id, and callers change the list only through this adapter's methods,
 * which send the matching RecyclerView notifications.
 */
package com.torbedor.iReader.feedback.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.cache.VolleyLoader;
import com.torbedor.iReader.feedback.model.FeedbackPictureBean;
import com.torbedor.read.R;

import java.util.ArrayList;
import java.util.List;

public class FeedbackPhotoAdapter extends RecyclerView.Adapter<FeedbackPhotoAdapter.PhotoViewHolder> {

    /**
     * Slot values written on each item view under R.id.store_home_page_position;
     * FeedbackPhotoItemDecoration compares against 2, the value of POSITION_LAST, to drop the
     * trailing gap.
     */
    public static final int POSITION_FIRST = 0;
    public static final int POSITION_MIDDLE = 1;
    public static final int POSITION_LAST = 2;

    public Context context;
    public int itemWidth;
    public int itemHeight;

    /**
     * Ordered beans shown by the strip; it starts out holding only addItem.
     */
    public List<FeedbackPictureBean> pictures;
    /**
     * One shared add tile; reset and removePicture put back this same instance, and removePicture
     * finds entries by reference.
     */
    public FeedbackPictureBean addItem;

    public PhotoActionListener listener;

    /**
     * The delete icon's id selects onDeleteClick and any other view gets onClick; with no listener
     * set, clicks are ignored.
     */
    public View.OnClickListener itemClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (listener != null) {
                if (v.getId() == R.id.feedback_photo_delete_iv) {
                    listener.onDeleteClick(v);
                } else {
                    listener.onClick(v);
                }
            }
        }
    };

    public FeedbackPhotoAdapter(Context context) {
        this.context = context;
        itemWidth = context.getResources().getDimensionPixelOffset(R.dimen.feedback_upload_photo_list_item_width);
        itemHeight = context.getResources().getDimensionPixelOffset(R.dimen.feedback_upload_photo_list_item_height);

        pictures = new ArrayList<>();
        addItem = new FeedbackPictureBean();
        addItem.feedbackType = 0;
        pictures.add(addItem);
    }

    /**
     * After this, onCreateViewHolder falls back to the application context, and newly bound views
     * get a null click listener.
     */
    public void release() {
        context = null;
        listener = null;
        itemClickListener = null;
    }

    @Override
    public int getItemCount() {
        return pictures.size();
    }

    /**
     * Counts only feedbackType 1 entries, so the add tile is never counted; e.g. three photos plus
     * the add tile gives 3.
     */
    public int getPhotoCount() {
        int count = 0;
        for (int i = 0; i < pictures.size(); i++) {
            if (pictures.get(i).feedbackType == 1) {
                count++;
            }
        }
        return count;
    }

    /**
     * Removes the last entry only when it is the add tile; the list must not be empty, since index
     * size - 1 is read first.
     */
    public void removeAddItem() {
        int position = pictures.size() - 1;
        if (pictures.get(position).feedbackType == 0) {
            pictures.remove(position);
            notifyItemRemoved(position);
        }
    }

    /**
     * Leaves just the shared add tile and rebinds everything.
     */
    public void reset() {
        pictures.clear();
        pictures.add(addItem);
        notifyDataSetChanged();
    }

    @Override
    public PhotoViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated without a parent and given the fixed pixel size read from dimension resources
        // in the constructor.
        View itemView = View.inflate(context == null ? APP.getAppContext() : context, R.layout.feedback_add_picture_item_layout, null);
        itemView.setLayoutParams(new RecyclerView.LayoutParams(itemWidth, itemHeight));
        return new PhotoViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(PhotoViewHolder holder, int position) {
        ImageView photoView = holder.itemView.findViewById(R.id.feedback_photo_iv);
        ImageView deleteView = holder.itemView.findViewById(R.id.feedback_photo_delete_iv);

        FeedbackPictureBean bean = pictures.get(position);
        if (bean.feedbackType == 0) {
            photoView.setBackgroundResource(R.drawable.feedback_import_photo_icon_bg);
            photoView.setImageResource(R.drawable.feedback_photo_add_icon);
            photoView.setScaleType(ImageView.ScaleType.CENTER);
            deleteView.setVisibility(View.GONE);
        } else {
            // Loads the local image scaled to itemWidth by itemWidth; a null or recycled bitmap
            // leaves whatever image the reused view already showed.
            Bitmap pictureBitmap = VolleyLoader.getInstance().get(APP.getAppContext(), bean.getImagePath(), itemWidth, itemWidth);
            if (pictureBitmap != null && !pictureBitmap.isRecycled()) {
                photoView.setImageBitmap(pictureBitmap);
            }
            // Clears the add tile's background, since one view may be reused for both kinds of
            // entry.
            photoView.setBackgroundDrawable(null);
            photoView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            deleteView.setVisibility(View.VISIBLE);
            // The tag tells the delete callback which bean to remove.
            deleteView.setTag(bean);
            deleteView.setOnClickListener(itemClickListener);
        }

        photoView.setTag(bean);

        // E.g. with three items, position 0 becomes FIRST, 2 becomes LAST and 1 becomes MIDDLE; a
        // lone item at 0 is tagged FIRST, not LAST.
        if (position == POSITION_FIRST) {
            holder.itemView.setTag(R.id.store_home_page_position, POSITION_FIRST);
        } else if (position == getItemCount() - 1) {
            holder.itemView.setTag(R.id.store_home_page_position, POSITION_LAST);
        } else {
            holder.itemView.setTag(R.id.store_home_page_position, POSITION_MIDDLE);
        }
        photoView.setOnClickListener(itemClickListener);
    }

    /**
     * Removes at most the first reference match. Then, if the last entry is a photo because the
     * add tile was dropped when the strip filled, the shared add tile is appended again so another
     * picture can be picked.
     */
    public void removePicture(FeedbackPictureBean pictureBean) {
        for (int i = 0; i < pictures.size(); i++) {
            if (pictures.get(i) == pictureBean) {
                pictures.remove(i);
                notifyItemRemoved(i);
                break;
            }
        }
        if (pictures.size() > 0 && pictures.get(pictures.size() - 1).feedbackType != 0) {
            pictures.add(addItem);
            notifyItemInserted(pictures.size() - 1);
        }
    }

    /**
     * Collects upload URLs of photo entries only, skipping beans whose URL is null or empty.
     */
    public List<String> getImageUrls() {
        List<String> urls = new ArrayList<>();
        for (FeedbackPictureBean bean : pictures) {
            if (bean.feedbackType == 1 && !TextUtils.isEmpty(bean.getImageUrl())) {
                urls.add(bean.getImageUrl());
            }
        }
        return urls;
    }

    /**
     * Inserts just before the current last entry, which is the add tile while present; e.g. with
     * [photo, add], the new bean goes to index 1 and add moves to 2.
     */
    public void addPicture(FeedbackPictureBean addItem) {
        int position = pictures.size() - 1;
        pictures.add(position, addItem);
        notifyItemInserted(position);
    }

    public void setListener(PhotoActionListener listener) {
        this.listener = listener;
    }

    public static class PhotoViewHolder extends RecyclerView.ViewHolder {
        public PhotoViewHolder(View itemView) {
            super(itemView);
        }
    }

    public interface PhotoActionListener {
        void onClick(View v);

        void onDeleteClick(View v);
    }
}
