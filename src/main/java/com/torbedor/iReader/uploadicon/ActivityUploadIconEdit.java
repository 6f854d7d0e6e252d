/*
 * Lets the user crop a picture from an album or the camera, then either saves the crop locally or
 * uploads it, for example as an avatar. onCreate decodes the incoming image (EXIF rotation, a
 * free-memory check and a sample size) and scales it to fill the border frame. It also wires both
 * button rows to one click listener. Confirming crops the visible area to the border, writes a
 * JPEG to a shared cache path, then finishes or starts a multipart upload whose listener posts
 * messages to onHandleMessage. On success the handler refreshes user info, may store the new
 * avatar URL, caches the file and bitmap and returns the result. The static fields resultCode,
 * resultListener, sampleSize and mIconPath are shared by all instances.
 */
package com.torbedor.iReader.uploadicon;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.graphics.Rect;
import android.media.ExifInterface;
import android.net.Uri;
import android.os.Bundle;
import android.os.Message;
import android.os.Parcelable;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;

import com.torbedor.iReader.View.box.AliquotLinearLayout_EX;
import com.torbedor.iReader.account.Account;
import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.app.DeviceInfor;
import com.torbedor.iReader.app.PATH;
import com.torbedor.iReader.app.URL;
import com.torbedor.iReader.app.ui.ActivityBase;
import com.torbedor.iReader.app.ui.IMenu;
import com.torbedor.iReader.cache.VolleyLoader;
import com.torbedor.iReader.catchGift.ActivityUserCameraPermission;
import com.torbedor.iReader.tools.FILE;
import com.torbedor.read.R;

import app.account.auth.UserInfoFetcher;
import callback.AliquotClickListener;
import app.book.LayoutParams;
import app.callback.EditorOpenListener;
import app.download3.MultipartUploader;
import app.permission.PermissionUtils;
import app.upload.AlbumClickListener;
import app.upload.MediaAlbums;
import app.util3.BitmapHelper;
import app.util3.StringUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import org.json.JSONObject;

public class ActivityUploadIconEdit extends ActivityBase {

    /**
     * Message codes posted by the upload listener and handled in onHandleMessage.
     */
    public static final int MSG_UPLOAD_ERROR = 10010; // 上传失败
    public static final int MSG_UPLOAD_SUCCESS = 10086; // 上传成功

    /**
     * Pixel size the crop is scaled to, applied only when isUpload is true.
     */
    public static final int AVATAR_WIDTH = 300;
    public static final int AVATAR_HEIGHT = 300;

    /**
     * Values held in the static resultCode and passed to setResult by finish; resultCode becomes
     * CHANGED once a crop is saved and, being static, keeps that value across instances.
     */
    public static final int RESULT_CODE_NOT_CHANGED = 156;
    public static final int RESULT_CODE_CHANGED = 157;

    public class EditState {
        public boolean mEnabled = false;
        public int mMode = 1;
    }

    /**
     * Byte limit for the saved JPEG; saveBitmap re-encodes at 20 points lower quality while the
     * file is larger than this.
     */
    public static int maxFileSize = 100000;
    /**
     * Shared file that the crop is written to, uploaded from and returned to callers as
     * avatarIconPath.
     */
    public static String mIconPath = PATH.getCacheDir() + "icon_cache.jpg";

    /**
     * Decode down-sampling factor written by checkMemoryAndSetSample and read by decodeAlbum.
     */
    public static int sampleSize = 1;

    public UploadIconImageView imageView;
    public Bitmap sourceBitmap;
    public Bitmap albumBitmap;
    public Rect borderRect;
    /**
     * Border centre computed by computeInitialScale and used as the image's starting position.
     */
    public float startX, startY;

    public AliquotLinearLayout_EX enterLayout, exitLayout;

    public AlbumBorderView borderView;

    public static int resultCode;

    public boolean isUpload;
    public boolean isChatStory;

    /**
     * Cleared after a successful upload has already called setResult(RESULT_OK, data), so finish
     * does not replace that result with resultCode.
     */
    public boolean shouldSetResult = true;

