/*
 * Parcelable record of an album folder or a single image, passed between screens under ALBUM_KEY.
 * Each constructor fills a different subset of fields: folder with bucket id, file with names,
 * file with size and extension, or only the path, extension and bare name that the editor builds.
 * Equality and hash use only bucketId. The parcel carries paths, names, orientation, type, the
 * crop flag, both URIs, bucketId, extension and image size, but not rotation, width, height or
 * position.
 */
package com.torbedor.iReader.uploadicon;

import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;

import com.torbedor.iReader.app.DeviceInfor;

public class Album implements Parcelable {

    /**
     * Intent extra key under which the editor reads either an Album or a plain Uri.
     */
    public static final String ALBUM_KEY = "Album";

    public static final int MODE_NONE = 0;
    public static final int MODE_FIRST = 1;
    public static final int MODE_SECOND = 2;
    /**
     * 相册目录地址
     */
    public String path;
    /**
     * 相册目录名称
     */
    public String name;
    /**
     * 相册目录内某张图片的原始地址
     */
    public String filePath;
    public String nameNoPostfix;
    public String extension;

    public int imageWidth;
    public int imageHeight;

    /**
     * 相册目录Id
     */
    public int bucketId;

    public boolean isCropped;

    public int orientation = 1;
    /**
     * Filled from EXIF by the editor's readExifOrientation; not written to the parcel.
     */
    public int rotation = 0;
    public int type = MODE_NONE;

    /**
     * Display width used by getCropHeight; not written to the parcel.
     */
    public int width;
    public int height;

    public int position = 0;

    /**
     * 裁剪后图片地址
     */
    public Uri croppedUri;

    public Album(String path, int bucketId, String name, String filePath,
                 int type) {
        this.path = path;
        this.bucketId = bucketId;
        this.name = name;
        this.filePath = filePath;
        this.type = type;
    }

    public Album(String path, String filePath, String name, String nameNoPostfix, int type) {
        this.path = path;
        this.filePath = filePath;
        this.name = name;
        this.nameNoPostfix = nameNoPostfix;
        this.type = type;
    }

    public Album(String path, String filePath, String name, String nameNoPostfix, int type, int imageWidth, int imageHeight, String extension) {
        this.path = path;
        this.filePath = filePath;
        this.name = name;
        this.nameNoPostfix = nameNoPostfix;
        this.type = type;
        this.imageWidth = imageWidth;
        this.imageHeight = imageHeight;
        this.extension = extension;
    }

    public Album(String filePath, String extension, String nameNoPostfix) {
        this.filePath = filePath;
        this.extension = extension;
        this.nameNoPostfix = nameNoPostfix;
    }

    public Album() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /******************************************
     * 裁剪高度，type 为 0 时按 4:3 计算
     *****************************************/
    public int getCropHeight() {
        // Type 0 gives 4:3, e.g. width 400 yields 300; every other type yields a square.
        return this.type == 0 ? width * 3 / 4 : width;
    }

    /******************************************
     * 根据bucketId进行比较
     *****************************************/
    @Override
    public boolean equals(Object o) {
        // Only bucketId is compared, so any two images in the same bucket are equal; this matches
        // hashCode.
        if (!(o instanceof Album)) {
            return false;
        }
        Album t = (Album) o;
        if (t.bucketId == this.bucketId) {
            return true;
        }
        return false;
    }

    /******************************************
     * bucketId作为hashCode
     *****************************************/
    @Override
    public int hashCode() {
        return bucketId;
    }

    /******************************************
     * 获取缩略图宽度
     *****************************************/
    public int getThumbnailWidth() {
        // Type 0 fits three per display width; other types use 6/26 of it, e.g. 1080 * 6 / 26 =
        // 249.
        return this.type == 0 ? DeviceInfor.DisplayWidth() / 3 : DeviceInfor
                .DisplayWidth() * 6 / 26;
    }

    public boolean isSquareMode() {
        return this.type == 1;
    }

    /**
     * The write order must match createFromParcel field for field. The Boolean and the URIs go
     * through writeValue, which tags their type so readValue can rebuild them.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(path);
        dest.writeString(name);
        dest.writeString(nameNoPostfix);
        dest.writeString(filePath);
        dest.writeInt(orientation);
        dest.writeInt(this.type);
        dest.writeValue(isCropped);
        dest.writeValue(originalUri);
        dest.writeValue(croppedUri);
        dest.writeInt(bucketId);
        dest.writeString(extension);
        dest.writeInt(imageWidth);
        dest.writeInt(imageHeight);
    }

    public static final Parcelable.Creator<Album> CREATOR = new Parcelable.Creator<Album>() {
        @Override
        public Album createFromParcel(Parcel in) {
            Album item = new Album();
            item.path = in.readString();
            item.name = in.readString();
            item.nameNoPostfix = in.readString();
            item.filePath = in.readString();
            item.orientation = in.readInt();
            item.type = in.readInt();
            // The cast unboxes the Boolean that writeValue stored.
            item.isCropped = (Boolean) in.readValue(null);
            item.originalUri = (Uri) in.readValue(null);
            item.croppedUri = (Uri) in.readValue(null);
            item.bucketId = in.readInt();
            item.extension = in.readString();
            item.imageWidth = in.readInt();
            item.imageHeight = in.readInt();
            return item;
        }

        @Override
        public Album[] newArray(int size) {
            return new Album[size];
        }


    };

    public Uri getCroppedUri() {
        return croppedUri;
    }

    public void setCroppedUri(Uri croppedUri) {
        this.croppedUri = croppedUri;
    }

    public Uri originalUri;

    public Uri getOriginalUri() {
        // Each call parses filePath again and overwrites originalUri, so any value read from the
        // parcel is replaced.
        return originalUri = Uri.parse(filePath);
    }


}
