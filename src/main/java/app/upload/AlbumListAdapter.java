/*
 * Adapter that shows one cell per album, with a thumbnail, a display name and an image count. The
 * constructor sets the shared display mode to 0 and keeps the last segment of the storage
 * directory, so the album with that name gets a localized root label. getView inflates a cell only
 * when no recycled view is given and keeps its children in a holder stored as the view's tag. Each
 * bind writes the row position into the Album, attaches a fresh click listener carrying the upload
 * and avatar flags, and requests the thumbnail through VolleyLoader. The static sizing helpers are
 * also used by ImageGridAdapter and depend on AlbumClickListener.displayMode.
 */
package app.upload;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.app.DeviceInfor;
import com.torbedor.iReader.cache.VolleyLoader;
import com.torbedor.iReader.tools.SDCARD;
import com.torbedor.iReader.uploadicon.Album;
import com.torbedor.read.R;

import java.util.ArrayList;

public class AlbumListAdapter extends BaseAdapter {
    public ArrayList<Album> albums;
    public LayoutInflater inflater;
    public Context context;
    public Bitmap defaultBitmap;
    /**
     * Static and rewritten by each constructor; bindAlbumName compares bucket names against it.
     */
    public static String rootDirName;
    public boolean isUpload;
    public boolean isAvatar;

    public AlbumListAdapter(Context ctx, ArrayList<Album> albums, boolean isUpload) {
        this.context = ctx;
        this.albums = albums;
        inflater = (LayoutInflater) ctx.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        defaultBitmap = BitmapFactory.decodeResource(context.getResources(), R.drawable.upload_icon_default);
        // 0: album list mode
        AlbumClickListener.displayMode = 0;

        String root = SDCARD.resolveStorageDir();
        // The text after the last slash, for example "/a/b/c" gives "c"; a path with no slash
        // gives lastIndexOf of -1, so the whole string is kept.
        rootDirName = root.substring(root.lastIndexOf('/') + 1);
        this.isUpload = isUpload;
    }

    @Override
    public int getCount() {
        // A null list yields zero rows, so getView and getItem are not asked for any position.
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
        AlbumViewHolder holder = null;
        View view2 = convertView;
        // Children are looked up only once per inflated view; recycled views get their holder back
        // from the tag.
        if (view2 == null) {
            holder = new AlbumViewHolder();
            view2 = inflater.inflate(R.layout.upload_icon_item, parent, false);
            holder.itemLayout = (RelativeLayout) view2.findViewById(R.id.upload_icon_item_rl);
            holder.thumbnail = (ImageView) view2.findViewById(R.id.upload_icon_item_image);
            holder.nameText = (TextView) view2.findViewById(R.id.upload_icon_item_text);
            holder.countText = (TextView) view2.findViewById(R.id.upload_icon_item_text2);

            // The size is fixed at inflation from the display mode in force at that moment, and
            // recycled views keep it.
            holder.thumbnail.setLayoutParams(createItemLayoutParams());
            view2.setTag(holder);
        } else {
            holder = (AlbumViewHolder) view2.getTag();
        }
        final Album album = albums.get(position);
        bindAlbumItem(holder, album, position);


        return view2;
    }

    /**
     * Must be called before rows are bound, because each bind copies the flag into a new listener.
     */
    public void setAvatar(boolean isAvatar) {
        this.isAvatar = isAvatar;
    }

    private void bindAlbumItem(AlbumViewHolder holder, Album album, int position) {
        // The click listener reads this position back and stores it as the selected album index.
        album.position = position;

        holder.itemLayout.setTag(album);
        // A new listener per bind means a recycled row never keeps flags or data from an earlier
        // binding.
        AlbumClickListener l = new AlbumClickListener(isUpload);
        l.setAvatar(isAvatar);
        holder.itemLayout.setOnClickListener(l);

        bindAlbumName(holder, album);

        loadAlbumThumb(holder, album);
    }

    private void bindAlbumName(AlbumViewHolder holder, Album a) {
        // An album whose name equals the storage root's last segment shows the localized
        // root-directory string instead; a null name or root name shows empty text.
        if (a.name != null && rootDirName != null) {
            holder.nameText.setText(a.name.equals(rootDirName) ? APP.getString(R.string.upload_icon_album_rootdirectory) : a.name);
        } else {
            holder.nameText.setText("");
        }

        // orientation is the counter that MediaAlbums.loadAlbums increments for each further image
        // in the same album, followed by a localized suffix.
        holder.countText.setText(a.orientation + APP.getString(R.string.upload_icon_album_sheet));
    }

    // mode 0 is the album list, otherwise the image grid
    public static int getAlbumItemWidth() {
        // Integer arithmetic; at a width of 1080, mode 0 gives 360 wide by 275 high (270 + 5), and
        // any other mode gives a 249 by 249 square (6480 / 26, truncated).
        return AlbumClickListener.displayMode == 0 ? DeviceInfor.DisplayWidth() / 3 : DeviceInfor.DisplayWidth() * 6 / 26;
    }

    public static int getAlbumItemHeight() {
        return AlbumClickListener.displayMode == 0 ? (DeviceInfor.DisplayWidth() / 4) + 5 : DeviceInfor.DisplayWidth() * 6 / 26;
    }

    public static RelativeLayout.LayoutParams createItemLayoutParams() {
        RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(getAlbumItemWidth(), getAlbumItemHeight());
        // -1 equals RelativeLayout.TRUE, so the thumbnail is centered horizontally in its cell.
        lp.addRule(RelativeLayout.CENTER_HORIZONTAL, -1);
        return lp;
    }

    private void loadAlbumThumb(final AlbumViewHolder holder, Album a) {
        // Loads the album's filePath at a requested 160 by 120 into the holder's thumbnail through
        // the shared VolleyLoader instance.
        VolleyLoader.getInstance().get("", a.filePath, VolleyLoader.createImageListener(holder.thumbnail, 0, 0), 160, 120);
    }

    public static class AlbumViewHolder {
        public RelativeLayout itemLayout;
        public ImageView thumbnail;
        public TextView nameText;
        public TextView countText;
    }
}