    public MultipartUploader uploadTask;

    public boolean isAvatar = false;

    public interface ResultListener {
        void onResult(int errorCode, Intent data);
    }

    /**
     * Called with code 5 after a local save or a successful upload; being static it stays set
     * after the activity is gone, until replaced.
     */
    public static ResultListener resultListener;

    /**
     * Serves both button rows; the item's width field acts as the action id: 0 retries, closes or
     * opens the camera, and 1 confirms the crop.
     */
    public AliquotClickListener clickListener = new AliquotClickListener() {
        @Override
        public void onItemClick(View v, LayoutParams mItem) {
            switch (mItem.width) {
                case 0:
                    // In display mode 2 it returns RESULT_OK with isClickRetry and calls
                    // super.finish directly, bypassing this class's finish so resultCode does not
                    // overwrite that result.
                    if (AlbumClickListener.displayMode == 2) {
                        Intent it = new Intent();
                        it.putExtra("isClickRetry", true);
                        setResult(RESULT_OK, it);
                        recycleBitmaps();
                        ActivityUploadIconEdit.super.finish();
                        break;
                    }

                    // Mode 1 just closes; other modes take a new photo, whose result comes back to
                    // onActivityResult under request code 186.
                    if (AlbumClickListener.displayMode == 1) {
                        finish();
                    } else {
                        //请求相机权限，如果有权限则打开相机，没有权限就跳转到ActivityUserCameraPermission页面进行请求权限
                        if (PermissionUtils.hasPermissions(APP.getCurrActivity(), "android.permission.CAMERA")) {
                            Intent cameraIntent = MediaAlbums.createCameraIntent(ActivityUploadIconEdit.this);
                            if (cameraIntent != null) {
                                startActivityForResult(cameraIntent, 186);
                            }
                        } else {
                            Intent intent = new Intent(ActivityUploadIconEdit.this, ActivityUserCameraPermission.class);
                            startActivity(intent);
                        }
                    }
                    break;
                case 1:
                    // Debounce so a double tap does not crop and upload twice.
                    if (APP.isFastClick()) {
                        return;
                    }
                    // The border rectangle is used directly as coordinates inside the visible-area
                    // bitmap.
                    Rect mRect = borderView.getRect();
                    Bitmap croppedBitmap = imageView.getVisibleRectangleBitmap();
                    if (croppedBitmap == null) {
                        APP.showToast(APP.getString(R.string.upload_icon_edit_error));
                        return;
                    }
                    if (mRect.top < 0
                            || mRect.left < 0
                            || mRect.width() < 0
                            || mRect.height() < 0) {
                        APP.showToast(APP.getString(R.string.upload_icon_edit_error));
                        return;
                    }


                    // Clamps the crop so that left + w and top + h stay inside the bitmap, which
                    // createBitmap requires; e.g. bitmap width 800, rect left 600 and width 300: w
                    // = min(300, 800) = 300, and 600 + 300 > 800, so w = 200.
                    int w = mRect.width();
                    int h = mRect.height();
                    w = Math.min(w, croppedBitmap.getWidth());
                    h = Math.min(h, croppedBitmap.getHeight());
                    if (mRect.left + w > croppedBitmap.getWidth()) {
                        w = croppedBitmap.getWidth() - mRect.left;
                    }
                    if (mRect.top + h > croppedBitmap.getHeight()) {
                        h = croppedBitmap.getHeight() - mRect.top;
                    }


                    Bitmap bitmap = Bitmap.createBitmap(croppedBitmap, mRect.left, mRect.top,
                            w, h, null, true);
                    // Uploaded crops are forced to 300x300; local-only crops keep their cropped
                    // size.
                    if (isUpload) {
                        sourceBitmap = Bitmap.createScaledBitmap(bitmap, AVATAR_WIDTH, AVATAR_HEIGHT, true);
                    } else {
                        sourceBitmap = bitmap;
                    }
                    // 保存裁剪后图片
                    saveBitmap(sourceBitmap, mIconPath, 100);
                    // Makes finish report RESULT_CODE_CHANGED.
                    resultCode = RESULT_CODE_CHANGED;

                    if (isUpload) {
                        uploadIcon();
                    } else {
                        // 只保存裁剪后图片至本地
                        finish();
                        // The listener gets code 5 with no data, so the crop is reachable only
                        // through mIconPath.
                        if (resultListener != null) {
                            resultListener.onResult(5, null);
                        }
                    }
                    break;
            }
        }
    };

