package com.torbedor.iReader.feedback.model;

/**
 * The answer to a feedback picture upload: where the picture now is.
 */
public class FeedbackUploadResultBean {
    public String image_url;
}
