/*
 * Static helpers over the device's MediaStore image tables. They group images into albums, list
 * the images of one album, filter out small, app-owned, hidden and cache images, make thumbnails,
 * and build camera intents. Shared static state ties them to the UI classes. selectedAlbumIndex is
 * written by AlbumClickListener, and currentPath by dispatchSelectedPath. thumbnailPaths is filled
 * by loadThumbnailMap and read by loadAlbumThumbnail. thumbWidth and thumbHeight are read by
 * decodeThumbnail, so updateLayoutSizes has to run first for device-specific sizes to apply.
 */
package app.upload;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.ThumbnailUtils;
import android.net.Uri;
import android.provider.BaseColumns;
import android.provider.MediaStore;
import android.provider.MediaStore.MediaColumns;
import android.text.TextUtils;

import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.app.DeviceInfor;
import com.torbedor.iReader.app.PATH;
import com.torbedor.iReader.online.ui.ActivityOnlineBase;
import com.torbedor.iReader.tools.SDCARD;
import com.torbedor.iReader.tools.Util;
import com.torbedor.iReader.uploadicon.ActivityUploadIcon;
import com.torbedor.iReader.uploadicon.Album;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;

public class MediaAlbums {
    public static final int REQUEST_CROP = 188;
    public static String currentPath;
    public static final int REQUEST_CAMERA = 186;
    public static final int REQUEST_ALBUM = 187;
    /**
     * 5 * 1024 = 5120 bytes; isValidImage rejects any file reported smaller than this unless its
     * size is reported as 0 or less.
     */
    public static int MIN_IMAGE_SIZE = 5 * 1024;
    /**
     * Matched exactly against the bucket display name in isValidImage.
     */
    public static String[] excludedFolders = new String[]{"cache"};
    public static boolean thumbnailsLoaded;
    /**
     * Keyed by MediaStore IMAGE_ID in loadThumbnailMap, while lookups use album.path as the key.
     */
    public static HashMap<String, String> thumbnailPaths;            // image id -> thumbnail file path
    public static int selectedAlbumIndex;                       // The current selected album Index
    /**
     * Defaults of 160 by 120; updateLayoutSizes raises them for tablets and large phone screens.
     */
    public static int thumbWidth = 160;
    public static int thumbHeight = 120;
    public static String cameraPhotoPath;
    public static String userImagePath;

    static {
        // The file names are appended with no separator, so the paths depend on PATH.getCacheDir
        // ending with one.
        cameraPhotoPath = PATH.getCacheDir() + "user_carame.jpg";
        userImagePath = PATH.getCacheDir() + "user_image.jpg";
        thumbnailPaths = new HashMap<String, String>();
    }

