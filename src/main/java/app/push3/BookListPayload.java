package app.push3;

import java.util.ArrayList;

/**
 * The books a push or web page hands over for the shelf (PushJumpRouter.parseDownloadPayload):
 * type is the local action, auto 1 downloads them at once (0 only on Wi-Fi).
 */
public class BookListPayload {
    public int type;
    public int auto;
    public ArrayList<BookResource> books;
}
