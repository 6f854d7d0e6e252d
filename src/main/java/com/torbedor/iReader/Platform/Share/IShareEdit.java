package com.torbedor.iReader.Platform.Share;

/** Told the text the user wrote in the share edit dialog, and the image chosen to go with it. */
public interface IShareEdit {
    void onEdit(String text, String imageUrl);
}
