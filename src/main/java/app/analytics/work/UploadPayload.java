package app.analytics.work;

/**
 * Holds a payload together with two string values.
 */
public final class UploadPayload {

    public final byte[] payload;
    public final String name;
    public final String tag;

    /**
     * Keeps the caller's array reference, so later changes to the array show through here.
     */
    public UploadPayload(byte[] payload, String name, String tag) {
        this.payload = payload;
        this.name = name;
        this.tag = tag;
    }
}