    /**
     * Cache the thumbnail information from MediaStore
     */
    public static void loadThumbnailMap(Context ctx) {
        Cursor cursor = null;
        try {
            ContentResolver cr = ctx.getContentResolver();
            String[] projection = new String[]{BaseColumns._ID, MediaStore.Images.Thumbnails.IMAGE_ID, MediaStore.Images.Thumbnails.DATA};
            cursor = cr.query(MediaStore.Images.Thumbnails.EXTERNAL_CONTENT_URI, projection, null, null, null);
            // Rows are walked in query order; a repeated image ID overwrites the earlier path, and
            // the map is never cleared, so repeated calls add to it.
            if (cursor != null && cursor.getCount() > 0) {
                cursor.moveToFirst();
                for (int i = 0, end = cursor.getCount(); i < end; i++) {
                    String imageId = cursor.getString(cursor.getColumnIndex(MediaStore.Images.Thumbnails.IMAGE_ID));
                    String path = cursor.getString(cursor.getColumnIndex(MediaStore.Images.Thumbnails.DATA));
                    thumbnailPaths.put(imageId, path);
                    cursor.moveToNext();
                }
            }
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
    }


    public static Uri getUserImageUri() {
        return Uri.parse(userImagePath);
    }

    public static Uri getCameraPhotoUri() {
        return Uri.parse(cameraPhotoPath);
    }

    public static Intent createCameraIntent(Context context) {
        File photo = new File(cameraPhotoPath);
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        try {
            // Any exception while building the file URL is swallowed, and the intent is returned
            // without EXTRA_OUTPUT.
            intent.putExtra(MediaStore.EXTRA_OUTPUT, Util.getFileUrl(context, photo));
        } catch (Exception e) {
        }
        return intent;
    }

    /**
     * Same as createCameraIntent, but the photo goes to the caller's path instead of the shared
     * cache file.
     */
    public static Intent createCameraIntentForPath(Context context, String avatarPath) {
        File photo = new File(avatarPath);
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        try {
            intent.putExtra(MediaStore.EXTRA_OUTPUT, Util.getFileUrl(context, photo));
        } catch (Exception e) {
        }
        return intent;
    }

    public static String getThumbnailPath(Album album) {
        return thumbnailPaths.get(album.path);
    }

    public static void insertImageToGallery(String path) {
        ContentValues values = new ContentValues();
        values.put(MediaStore.Images.Media.DATA, path);
        values.put(MediaStore.Images.Media.DESCRIPTION, "save image ---");
        values.put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg");
        // Uses the resolver of whichever activity is current, so one must exist when this is
        // called.
        APP.getCurrActivity().getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
    }

    /**
     * Load album from MediaStore
     */
    public static ArrayList<Album> loadAlbums(Context context) {
        ArrayList<Album> output = new ArrayList<Album>();
        Cursor cursor = null;
        try {
            ContentResolver cr = context.getContentResolver();
            String[] projection = new String[]{BaseColumns._ID, MediaStore.Images.ImageColumns.BUCKET_ID, MediaStore.Images.ImageColumns.BUCKET_DISPLAY_NAME,
                    MediaStore.Images.ImageColumns.DATA, MediaStore.Images.Media.BUCKET_ID, MediaColumns.SIZE};
            // Newest-taken first, so the first image seen for each album is its most recent one
            // and becomes that album's entry.
            cursor = cr.query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, projection, null, null, MediaStore.Images.ImageColumns.DATE_TAKEN + " DESC");
            if (cursor != null) {

                while (cursor.moveToNext()) {
                    if (!isValidImage(cursor)) {
                        continue;
                    }

                    String image_id = cursor.getString(cursor.getColumnIndex(BaseColumns._ID));
                    int bucketId = cursor.getInt(cursor.getColumnIndex(MediaStore.Images.ImageColumns.BUCKET_ID));
                    String name = cursor.getString(cursor.getColumnIndex(MediaStore.Images.ImageColumns.BUCKET_DISPLAY_NAME));
                    String path = cursor.getString(cursor.getColumnIndex(MediaStore.Images.ImageColumns.DATA));

                    Album a = new Album(image_id, bucketId, name, path, 0);
                    // contains and indexOf rely on Album.equals. On a match, the first stored
                    // entry is kept and its orientation counter is raised, which the album list
                    // shows as the image count.
                    if (!output.contains(a)) {
                        output.add(a);
                    } else {
                        Album exsit = output.get(output.indexOf(a));
                        exsit.orientation++;
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            Util.close(cursor);
        }

        return output;
    }

    public static void updateLayoutSizes() {
        DeviceInfor.DeviceType type = DeviceInfor.mDeviceType;
        // An int product of height and width; for example 1280 x 800 = 1,024,000 just reaches the
        // phone threshold, while 1280 x 720 = 921,600 keeps the defaults.
        int screenSize = DeviceInfor.DisplayHeight() * DeviceInfor.DisplayWidth();
        if (type == DeviceInfor.DeviceType.PAD) {
            thumbWidth = 240;
            thumbHeight = 180;
        } else if (type == DeviceInfor.DeviceType.PHONE) {
            if (screenSize >= 1024000) {
                thumbWidth = 200;
                thumbHeight = 150;
            }
        }
    }

    /**
     * Remember the selected image path and hand it to an online activity
     */
    public static void dispatchSelectedPath(Activity activity, String path) {
        // Stored for every activity type; the upload activity then returns with no further call,
        // and an online activity gets a context menu for the path.
        currentPath = path;
        if (activity instanceof ActivityUploadIcon) {
            return;
        } else if (activity instanceof ActivityOnlineBase) {
            ((ActivityOnlineBase) activity).showContextMenu(path);
        }
    }

    /**
     * Load the images under a given album id
     */
    public static ArrayList<Album> loadImagesInAlbum(int albumId, Context context) {
        ArrayList<Album> output = new ArrayList<Album>();
        ContentResolver cr = context.getContentResolver();
        // Embeds the id as a quoted literal; for example albumId 42 gives the clause bucket_id =
        // "42", passed with no selection arguments.
        String selection = MediaStore.Images.ImageColumns.BUCKET_ID + " = " + "\"" + albumId + "\"";
        String[] projection = new String[]{MediaStore.Images.ImageColumns.DATA, MediaStore.Images.ImageColumns.TITLE, BaseColumns._ID,
                MediaStore.Images.ImageColumns.BUCKET_DISPLAY_NAME, MediaStore.Images.ImageColumns.SIZE, MediaColumns.MIME_TYPE};
        // Sorted by date added, newest first, unlike loadAlbums, which sorts by date taken.
        Cursor c = cr.query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, projection, selection, null,
                MediaStore.Images.ImageColumns.DATE_ADDED + " DESC");

        // A null cursor gives an empty list, so callers such as AlbumClickListener always receive
        // a list.
        if (c == null) {
            return output;
        }

        while (c.moveToNext()) {
            if (!isValidImage(c)) {
                continue;
            }
            String path = c.getString(c.getColumnIndex(MediaStore.Images.ImageColumns.DATA));
            String name = c.getString(c.getColumnIndex(MediaStore.Images.ImageColumns.TITLE));
            int image_id = c.getInt(c.getColumnIndex(BaseColumns._ID));
            String bucketName = c.getString(c.getColumnIndex(MediaStore.Images.ImageColumns.BUCKET_DISPLAY_NAME));
            String mimeType = c.getString(c.getColumnIndex(MediaColumns.MIME_TYPE));
            // The 1 in the argument list is the type that AlbumClickListener treats as a single
            // image and answers by opening the edit screen.
            output.add(new Album("" + image_id, path, bucketName, name, 1, 0, 0, mimeType));
        }

        c.close();
        return output;
    }

    public static Bitmap loadAlbumThumbnail(Album a, Context context) {
        Bitmap thumb = null;
        // A cached MediaStore thumbnail is used when one is found and the album is marked
        // isCropped; otherwise a thumbnail is made from the original file and isCropped is
        // cleared.
        if (thumbnailPaths != null && thumbnailPaths.get(a.path) != null) {
            a.isCropped = true;
            thumb = BitmapFactory.decodeFile(thumbnailPaths.get(a.path)); // use the cached thumbnail
        } else {
            a.isCropped = false;
            thumb = loadCover(a);
        }
        return thumb;
    }

    @SuppressLint("NewApi")
    public static Bitmap decodeThumbnail(Uri oUri) {
        Bitmap bmp = BitmapFactory.decodeFile(oUri.getPath());
        // Scales and center-crops to the current thumbWidth by thumbHeight; a file that fails to
        // decode gives a null bitmap, so the method returns null.
        Bitmap temp = ThumbnailUtils.extractThumbnail(bmp, thumbWidth, thumbHeight, ThumbnailUtils.OPTIONS_RECYCLE_INPUT);

        // The source is recycled here only if it is still live after extraction.
        if (bmp != null && !bmp.isRecycled()) {
            bmp.recycle();
        }

        return temp;
    }

    /**
     * Reads SIZE, BUCKET_DISPLAY_NAME and DATA from the current row, so each caller's projection
     * must include all three, as both queries here do.
     */
    public static boolean isValidImage(Cursor cursor) {
        int fileSize = cursor.getInt(cursor.getColumnIndex(MediaStore.Images.ImageColumns.SIZE));
        String album = cursor.getString(cursor.getColumnIndex(MediaStore.Images.ImageColumns.BUCKET_DISPLAY_NAME));
        String imagePath = cursor.getString(cursor.getColumnIndex(MediaStore.Images.ImageColumns.DATA));
        if (TextUtils.isEmpty(imagePath)) {
            return false;
        }

        // A size of 3000 bytes is rejected, while 0 (size unknown) and 6000 are accepted.
        if (fileSize < MIN_IMAGE_SIZE && fileSize > 0) {
            return false;
        }

        // Images under the app's own work directory are left out of the picker.
        if (imagePath.startsWith(PATH.getWorkDir())) {
            return false;
        }

        // Skips entries whose path starts with a dot-named entry directly under the storage root;
        // for example, with a root of "/s/", the file "/s/.x/a.jpg" is rejected.
        if (imagePath.startsWith(SDCARD.getStorageDir() + ".")) {
            return false;
        }

        for (int i = 0; i < excludedFolders.length; i++) {
            if (excludedFolders[i].equals(album)) {
                return false;
            }
        }

        return true;
    }

    public static Bitmap loadCover(Album album) {
        // Builds the thumbnail from the album's original image through decodeThumbnail, at the
        // current thumbWidth by thumbHeight.
        Uri oUri = album.getOriginalUri();
        return decodeThumbnail(oUri);
    }

}
