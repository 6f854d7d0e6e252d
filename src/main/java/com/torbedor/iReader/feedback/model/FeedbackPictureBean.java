package com.torbedor.iReader.feedback.model;

/**
 * A tile of the feedback photo row: feedbackType 1 a picked photo (its local path and, once
 * uploaded, its address), 0 the "add" tile.
 */
public class FeedbackPictureBean {
    public int feedbackType;
    public String imagePath;
    public String imageUrl;

    public String getImagePath() {
        return imagePath;
    }

    public void setImagePath(String imagePath) {
        this.imagePath = imagePath;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }
}
