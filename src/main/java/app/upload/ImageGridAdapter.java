/*
 * Adapter that shows the images of one album as a grid of square, center-cropped thumbnails. The
 * constructor sets the shared display mode to 1, so AlbumListAdapter.createItemLayoutParams
 * returns square cells for every view inflated afterwards. getView reuses recycled views through a
 * holder kept in the view's tag. Each bind attaches a new AlbumClickListener with this adapter's
 * upload and avatar flags; the Album objects come from MediaAlbums.loadImagesInAlbum, and a tap on
 * one opens the edit screen.
 */
package app.upload;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.torbedor.iReader.cache.VolleyLoader;
import com.torbedor.iReader.uploadicon.Album;
import com.torbedor.read.R;

import java.util.ArrayList;

public class ImageGridAdapter extends BaseAdapter {
    public ArrayList<Album> albums;
    public LayoutInflater inflater;
    public GridView gridView;
    public Context context;
    public Bitmap defaultBitmap;
    /**
     * The default is always overwritten by the constructor argument.
     */
    public boolean isUpload = true;
    public boolean isAvatar;

    public ImageGridAdapter(Context ctx, ArrayList<Album> albums, GridView gridView, boolean isUpload) {
        this.context = ctx;
        this.albums = albums;
        this.gridView = gridView;
        inflater = (LayoutInflater) ctx.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // 1: image grid mode
        AlbumClickListener.displayMode = 1;
        defaultBitmap = BitmapFactory.decodeResource(context.getResources(), R.drawable.upload_icon_default);
        this.isUpload = isUpload;
    }

    @Override
    public int getCount() {
        return albums != null ? albums.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        return albums.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ImageViewHolder holder = null;
        View view2 = convertView;
        if (view2 == null) {
            holder = new ImageViewHolder();
            view2 = inflater.inflate(R.layout.upload_icon_item2, parent, false);
            holder.itemLayout = (RelativeLayout) view2.findViewById(R.id.upload_icon_item_rl);
            holder.thumbnail = (ImageView) view2.findViewById(R.id.upload_icon_item_image);
            holder.thumbnail.setLayoutParams(AlbumListAdapter.createItemLayoutParams());
            // CENTER_CROP fills the square cell, cutting off the image's longer side instead of
            // leaving borders.
            holder.thumbnail.setScaleType(ImageView.ScaleType.CENTER_CROP);
            view2.setTag(holder);
        } else {
            holder = (ImageViewHolder) view2.getTag();
        }
        final Album album = albums.get(position);
        bindViewHolder(holder, album);


        return view2;
    }

    private void bindViewHolder(ImageViewHolder holder, Album album) {
        holder.itemLayout.setTag(album);
        // A new listener on every bind keeps a recycled cell from carrying the flags of an earlier
        // binding.
        AlbumClickListener l = new AlbumClickListener(isUpload);
        l.setAvatar(isAvatar);
        holder.itemLayout.setOnClickListener(l);

        loadThumbnail(holder, album);
    }

    /**
     * Takes effect only for cells bound after the call.
     */
    public void setAvatar(boolean isAvatar) {
        this.isAvatar = isAvatar;
    }

    /**
     * Load the image thumbnail
     */
    private void loadThumbnail(final ImageViewHolder holder, Album a) {
        String url = a.filePath;
        // Tagging with the URL and clearing the bitmap first keeps a recycled cell from showing
        // the previous image while the new one loads.
        holder.thumbnail.setTag(url);
        holder.thumbnail.setImageBitmap(null);
        VolleyLoader.getInstance().get("", url, VolleyLoader.createImageListener(holder.thumbnail, 0, 0), 160, 120);
    }

    public static class ImageViewHolder {
        public RelativeLayout itemLayout;
        public ImageView thumbnail;
        public TextView nameText;
        public TextView countText;
    }
}