    /**
     * Shows a progress dialog and uploads mIconPath as the form field "upfile" to
     * MediaAlbums.currentPath, which falls back to the v2 photo URL when it is empty. The outcome
     * arrives as handler messages, and the dialog listener cancels the transfer.
     */
    public void uploadIcon() {
        APP.showProgressDialog(APP.getString(R.string.upload_icon_msg_wait));
        uploadTask = new MultipartUploader();


        // Type 0 means failure and 5 means done; other non-zero types are ignored. The avatar URL
        // is taken from body.avatar only when code is 0; otherwise, or on a parse error, success
        // is still posted with a null URL.
        uploadTask.setListener((type, resultObj) -> {
            if (type != 0) {
                if (type == 5) {
                    String avatarUrl = null;
                    try {
                        String jsoninfo = (String) resultObj;
                        JSONObject json = new JSONObject(jsoninfo);
                        int code = json.optInt("code");
                        if (code == 0) {
                            JSONObject bodyObject = json.optJSONObject("body");
                            avatarUrl = bodyObject.optString("avatar");
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    Message msg = Message.obtain();
                    msg.what = MSG_UPLOAD_SUCCESS;
                    msg.obj = avatarUrl;
                    // Results travel as messages, so the dialog, toasts and finish are handled in
                    // onHandleMessage rather than inside the upload callback.
                    getHandler().sendMessage(msg);
                }
            } else { // 上传失败
                getHandler().sendEmptyMessage(MSG_UPLOAD_ERROR);
            }
        });

        if (StringUtils.isNullText(MediaAlbums.currentPath)) {
            MediaAlbums.currentPath = URL.USER_UPLOAD_PHOTO_URL_V2;
        }

        uploadTask.configure(mIconPath, MediaAlbums.currentPath, "upfile", true);
        uploadTask.startUpload();

        // Registered after the upload starts; the lambda cancels the running upload when the
        // dialog invokes it.
        setDialogListener(dialog -> {
            uploadTask.cancel();
        }, null);
    }

    /**
     * Every finish sets resultCode unless shouldSetResult was cleared, and it recycles bitmaps
     * before closing.
     */
    @Override
    public void finish() {
        if (shouldSetResult) {
            setResult(resultCode);
        }
        recycleBitmaps();
        super.finish();
    }

    @Override
    public void onHandleMessage(Message msg) {
        switch (msg.what) {
            // On failure the cached crop is deleted, so a later call will not find the file at
            // mIconPath.
            case MSG_UPLOAD_ERROR: // 上传失败
                APP.hideProgressDialog();
                APP.showToast(APP.getString(R.string.upload_icon_msg_error));
                FILE.delete(mIconPath);
                break;
            case MSG_UPLOAD_SUCCESS: // 上传成功
                // 更新用户信息
                new UserInfoFetcher().fetch();

                APP.hideProgressDialog();
                APP.showToast(APP.getString(R.string.upload_icon_msg_succ));
                // Null when the server code was non-zero or the response could not be parsed.
                String avatarUrl = msg.obj == null ? null : (String) msg.obj;
                // The account avatar is updated and persisted only for avatar edits that returned
                // a URL.
                if (isAvatar && !TextUtils.isEmpty(avatarUrl)) {
                    Account.getInstance().setUserAvatar(avatarUrl);
                    Account.getInstance().persistCurrent();
                }

                // The listener receives the URL and local path even if the activity is already
                // finishing.
                Intent data = new Intent();
                data.putExtra("avatarUrl", avatarUrl);
                data.putExtra("avatarIconPath", mIconPath);
                if (resultListener != null) {
                    resultListener.onResult(5, data);
                }
                // Runs after setUserAvatar, so the cache path comes from the new avatar URL when
                // one was returned.
                saveAvatarToCache();

                // shouldSetResult is cleared first so finish keeps RESULT_OK and this data rather
                // than resultCode.
                if (!isFinishing()) {
                    setResult(Activity.RESULT_OK, data);
                    shouldSetResult = false;
                    finish();
                }
                break;
        }
    }

    /**
     * For avatars only, copies the crop to the MD5 cache path of the current avatar URL and
     * removes the temporary file. It then adds the in-memory bitmap to the image cache under that
     * path plus "00"; recycleBitmaps skips sourceBitmap for avatars, so the cached bitmap stays
     * usable.
     */
    public void saveAvatarToCache() {
        if (isAvatar) {
            String oldPath = PATH.md5CachePath(Account.getInstance().getUserAvatar());

            FILE.delete(oldPath);

            FILE.copy(mIconPath, oldPath);

            FILE.delete(mIconPath);

            if (!BitmapHelper.isBitmapRecycled(sourceBitmap)) {
                VolleyLoader.getInstance().addCache(oldPath + "00", sourceBitmap);
            }
        }

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 186 is the request code used when the camera intent was launched from the click
        // listener.
        if (requestCode == 186 && resultCode == RESULT_OK) {
            String u1 = MediaAlbums.getCameraPhotoUri().toString();
            albumBitmap = decodeAlbum(new Album(u1, FILE.getExt(u1), FILE.getNameNoPostfix(u1)));
            imageView.setImageBitmap(albumBitmap);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);

        setContentView(R.layout.upload_icon_lcd);
        imageView = (UploadIconImageView) findViewById(R.id.iv_photo);


        Intent intent = getIntent();
        // isUpload defaults to true only when extras exist; with no extras it stays false.
        if (intent != null) {

            if (intent.getExtras() != null) {
                isUpload = intent.getExtras().getBoolean("isUpload", true);
            }
            isChatStory = intent.getBooleanExtra("isChatStory", false);
            isAvatar = intent.getBooleanExtra("isAvatar", false);

            if (intent.getExtras() != null) {
                // The picture arrives either as a Uri, whose path is decoded, or as an Album
                // decoded through its filePath; getOriginalUri parses filePath, so the null check
                // also covers that path.
                Parcelable extra = intent.getParcelableExtra(Album.ALBUM_KEY);
                if (extra instanceof Uri) {
                    String u1 = ((Uri) extra).getPath();
                    albumBitmap = decodeAlbum(new Album(u1, FILE.getExt(u1), FILE.getNameNoPostfix(u1)));
                    imageView.setImageBitmap(albumBitmap);
                } else if (extra instanceof Album) {
                    final Album album = (Album) extra;
                    if (album.getOriginalUri() != null) {
                        albumBitmap = decodeAlbum(album);
                        imageView.setImageBitmap(albumBitmap);
                    }
                }
            }
        }

        borderView = (AlbumBorderView) findViewById(R.id.viewfinder_view);
        // Upload mode constrains the border's shape.
        borderView.setIsConstrain(isUpload);
        enterLayout = (AliquotLinearLayout_EX) findViewById(R.id.upload_icon_aliquot_enter);
        enterLayout.setItems(IMenu.initIconEditEnter(), 0, false);
        enterLayout.setListener_Module(clickListener);
        exitLayout = (AliquotLinearLayout_EX) findViewById(R.id.upload_icon_aliquot_exit);
        exitLayout.setItems(IMenu.initIconEditReelect(), 0, false);

        exitLayout.setListener_Module(clickListener);

        // Skipped when decoding returned null (too little memory or OutOfMemoryError), leaving no
        // scale or border set on the view.
        if (imageView.getDrawable() != null) {
            borderRect = borderView.getRect();
            imageView.setInitalScale(computeInitialScale());
            imageView.setBorderRect(borderView.getRect());
            imageView.setStartingPosition(startX, startY);
        }

        super.onCreate(savedInstanceState);

        // Tells the album screen's static listener that the editor has opened.
        EditorOpenListener editorOpenListener = AlbumClickListener.editorOpenListener;
        if (editorOpenListener != null) {
            editorOpenListener.onEditorOpened();
        }
    }

    @Override
    public void onDestroy() {
        recycleBitmaps();
        super.onDestroy();
    }

    @Override
    public void onStart() {
        setGuestureEnable(false);
        super.onStart();
    }

    /**
     * Stores the border centre in startX/startY and returns a scale that fills the border along
     * one axis: height for landscape or square images and width for portrait, reversed for chat
     * stories. E.g. a 600x600 border and a 1200x800 image give 600 / 800 = 0.75, so the image
     * shows at 900x600.
     */
    private float computeInitialScale() {
        startX = borderRect.exactCenterX();
        startY = borderRect.exactCenterY();
        float borderHeight = borderRect.height();
        float borderWidth = borderRect.width();
        float imageWidth = imageView.getDrawable().getIntrinsicWidth();
        float imageHeight = imageView.getDrawable().getIntrinsicHeight();
        if (isChatStory ? imageWidth < imageHeight : imageWidth >= imageHeight) {
            return borderHeight / imageHeight;
        } else {
            return borderWidth / imageWidth;
        }
    }

    public static void setResultListener(ResultListener resultListener) {
        ActivityUploadIconEdit.resultListener = resultListener;
    }

    /**
     * Deletes and rewrites the file, then calls itself with quality 20 lower while the file is
     * still over maxFileSize, e.g. 100, then 80, then 60. Write exceptions are only printed, and
     * the size check still runs.
     */
    public void saveBitmap(Bitmap bitmap, String path, int quity) {
        File file = new File(path);
        try {
            if (file.exists()) {
                file.delete();
            }
            file.createNewFile();
            FileOutputStream out = new FileOutputStream(file);
            bitmap.compress(Bitmap.CompressFormat.JPEG, quity, out);
            out.flush();
            out.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
        // 文件仍过大时降低质量重新保存
        if (file.length() > maxFileSize) {
            saveBitmap(bitmap, path, quity - 20);
        }

    }

    /**
     * readExifOrientation fills in and returns the same Album, so tmpAlbum and album are one
     * object and the memory check sees the EXIF size. The bitmap is then decoded with sampleSize
     * and rotated. Returns null on low memory or OutOfMemoryError.
     */
    private Bitmap decodeAlbum(final Album album) {
        File file = new File(album.filePath);

        Album tmpAlbum = readExifOrientation(album);
        boolean success = checkMemoryAndSetSample(album, this);
        if (!success) {
            APP.showToast(APP.getString(R.string.upload_icon_edit_error));
            return null;
        }
        BitmapFactory.Options opt = new BitmapFactory.Options();
        opt.inPreferredConfig = Bitmap.Config.ARGB_8888;
        opt.inSampleSize = sampleSize;


        try {
            Bitmap bitmap = BitmapFactory.decodeFile(file.getPath(), opt);
            Bitmap resultBt;
            if (tmpAlbum.rotation != 0) {
                resultBt = rotateBitmap(bitmap, tmpAlbum.rotation);
            } else {
                resultBt = bitmap;
            }

            return resultBt;
        } catch (OutOfMemoryError e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Flip and transpose orientations, and a missing tag (-1), leave the rotation at 0. Absent
     * size tags give 0, and an IOException leaves all three fields at 0.
     */
    private Album readExifOrientation(Album album) {
        // 获取旋转角度
        int rotationAngle = 0;
        int imageWidth = 0;
        int imageLength = 0;
        try {
            ExifInterface exifInterface = new ExifInterface(album.filePath);
            int orientation = exifInterface.getAttributeInt(
                    ExifInterface.TAG_ORIENTATION, -1);
            switch (orientation) {
                case ExifInterface.ORIENTATION_UNDEFINED:
                    break;
                case ExifInterface.ORIENTATION_NORMAL:
                    break;
                case ExifInterface.ORIENTATION_ROTATE_90:
                    rotationAngle = 90;
                    break;
                case ExifInterface.ORIENTATION_ROTATE_180:
                    rotationAngle = 180;
                    break;
                case ExifInterface.ORIENTATION_ROTATE_270:
                    rotationAngle = 270;
                    break;
            }

            imageWidth = exifInterface.getAttributeInt(
                    ExifInterface.TAG_IMAGE_WIDTH, 0);
            imageLength = exifInterface.getAttributeInt(
                    ExifInterface.TAG_IMAGE_LENGTH, 0);
        } catch (IOException e) {
            e.printStackTrace();
        }
        album.rotation = rotationAngle;
        album.imageWidth = imageWidth;
        album.imageHeight = imageLength;
        return album;
    }

    /**
     * The matrix rotates about the origin, and createBitmap places the rotated result in its
     * bounds, so 90 and 270 swap width and height; filtering is off.
     */
    private Bitmap rotateBitmap(Bitmap bitmap, int rotationAngle) {
        Matrix matrix = new Matrix();
        matrix.setRotate(rotationAngle);
        // 将原始图片按照旋转矩阵进行旋转，并得到新的图片
        Bitmap rotatedBitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, false);
        return rotatedBitmap;
    }


    /**
     * 检测可用内存并设置压缩比例
     */
    private boolean checkMemoryAndSetSample(Album album, Context context) {
        // Estimates ARGB_8888 size as w*h*4 bytes in whole MB, e.g. 4000x3000 gives 48,000,000 /
        // 1024 / 1024 = 45, checked against free system memory.
        int availableMemory = getAvailableMemoryMb(context);
        int w = album.imageWidth;
        int h = album.imageHeight;
        int bitmapSize = w * h * 4 / 1024 / 1024;
        if (bitmapSize > availableMemory) {
            return false;
        }
        // Chat stories narrower than 9:16 sample by width against 70% of the screen width; others
        // by height against 70% of a 16:9 screen height. E.g. a 1080 display and a 3000x4000
        // image: 4000 / 1344 ≈ 2.98, which rounds to 3.
        if (isChatStory) {
            if (1.0f * w / h < 0.5625f) {
                sampleSize = Math.round(w / (0.7f * DeviceInfor.DisplayWidth(APP.getAppContext())));
            } else {
                sampleSize = Math.round(h / (0.7f * DeviceInfor.DisplayWidth(APP.getAppContext()) * 16 / 9));
            }

        } else {
            // Integer division happens before rounding: 45 / 6 gives 7, and estimates under 6 MB
            // give 0, which BitmapFactory treats as no down-sampling.
            sampleSize = Math.round(bitmapSize / 6);
        }


        return true;
    }

    public static int getAvailableMemoryMb(Context context) {
        ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        ActivityManager.MemoryInfo memoryInfo = new ActivityManager.MemoryInfo();
        activityManager.getMemoryInfo(memoryInfo);
        // availMem is in bytes and is truncated to whole MB.
        int afterLeft = (int) (memoryInfo.availMem / 1024 / 1024);

        return afterLeft;
    }

    private void recycleBitmaps() {
        // For avatars sourceBitmap is kept because saveAvatarToCache handed it to the image cache;
        // the isRecycled checks allow this to be called repeatedly from finish, onDestroy and the
        // back key.
        if (!isAvatar && sourceBitmap != null && !sourceBitmap.isRecycled()) {
            sourceBitmap.recycle();
        }
        if (albumBitmap != null && !albumBitmap.isRecycled()) {
            albumBitmap.recycle();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back goes through this class's finish, so resultCode is still reported.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            recycleBitmaps();
            finish();

            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
